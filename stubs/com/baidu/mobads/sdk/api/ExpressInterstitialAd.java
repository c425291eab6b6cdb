// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): an express interstitial answered from StandIn, shown as a placeholder over the activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.PlaceholderViews;

public class ExpressInterstitialAd extends StandInAd {
    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    /**
     * Load, video and cache success come together at once here, with nothing downloaded; the real
     * SDK reports each as it finishes.
     */
    @Override
    void loaded() {
        ready = true;
        listener.onADLoaded();
        listener.onVideoDownloadSuccess();
        listener.onAdCacheSuccess();
    }

    @Override
    void noFill() {
        listener.onNoAd(1, "no fill");
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        PlaceholderViews.showFullScreen(activity, listener::onADExposed, listener::onAdClick, listener::onAdClose);
    }
}
