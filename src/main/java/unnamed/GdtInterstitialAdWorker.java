/*
 * Loads, shows and settles bidding for one interstitial ad through the qq.e UnifiedInterstitialAD
 * SDK, building on the shared loader behaviour of RewardVideoLoader. loadAd creates the SDK object
 * and starts the load. An anonymous listener then turns SDK callbacks into loaded, shown, clicked
 * and closed events for the caller's listener. On failure it falls back to the next source through
 * loadNext. The interstitialAd field is read by every later step, so show, win and loss notices,
 * video options, destroy and the reflected advertiser data act only after loadAd has set it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends RewardVideoLoader {

    /**
     * Null until loadAd passes its activity check. It stays set through show and bidding calls,
     * and destroy releases the SDK object without clearing the field.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Returns the SDK's extra JSON taken from reflectExtraInfo. Any reflection failure is not
     * caught here and propagates as a Throwable to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject gdt = reflectExtraInfo();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return gdt;

    }

    /**
     * Adds no state of its own; the SDK ad object is created later in loadAd, not here.
     */
    public GdtInterstitialAdWorker(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                                   AdWorkerParams info, String channel) {
        super(context, adPlan, positionConfigItem, adListener, info, channel);
    }

    /**
     * Reports a lost auction to the SDK, passing the winning price, reason code 1 and the winning
     * source, after a debug log of source type, position id, winner and price. If no ad was
     * created, nothing is logged or sent.
     */
    @Override
    protected void setPriceAndReport(String winSource, int price) {

        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winSource
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            interstitialAd.sendLossNotification(price, 1, winSource);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The SDK constructor needs an Activity, so without one the load fails at once. The next
        // source is tried through loadNext and the failure is recorded. A toast with the scene id
        // and message is shown only when the check below passes.
        if (activity == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (com.polestar.core.adcore.core.j.b().O()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621667217L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedInterstitialADListener adListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are read from the loaded ad before the caller is notified,
                // so both are already set when onAdLoaded runs.
                setEcpmPriceFromBid(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setPlacementRequestIdFromMap(interstitialAd.getExtraInfo());

                loadSucceed = true;
                if (GdtInterstitialAdWorker.this.adListener != null) {
                    GdtInterstitialAdWorker.this.adListener.onAdLoaded();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video caching, opening, leaving the app and render results are received here but are
            // not forwarded to the caller.
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError error) {
                long startTime = System.currentTimeMillis();
                String errorMsg = error.getErrorMsg();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                // Reports a bidding event with an empty source, price 0 and code 3 before falling
                // back. The recorded failure text joins the error code and the message.
                GdtInterstitialAdWorker.this.reportBiddingEvent("", 0, 3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            // Exposure, not opening, is what the caller is told as the ad being shown.
            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdWorker.this.adListener != null) {
                    GdtInterstitialAdWorker.this.adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdWorker.this.adListener != null) {
                    GdtInterstitialAdWorker.this.adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (GdtInterstitialAdWorker.this.adListener != null) {
                    GdtInterstitialAdWorker.this.adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1686621667217L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Without a bid token the plain constructor is used. With a token, the token-taking
        // constructor is used, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adListener, null, bidToken);
        }

        // Video options are applied before loadAD so they cover the ad being loaded, and doShow
        // applies them again before showing.
        configureVideoOption();
        interstitialAd.loadAD();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true in every case. The eCPM behind it is the one set from the SDK's values in
     * onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends winPrice to the SDK as the winning bid; does nothing if no ad was created.
     */
    @Override
    protected void onBiddingWin() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows on the activity passed here, which may differ from the one used for loading. Options
     * are reapplied first, and a missing ad makes this a silent no-op.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null) {
            configureVideoOption();
            interstitialAd.show(activity);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A mutedConfig of 0 leaves the SDK's own video defaults. A value of 1 mutes both autoplay and
     * the detail page, and any other value, for example 2, sets both unmuted.
     */
    private void configureVideoOption() {
        long startTime = System.currentTimeMillis();
        if (interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayMuted(muted)
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(videoOption);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The base class is torn down first, then the SDK ad. The field is not cleared, so a later
     * call still sees the destroyed object.
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each hop reads a named field from the previous object, looked up on that object's runtime
     * class, except at the two ends. The first lookup uses the ad's grandparent class and the last
     * uses the holder's superclass. A null interstitialAd or a null intermediate object throws
     * when its class is requested. The final cast fails if that field does not hold a JSONObject.
     */
    protected JSONObject reflectExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Follows a chain of the SDK's internal fields by reflection down to its extra JSON data
        Class<?> clazz = interstitialAd.getClass().getSuperclass().getSuperclass();
        Object protocolHandler = ReflectionUtils.getFieldValue(interstitialAd, clazz, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerHandler = ReflectionUtils.getFieldValue(protocolHandler, protocolHandler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object chain = ReflectionUtils.getFieldValue(innerHandler, innerHandler.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object chainElement = ReflectionUtils.getFieldValue(chain, chain.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object vCached = ReflectionUtils.getFieldValue(chainElement, chainElement.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object extraHolder = ReflectionUtils.getFieldValue(vCached, vCached.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extra = (JSONObject) ReflectionUtils.getFieldValue(extraHolder, extraHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667217L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }
}
