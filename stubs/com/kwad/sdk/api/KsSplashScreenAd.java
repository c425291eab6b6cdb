// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): a splash ad; its view is a placeholder (shown on attach, clicked, skipped by its close mark).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.Map;

public class KsSplashScreenAd {
    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        return PlaceholderViews.create(context, l::onAdShowStart, l::onAdClicked, l::onSkippedAd);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
