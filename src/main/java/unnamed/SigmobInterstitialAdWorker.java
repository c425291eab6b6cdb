/*
 * Loads and shows a Sigmob interstitial ad within the ad core's worker lifecycle. load() builds a
 * request from the position id and a user id, creates one listener, and starts loading, with or
 * without a bid token. The listener forwards Sigmob callbacks to the core IAdListener and records
 * load or show failures. doShow() plays the ad only when the SDK reports it ready, and destroy()
 * releases it. Both fields are set by load() and read by doShow() and destroy(), so load() must
 * run first for anything to be shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

/**
 * Sigmob 插屏广告拉取器
 */
public class SigmobInterstitialAdWorker extends SigmobBiddingAdLoader {

    /**
     * A new listener is built on each load(), attached again in doShow(), and cleared in
     * destroy().
     */
    private WindInterstitialAdListener interstitialAdListener;
    /**
     * Stays null until load() runs, so doShow() and destroy() guard against calling it before
     * loading.
     */
    private WindInterstitialAd interstitialAd;

    public SigmobInterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Works together with isVideo() returning true, so the core handles this interstitial as a
        // full-video source.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void load() {
        // The request is keyed by positionId and carries the user id from
        // makeRewardCallbackUserid().
        WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(positionId, makeRewardCallbackUserid(), null);
        interstitialAdListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so each forwarding callback checks it; the log line is
                // written either way.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Every close sends onRewardFinish before onAdClosed, whether or not playback
                    // reached its end.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                // Moving on to the next source happens before the message is built, logged and
                // counted as a load failure.
                loadNext();
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With a null error the default text is kept; otherwise the message is the error
                // code, a separator and the error's toString().
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    msg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // A play error only records a show failure: it neither calls loadNext() nor
                // notifies adListener.
                showFailStat(msg);
            }
        };

        interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
        interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
        // in bidding mode load with the bid token when one is present
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            interstitialAd.loadAd(bidToken);
        }else{
            interstitialAd.loadAd();
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        try {
            // If the ad is missing or not ready, nothing is shown and no failure is recorded.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The listener built in load() is attached again so that show events reach the
                // same forwarding callbacks.
                interstitialAd.setWindInterstitialAdListener(interstitialAdListener);
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // An exception thrown while showing is counted as a show failure with its message,
            // which may be null.
            showFailStat(e.getMessage());
        }
    }

    @Override
    public void destroy() {
        // The parent's cleanup runs first, and the SDK ad is destroyed only if load() created it.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAdListener = null;
    }

}
