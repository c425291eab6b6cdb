// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): feed and express loads, answered from StandIn.fill.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.Collections;
import java.util.List;

public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;
    private String appSid;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this(context, adPlaceId, false);
    }

    public BaiduNativeManager(Context context, String adPlaceId, boolean cacheVideo) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    /**
     * The ad place id, app sid and request parameters play no part here; the answer comes only
     * from StandIn.fill, read at call time, where the real SDK fetches ads over the network.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        boolean fill = StandIn.fill;
        PlaceholderViews.post(() -> {
            if (fill) {
                listener.onNativeLoad(Collections.singletonList(new XAdNativeResponse()));
            } else {
                listener.onNoAd(1, "no fill");
            }
        });
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        boolean fill = StandIn.fill;
        PlaceholderViews.post(() -> {
            if (fill) {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context)));
            } else {
                listener.onNoAd(1, "no fill");
            }
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> list);

        void onNativeFail(int code, String message);

        void onNoAd(int code, String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
