// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): reward video. loadAD answers from GDTAdSdk's local setting; showAD puts
// a placeholder view over the activity (show + expose on attach, click on click); its close view completes the video, grants the
// reward and closes the ad.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderViews;
import com.qq.e.comm.util.StandInBidding;

import java.util.HashMap;

public class RewardVideoAD implements StandInBidding {
    private final Context context;
    private final RewardVideoADListener listener;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this(context, posId, listener);
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        GDTAdSdk.answer(() -> {
            listener.onADLoad();
            listener.onVideoCached();
        }, listener::onError);
    }

    public boolean hasShown() {
        return shown;
    }

    /** Shows over the activity it was made with, else over the top activity. */
    public void showAD() {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            listener.onError(new AdError(4014, "no activity to show in"));
            return;
        }
        shown = true;
        PlaceholderViews.showOver(activity, PlaceholderViews.create(activity, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
            listener.onADClose();
        }));
    }
}
