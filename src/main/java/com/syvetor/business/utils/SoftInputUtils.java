package com.syvetor.business.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;

/** The soft keyboard's height, and a listener for its changes (utilcode's KeyboardUtils). */
public class SoftInputUtils {

    public static void setSoftInputListener(Activity activity, KeyboardUtils.OnSoftInputChangedListener listener) {
        KeyboardUtils.registerSoftInputChangedListener(activity, listener);
    }

    public static void removeSoftInputListener(Window window) {
        KeyboardUtils.unregisterSoftInputChangedListener(window);
    }

    /** The part of the window the keyboard covers, in px (0 while only the system bars cover it). */
    public static int getKeyboardHeight(Window window) {
        View decorView = window.getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getBottom() - visible.bottom;
        return covered > BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight() ? covered : 0;
    }
}
