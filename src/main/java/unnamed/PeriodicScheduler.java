/*
 * Runs a task again and again on an Android Handler. schedule stores the task, an initial delay
 * and a period, then calls start. start posts the first tick after the initial delay, or after the
 * period if a flag saved in SharedPrefs says the first run already happened. Each tick runs the
 * task and posts the next tick after the period, so the chain continues until prepare removes
 * pending ticks. The saved flag is set by the first delayed tick or by stop, so it survives
 * restarts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.polestar.core.adcore.core.AdConfigManager;

class PeriodicScheduler {

    private static final int MSG_RESET = 0x00;
    private static final int MSG_START = 0x01;
    private static final int MSG_CONTINUE = 0x02;
    private static final int MSG_TICK = 0x03;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds this object; that thread must have one.
     */
    private Handler handler = new TickHandler();

    private SharedPrefs storage =
            new SharedPrefs(AdConfigManager.getContext(),
                    com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    /**
     * Read once at construction; true means a first run already completed earlier, so start waits
     * only the period instead of the initial delay.
     */
    private boolean hasStarted =
            storage.getBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false);

    private long delayMillis, periodMillis;
    private Runnable task;
    /**
     * Starts true so the first start posts a message; start clears it and prepare sets it again,
     * so start posts once per prepare.
     */
    private boolean active = true;

    public PeriodicScheduler() {

    }

    /**
     * Prepare timer
     */
    void prepare() {
        long startMillis = System.currentTimeMillis();
        // Cancels any pending tick so the repeating chain ends before start is allowed to post
        // again.
        handler.removeMessages(MSG_TICK);
        AppLog.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

        this.active = true;
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664793L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    void start() {
        long startMillis = System.currentTimeMillis();
        // When active is false the call posts nothing and only logs.
        if (active) {
            if (!hasStarted) {
                handler.sendEmptyMessage(MSG_START);
            }
            else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }
        AppLog.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        this.active = false;
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664793L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    void schedule(Runnable task,
                  long delayMillis,
                  long periodMillis) {
        long startMillis = System.currentTimeMillis();
        this.task = task;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
        start();
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664793L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    void stop() {
        long startMillis = System.currentTimeMillis();
        prepare();
        // Runs the task at once on the calling thread; task stays null until schedule has been
        // called, so calling this first throws NullPointerException.
        task.run();
        if (!hasStarted) {
            markStarted();
        }
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664793L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    private class TickHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long startMillis = System.currentTimeMillis();
            switch (msg.what) {
                case MSG_RESET:
                    removeMessages(MSG_TICK);
                    // Restarts the period from now; removing pending ticks first keeps a single
                    // chain alive instead of two.
                    sendEmptyMessageDelayed(MSG_TICK, periodMillis);
                    break;
                case MSG_START: {
                    // the first tick carries the initial delay so it can be recognised later
                    Message startMsg = Message.obtain();
                    startMsg.what = MSG_TICK;
                    // The int cast stores the delay in arg1 so the tick handler can compare it
                    // with delayMillis.
                    startMsg.arg1 = (int) delayMillis;
                    sendMessageDelayed(startMsg, delayMillis);
                    break;
                }
                case MSG_CONTINUE: {
                    // A first run already happened, so the first tick waits only one period and
                    // carries arg1 0.
                    sendEmptyMessageDelayed(MSG_TICK, periodMillis);
                    break;
                }
                case MSG_TICK: {
                    task.run();
                    // Reposted ticks are empty messages with arg1 0, so only the first delayed
                    // tick matches: delayMillis 5000 gives arg1 5000 once. With delayMillis 0
                    // every tick matches and the flag is written again each time.
                    if (msg.arg1 == delayMillis) {
                        markStarted();
                    }

                    // Reposting after each run keeps the cycle going; only removing MSG_TICK ends
                    // it.
                    sendEmptyMessageDelayed(MSG_TICK, periodMillis);
                    break;
                }
            }
            long endMillis = System.currentTimeMillis();
            if (endMillis - startMillis > 1686621664792L) {
                System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void markStarted() {
        long startMillis = System.currentTimeMillis();
        hasStarted = true;
        // Saved so that a new instance reads true at construction and skips the initial delay.
        storage.setBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), hasStarted);
        AppLog.info(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}),
                com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        long endMillis = System.currentTimeMillis();
        if (endMillis - startMillis > 1686621664793L) {
            System.out.println((endMillis - startMillis) + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }
}
