// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): a splash ad answered from StandIn, shown as a placeholder in the container (its close mark skips and closes).
package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.PlaceholderViews;
import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

public class WindSplashAD extends StandInAd {
    private final WindSplashADListener listener;
    private View view;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        super(request.placementId);
        this.listener = listener;
    }

    @Override
    protected void loaded(String id) {
        listener.onSplashAdLoadSuccess(id);
    }

    @Override
    protected void failed(WindAdError error, String id) {
        listener.onSplashAdLoadFail(error, id);
    }

    public void show(ViewGroup container) {
        String id = use();
        view = PlaceholderViews.create(container.getContext(), () -> listener.onSplashAdShow(id), () -> listener.onSplashAdClick(id), () -> {
            listener.onSplashAdSkip(id);
            listener.onSplashAdClose(id);
        });
        container.addView(view, -1, -1);
    }

    public void destroy() {
        PlaceholderViews.remove(view);
    }
}
