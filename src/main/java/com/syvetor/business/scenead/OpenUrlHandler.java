/*
 * Opens the URL stored under a decoded key in the request params through RouteNavigator with the
 * given context.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class OpenUrlHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        // Requests without params are ignored.
        if (request.params == null) return;
        String url = request.params.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty URL also leaves the call with no effect.
        if (!TextUtils.isEmpty(url)) {
            RouteNavigator.navigate(url, context);
        }
    }
}
