/*
 * Forwards logging to AppLog: log keeps the caller's tag at debug level, while w turns any object
 * into a warning under one fixed tag.
 */
package unnamed;

/** Warnings of debug builds, written through AppLog. */
public class DebugLogger {
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void w(Object msg) {
        AppLog.warn(TAG, String.valueOf(msg));
    }
}
