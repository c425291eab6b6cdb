// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a reward video answered from StandIn; show puts a placeholder over the activity, whose close ends the video and verifies the reward.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.qq.e.comm.util.PlaceholderViews;

public class RewardVideoAd extends StandInAd {
    private final Context context;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    @Override
    void loaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    void noFill() {
        listener.onAdFailed("no fill");
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void show() {
        // Closing always counts as a full play with the reward granted here; the real SDK verifies
        // the reward only when its condition is met.
        PlaceholderViews.showFullScreen(context, listener::onAdShow, listener::onAdClick, () -> {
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
