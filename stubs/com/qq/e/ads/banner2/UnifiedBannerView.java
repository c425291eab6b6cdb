// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): a banner; loadAD answers from GDTAdSdk's local setting, and once
// loaded the view itself is the placeholder (exposure on attach, click on click, closed by its close view).
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.PlaceholderViews;
import com.qq.e.comm.util.StandInBidding;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements StandInBidding {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        GDTAdSdk.answer(() -> {
            PlaceholderViews.dress(this, listener::onADExposure, listener::onADClicked, listener::onADClosed);
            listener.onADReceive();
        }, listener::onNoAD);
    }

    public void destroy() {
        PlaceholderViews.remove(this);
    }
}
