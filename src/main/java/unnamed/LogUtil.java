package unnamed;

/** Log of the rate limiter, written through AppLog. */
public class LogUtil {
    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }
}
