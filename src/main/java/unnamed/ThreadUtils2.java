/*
 * Routes Runnables to three places: the Android main thread through a lazily made main-looper
 * Handler, a pool thread through CachedExecutor, or one lazily started HandlerThread for delayed
 * background work. Both handlers are created on first use under the ThreadUtils2 class lock, and
 * the remove methods cancel pending posts only on a handler that already exists. Null runnables
 * return at once with no effect. Every method times itself and prints the elapsed milliseconds
 * only above a fixed threshold.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import com.syvetor.vipgift.StringDecoder;

public class ThreadUtils2 {
    private static HandlerThread handlerThread;
    /**
     * Created either by the double-checked block in runOnMainThread or by ensureMainHandler; both
     * lock ThreadUtils2.class, so at most one Handler is built.
     */
    private static Handler mainHandler;
    /**
     * Bound to handlerThread's Looper, so all delayed background tasks run one after another on
     * that single thread.
     */
    private static Handler backgroundHandler;

    // When postIfNotInMainThread is false and the caller is already on the main thread, the runnable runs directly.
    public static void runOnMainThread(Runnable runnable, boolean postIfNotInMainThread) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665430L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (mainHandler == null) {
            // Locks the class object, the same monitor the static synchronized ensureMainHandler
            // uses.
            synchronized (ThreadUtils2.class) {
                try {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();

                    if (endTime - startTime > 1686621665430L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }

        // Any call from a background thread posts, whatever the flag; true also posts when already
        // on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper() && !postIfNotInMainThread) {
            runnable.run();
        } else {
            // The runnable then runs later in the main looper's queue, after messages already
            // waiting there.
            mainHandler.post(runnable);
        }

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Passing true means the runnable is always queued, even when the caller is on the main
        // thread.
        runOnMainThread(runnable, true);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postOnMainDelayed(Runnable runnable, long delayMillis) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665430L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureMainHandler();
        // The delay counts from now in uptime milliseconds; a zero or negative delay queues the
        // runnable for the next loop turn.
        mainHandler.postDelayed(runnable, delayMillis);

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void runInBackground(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665430L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Goes to the cached pool rather than backgroundHandler, so these tasks can run in
        // parallel and are not ordered with delayed posts.
        CachedExecutor.post(runnable);

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void postInBackgroundDelayed(Runnable runnable, long delay) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665430L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ensureBackgroundHandler();
        // Unlike runInBackground, tasks posted here share one thread and run in order of due time.
        backgroundHandler.postDelayed(runnable, delay);

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeBackgroundCallbacks(Runnable callback) {
        long startTime = System.currentTimeMillis();
        // A missing handler means nothing was ever posted there, so there is nothing to cancel.
        if (callback == null || backgroundHandler == null) {
            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665430L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        backgroundHandler.removeCallbacks(callback);

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeMainCallbacks(Runnable callback) {
        long startTime = System.currentTimeMillis();
        // removeCallbacks drops only the pending posts of this exact Runnable object, not ones
        // already running.
        if (callback == null || mainHandler == null) {
            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665430L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        mainHandler.removeCallbacks(callback);

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void ensureBackgroundHandler() {
        long startTime = System.currentTimeMillis();
        if (backgroundHandler == null) {
            synchronized (ThreadUtils2.class) {
                try {
                    if (backgroundHandler == null) {
                        handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // start must come before getLooper, which waits until the started thread
                        // has created its Looper.
                        handlerThread.start();
                        backgroundHandler = new Handler(handlerThread.getLooper());
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();

                    if (endTime - startTime > 1686621665430L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static synchronized, so it holds the same class lock as the double-checked block in
     * runOnMainThread.
     */
    private static synchronized void ensureMainHandler() {
        long startTime = System.currentTimeMillis();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
