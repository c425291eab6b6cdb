/*
 * Static entry points for status bar and navigation bar settings on an Activity, Window or View.
 * Every method except getNavigationBarHeight forwards its arguments to StatusBarUtils, and that
 * class decides which window flags, colours or paddings change. getNavigationBarHeight reads the
 * framework dimension itself. The delegates differ in how they treat their flags:
 * setStatusBarDarkText inverts its boolean, while setStatusBarPadding passes it through.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

/**
 * 状态栏辅助类
 */
public class StatusBarUtil {
    /**
     * 设置状态栏背景状态
     *
     * @param activity 需要设置的activity
     */
    public static void setTranslucentStatusBar(Activity activity) {
        long time = System.currentTimeMillis();

        StatusBarUtils.makeStatusBarTransparent(activity);

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置字体模式
     *
     * @param activity    当前activity
     * @param isDarkFont true为黑色字体
     */
    public static void setStatusBarDarkText(Activity activity, boolean isDarkFont) {
        long time = System.currentTimeMillis();
        // The flag is inverted before delegation: setStatusBarDarkText(a, false) calls
        // setStatusBarTint(a, true), so StatusBarUtils uses the opposite sense from this method.
        StatusBarUtils.setStatusBarTint(activity, !isDarkFont);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        long time = System.currentTimeMillis();
        // Height in pixels, as computed by StatusBarUtils.
        int height = StatusBarUtils.getStatusBarHeight(resources);

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    public static int getNavigationBarHeight(Resources res) {
        long time = System.currentTimeMillis();
        // Looks up the framework dimen by name. A null Resources gives id 0, and getIdentifier
        // also returns 0 when the name is not found.
        int id = res == null ? 0 : res.getIdentifier("navigation_bar_height", "dimen", "android");
        // Falls back to 0 when the resource is missing, so a zero result can mean either no bar or
        // an unknown size. The value comes from resources rather than from the current window
        // insets.
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * 设置状态栏样式
     *
     * @param activity      当前activity
     * @param isDarkFont   true为黑色字体
     */
    public static void setStatusBarPadding(Activity activity, boolean isDarkFont, int defaultColor, int textColor) {
        long time = System.currentTimeMillis();

        // isDarkFont is passed through unchanged here, unlike in setStatusBarDarkText, together
        // with both colour values as given.
        StatusBarUtils.applyStatusBarStyle(activity, isDarkFont, defaultColor, textColor);

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置状态栏为亮色模式
     *
     * @param activity 当前activity
     */
    public static void setLightStatusBar(Activity activity) {
        long time = System.currentTimeMillis();
        StatusBarUtils.setLightStatusBar(activity);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 适配状态栏遮挡
     */
    public static void adjustViewForStatusBar(Context context, View view) {
        long time = System.currentTimeMillis();
        // Whatever adjustment is made to the view's padding or position is decided inside
        // StatusBarUtils.fitViewToStatusBar.
        StatusBarUtils.fitViewToStatusBar(context, view);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void setWindowTranslucent(Window window){
        long time = System.currentTimeMillis();
        // Forwards to StatusBarUtils.setFullScreen on the window; what that changes on the window
        // is decided there.
        StatusBarUtils.setFullScreen(window);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
