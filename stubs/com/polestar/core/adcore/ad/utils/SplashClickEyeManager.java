// Stand-in for the maker's ad SDK (com.polestar.core, not served): the "click eye" of a CSJ splash ad (the splash
// shrunk into a small view after it closes): keeps the splash views while the click eye is up.
package com.polestar.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    private Object splashAd;
    private View splashView;
    private View decorView;
    private boolean ready;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void attach(Object splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isShowing() {
        return ready && splashView != null;
    }

    /** Moves the click eye view out of its place (no animation) and tells the callback it is done. */
    public void startClickEyeAnimation(View clickEyeView, ViewGroup container, ClickEyeCallback callback) {
        if (clickEyeView != null && clickEyeView.getParent() instanceof ViewGroup) {
            ((ViewGroup) clickEyeView.getParent()).removeView(clickEyeView);
        }
        if (callback != null) {
            callback.onProgress(100);
            callback.onComplete();
        }
    }

    public void release() {
        splashAd = null;
        splashView = null;
        decorView = null;
        ready = false;
    }

    public interface ClickEyeCallback {
        void onProgress(int progress);

        void onComplete();
    }
}
