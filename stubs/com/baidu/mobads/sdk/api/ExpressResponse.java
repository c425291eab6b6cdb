// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): an express (template) ad rendered as a placeholder view.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;

public class ExpressResponse {
    private final Context context;
    private final String ecpmLevel = StandIn.ecpmLevel;
    private ExpressInteractionListener listener;
    private View view;

    ExpressResponse(Context context) {
        this.context = context;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String ecpmLevel) {
    }

    public void biddingFail(String reason, HashMap<String, Object> params) {
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        view = PlaceholderViews.create(context,
                () -> { if (listener != null) listener.onAdExposed(); },
                () -> { if (listener != null) listener.onAdClick(); },
                null);
        // Render success carries a 0 by 0 size in this stub, unlike the real SDK, which gives the
        // rendered size.
        PlaceholderViews.post(() -> { if (listener != null) listener.onAdRenderSuccess(view, 0, 0); });
    }

    public boolean isAdAvailable() {
        return view != null;
    }

    public View getExpressAdView() {
        return view;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }
}
