/*
 * Changes an activity's status bar color and whether its icons look light or dark. It uses
 * reflective hooks that the static initializer resolves once, and falls back to standard window
 * and system UI flags. setStatusBarColor is the entry point: it prefers a reflected activity
 * method taking the color. Otherwise it derives a flag from the color's luminance and routes it
 * through setDarkModeCompat and setWindowStatusBarColor. A hook that failed to resolve stays null,
 * or 0 for the flag, and the code skips or neutralises its path.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    private static Method setFlagsIntMethod;
    private static Method setLightModeMethod;
    private static Field extraFlagsField;
    /**
     * Stays 0 when the lookup fails; OR-ing or clearing 0 leaves the system UI flags unchanged, so
     * setLightSystemUiFlag then never calls setSystemUiVisibility.
     */
    private static int lightStatusBarFlag;

    static {
        // Each lookup has its own try so one missing member does not stop the others from
        // resolving; getMethod only finds public methods, including inherited ones.
        try {
            setFlagsIntMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            setLightModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            extraFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so the constant's value is cached here rather
            // than the Field object.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 阈值
     */
    public static boolean isColorBelowLuminance(int color, int lum) {
        // Example: black gives luminance 0, and 0 < 50 is true; white gives 255, so false.
        return luminance(color) < lum;
    }

    /**
     * @param color    背景色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // When the reflected color method exists it is the only action taken; none of the flag
        // handling below runs.
        if (setFlagsIntMethod != null) {
            try {
                setFlagsIntMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else {
            // Under this rule only colors whose weighted luminance is under 50 out of 255 set the
            // flag.
            boolean lightStatusBar = isColorBelowLuminance(color, 50);
            if (extraFlagsField != null) {
                // Dark mode is applied first because on API 23 and above its window fallback
                // writes 0 into the reflected field; writing the color afterwards keeps that reset
                // from overwriting it.
                setDarkModeCompat(activity, lightStatusBar, lightStatusBar);
                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                setStatusBarDarkMode(activity, lightStatusBar);
            }
        }

    }

    public static void setWindowStatusBarColor(Window window, int color) {

        try {
            applyExtraFlag(window, color);
            // From API 23 on this sets the light system UI flag unconditionally, whatever
            // dark-mode value was applied earlier; any exception here is caught and only printed.
            if (Build.VERSION.SDK_INT > 22) {
                setLightSystemUiFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // Passing true for useWindowFlag means the window-flag fallback runs when the reflected
        // activity method is missing.
        setDarkModeCompat(activity, darkMode, true);

    }

    /**
     * 将flag存到layoutparams的真实方法
     */
    private static boolean setExtraFlag(WindowManager.LayoutParams windowLP, String flagName, boolean value) {
        boolean succes = false;

        try {
            // getDeclaredField only sees fields declared on the runtime class itself, not
            // inherited ones, so a missing name lands in NoSuchFieldException and returns false.
            Field layoutFlag = windowLP.getClass().getDeclaredField(flagName);
            layoutFlag.setAccessible(true);
            int val = layoutFlag.getInt(windowLP);
            Field flagField = windowLP.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            flagField.setAccessible(true);
            int oldFlags = flagField.getInt(windowLP);
            int newFlags;
            // The bit value read from the named field is OR-ed in to set it or masked out to clear
            // it, leaving other bits untouched.
            if (value)
                newFlags = oldFlags | val;
            else
                newFlags = oldFlags & (~val);
            // Returns true only when the flags actually changed; setting an already-set bit
            // reports false even though nothing failed.
            if (oldFlags != newFlags) {
                flagField.setInt(windowLP, newFlags);
                succes = true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return succes;
    }

    private static void setLightSystemUiFlag(View decorView, boolean lightMode) {
        int oldFlag = decorView.getSystemUiVisibility();
        int newFlag;
        if (lightMode) {
            newFlag = lightStatusBarFlag | oldFlag;
        } else {
            newFlag = oldFlag & (~lightStatusBarFlag);
        }
        // Skipping an unchanged value avoids a redundant setSystemUiVisibility call.
        if (newFlag != oldFlag) {
            decorView.setSystemUiVisibility(newFlag);
        }
    }

    private static void applyExtraFlag(Window window, int statusColor) {
        final WindowManager.LayoutParams params = window.getAttributes();
        if (extraFlagsField != null) {
            try {
                int sc = extraFlagsField.getInt(params);
                // Writes and calls setAttributes only when the stored value differs; setAttributes
                // is what makes the window apply the edited params object.
                if (sc != statusColor) {
                    extraFlagsField.set(params, statusColor);
                    window.setAttributes(params);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 有flag的方法
     */
    public static void setWindowDarkMode(Window window, boolean lightMode) {
        // Below API 23 a bit is toggled in a layout-params field by name; from 23 the standard
        // light status bar system UI flag is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setExtraFlag(window.getAttributes(), StringDecoder.decode(new byte[]{}, new byte[]{}), lightMode);
        } else {
            View view = window.getDecorView();
            if (view != null) {
                setLightSystemUiFlag(view, lightMode);
                // Resets the reflected field to 0 after switching to the system UI flag.
                applyExtraFlag(window, 0);
            }
        }
    }

    /**
     * 设置黑色字体图标
     */
    private static void setDarkModeCompat(Activity activity, boolean darkMode, boolean useWindowFlag) {
        // The reflected activity method takes priority; without it, a false useWindowFlag means
        // nothing is changed at all.
        if (setLightModeMethod != null) {
            try {
                setLightModeMethod.invoke(activity, darkMode);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e2) {
                e2.printStackTrace();
            }
        } else if (useWindowFlag) {
            setWindowDarkMode(activity.getWindow(), darkMode);
        }

    }


    /**
     * 计算颜色亮度
     */
    public static int luminance(int color) {
        // Weights 38, 75 and 15 sum to 128, so >> 7 gives a weighted average in 0..255; alpha bits
        // are masked off. Example: pure red is 38*255 = 9690, and 9690 >> 7 = 75.
        return (38 * ((16711680 & color) >> 16) + 75 * ((65280 & color) >> 8) + 15 * (255 & color)) >> 7;
    }
}
