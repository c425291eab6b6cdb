/*
 * Handles a scene request by ignoring its content and opening the settings URL from ApiUrls
 * through RouteNavigator, using the application rather than the passed context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.RouteNavigator;

import unnamed.ApiUrls;

public class DefaultLaunchHandler implements SceneHandler {
    @Override
    public void handle(Context context, SceneRequest request) {
        String url = ApiUrls.getSettingsUrl();
        RouteNavigator.navigate(url, AppHelper.getApplication());
    }
}
