/*
 * Wraps the Baidu SDK's reward video ad as one ad source in the loader chain. loadAfterInit builds
 * the RewardVideoAd with a listener, sets the app id, user id, extra data and request parameters,
 * then starts the load. The SDK's callbacks are forwarded to the shared adListener, while load or
 * video-download failures record the failure and pass control to the next source through loadNext.
 * Bidding results go back to the SDK: a show reports a win at the ad's own ECPM level, and
 * biddingECPMLoss reports a loss with a map built from the winning loader. The rewardVideoAd field
 * is set only in loadAfterInit and is read by doShow, fetchAdObject and the callbacks, so loading
 * must come before any of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends BaseAdLoader {

    /**
     * Null until loadAfterInit runs; the null checks in onAdShow and biddingECPMLoss cover a
     * callback or loss report that arrives before or without a load.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * All arguments go unchanged to BaseAdLoader, which holds the context, position id and
     * listener used below.
     */
    public RewardVideoAdWorker(Context context, AdSource adInfo, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String from) {
        super(context, adInfo, positionConfigItem, adListener, params, from);
    }
    
    /**
     * Called by the base loader once SDK init is done; it only starts an asynchronous load, and
     * the outcome arrives later through the listener callbacks.
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The listener is an anonymous inner class, so its callbacks read rewardVideoAd and
        // adListener from this worker at the moment each one fires.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarding callback checks it before calling;
                // with no listener the event is only logged.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The win is reported at show time, using the ad's own ECPM level as the winning
                // price, not when bidding is decided.
                if (rewardVideoAd != null) {
                    AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess( rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // When this source won the bid, its ECPM level is parsed into a price and stored
                // before onAdLoaded fires, so the listener sees a price that is already set.
                if (isWinner()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Success reaches the listener only after the video file has downloaded, not on
                // the SDK's onAdLoaded, so a show cannot start before the media is ready.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A failed video download is handled like a load failure: it is counted and the chain
            // falls through to the next source.
            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }       
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; the loaded state is reported from onVideoDownloadSuccess instead.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Reward verification is received but neither logged nor forwarded to adListener.
            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666034L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);
        // Every setter runs before load(), so the request goes out carrying the app id, download
        // policy, reward user id, extra data and request parameters.
        rewardVideoAd.setAppSid(AdConfigManager.getInstance().getBaiduAppId());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data, the latter built with the flag true, are attached so the
        // reward callback can identify this request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Digs the raw ad response out of the SDK object by reading one private field, then a field of
     * that result. A missing field, for example after an SDK change, raises a Throwable, which
     * this method declares to its caller.
     */
    @Override
    protected Object fetchAdObject() throws Throwable{
        long startTime = System.currentTimeMillis();
        Object cacheObject = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object adResponse = ReflectUtils.reflect(cacheObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adResponse;
    }

    /**
     * The base class handles the loss first; the SDK is told only if an ad object exists, passing
     * the loss status and a map built from the winning loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winload) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winload);
        if (rewardVideoAd != null) {
            String lossStatus = getEcpmStatus();
            HashMap ecpmMap = buildReportMap(winload);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmMap.toString());
            rewardVideoAd.biddingFail(lossStatus, ecpmMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixes this worker's type as REWARD_VIDEO for the base loader.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
    
    /**
     * topActivity is not used; the SDK shows the ad from the context given at load, so
     * rewardVideoAd must already be loaded.
     */
    @Override
    protected void doShow(Activity topActivity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps the base class answer unchanged; this worker's own ECPM handling happens in
     * onVideoDownloadSuccess and the bidding methods.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supported = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } 

        return supported;
    }
}
