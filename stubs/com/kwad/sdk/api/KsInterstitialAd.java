// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): an interstitial ad; shown as a placeholder over the activity.
package com.kwad.sdk.api;

import android.app.Activity;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.Map;

public class KsInterstitialAd {
    private AdInteractionListener listener;

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored in this stub; the Kuaishou SDK applies its options.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        PlaceholderViews.showFullScreen(activity, l::onAdShow, l::onAdClicked, () -> {
            l.onAdClosed();
            l.onPageDismiss();
        });
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
