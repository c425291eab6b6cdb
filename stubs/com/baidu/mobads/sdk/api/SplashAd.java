// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a splash ad answered from StandIn, shown as a placeholder in the container.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.PlaceholderViews;

public class SplashAd extends StandInAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    void loaded() {
        listener.onADLoaded();
        listener.onAdCacheSuccess();
    }

    @Override
    void noFill() {
        listener.onAdFailed("no fill");
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void show(ViewGroup container) {
        view = PlaceholderViews.create(container.getContext(), listener::onAdPresent, listener::onAdClick, listener::onAdDismissed);
        container.addView(view, -1, -1);
    }

    public void destroy() {
        PlaceholderViews.remove(view);
    }
}
