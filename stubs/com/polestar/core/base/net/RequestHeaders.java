// Stand-in for the maker's ad SDK (com.polestar.core, not served): the head of the SDK's requests: the device and
// app parameters the app itself sends (NetParams.buildFullParams).
package com.polestar.core.base.net;

import android.content.Context;

import com.syvetor.business.net.NetParams;

import org.json.JSONObject;

public class RequestHeaders {

    public static JSONObject create(Context context) {
        return NetParams.buildFullParams(context, false, true);
    }
}
