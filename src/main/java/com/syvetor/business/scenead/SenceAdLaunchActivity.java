/*
 * Builds a SceneRequest from the injected type and param. If the dispatcher resolves a handler,
 * the activity hands the request to it; otherwise it sends type and param as a deep link. Either
 * way the activity finishes at once, so it shows no screen of its own.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DeepLinkUtils;

public class SenceAdLaunchActivity extends BaseActivity {

    /**
     * Filled from the intent extras by the generated Autowired injector; it becomes the scene
     * action.
     */
    protected String type;

    /**
     * A JSON object string, or empty or null when there are no parameters.
     */
    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a scene action with its own handler (report, settings page, URL) goes there; any other becomes a deep link
        SceneRequest request = new SceneRequest();
        request.action = type;
        // An empty or null param gives null params, which OpenUrlHandler then ignores and
        // SceneReportHandler leaves out.
        request.params = TextUtils.isEmpty(param) ? null : JSONObject.parseObject(param);
        SceneHandler handler = new SceneAdDispatcher().resolveHandler(request);
        if (handler != null) {
            handler.handle(this, request);
            // Returning here keeps a handled request from also going through the deep link
            // fallback.
            finish();
            return;
        }
        // The fallback object carries the raw type, plus the parsed param as a nested object only
        // when param is non-empty.
        JSONObject actionObj = new JSONObject();
        actionObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(param)) {
            actionObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        DeepLinkUtils.dispatchDeepLink(this.getApplicationContext(), actionObj.toString());
        finish();
    }
}
