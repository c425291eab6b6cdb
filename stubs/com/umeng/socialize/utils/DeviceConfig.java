// Stand-in for Umeng Share (com.umeng.socialize, not served): no share or sign-in platform is rebuilt; the device ids it reads; this stand-in reads none.
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {
    public static String getDeviceId(Context context) {
        return null;
    }

    public static String getMac(Context context) {
        return null;
    }
}
