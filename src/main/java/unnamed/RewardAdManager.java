/*
 * Loads a reward ad, reports its details to a server and announces the outcome. loadAd either
 * takes a debug path that builds an AdInfo from a saved eCPM, or creates an AdWorker whose load
 * callback hands on the real AdInfo. Successful paths reach uploadAdData, whose outcomes end in
 * finishLoad or postStateChanged, and both of those post an AdStateEvent on the default EventBus.
 * The single held adWorker is shared by loadAd, its callback and releaseAdWorker.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.debug.DebugMenuFactory2;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.business.statistics.StatisticsReporter;
import com.polestar.core.adcore.ad.data.AdInfo;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 功能描述：广告管理
 */
public class RewardAdManager {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static RewardAdManager instance;
    public AdWorker adWorker;

    private RewardAdManager() {

    }

    /**
     * The lock is taken only while no instance exists, and the second check stops two threads that
     * both saw null from each creating one.
     */
    public static RewardAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardAdManager.class) {
                if (instance == null) instance = new RewardAdManager();
            }
        }
        return instance;
    }

    private boolean tryLoadDebugAd() {
        // Applies only when KeyProvider.isDebug() is true and the saved debug value is non-empty
        // and differs from a decoded string. A true return makes loadAd skip the real ad request.
        if (KeyProvider.isDebug()) {
            String str = DebugMenuFactory2.getSavedValue();
            if (!TextUtils.isEmpty(str) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                AdInfo adData = new AdInfo();
                adData.setSourceId(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adData.setAdSourceType(AdSourceType.REWARD_VIDEO);
                adData.setPlacementId(StringDecoder.decode(new byte[]{}, new byte[]{}));

                try {
                    // The saved value is read as the eCPM, so "12.5" gives 12.5. Text that does
                    // not parse returns false, and the real load runs instead.
                    double showFillRate = Double.parseDouble(str);
                    adData.setEcpm(showFillRate);

                } catch (NumberFormatException e) {
                    LogUtils.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    return false;
                }

                uploadAdData(adData);

                return true;
            }
        }

        return false;
    }

    public void loadAd(String adId) {
        LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (tryLoadDebugAd()) {
            return;
        }

        // Destroys any earlier worker before replacing it, so only one worker is held at a time.
        releaseAdWorker();

        adWorker = new AdWorker(AppHelper.getApplication(), new SceneAdRequest(adId), null, new IAdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The callback reads the field, which releaseAdWorker may have nulled. A missing
                // worker or a missing AdInfo ends the load without a refresh.
                if (adWorker == null) {
                    finishLoad(true, false);

                    return;
                }

                AdInfo adInfo = adWorker.getAdInfo();

                if (adInfo == null) {
                    finishLoad(true, false);
                } else {
                    uploadAdData(adInfo);
                }
            }

            @Override
            public void onAdFailed(String s) {
                LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                finishLoad(true, false);
            }

            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onRewardFinish() {

            }

            @Override
            public void onVideoFinish() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onAdShowFailed() {

            }
        });

        // Results arrive through the listener above, and only onAdLoaded and onAdFailed act on
        // them.
        adWorker.load();
    }

    private void uploadAdData(AdInfo adData) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getAdSourceType());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getPlacementId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getSourceId());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adData.getEcpm());
            LogUtils.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + json.toString());

            // The request is sent only when the account token is empty. With a token, the upload
            // is skipped and a non-refresh state is posted.
            if (TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())) {
                SignedJsonRequester.getInstance().postWithRetry(json, this::onUploadSuccess, this::onUploadError);
            } else {
                LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                postStateChanged(false);
            }

        } catch (Exception e) {
            // Also catches JSON failures, such as a NaN eCPM parsed from the debug value, which
            // JSONObject.put rejects. The load then ends without a refresh.
            e.printStackTrace();

            finishLoad(true, false);
        }
    }

    private void onUploadSuccess(JSONObject response) {
        LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        SpUtils spUtils = SpUtils.getInstance(AppHelper.getApplication());
        // The flag is stored before finishLoad, and this is the only call in this class that asks
        // for a refreshing state.
        spUtils.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        spUtils.apply();

        finishLoad(true, true);
    }

    private void onUploadError(VolleyError error) {
        LogUtils.logException(TAG, error, new Object[0]);

        finishLoad(true, false);
    }

    public void finishLoad(boolean success, boolean refresh) {
        // The state event goes out before the statistics report. success feeds the report, and
        // refresh travels in the event.
        postStateChanged(refresh);
        StatisticsReporter.reportStage5Point1(success);
    }

    public void refresh() {
        postStateChanged(false);
        StatisticsReporter.reportStage5Point2(false);
    }

    public void postStateChanged(boolean refresh) {
        LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + refresh);

        // MainSubscriberIndex lists a main-thread AdStateEvent handler on MainActivity, so that is
        // where this event is indexed for delivery.
        EventBus.getDefault().post(new AdStateEvent(refresh));
    }

    private void releaseAdWorker() {
        if (adWorker != null) {
            LogUtils.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

            adWorker.destroy();
            adWorker = null;
        }
    }
}
