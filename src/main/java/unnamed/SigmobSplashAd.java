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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SigmobSplashAd extends SigmobBiddingAdLoader {

    /**
     * Holds the ad object that loadSplashAd creates; doShow reads it and destroy releases it and
     * sets it back to null.
     */
    private WindSplashAD splashAd;

    /**
     * Passes every argument straight to the bidding loader superclass without keeping any of them
     * here.
     */
    public SigmobSplashAd(Context ctx, AdSource parent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adId) {
        super(ctx, parent,positionConfigItem, adListener, params,adId );
    }

    /**
     * Always reports this loader as the splash ad source type.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType =  AdSourceType.SPLASH;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686621666305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadSplashAd() {
        long currentTimeMillis = System.currentTimeMillis();

        // The request uses the superclass positionId and the value from makeRewardCallbackUserid,
        // with null for the third argument.
        WindSplashAdRequest request = new WindSplashAdRequest(positionId, makeRewardCallbackUserid(), null);
        // Passing false to setDisableAutoHideAd leaves the request's auto-hide behaviour enabled.
        request.setDisableAutoHideAd(false);
        // The fetch delay is bestWaiting divided by 1000 with long integer division, then cast to
        // int, so 3500 gives 3 and any value under 1000 gives 0.
        request.setFetchDelay((int)(bestWaiting/1000L));
        // Each callback of the new ad's listener is forwarded to adListener, which may be null and
        // is checked every time; the placement ID argument is ignored in every callback.
        splashAd = new WindSplashAD(request, new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A successful load only notifies the listener; showing waits until doShow is
                // called.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();

                // errMsg starts as a fixed decoded message and is replaced only when the SDK
                // supplies an error object.
                String errMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    // With an error present, the message joins the error code, a decoded separator
                    // and the error's toString form.
                    errMsg = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);

                // After a failed load, loadNext runs before the failure is recorded with
                // loadFailStat; adListener is not told of the failure here.
                loadNext();
                loadFailStat(errMsg);

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();
                // The recorded show failure is the error code and message separated by a space, or
                // an empty string when the error is null.
                showFailStat(windAdError != null ? windAdError.getErrorCode() + " " + windAdError.getMessage() : "");
                if (adListener != null) {
                    // The listener hears of the show failure only after showFailStat has recorded
                    // it.
                    adListener.onAdShowFailed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShow(String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();

                // A show is logged and then reported to the listener as onAdShowed.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();

                // Clicks are logged and then passed on as onAdClicked.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A close reports onRewardFinish before onAdClosed, so a listener sees a finished
                // reward for every closed splash.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip is neither logged nor reported to the listener.
            @Override
            public void onSplashAdSkip(String currentPlacementID) {
                long currentTimeMillis = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1686621666305L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // In bidding mode the ad is loaded with the bid token when one is available
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            // The bid token is used only when isBiddingMode is true and the token is neither null
            // nor empty; otherwise the plain load runs.
            splashAd.loadAd(bidToken);
        } else {
            splashAd.loadAd();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686621666305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Shows the loaded splash inside the container from params; the activity argument is not used.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        // Nothing is shown if loadSplashAd has not created the ad, destroy has cleared it, or the
        // SDK says it is not ready yet, and no failure is reported in that case.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686621666305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();

        // The superclass is torn down first, then the SDK ad is destroyed if one exists.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        // Clearing the field makes a later doShow do nothing instead of using a destroyed ad.
        splashAd = null;

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686621666305L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
