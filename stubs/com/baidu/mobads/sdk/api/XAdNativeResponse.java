// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a feed ad with no material; exposure when its container is on screen, click on a click view.
package com.baidu.mobads.sdk.api;

import android.view.View;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private boolean exposed;

    private final String ecpmLevel = StandIn.ecpmLevel;

    @Override
    public String getECPMLevel() {
        return ecpmLevel;
    }

    @Override
    public void biddingSuccess(String ecpmLevel) {
    }

    @Override
    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> impressionViews, List<View> clickViews, AdInteractionListener listener) {
        if (listener == null) return;
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClick());
        }
        if (container == null) return;
        Runnable expose = () -> {
            if (!exposed) {
                exposed = true;
                listener.onADExposed();
            }
        };
        PlaceholderViews.whenAttached(container, expose);
    }

    @Override
    public void recordImpression(View view) {
    }

    public void preloadVideoMaterial() {
    }

    /**
     * Every material getter gives an empty string, zero or, for multi-picture URLs, null in this
     * stub, where the real response carries the ad's material.
     */
    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public String getDesc() {
        return "";
    }

    @Override
    public String getIconUrl() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return null;
    }

    @Override
    public String getBaiduLogoUrl() {
        return "";
    }

    @Override
    public String getBrandName() {
        return "";
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 0;
    }
}
