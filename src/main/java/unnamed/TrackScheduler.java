/*
 * Arms repeating alarm id 4 on a scheduler obtained from the provider, first due after 5 minutes
 * and then every 25. On each delivery, if an application is available, it dispatches all
 * reporters, reports a stats event with an empty JSON object and calls refreshContext. It then
 * logs a timestamped message through trackEvent. startPeriodicAlarm may be called again: it
 * cancels the earlier alarm and arms a fresh one on the cached scheduler.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Runs a periodic alarm that flushes reporters and sends a stats event.
 */
public class TrackScheduler {
    /**
     * Name of the file log writer used by trackEvent.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // first run after 5 minutes, then every 25 minutes
    private static final int SHORT_INTERVAL_MS = 5 * 60 * 1000;
    /**
     * 25 × 60 × 1000 = 1500000 ms between runs after the first.
     */
    private static final int LONG_INTERVAL_MS = 25 * 60 * 1000;
    /**
     * Cached after the first call, so later calls reuse the same scheduler and receiver.
     */
    private static AlarmScheduler scheduler;
    private static Timer timer;

    public static void startPeriodicAlarm() {
        long t = System.currentTimeMillis();
        // Drops the previous alarm and its entry before re-arming, so the first run is again 5
        // minutes away.
        if (scheduler != null) {
            scheduler.cancel(4);
        } else {
            // On the first call, getApplication must be non-null, because the provider constructor
            // calls getApplicationContext on it.
            scheduler = AlarmSchedulerProvider.getInstance(AppContextHolder.getApplication())
                    .getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        trackEvent(getCurrentTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        // SHORT_INTERVAL_MS is the delay to the first run and LONG_INTERVAL_MS is the period
        // passed to scheduleRepeating.
        scheduler.scheduleRepeating(4, SHORT_INTERVAL_MS, LONG_INTERVAL_MS, true, new AlarmScheduler.AlarmCallback() {
            @Override
            public void onAlarm(int id) {
                long t1 = System.currentTimeMillis();
                Application application = AppContextHolder.getApplication();
                // Without an application, reporting is skipped, but the timestamp is still logged
                // below.
                if (application != null) {
                    ReporterGroup.getInstance().dispatchAll();
                    JSONObject info = new JSONObject();
                    AdStatsReporter.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), info);

                    refreshContext(application);
                }

                trackEvent(getCurrentTime() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                t1 = System.currentTimeMillis() - t1;
                if (t1 > 1686621665146L) {
                    System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        t = System.currentTimeMillis() - t;
        if (t > 1686621665146L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes to logcat only in debug builds, and to the file log only when a config exists and
     * enables it; a null config counts as disabled.
     */
    private static void trackEvent(String msg) {
        long t = System.currentTimeMillis();
        if (AppContextHolder.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        }
        if (AppContextHolder.getConfig() != null ? AppContextHolder.getConfig().isWriteLog() : false) {
            AppLog.newWriter(LOG_TAG).append(msg);
        }
        t = System.currentTimeMillis() - t;
        if (t > 1686621665146L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void refreshContext(Context context) {
        long t = System.currentTimeMillis();
        t = System.currentTimeMillis() - t;
        if (t > 1686621665146L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * @return the current time as a formatted string
     */
    public static String getCurrentTime() {
        long t = System.currentTimeMillis();
        Date dt = new Date();
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between threads; it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        String nowTime = sdf.format(dt);
        t = System.currentTimeMillis() - t;
        if (t > 1686621665146L) {
            System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nowTime;
    }

}
