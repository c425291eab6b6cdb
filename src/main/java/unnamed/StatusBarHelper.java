/*
 * Toggles the light-status-bar flag on an activity's decor view: setting goes through
 * StatusBarUtils, while clearing and reading work on the flag directly and only from Android M,
 * the first level that has it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Light (dark icons) or dark (light icons) status bar for a web page's screen. */
public class StatusBarHelper {

    public static void setLightStatusBar(Activity activity) {
        StatusBarUtils.setLightStatusBar(activity);
    }

    public static void setDarkStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Clears only the light-status-bar bit and keeps every other system-UI flag as it was.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isLightStatusBar(Activity activity) {
        // A null activity or a system older than M reads as not light.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
