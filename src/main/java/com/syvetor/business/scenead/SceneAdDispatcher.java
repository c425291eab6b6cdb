/*
 * Maps a scene request's action to one of three handlers, and offers a static helper that routes
 * to a page while reporting a Sensors Analytics event.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.EventKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdDispatcher {
    public SceneHandler resolveHandler(SceneRequest request) {
        // Returning null for a null request or action tells the caller that no handler applies.
        if (request == null || request.action == null) return null;
        String action = request.action;
        // Compares the action with three decoded constants in turn, and the first match wins. Each
        // call creates a new handler instance, and an unmatched action returns null.
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new SceneReportHandler();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new DefaultLaunchHandler();
        } else if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new OpenUrlHandler();
        }
        return null;
    }

    /**
     * Builds a JSON object holding pageName and passes its string form as the second of two string
     * extras in an ARouter navigation to a decoded path. It then tracks a Sensors event with the
     * same page name under PAGE_NAME.
     */
    public static void navigateAndTrack(String pageName) {
        // 路由跳转，并上报神策事件
        JSONObject data = new JSONObject();
        // A JSONException is only printed, so navigation still runs even if the payload could not
        // be filled.
        try {
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ARouter.getInstance()
                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), data.toString())
                .navigation();
        // A separate object is built for the analytics properties, independent of the routing
        // payload.
        JSONObject properties = new JSONObject();
        try {
            properties.put(EventKeys.PAGE_NAME, pageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }
}
