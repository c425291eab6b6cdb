/*
 * Static entry points that hand runnables to ThreadUtils2: post, postOnMain and postError all make
 * the same one-argument main-thread call, while runOnMain and the two-argument post pass a flag
 * through, and the last two delay on the main thread or run in the background.
 */
package unnamed;

/** Posting to the main thread and the background thread, through ThreadUtils2. */
public class MainHandler {

    public static void post(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    public static void post(Runnable runnable, boolean postIfNotInMainThread) {
        ThreadUtils2.runOnMainThread(runnable, postIfNotInMainThread);
    }

    public static void postOnMain(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    public static void postError(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    public static void runOnMain(Runnable runnable) {
        // Fixes the flag at false where post(Runnable, boolean) lets the caller choose; what the
        // flag changes is decided inside ThreadUtils2.
        ThreadUtils2.runOnMainThread(runnable, false);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postOnMainDelayed(runnable, delayMillis);
    }

    public static void postBackground(Runnable runnable) {
        ThreadUtils2.runInBackground(runnable);
    }
}
