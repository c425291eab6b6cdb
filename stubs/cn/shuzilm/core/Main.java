// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core, vendor AAR, a JNI wrapper): no device id service here,
// so a query is answered at once, through the listener given, with no id.
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int flag, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
