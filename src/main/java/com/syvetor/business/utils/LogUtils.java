/*
 * Aliases that all forward to four AppLog levels. log, print, debug, logd, logDebug and logWithTag
 * write at debug level; info, logi and logInfo write at info; logWarn warns; e, logError and
 * logException write errors. The one-argument forms pass a null tag.
 */
package com.syvetor.business.utils;

import unnamed.AppLog;

/** The app's log calls, written through AppLog (which logs only while it is enabled). */
public class LogUtils {

    public static void log(String msg) {
        AppLog.debug(null, msg);
    }

    public static void log(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void print(String msg) {
        AppLog.debug(null, msg);
    }

    public static void debug(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void logd(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        AppLog.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        AppLog.info(tag, msg);
    }

    public static void logi(String tag, String msg) {
        AppLog.info(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        AppLog.info(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        AppLog.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppLog.error(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        // String.valueOf turns a null msg into the text null instead of failing.
        AppLog.error(tag, String.valueOf(msg));
    }

    public static void logException(String tag, Throwable e, Object... args) {
        AppLog.error(tag, e);
    }
}
