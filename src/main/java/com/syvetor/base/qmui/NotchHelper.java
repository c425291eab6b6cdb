/*
 * Answers notch questions from the decor view's root insets: getCutout is shared by hasNotch and
 * getNotchHeight, which turn a missing cutout into false and 0.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/** Notch (display cutout) queries, read from the window's insets. */
public class NotchHelper {

    private static DisplayCutout getCutout(Activity activity) {
        // Cutouts exist from API 28 (P), so earlier versions and a null activity give no cutout.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        // This is null until the decor view is attached to a window, so asking before then reports
        // no notch.
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public static boolean hasNotch(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }
}
