/*
 * Adapts the Sigmob reward video SDK to the ad loader framework inherited from
 * SigmobBiddingAdLoader. loadAd builds a WindRewardVideoAdListener that turns SDK events into
 * calls on adListener, then creates the SDK ad from positionId, a reward callback user id and
 * extra data parsed from JSON, and starts loading. doShow plays that same ad, and destroy releases
 * it. The rewardVideoAd and rewardVideoAdListener fields carry state between these steps, so
 * loadAd must run before doShow does anything, and destroy turns later doShow calls into no-ops.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAd extends SigmobBiddingAdLoader {
    /**
     * Null until loadAd creates it and again after destroy; doShow checks for null, so showing
     * before a load does nothing.
     */
    private WindRewardVideoAd rewardVideoAd = null;
    /**
     * Kept as a field so that doShow can attach the same listener again just before playing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener = null;

    /**
     * Only hands every argument to the superclass; no SDK object is created until loadAd.
     */
    public SigmobRewardVideoAd(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem posConfig, IAdListener adListener, AdWorkerParams adWorkParams, String requestId) {
        super(ctx, adsource, posConfig, adListener, adWorkParams, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports the reward video type.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Each callback below checks adListener for null before forwarding, so SDK events that
        // arrive with no listener attached are dropped without error.
        rewardVideoAdListener = new WindRewardVideoAdListener() {

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                long startTime = System.currentTimeMillis();
                // A null reward info counts as not rewarded, so onStimulateSuccess is raised only
                // when the SDK supplies info whose isReward is true.
                boolean isRewarded = windRewardInfo != null && windRewardInfo.isReward();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isRewarded);
                if (adListener != null && isRewarded) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                // The message keeps its decoded default when the SDK passes no error; otherwise it
                // becomes the error code, a decoded separator and the error's toString.
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A load failure is not sent to adListener directly; this loader calls loadNext
                // and then records the failure with loadFailStat.
                loadNext();
                loadFailStat(msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A playback error is recorded with showFailStat first, and only then is
                // adListener told through onAdShowFailed.
                showFailStat(msg);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The anonymous TypeReference keeps the generic type, so fastjson builds a HashMap of
        // String to Object rather than its own JSON object type.
        Map<String, Object> rewardExtra = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        // The request ties the SDK ad to this loader's positionId and carries the reward callback
        // user id and the extra map parsed above.
        WindRewardAdRequest request = new WindRewardAdRequest(positionId,
                makeRewardCallbackUserid(), rewardExtra);
        // A new SDK ad object replaces any earlier one at each load; the earlier object is not
        // destroyed here.
        rewardVideoAd = new WindRewardVideoAd(request);
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // Loading with the token happens only in bidding mode with a token that is neither null
        // nor empty; bidding mode without a token falls back to a plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            rewardVideoAd.loadAd(bidToken);
        } else {
            rewardVideoAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 竞价成功
    @Override
    protected void biddingECPMWin(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMWin(loser);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winner);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            if (rewardVideoAd != null) {
                if (rewardVideoAd.isReady()) {
                    // The listener is set again before show so that playback events reach the same
                    // forwarding callbacks built in loadAd.
                    rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                    HashMap<String, String> extras = new HashMap<>();
                    // The SDK receives an empty extras map; no show options are passed.
                    rewardVideoAd.show(extras);
                }
            }
        } catch (Exception e) {
            // Exceptions from the SDK are recorded with their message, which can be null, and
            // adListener.onAdShowFailed is not called on this path.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The superclass is torn down first, then the SDK ad is destroyed and the field cleared so
        // that a later doShow sees null; the listener field is left in place.
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666306L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
