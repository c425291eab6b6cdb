// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): native ad loads answered from StandIn.
package com.sigmob.windad.natives;

import com.qq.e.comm.util.PlaceholderViews;
import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The bid token is ignored and only StandIn.fill decides the answer, where Sigmob uses the
     * token to load the won bid.
     */
    public void loadAd(String bidToken) {
        String id = request.placementId;
        PlaceholderViews.answer(StandIn.fill, () -> {
            if (listener != null) listener.onAdLoad(Collections.singletonList(new WindNativeAdData()), id);
        }, () -> {
            if (listener != null) listener.onAdError(new WindAdError(1, "no fill"), id);
        });
    }

    public void destroy() {
        listener = null;
    }

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }
}
