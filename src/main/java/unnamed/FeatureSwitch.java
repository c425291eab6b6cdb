package unnamed;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;

/** The app's debug switch (test servers, debug logs and settings) and its application context. */
public class FeatureSwitch {
    private static boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean get() {
        return debug;
    }

    public static boolean getInstance() {
        return debug;
    }

    public static Context getContext() {
        return AppHelper.getApplication();
    }
}
