// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a full-screen video ad answered from StandIn; show puts a placeholder over the activity, whose close ends the video.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.qq.e.comm.util.PlaceholderViews;

public class FullScreenVideoAd extends StandInAd {
    private final Context context;
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.listener = listener;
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
        // Closing always counts as a full play here (playCompletion, play scale 1) and onAdSkip
        // never fires; the real ad can be skipped part-way.
        PlaceholderViews.showFullScreen(context, listener::onAdShow, listener::onAdClick, () -> {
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
