// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): what its splash, interstitial and reward ads share: a load answered from StandIn.fill that makes the ad ready.
package com.sigmob.windad;

import com.qq.e.comm.util.PlaceholderViews;

public abstract class StandInAd {
    private final String placementId;
    private boolean ready;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(String bidToken) {
        String id = placementId;
        PlaceholderViews.answer(StandIn.fill, () -> {
            ready = true;
            loaded(id);
        }, () -> failed(new WindAdError(1, "no fill"), id));
    }

    public boolean isReady() {
        return ready;
    }

    /** Show: the ad is used up; gives its placement id. */
    protected String use() {
        ready = false;
        return placementId;
    }

    protected abstract void loaded(String placementId);

    protected abstract void failed(WindAdError error, String placementId);
}
