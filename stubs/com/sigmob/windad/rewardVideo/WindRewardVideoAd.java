// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): a reward video answered from StandIn, shown as a placeholder over the top activity; its close ends the video and rewards.
package com.sigmob.windad.rewardVideo;

import com.qq.e.comm.util.PlaceholderViews;
import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

public class WindRewardVideoAd extends StandInAd {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request.placementId);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void loaded(String id) {
        listener.onRewardAdLoadSuccess(id);
    }

    @Override
    protected void failed(WindAdError error, String id) {
        listener.onRewardAdLoadError(error, id);
    }

    public void show(HashMap<String, String> options) {
        String id = use();
        WindRewardVideoAdListener l = listener;
        if (PlaceholderViews.showFullScreen(null, () -> l.onRewardAdPlayStart(id), () -> l.onRewardAdClicked(id), () -> {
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
