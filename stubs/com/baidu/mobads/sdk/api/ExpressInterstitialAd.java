// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): an express interstitial answered from StandIn, shown as a placeholder over the activity.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final Context context;
    private ExpressInterstitialListener listener;
    private String ecpmLevel;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
    }

    public void setAppSid(String appSid) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        boolean fill = StandIn.fill;
        ecpmLevel = StandIn.ecpmLevel;
        StandIn.post(() -> {
            if (fill) {
                ready = true;
                listener.onADLoaded();
                listener.onVideoDownloadSuccess();
                listener.onAdCacheSuccess();
            } else {
                listener.onNoAd(1, "no fill");
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        StandIn.showFullScreen(activity, listener::onADExposed, listener::onAdClick, listener::onAdClose);
    }
}
