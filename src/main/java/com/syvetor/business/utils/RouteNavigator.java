package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens an in-app route given as a URL (ARouter). */
public class RouteNavigator {

    public static void navigate(String url, Context context) {
        ARouter.getInstance().build(Uri.parse(url)).navigation(context);
    }
}
