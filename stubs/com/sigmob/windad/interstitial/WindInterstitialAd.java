// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): an interstitial answered from StandIn, shown as a placeholder over the top activity.
package com.sigmob.windad.interstitial;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        String id = request.placementId;
        boolean fill = StandIn.fill;
        StandIn.post(() -> {
            if (fill) {
                ready = true;
                listener.onInterstitialAdLoadSuccess(id);
            } else {
                listener.onInterstitialAdLoadError(new WindAdError(1, "no fill"), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        String id = request.placementId;
        WindInterstitialAdListener l = listener;
        if (StandIn.showFullScreen(null, () -> l.onInterstitialAdPlayStart(id), () -> l.onInterstitialAdClicked(id), () -> {
            l.onInterstitialAdPlayEnd(id);
            l.onInterstitialAdClosed(id);
        }) == null) {
            l.onInterstitialAdPlayError(new WindAdError(2, "no activity"), id);
        }
    }

    public void destroy() {
        listener = null;
    }
}
