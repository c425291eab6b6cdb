// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a splash ad answered from StandIn, shown as a placeholder in the container.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private String ecpmLevel;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        boolean fill = StandIn.fill;
        ecpmLevel = StandIn.ecpmLevel;
        StandIn.post(() -> {
            if (fill) {
                listener.onADLoaded();
                listener.onAdCacheSuccess();
            } else {
                listener.onAdFailed("no fill");
            }
        });
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    public void show(ViewGroup container) {
        view = StandIn.placeholder(container.getContext(), listener::onAdPresent, listener::onAdClick, listener::onAdDismissed);
        container.addView(view, -1, -1);
    }

    public void destroy() {
        StandIn.remove(view);
    }
}
