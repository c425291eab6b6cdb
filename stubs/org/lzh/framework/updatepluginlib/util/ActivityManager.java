// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib, not served): the application context it hands out.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager get() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return Utils.getApp();
    }
}
