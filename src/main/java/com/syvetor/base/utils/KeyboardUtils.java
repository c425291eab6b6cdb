/*
 * Checks, shows and hides the soft keyboard through the InputMethodManager system service, which
 * is looked up on every call by a name from StringDecoder. hideKeyboardIfActive combines the state
 * check with hiding.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

/**
 * 键盘操作工具类
 */

public class KeyboardUtils {

    /**
     * 获取键盘状态
     *
     * @param context 上下文
     * @return 键盘状态
     */
    public static boolean isKeyboardActive(Context context) {
        // This check tolerates a missing service, reading it as inactive. isActive tells whether
        // any view is active in the input method, not one particular view.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return imm != null && imm.isActive();
    }

    /**
     * 隐藏键盘
     *
     * @param context 上下文
     * @param view    执行Token的view
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The view supplies only its window token, and flag 0 requests no special hide behavior.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     *
     * @param context 上下文
     * @param view    执行Token的view
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        imm.showSoftInput(view, 0);
    }

    /**
     * 隐藏键盘（键盘活跃时才去执行）
     *
     * @param context 上下文
     * @param view    执行Token的view
     */
    public static void hideKeyboardIfActive(Context context, View view) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, view);
        }
    }
}
