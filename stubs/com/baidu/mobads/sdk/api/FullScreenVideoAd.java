// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a full-screen video ad answered from StandIn; show puts a placeholder over the activity, whose close ends the video.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class FullScreenVideoAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;
    private String ecpmLevel;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        boolean fill = StandIn.fill;
        ecpmLevel = StandIn.ecpmLevel;
        StandIn.post(() -> {
            if (fill) {
                listener.onAdLoaded();
                listener.onVideoDownloadSuccess();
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

    public void show() {
        StandIn.showFullScreen(context, listener::onAdShow, listener::onAdClick, () -> {
            listener.playCompletion();
            listener.onAdClose(1f);
        });
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();
    }
}
