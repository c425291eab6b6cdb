// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): a loaded feed ad (implemented by XAdNativeResponse).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Declares, as methods only, a loaded feed ad's bidding calls, view binding, content getters and a
 * nested exposure-and-click listener.
 */
public interface NativeResponse {
    String getECPMLevel();

    void biddingSuccess(String ecpmLevel);

    void biddingFail(String reason, HashMap<String, Object> params);

    int getStyleType();

    void registerViewForInteraction(View container, List<View> impressionViews, List<View> clickViews, AdInteractionListener listener);

    void recordImpression(View view);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getBaiduLogoUrl();

    String getBrandName();

    String getVideoUrl();

    int getDuration();

    int getAdActionType();

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }
}
