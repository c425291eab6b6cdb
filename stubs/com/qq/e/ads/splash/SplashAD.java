// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): splash. fetchAdOnly answers from GDTAdSdk's local setting; showAd puts
// a placeholder view into the container (present + exposure on attach, click on click; its close view dismisses it).
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.PlaceholderViews;
import com.qq.e.comm.util.StandInBidding;

public class SplashAD implements StandInBidding {
    private final SplashADListener listener;
    private final int timeoutMillis;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeoutMillis) {
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int timeoutMillis, String token) {
        this(context, posId, listener, timeoutMillis);
    }

    public void fetchAdOnly() {
        GDTAdSdk.answer(() -> listener.onADLoaded(System.currentTimeMillis() + timeoutMillis), listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
        FrameLayout view = PlaceholderViews.create(container.getContext(), () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADDismissed);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
