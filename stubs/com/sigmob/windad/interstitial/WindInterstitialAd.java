// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): an interstitial answered from StandIn, shown as a placeholder over the top activity.
package com.sigmob.windad.interstitial;

import com.qq.e.comm.util.PlaceholderViews;
import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindInterstitialAd extends StandInAd {
    private WindInterstitialAdListener listener;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        super(request.placementId);
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(String id) {
        listener.onInterstitialAdLoadSuccess(id);
    }

    @Override
    protected void failed(WindAdError error, String id) {
        listener.onInterstitialAdLoadError(error, id);
    }

    public void show(HashMap<String, String> options) {
        String id = use();
        WindInterstitialAdListener l = listener;
        if (PlaceholderViews.showFullScreen(null, () -> l.onInterstitialAdPlayStart(id), () -> l.onInterstitialAdClicked(id), () -> {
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
