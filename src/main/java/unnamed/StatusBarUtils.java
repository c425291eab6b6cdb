/*
 * Makes an activity's status bar transparent or tinted and works out the bar's height, choosing
 * window flags by Android version. On Lollipop and later the window draws the bar background
 * itself with a set color; on KitKat a translucent flag plus a SystemBarTintManager overlay is
 * used; older releases are left unchanged. setStatusBarTint feeds applyStatusBarStyle, which calls
 * setLightStatusBar on Marshmallow and above. The height is cached in one static field shared by
 * getStatusBarHeight, getStatusBarHeightIfSupported and fitViewToStatusBar, filled from three
 * sources in turn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils {
    /**
     * Cached height in px, where 0 means not yet found. Once it is positive it is never
     * recomputed, even for another Resources object or configuration.
     */
    private static int statusBarHeight = 0;

    // 状态栏高度的默认值（dp）
    private static final int defaultStatusBarDp = 36;

    /* 默认状态栏高度（px） */
    private static int getDefaultStatusBarHeight() {
        long startTime = System.currentTimeMillis();
        // Converts the 36 dp default through DensityUtils, for example 108 px at density 3.
        int result = DensityUtils.dp2px(defaultStatusBarDp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 使状态栏背景透明
     */

    public static void makeStatusBarTransparent(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A null activity or window returns without changing anything.
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665327l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665327l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag is cleared because while it is set the system draws its own
            // scrim and ignores setStatusBarColor. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets
            // content draw behind the bar, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
            // the transparent color to apply.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat can only make the bar translucent, not fully clear. Below KitKat the window
            // is left as it is.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isWebview为false时使用深色状态栏图标，否则使用默认图标颜色
     */

    public static void setStatusBarTint(Activity activity, boolean isWebview) {
        long startTime = System.currentTimeMillis();
        if (activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665327l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // After the inversion the flag means "light status bar". A non-webview page gets dark
        // icons on a transparent bar on M and above, and a black bar at 0x33 alpha on Lollipop and
        // KitKat, where the icon color cannot change. A webview page gets a fully transparent bar
        // and default icons on every version.
        isWebview = !isWebview;
        applyStatusBarStyle(activity, isWebview, Color.TRANSPARENT, isWebview ? Color.argb(0x33, 0x00, 0x00, 0x00) : Color.TRANSPARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取状态栏的高度
     */

    public static int getStatusBarHeight(Resources resource) {
        long startTime = System.currentTimeMillis();
        if (resource == null) {
            // A null Resources returns the default height without storing it in the cache.
            int result = getDefaultStatusBarHeight();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665327l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The first source reads an int resource id through reflection from a class and field
        // whose names come from StringDecoder, then resolves it to pixels. Any exception is
        // printed and swallowed so the next source still runs.
        if (statusBarHeight <= 0) {
            // 通过反射读取尺寸资源ID
            try {
                Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Object instance = targetClass.newInstance();
                int resourceId = Integer.parseInt(targetClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(instance).toString());
                statusBarHeight = resource.getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The second source looks the dimension up by identifier. The helper returns -1 when
        // nothing is found, which keeps this check true for the fallback.
        if (statusBarHeight <= 0) {
            // 从资源标识符获取
            statusBarHeight = getStatusBarHeightFromResources(resource);
        }

        if (statusBarHeight <= 0) {
            // 仍未取到时使用默认值
            statusBarHeight = getDefaultStatusBarHeight();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statusBarHeight;
    }


    private static int getStatusBarHeightFromResources(Resources resource) {
        long startTime = System.currentTimeMillis();
        // getIdentifier returns 0 for an unknown resource. In that case the -1 stays in place and
        // signals the caller to fall through.
        int result = -1;
        int resourceId = resource.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (resourceId > 0) result = resource.getDimensionPixelSize(resourceId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int getStatusBarHeightIfSupported(Resources resource) {
        long startTime = System.currentTimeMillis();
        // Returns 0 before KitKat, matching the versions on which this class leaves the status bar
        // alone.
        int result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                getStatusBarHeight(resource) : 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * 4.4以上才支持设置状态栏背景色
     */
    public static void applyStatusBarStyle(Activity activity, boolean isLightStatusBar, int lightStatusColor, int darkStatusColor) {
        long startTime = System.currentTimeMillis();
        // The activity must be non-null and have a window. Unlike makeStatusBarTransparent, this
        // method does not check.
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0及以上
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Only M and above can switch to dark icons, so only there is lightStatusColor used.
            // Plain Lollipop gets darkStatusColor instead, since its white icons cannot change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0及以上
                window.setStatusBarColor(lightStatusColor);
                if (isLightStatusBar) {
                    setLightStatusBar(activity);
                }
            } else {
                window.setStatusBarColor(darkStatusColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Failures building the tint overlay are ignored, leaving only the translucent flag in
            // effect.
            try {
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setTintColor(darkStatusColor);
            } catch (Exception e) {
                // 忽略异常
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏图标为深色
     */

    public static void setLightStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps the layout flags already set on the decor view. Calling
            // applyStatusBarStyle or makeStatusBarTransparent afterwards overwrites the visibility
            // flags and drops the light-icon flag, so this must run last. Below M nothing changes.
            int flags = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 调整目标View的高度，使之匹配状态栏高度
     */
    public static void fitViewToStatusBar(Context context, View target) {
        long startTime = System.currentTimeMillis();
        // Sets the view's height to the status bar height so it can act as a spacer under a
        // transparent bar. Both arguments must be non-null. A view with no layout params yet, or a
        // device below KitKat, is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            int height = getStatusBarHeight(context.getResources());
            if (lp != null) {
                lp.height = height;
                target.setLayoutParams(lp);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setFullScreen(Window window) {
        long startTime = System.currentTimeMillis();
        // Below API 19 the status bar is hidden entirely. From 19 on it only becomes translucent
        // and stays visible, with content drawn under it. Passing the same flag as both value and
        // mask sets that one bit and leaves the others alone.
        if (Build.VERSION.SDK_INT < 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
