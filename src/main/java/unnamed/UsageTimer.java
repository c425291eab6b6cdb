/*
 * Process-wide usage stopwatch that counts elapsed uptime while started and adds it to a total
 * kept in the settings preferences. Starting records a start time and posts this Runnable one
 * minute ahead on a handler backed by its own HandlerThread. Each firing saves a full minute and
 * restarts the interval. Stopping saves the partial interval and cancels the pending tick.
 * getTotalTime adds the running interval to the stored value.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Accumulates usage time and persists it once per minute.
 */
public class UsageTimer implements Runnable, TimerControl {

    //  分钟记一次再 + 存
    private static final String usageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * One minute in milliseconds: the tick interval and the amount saved on each tick.
     */
    private final static int TIMEOUT_MS = 1000 * 60;
    private long totalTime;
    /** the time that we started timing */
    private long startTime;
    /**
     * Runs this Runnable on the background thread's looper, so run() executes off the caller's
     * thread.
     */
    private TickHandler handler;

    private UsageTimer() {
        totalTime = SpUtils.getSettingsPrefs(AppHelper.getApplication()).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
        thread.start();
        handler = new TickHandler(thread.getLooper());
    }

    /**
     * @return the stored usage time plus the currently running interval
     */
    public long getTotalTime() {
        long record = 0;
        // A zero start time means no interval is running, so only the stored value counts. For
        // example, 120000 stored plus 30 s running gives 150000.
        if (startTime != 0) {
            record = SystemClock.uptimeMillis() - startTime;
        }
        long settingValue = SpUtils
                .getSettingsPrefs(AppHelper.getApplication()).getLong(usageKey, 0);
        return record + (settingValue);
    }

    @Override
    public void start() {
        startTicking();
    }

    @Override
    public void startTicking() {
        // Uptime is used, so time spent with the device in deep sleep is not counted.
        startTime = SystemClock.uptimeMillis();

        handler.postDelayed(this, TIMEOUT_MS);
    }

    @Override
    public void pause() {
        stopTicking();
    }

    @Override
    public void stopTicking() {
        // With no interval running, only the pending tick is removed.
        if (startTime != 0) {
            // record remaining time...
            long timePassed = SystemClock.uptimeMillis() - startTime;
            startTime = 0;
            // Only a partial interval is saved here: stopping 45 s after the start adds 45000. An
            // interval of a minute or more is not saved by this call.
            if (timePassed < TIMEOUT_MS) {
                saveElapsed(timePassed);
            }
        }

        handler.removeCallbacks(this);
    }

    // a full minute has passed: store it and schedule the next tick
    @Override
    public void run() {
        // startTime is cleared before startTicking sets it again, so the minute saved here is not
        // also counted by getTotalTime.
        startTime = 0;
        saveElapsed(TIMEOUT_MS);
        startTicking();
    }

    private void saveElapsed(long elapsedTime) {
        SpUtils prefs = SpUtils
                .getSettingsPrefs(AppHelper.getApplication());
        // The in-memory total, first loaded in the constructor, is increased and then written back
        // in full under the usage key.
        totalTime += elapsedTime;
        prefs.putLong(usageKey, totalTime);
        prefs.commit();
    }


    public static class TickHandler extends Handler {

        public TickHandler(Looper looper) {
            super(looper);
        }
    }


    public static UsageTimer getInstance(){
        return TimerHolder.INSTANCE;
    }

    private static class TimerHolder{
        private static final UsageTimer  INSTANCE = new UsageTimer();
    }
}
