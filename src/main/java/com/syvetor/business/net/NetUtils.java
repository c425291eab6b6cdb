package com.syvetor.business.net;

import android.content.Context;

import org.json.JSONObject;

/** The builders NetRequests uses, made by NetParams. */
public class NetUtils {

    public static JSONObject buildBaseParams(Context context) {
        return NetParams.buildBaseParams(context);
    }

    public static JSONObject buildParams(Context context, boolean b) {
        return NetParams.buildParams(context, b);
    }

    public static JSONObject buildBody(JSONObject params, boolean b) {
        return NetParams.wrapJsonParams(params, b);
    }

    /** Server + service path + path, signed with the time (NetParams.buildSignedPath). */
    public static String buildUrl(String path, String servicePath, boolean b) {
        return NetParams.buildSignedPath(path, servicePath, b);
    }

    /** The device's id as a path segment (the device report carries no body). */
    public static String getUrlSegment(Context context) {
        return NetParams.getStoredDeviceId(context);
    }
}
