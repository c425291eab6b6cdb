// Stand-in for the maker's ad SDK (com.polestar.core, not served): the app's application id (its package name).
package com.polestar.core.base.net;

import android.app.Application;

public class AppIdProvider {

    public static String getAppId(Application application) {
        return application.getPackageName();
    }
}
