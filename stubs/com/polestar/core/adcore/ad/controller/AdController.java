// Stand-in for the maker's ad SDK (com.polestar.core, not served): the tip text shown over a playing ad video
// (AdWorkerParams' video tips); the stand-in keeps it as the current tip while the video plays.
package com.polestar.core.adcore.ad.controller;

import android.content.Context;

public class AdController {
    private static final AdController INSTANCE = new AdController();
    private String videoTips;

    public static AdController getInstance(Context context) {
        return INSTANCE;
    }

    public void onVideoShow(String tips) {
        showVideoTips(tips);
    }

    public void onVideoComplete() {
        hideVideoTips();
    }

    public void showVideoTips(String tips) {
        videoTips = tips;
    }

    public void hideVideoTips() {
        videoTips = null;
    }

    /** The tip shown now, null when none. */
    public String getVideoTips() {
        return videoTips;
    }
}
