// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): a reward video answered from StandIn, shown as a placeholder over the top activity; its close ends the video and rewards.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd {
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private boolean ready;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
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
                listener.onRewardAdLoadSuccess(id);
            } else {
                listener.onRewardAdLoadError(new WindAdError(1, "no fill"), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(HashMap<String, String> options) {
        ready = false;
        String id = request.placementId;
        WindRewardVideoAdListener l = listener;
        if (StandIn.showFullScreen(null, () -> l.onRewardAdPlayStart(id), () -> l.onRewardAdClicked(id), () -> {
            l.onRewardAdPlayEnd(id);
            l.onRewardAdRewarded(new WindRewardInfo(true), id);
            l.onRewardAdClosed(id);
        }) == null) {
            l.onRewardAdPlayError(new WindAdError(2, "no activity"), id);
        }
    }

    public void destroy() {
        listener = null;
    }
}
