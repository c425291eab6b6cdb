/*
 * Forwards debug and error logs to AppLog, either with a tag passed on every call or with one
 * fixed once in a Tag object that tag(String) creates.
 */
package unnamed;

/** Log calls of a few pages, written through AppLog. */
public class LogUtils {

    public static void debug(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLog.error(tag, msg);
    }

    public static Tag tag(String tag) {
        return new Tag(tag);
    }

    public static class Tag {
        private final String tag;

        Tag(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            AppLog.debug(tag, msg);
        }
    }
}
