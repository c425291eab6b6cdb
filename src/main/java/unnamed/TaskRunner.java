package unnamed;

/** Work off the main thread, and back on it, through ThreadUtils2. */
public class TaskRunner {

    public static void post(Runnable runnable) {
        ThreadUtils2.runInBackground(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils2.postInBackgroundDelayed(runnable, delayMillis);
    }

    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }
}
