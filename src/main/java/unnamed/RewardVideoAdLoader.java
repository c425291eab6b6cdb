/*
 * Loads and shows a reward video ad through the Baidu mobads RewardVideoAd API and relays its
 * events to the framework's IAdListener. BaseAdLoader invokes loadAfterInit, which builds the SDK
 * ad object with a callback listener, configures it and starts the load. The callbacks turn SDK
 * events into listener calls, failure stats or bidding reports. The rewardVideoAd field is shared
 * by the callbacks, the bidding-loss report, reflective access and doShow, so all of these depend
 * on loadAfterInit having run first.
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
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 激励视频加载器
 */

public class RewardVideoAdLoader extends BaseAdLoader {
    /**
     * Holds the SDK ad object; it stays null until loadAfterInit runs, and doShow dereferences it
     * without a null check.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Delegates to BaseAdLoader and returns its answer unchanged; the timing around the call only
     * decides whether a line is printed.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean r = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when the measured duration exceeds this fixed limit; the result r is
        // returned either way, so the check never alters behaviour.
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return r;
    }

    /**
     * Passes every argument straight to BaseAdLoader, which keeps context, positionId and
     * adListener for use by loadAfterInit and the callbacks.
     */
    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, sceneAdId);
    }


    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // The anonymous listener's callbacks read rewardVideoAd, which is assigned by this same
        // statement, so they can use it once the SDK calls them.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                // Reports a bidding win back to the SDK at show time, using the ad's own ECPM
                // level as the winning price; nothing is reported if the ad object is null.
                if (null != rewardVideoAd) {
                    AppLog.debug(AD_LOG_TAG,
                            StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    getSource().getSourceType() +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    positionId +
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    rewardVideoAd.getECPMLevel());
                    // getECPMLevel is read twice, once for the log and once for biddingSuccess,
                    // and the same value is passed to both.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                long startTime = System.currentTimeMillis();
                // The SDK's failure message is logged and also passed to loadFailStat as the
                // recorded reason.
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                // loadNext runs after the failure stat is recorded, so the stat always precedes
                // whatever the base class does next.
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a winning loader converts the SDK's ECPM level into a double with parseEcpm
                // and stores it as the current source price; losers keep their existing price.
                if (isWinner()) {
                    double ecpm = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The framework is told the ad is loaded here, once the video has downloaded,
                // rather than in the SDK's onAdLoaded, which only logs.
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A download failure has no message from the SDK, so a fixed reason string is
                // recorded instead, followed by the same loadNext step as onAdFailed.
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; readiness is signalled from onVideoDownloadSuccess instead, so a load
            // that never finishes downloading never reaches adListener.onAdLoaded.
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != adListener) {
                    adListener.onSkippedVideo();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // The flag b decides the outcome. onRewardFinish fires first in both cases, then
            // either onStimulateSuccess or onStimulateFail with error code -500.
            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if (null != adListener) {
                    adListener.onRewardFinish();
                    // The failure branch casts adListener to IAdListener2, so a listener that only
                    // implements IAdListener throws ClassCastException when verification fails.
                    if (b) {
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        adListener.onStimulateSuccess();
                    } else {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // All configuration (app sid, download confirm policy, user id, extra data, request
        // parameters) is applied before load(), so the request carries these values.
        rewardVideoAd.setAppSid(AppContextHolder.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data come from BaseAdLoader helpers; passing true to
        // makeRewardCallbackExtraData selects one of its variants.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequestParams().build());
        // load() starts the request; its outcome arrives later through the listener above, not as
        // a return value.
        rewardVideoAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Calls the base implementation first, then tells the SDK that this ad lost the bid. The loss
     * reason comes from getEcpmStatus, and the report map is built from the winning loader by
     * buildReportMap.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winnerAdLoader);
        // Skips the SDK report when no ad object exists, for example if the loss is decided before
        // loadAfterInit has run.
        if (null != rewardVideoAd) {
            String lossReason = getEcpmStatus();
            HashMap lossParam = buildReportMap(winnerAdLoader);
            AppLog.debug(AD_LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            getSource().getSourceType() +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + lossReason +
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + lossParam.toString());
            rewardVideoAd.biddingFail(lossReason, lossParam);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns an inner object of the SDK ad by reading one field of rewardVideoAd and then a field
     * of that value through ReflectUtils; if either field is absent, the reflection error
     * propagates as the declared Throwable.
     */
    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object ret = ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always reports REWARD_VIDEO, so the framework treats this loader as a reward video
        // source.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        // Always true, marking this source as video content for BaseAdLoader.
        boolean ret = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * The activity argument is unused; the SDK shows the ad with the context it was constructed
     * with, and rewardVideoAd must already be loaded and non-null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
