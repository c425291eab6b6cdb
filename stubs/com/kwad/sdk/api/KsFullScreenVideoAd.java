// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): a full-screen video ad; shown as a placeholder over the activity, whose close ends the video.
package com.kwad.sdk.api;

import android.app.Activity;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.Map;

public class KsFullScreenVideoAd {
    private final int ecpm = StandIn.ecpm;
    private FullScreenVideoAdInteractionListener listener;
    private boolean enable = true;

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getECPM() {
        return ecpm;
    }

    public boolean isAdEnable() {
        return enable;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored in this stub; the Kuaishou SDK applies its options, such as
     * orientation and sound.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        enable = false;
        FullScreenVideoAdInteractionListener l = listener;
        PlaceholderViews.showFullScreen(activity, l::onVideoPlayStart, l::onAdClicked, () -> {
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
