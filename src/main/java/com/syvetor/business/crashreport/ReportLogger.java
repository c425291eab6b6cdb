/*
 * Wraps android.util.Log so that each call is dropped unless its priority reaches the threshold
 * held by one LogLevelConfig, built when the class loads. Every logging method checks the
 * threshold first, then builds the final tag through buildTag, then calls the matching Log method.
 * Overloads that take an Object put that object's class name and the caller's method name before
 * the tag. Overloads that take a Throwable pass it on to Log. isLoggable and getStackTraceString
 * go straight to Log and ignore the threshold.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 按配置的级别阈值过滤后输出 android.util.Log 日志
 */
public final class ReportLogger {
    /**
     * These values equal the android.util.Log priorities VERBOSE through ASSERT, so they can be
     * passed to Log.println unchanged.
     */
    public static final int LEVEL_VERBOSE = 2;
    public static final int LEVEL_DEBUG = 3;
    public static final int LEVEL_INFO = 4;
    public static final int LEVEL_WARN = 5;
    public static final int LEVEL_ERROR = 6;
    public static final int LEVEL_ASSERT = 7;
    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Built once when the class loads, so the threshold stays fixed for the life of the process.
     */
    private static LogLevelConfig settings = new LogLevelConfig();

    public static final boolean isLoggable(String tag, int level) {
        // Checks only the platform's per-tag setting, not the configured threshold.
        return Log.isLoggable(tag, level);
    }

    public static final boolean isDisabled() {
        return settings.isDisabled();
    }

    public static final boolean isEnabled() {
        return settings.isEnabled();
    }

    public static final int println(int priority, String tag, String msg) {
        // Stays -1 when the priority is below the threshold; otherwise it holds whatever
        // Log.println returns.
        int ret = -1;
        if (settings.isLevelEnabled(priority)) {
            String tagNew = buildTag(tag, null);
            ret = Log.println(priority, tagNew, msg);
        }

        return ret;
    }

    public static final String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public static final void verbose(String tag, String msg) {
        if (settings.isLevelEnabled(LEVEL_VERBOSE)) {
            String tagNew = buildTag(tag, null);
            Log.v(tagNew, msg);
        }
    }

    public static final void verbose(String tag, String msg, Object obj) {
        if (settings.isLevelEnabled(LEVEL_VERBOSE)) {
            String tagNew = buildTag(tag, obj);
            Log.v(tagNew, msg);
        }
    }

    public static final void verbose(String tag, String msg, Throwable tr) {
        if (settings.isLevelEnabled(LEVEL_VERBOSE)) {
            String tagNew = buildTag(tag, null);
            Log.v(tagNew, msg, tr);
        }
    }

    public static final void debug(String tag, String msg) {
        if (settings.isLevelEnabled(LEVEL_DEBUG)) {
            String tagNew = buildTag(tag, null);
            Log.d(tagNew, msg);
        }
    }

    public static final void debug(String tag, String msg, Throwable tr) {
        if (settings.isLevelEnabled(LEVEL_DEBUG)) {
            String tagNew = buildTag(tag, null);
            Log.d(tagNew, msg, tr);
        }
    }

    public static final void debug(String tag, String msg, Object obj) {
        if (settings.isLevelEnabled(LEVEL_DEBUG)) {
            String tagNew = buildTag(tag, obj);
            Log.d(tagNew, msg);
        }
    }

    public static final void info(String tag, String msg) {
        if (settings.isLevelEnabled(LEVEL_INFO)) {
            String tagNew = buildTag(tag, null);
            Log.i(tagNew, msg);
        }
    }

    public static final void info(String tag, String msg, Object obj) {
        if (settings.isLevelEnabled(LEVEL_INFO)) {
            String tagNew = buildTag(tag, obj);
            Log.i(tagNew, msg);
        }
    }

    public static final void info(String tag, String msg, Throwable tr) {
        if (settings.isLevelEnabled(LEVEL_INFO)) {
            String tagNew = buildTag(tag, null);
            Log.i(tagNew, msg, tr);
        }
    }

    public static final void warn(String tag, String msg) {
        if (settings.isLevelEnabled(LEVEL_WARN)) {
            String tagNew = buildTag(tag, null);
            Log.w(tagNew, msg);
        }
    }

    public static final void warn(String tag, String msg, Object obj) {
        if (settings.isLevelEnabled(LEVEL_WARN)) {
            String tagNew = buildTag(tag, obj);
            Log.w(tagNew, msg);
        }
    }

    public static final void warn(String tag, String msg, Throwable tr) {
        if (settings.isLevelEnabled(LEVEL_WARN)) {
            String tagNew = buildTag(tag, null);
            Log.w(tagNew, msg, tr);
        }
    }

    public static final void error(String tag, String msg) {
        if (settings.isLevelEnabled(LEVEL_ERROR)) {
            String tagNew = buildTag(tag, null);
            Log.e(tagNew, msg);
        }
    }

    public static final void error(String tag, String msg, Object obj) {
        if (settings.isLevelEnabled(LEVEL_ERROR)) {
            String tagNew = buildTag(tag, obj);
            Log.e(tagNew, msg);
        }
    }

    public static final void error(String tag, String msg, Throwable tr) {
        if (settings.isLevelEnabled(LEVEL_ERROR)) {
            String tagNew = buildTag(tag, null);
            Log.e(tagNew, msg, tr);
        }
    }

    // Called under these names (CrashReportSettings, CrashReportDialog)
    public static final void log(String tag, String msg) {
        // Goes through info, so it is subject to the LEVEL_INFO threshold and gets no object
        // prefix.
        info(tag, msg);
    }

    public static final void e(String tag, String msg, Throwable tr) {
        // Goes through error with the throwable, so the stack trace is logged when LEVEL_ERROR
        // passes.
        error(tag, msg, tr);
    }

    /**
     * Starts from a decoded prefix. When obj is non-null, it appends the object's class name, a
     * decoded separator, the calling method's name and another separator. It appends the caller's
     * tag last.
     */
    private static final String buildTag(String tag, Object obj) {
        String tagNew = StringDecoder.decode(new byte[] {}, new byte[] {});

        try {
            if (obj != null) {
                String name = obj.getClass().getName();
                tagNew = tagNew + name;
                tagNew = tagNew + StringDecoder.decode(new byte[] {}, new byte[] {});
                // Stack index 0 is buildTag, index 1 is the ReportLogger method that called it,
                // and index 2 is that method's caller. So the recorded name is whoever called
                // debug, info and so on, which holds only while buildTag is called directly from a
                // public logging method.
                String method = (new Exception()).getStackTrace()[2].getMethodName();
                tagNew = tagNew + method;
                tagNew = tagNew + StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            tagNew = tagNew + tag;
        } catch (Exception ignored) {
        }

        // If anything above throws, the partly built tag is returned, and it may lack the caller's
        // tag.
        return tagNew;
    }

}
