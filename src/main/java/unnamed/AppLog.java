/*
 * Wraps android.util.Log with one global on/off switch and per-tag filtering. Every public logging
 * method first asks isLoggable, which returns false while logging is disabled and otherwise defers
 * to LogTagFilter, and then passes the tag through formatTag before writing. Logging starts
 * disabled, so setEnabled(true) must be called before any output appears. Long info, debug and
 * verbose messages are split into 4000-character pieces, and info and error can also append a line
 * to a log file. Each method also times itself and prints to standard output only when the elapsed
 * milliseconds exceed a fixed constant, which never changes a result.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 日志调试工具类
 */
public class AppLog
{
    /**
     * Longest piece passed to a single Log call; info, debug and verbose cut longer messages into
     * pieces of this size, while error and warn do not.
     */
    public static final int MAX_LOG_LENGTH = 4000;

    /**
     * Prefix that formatTag checks for, so that a tag which already carries it is not prefixed a
     * second time.
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Global switch read by isLoggable. It is static and unsynchronized, and it starts false, so
     * nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled)
    {
        long l = System.currentTimeMillis();
        AppLog.enabled = enabled;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
    public static boolean isEnabled() {
        long l = System.currentTimeMillis();
        boolean enabled = AppLog.enabled;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return enabled;
    }

    /**
     * Gate for every logging method. When logging is disabled it returns false without consulting
     * the filter; when enabled, a tag is loggable unless LogTagFilter reports it as blocked.
     */
    private static boolean isLoggable(String tag)
    {
        long l = System.currentTimeMillis();
        if (enabled) {
            boolean z = !com.polestar.core.base.log.LogTagFilter.getInstance().isBlocked(tag);
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return z;
        }
        else {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }
    }


    /**
     * Logs a throwable's message at error level. When the message is null it prints the stack
     * trace to standard error instead of using Log. The tag check is repeated inside error(tag,
     * msg), and file output is never requested from here.
     */
    public static void error(String tag, Throwable throwable) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String message = throwable.getMessage();
            if (message == null)
                throwable.printStackTrace();
            else
                error(tag, message);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
    /**
     * Null messages are dropped after the tag check. Unlike info, this method does not split long
     * messages into MAX_LOG_LENGTH pieces.
     */
    public static void error(String tag, String msg, boolean writeToFile) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            // Formatting happens only after the filter check, so LogTagFilter sees the caller's
            // raw tag and not the prefixed one.
            tag = formatTag(tag);
            if (msg == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            Log.e(tag, msg);
            if (writeToFile)
            {
                // The file line is built from a decoded fragment, the formatted tag, a second
                // decoded fragment and the whole message, and it ends with CRLF.
                com.polestar.core.base.utils.FileUtils.appendText(((com.polestar.core.base.common.config.CacheConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
    /**
     * Convenience form that writes to Logcat only, with no file output.
     */
    public static void error(String tag, String msg) {
        long l = System.currentTimeMillis();
        error(tag, msg, false); long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Info-level logging with optional file output; a null message is ignored once the tag has
     * passed the filter.
     */
    public static void info(String tag, String msg, boolean writeToFile) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            // Example: a 9500-character message is logged as two 4000-character pieces inside the
            // loop, and the remaining 1500 characters go out through the final Log.i. A message of
            // exactly 4000 characters skips the loop.
            if (msg.length() > MAX_LOG_LENGTH)
                do {
                    Log.i(tag, msg.substring(0, MAX_LOG_LENGTH));msg = msg.substring(MAX_LOG_LENGTH);
                }
                while (msg.length() > MAX_LOG_LENGTH);
            Log.i(tag, msg);
            if (writeToFile)
            {
                // By this point the loop has shortened msg, so only the last piece is appended to
                // the file, which is 1500 characters in the example above.
                com.polestar.core.base.utils.FileUtils.appendText(((com.polestar.core.base.common.config.CacheConfig) null).logFilePath, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Logcat only, with no file output.
     */
    public static void info(String tag, String msg) {
        long l = System.currentTimeMillis();
        info(tag, msg, false); long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // short forms used by the Kuaishou workers
    public static void i(String tag, String msg) { info(tag, msg); }

    /**
     * Alias of error(tag, msg).
     */
    public static void e(String tag, String msg) { error(tag, msg); }

    /**
     * Alias of debug(tag, msg), not of info.
     */
    public static void log(String tag, String msg) { debug(tag, msg); }

    /**
     * Debug-level logging with the same null check and 4000-character splitting as info, but it
     * never writes to a file.
     */
    public static void debug(String tag, String msg) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH)
                do {
                    Log.d(tag, msg.substring(0, MAX_LOG_LENGTH));msg = msg.substring(MAX_LOG_LENGTH);
                }
                while (msg.length() > MAX_LOG_LENGTH);
            Log.d(tag, msg);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Passes the throwable to Log.d without splitting. A null msg suppresses the throwable as
     * well, even when the throwable is non-null.
     */
    public static void debug(String tag, String msg, Throwable throwable) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            Log.d(tag, msg, throwable);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Warning level, with no splitting and no file output.
     */
    public static void warn(String tag, String msg) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            Log.w(tag, msg);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * Verbose level, split into pieces the same way as debug.
     */
    public static void verbose(String tag, String msg) {
        long l = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = formatTag(tag);
            if (msg == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return;
            }
            if (msg.length() > MAX_LOG_LENGTH)
                do {
                    Log.v(tag, msg.substring(0, MAX_LOG_LENGTH));msg = msg.substring(MAX_LOG_LENGTH);
                }
                while (msg.length() > MAX_LOG_LENGTH);
            Log.v(tag, msg);
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * A null or empty tag is replaced by a decoded default tag. A tag that already starts with
     * TAG_PREFIX is returned unchanged, and any other tag gets a decoded prefix put in front of
     * it.
     */
    private static String formatTag(String tag) {
        long l = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String str = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return str;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return tag;
        } else {
            // The prefix is decoded here on each call rather than read from TAG_PREFIX.
            tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return tag;
        }
    }

    /**
     * Factory for LogWriter, whose constructor is package-private; each call creates a new,
     * independent writer for the given file name.
     */
    public static LogWriter newWriter(String fileName) {
        long l = System.currentTimeMillis();
        LogWriter writer = new LogWriter(fileName);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665427L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return writer;
    }
}
