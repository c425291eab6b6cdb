// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): a loaded native ad. It carries no content; bindAdToView reports a click
// on each click view and the exposure (once) when the container is attached to a window.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.PlaceholderViews;
import com.qq.e.comm.util.StandInBidding;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements StandInBidding {
    /** App (download) details; the stand-in's ads carry none. */
    public static class AppMiitInfo {
        public String getAppName() { return null; }
        public String getVersionName() { return null; }
        public String getAuthorName() { return null; }
        public String getPrivacyAgreement() { return null; }
        public String getPermissionsUrl() { return null; }
    }

    private NativeADEventListener listener;
    private boolean exposed;

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> { if (listener != null) listener.onADClicked(); });
        }
        PlaceholderViews.whenAttached(container, this::exposed);
    }

    /** An ad is exposed once, however often it is bound. */
    private void exposed() {
        if (listener != null && !exposed) {
            exposed = true;
            listener.onADExposed();
        }
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public AppMiitInfo getAppMiitInfo() { return null; }
    public String getTitle() { return null; }
    public String getDesc() { return null; }
    public String getIconUrl() { return null; }
    public String getImgUrl() { return null; }
    public List<String> getImgList() { return new ArrayList<>(); }
    public boolean isAppAd() { return false; }
    public int getAdPatternType() { return 1; }
    public void resume() { }
    public void destroy() { }
}
