// Stand-in for the maker's ad SDK (com.polestar.core, not served): the application the SDK was started with.
package com.polestar.core.adcore.core;

import android.app.Application;

public final class AdSdk {
    private AdSdk() {
    }

    public static Application getApplication() {
        return AdConfigManager.getApplication();
    }
}
