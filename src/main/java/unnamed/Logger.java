/*
 * Writes to android.util.Log: the static methods log under the class's single TAG, and Tagged,
 * made by forTag, writes plain debug lines under a tag the caller chooses.
 */
package unnamed;

import android.util.Log;

/** Formatted debug logs under one tag, or under a caller's tag. */
public class Logger {
    private static final String TAG = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void debug(String format, Object... args) {
        // With no arguments the format string is logged as it is, so a literal '%' in a plain
        // message does not make String.format throw.
        Log.d(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, args.length == 0 ? format : String.format(format, args));
    }

    public static void trace(String message) {
        Log.v(TAG, message);
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    public static class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            Log.d(tag, message);
        }
    }
}
