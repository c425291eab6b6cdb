package com.syvetor.business.net;

import android.content.Context;

import org.json.JSONObject;

/** The builders NetRequests uses, made by NetParams. */
public class NetUtils {

    public static JSONObject buildBaseParams(Context context) {
        return NetParams.buildBaseParams(context);
    }

    public static JSONObject buildParams(Context context, boolean debug) {
        return NetParams.buildParams(context, debug);
    }

    public static JSONObject buildBody(JSONObject params, boolean debug) {
        return NetParams.wrapJsonParams(params, debug);
    }

    /** Server + service path + path, signed with the time (NetParams.buildSignedPath). */
    public static String buildUrl(String path, String servicePath, boolean debug) {
        return NetParams.buildSignedPath(path, servicePath, debug);
    }

    /** The device's id as a path segment (the device report carries no body). */
    public static String getUrlSegment(Context context) {
        return NetParams.getStoredDeviceId(context);
    }
}
