// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): a feed ad; its media view is a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.PlaceholderViews;

public class TTFeedAd extends TTNativeAd {
    TTFeedAd(Context context) {
        super(context);
    }

    public View getAdView() {
        return PlaceholderViews.create(context, null, null, null);
    }
}
