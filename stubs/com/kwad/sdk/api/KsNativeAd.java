// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): a self-rendered ad with no material; exposure when its container is on screen, click on a click view; its video view is a plain solid view.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsNativeAd {
    private boolean exposed;

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClicked(c, this));
        }
        if (container == null) return;
        Runnable expose = () -> {
            if (!exposed) {
                exposed = true;
                listener.onAdShow(this);
            }
        };
        PlaceholderViews.whenAttached(container, expose);
    }

    /**
     * The play config is ignored, and no video plays in this view.
     */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public String getAppName() {
        return "";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public String getAdSource() {
        return "";
    }

    public int getInteractionType() {
        return 0;
    }

    public List<KsImage> getImageList() {
        return null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
