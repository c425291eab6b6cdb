// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): a native ad with no material (image pattern); exposure when its container is on screen, click on a click view, plain solid views for images and media.
package com.sigmob.windad.natives;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.e.comm.util.PlaceholderViews;
import com.sigmob.windad.WindAdError;

import java.util.List;

public class WindNativeAdData {
    private boolean exposed;

    WindNativeAdData() {
    }

    public void bindViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, View dislikeView, NativeADEventListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(c -> listener.onAdClicked());
        }
        if (container == null) return;
        Runnable expose = () -> {
            if (!exposed) {
                exposed = true;
                listener.onAdExposed();
            }
        };
        PlaceholderViews.whenAttached(container, expose);
    }

    /**
     * The placeholderRes argument is ignored and no picture is loaded; each view only gets a light
     * gray background, where Sigmob loads the ad's images.
     */
    public void bindImageViews(List<ImageView> imageViews, int placeholderRes) {
        for (ImageView v : imageViews) {
            v.setBackgroundColor(Color.LTGRAY);
        }
    }

    public void bindMediaView(ViewGroup mediaLayout, NativeADMediaListener listener) {
        View media = new View(mediaLayout.getContext());
        media.setBackgroundColor(Color.DKGRAY);
        mediaLayout.addView(media, -1, -1);
        listener.onVideoLoad();
    }

    public int getAdPatternType() {
        return 2;
    }

    /**
     * This getter and the other text getters give empty strings, where Sigmob gives the loaded
     * ad's material.
     */
    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public String getCTAText() {
        return "";
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroy() {
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }
}
