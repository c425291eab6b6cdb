/*
 * Prepares an Activity's window to lay out into a display cutout, and answers notch queries.
 * adaptCutout runs two steps in order. First, on Android 9 and above, it sets the short-edges
 * cutout mode through the window attributes. Then, on 8.0 and 8.1 only, and only for a device
 * whose brand and a reflected string lookup both match decoded constants, it calls a Window method
 * by reflection with two of the flag constants. Notch detection and height come from NotchHelper,
 * and the height is kept in a static cache shared by every caller.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.NotchHelper;

import java.lang.reflect.Method;

public class IntentFileHelper {

    public static final int LAYOUT_STABLE_FLAG = 0x00000100;
    public static final int LAYOUT_FULLSCREEN_FLAG = 0x00000200;
    public static final int FULLSCREEN_FLAG = 0x00000400;
    /**
     * -1 means the height has not been measured yet. Once set, the value is reused for every later
     * activity in the process, including a 0 for no notch.
     */
    private static int cachedNotchHeight = -1;  //刘海高度的缓存

    public static void adaptCutout(Activity activity) {
        setShortEdgesCutoutMode(activity);
        adaptNotchCompat(activity);
    }

    /**
     * P或P以上系统设置刘海区域短边显示模式
     *
     * @param activity
     */
    public static void setShortEdgesCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // The attributes object has to be passed back through setAttributes before the new
            // cutout mode applies to the window.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * 刘海屏适配。
     *
     * @param activity
     */
    public static void adaptNotchCompat(Activity activity) {
        setNotchFlagCompat(activity);
    }

    /**
     * 特殊方案，只对特定机型通过反射设置窗口标志。
     *
     * @param activity
     */
    public static void setNotchFlagCompat(Activity activity) {
        //安卓O和8.1上针对特定机型的处理
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            if (Build.BRAND.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Both the brand and the reflected value must match. The decoded second argument
                // is what invokeStringMethod returns if reflection fails.
                if (invokeStringMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})))
                    try {
                        Method get = Window.class.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
                        // The two flags are ORed into one int argument. Any reflection failure is
                        // caught and printed, so the caller never sees it.
                        get.invoke(activity.getWindow(), LAYOUT_STABLE_FLAG | LAYOUT_FULLSCREEN_FLAG);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }

    /**
     * 反射调用一个静态的字符串方法，失败时返回默认值
     */
    private static String invokeStringMethod(String key, String defaultValue) {
        try {
            Class<?> classType = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The method is invoked as a static one, so the receiver argument is ignored. Its
            // result is cast to String.
            return (String) classType.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class).invoke(classType, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so the caller gets the default value instead of a
        // failure.
        return defaultValue;
    }

    /**
     * 判断是否为刘海屏
     *
     * @param activity
     * @return true 表示是当前是刘海屏手机
     * false 表示非刘海屏手机
     */
    public static boolean hasNotch(Activity activity) {
        return NotchHelper.hasNotch(activity);
    }

    /**
     * 获取刘海屏的高度
     *
     * @param activity
     * @return 0表示没有刘海屏或没有获取到
     */
    public static int getNotchHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // Example: the first call asks NotchHelper, gets, say, 80, and stores it. Every later call
        // returns 80 without measuring again, even for a different activity. A null activity
        // returns 0 and never touches the cache.
        if (cachedNotchHeight == -1) {
            cachedNotchHeight = NotchHelper.getNotchHeight(activity);
        }
        return cachedNotchHeight;
    }
}
