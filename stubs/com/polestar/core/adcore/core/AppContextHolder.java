// Stand-in for the maker's ad SDK (com.polestar.core, not served): the same SDK state as AdConfigManager under
// the name other parts of the SDK reach it by.
package com.polestar.core.adcore.core;

import android.app.Application;
import android.content.Context;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Application getApplication() {
        return AdConfigManager.getApplication();
    }

    public static Context getContext() {
        return AdConfigManager.getContext();
    }

    public static i getInstance() {
        return AdConfigManager.getInstance();
    }

    public static i getConfig() {
        return AdConfigManager.getParams();
    }

    public static MdidInfo getDeviceIdInfo() {
        return AdConfigManager.getMdidInfo();
    }

    public static MdidInfo getDeviceIdProvider() {
        return AdConfigManager.getMdidInfo();
    }

    public static boolean isDebug() {
        return AdConfigManager.isDebug();
    }
}
