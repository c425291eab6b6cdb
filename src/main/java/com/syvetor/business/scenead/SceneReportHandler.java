/*
 * Turns a scene request into a deep link: it builds a JSON action object with a fixed decoded
 * value and, when present, the request params, then dispatches it through DeepLinkUtils.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeepLinkUtils;

public class SceneReportHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        JSONObject actionObj = new JSONObject();
        try {
            actionObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The params are parsed from their JSON string into an org.json object so they nest as
            // an object rather than as an escaped string.
            if (request.params != null) {
                actionObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(request.params.toJSONString()));
            }
            // The application context is used, so the dispatch does not depend on the caller's
            // context.
            DeepLinkUtils.dispatchDeepLink(context.getApplicationContext(), actionObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
