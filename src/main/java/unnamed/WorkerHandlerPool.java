/*
 * Spreads Runnables over two background HandlerThreads, choosing the handler with the fewest
 * pending messages. startThreads must run before any post, because the handler slots stay null
 * until then. Each handler raises its count when a message is queued and lowers it after dispatch,
 * and that count drives the choice.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class WorkerHandlerPool {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final int THREAD_COUNT = 2;

    private final CountingHandler[] handlers = new CountingHandler[THREAD_COUNT];

    public void startThreads() {
        for (int i = 0; i < THREAD_COUNT; i++) {
            final HandlerThread t = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            t.start();
            handlers[i] = new CountingHandler(t.getLooper());
        }
    }

    public void post(Runnable task) {
        postOrRun(task, false);
    }

    public void postOrRun(Runnable r, boolean post) {
        if (r == null) {
            return;
        }

        CountingHandler h = leastBusyHandler();
        if (h != null) {
            // When posting is not forced and the caller is already on the chosen handler's thread,
            // the task runs inline instead of being queued.
            if (!post && Looper.myLooper() == h.getLooper()) {
                r.run();
            } else {
                h.post(r);
            }
        }
    }


    public void postDelayed(Runnable r, long msDelayed) {
        if (r == null) {
            return;
        }

        CountingHandler h = leastBusyHandler();
        if (h != null) {
            h.postDelayed(r, msDelayed);
        }
    }

    public void removeCallbacks(Runnable r) {
        if (r == null) {
            return;
        }

        // Removes from both handlers, because the task may have been posted to either one.
        for (CountingHandler h : handlers) {
            h.removeCallbacks(r);
        }
    }

    /**
     * Keeps the first handler on ties: counts {1,1} pick index 0, while {3,0} pick index 1.
     */
    private CountingHandler leastBusyHandler() {
        int pos = 0;
        if (handlers.length > 0) {
            CountingHandler h = handlers[pos];
            for (CountingHandler t : handlers) {
                if (t.pendingCount < h.pendingCount) {
                    h = t;
                }
            }
            return h;
        }

        return null;
    }

    private static class CountingHandler extends Handler {

        /**
         * Incremented for each message queued, delayed ones included, and decremented after each
         * one is dispatched.
         */
        private int pendingCount = 0;

        CountingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long when) {
            pendingCount++;
            return super.sendMessageAtTime(msg, when);
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            pendingCount--;
        }
    }

}
