// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a reward video answered from StandIn; show puts a placeholder over the activity, whose close ends the video and verifies the reward.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.HashMap;

public class RewardVideoAd {
    private final Context context;
    private final RewardVideoAdListener listener;
    private String ecpmLevel;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters parameters) {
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
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void playCompletion();

        void onRewardVerify(boolean verified);
    }
}
