// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): an express (template) ad, rendered as a placeholder
// view of the slot's accepted size; shown on attach, clicked on click, closed by its close view (dislike / dismiss callbacks).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final AdSlot slot;
    private View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.slot = slot;
        view = PlaceholderViews.create(context,
                () -> { if (listener != null) listener.onAdShow(view, 0); },
                () -> { if (listener != null) listener.onAdClicked(view, 0); },
                this::close);
    }

    private void close() {
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "", false);
        }
        if (listener instanceof AdInteractionListener) {
            ((AdInteractionListener) listener).onAdDismiss();
        }
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    /**
     * Render success is reported at once, and only if a listener is already set, with the width
     * and height the slot asked for; the Pangle SDK renders the template first and then reports
     * the size it measured.
     */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, slot.getExpressWidth(), slot.getExpressHeight());
        }
    }

    public View getExpressAdView() {
        return view;
    }

    public void showInteractionExpressAd(Activity activity) {
        PlaceholderViews.showOver(activity, view);
    }

    public void destroy() {
        PlaceholderViews.remove(view);
    }
}
