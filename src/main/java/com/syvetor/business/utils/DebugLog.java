package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.FeatureSwitch;
import unnamed.Logger;

/**
 * DebugLog 工具类，用于处理调试日志的输出。
 * 该类提供了一系列的方法，用于在不同的日志级别上输出日志。
 * 使用 DEBUG_ENABLED 字段来控制日志的输出。
 */
public class DebugLog {

    // 日志标签，用于在 logcat 中标识日志的来源。
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 被初始化为 FeatureSwitch.isEnabled() 的返回值，控制所有日志输出。
    public static final boolean DEBUG_ENABLED = FeatureSwitch.isEnabled();

    /**
     * 输出错误级别的日志。
     *
     * @param message 需要输出的日志消息。
     */
    public static void logError(String message) {
        if (DEBUG_ENABLED) {
            Log.e(TAG, message);
        }
    }

    /**
     * 输出调试级别的日志。
     *
     * @param message 需要输出的日志消息。
     */
    public static void logDebug(String message) {
        if (DEBUG_ENABLED) {
            Logger.debug(message, new Object[0]);
        }
    }

    /**
     * 输出信息级别的日志。
     *
     * @param message 需要输出的日志消息。
     */
    public static void logInfo(String message) {
        if (DEBUG_ENABLED) {
            Logger.info(message, new Object[0]);
        }
    }

    /**
     * 输出追踪级别的日志。
     *
     * @param message 需要输出的日志消息。
     */
    public static void trace(String message) {
        if (DEBUG_ENABLED) {
            Logger.trace(message);
        }
    }
}
