// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): a loaded splash ad, shown as a placeholder view;
// its close view ends it with close type 1 (skip).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private View view;
    private SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = PlaceholderViews.create(context,
                () -> { if (listener != null) listener.onSplashAdShow(this); },
                () -> { if (listener != null) listener.onSplashAdClick(this); },
                () -> { if (listener != null) listener.onSplashAdClose(this, 1); });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public int getInteractionType() {
        return 0;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void showSplashView(ViewGroup container) {
        PlaceholderViews.remove(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getSplashView() {
        return view;
    }

    /**
     * The click-eye view here is the full splash placeholder, and its listener is never kept; the
     * real SDK shows a small floating view.
     */
    public void showSplashClickEyeView(ViewGroup container) {
        showSplashView(container);
    }
}
