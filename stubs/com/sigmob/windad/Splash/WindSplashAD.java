// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): a splash ad answered from StandIn, shown as a placeholder in the container (its close mark skips and closes).
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.StandIn;
import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private View view;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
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
                listener.onSplashAdLoadSuccess(id);
            } else {
                listener.onSplashAdLoadFail(new WindAdError(1, "no fill"), id);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        String id = request.placementId;
        view = StandIn.placeholder(container.getContext(), () -> listener.onSplashAdShow(id), () -> listener.onSplashAdClick(id), () -> {
            listener.onSplashAdSkip(id);
            listener.onSplashAdClose(id);
        });
        container.addView(view, -1, -1);
    }

    public void destroy() {
        StandIn.remove(view);
    }
}
