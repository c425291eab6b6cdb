/*
 * Adapts a Baidu express interstitial ad to the base loader's lifecycle: loadAfterInit builds and
 * loads the SDK ad, and its listener turns SDK callbacks into calls on adListener or into the
 * loader's failure and fall-through methods. The expressAd field is shared state. It is set during
 * loading and read later by fetchAdObject, biddingECPMLoss and doShow, so those rely on loading
 * having run first; the null checks in biddingECPMLoss and doShow cover the case where it has not.
 * The loaded signal reaches adListener from the video download success callback, not from
 * onADLoaded, which only logs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class ExpressInterstitialAdWrapper extends BaseAdLoader {
    /**
     * Created anew on each loadAfterInit call and null until then, which biddingECPMLoss and
     * doShow check before use.
     */
    private ExpressInterstitialAd expressAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        // Returns the base class answer unchanged; the timing check around it only prints and
        // never alters the result.
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ExpressInterstitialAdWrapper(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        // All state is held by the base loader; this class adds only expressAd.
        super(context, source, positionConfigItem, adListener,adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long start = System.currentTimeMillis();
        // Built from the application context and position id held by the base loader. A second
        // call replaces the previous ad object, and the callbacks read expressAd through the
        // field, so they see the newest one.
        expressAd = new ExpressInterstitialAd(this.application,this.positionId);
        expressAd.setAppSid(AppContextHolder.getInstance().getAppSid());
        // Attached before the request parameters and the load() call, so the listener is in place
        // when the request starts.
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                // Cache success, cache failure and onADLoaded only log; none of them notifies
                // adListener or changes loader state.
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Click, close and exposure events are forwarded to adListener only when one was
                // supplied; with a null listener the forward is skipped.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Both a load error and an empty fill record the SDK's code and message and then
                // call loadNext(), leaving what happens next to the base loader; this class issues
                // no retry of its own.
                loadFailStat(i, s);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long start = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long start = System.currentTimeMillis();
                // An exposure failure reports a show failure with code -100, the same code doShow
                // uses when the ad is not ready.
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                // The ECPM is parsed from the SDK's level string and stored as this source's price
                // only when isWinner() is true; otherwise the price is left as it was.
                // adListener.onAdLoaded() is fired afterwards, which makes this callback the point
                // at which the ad counts as loaded.
                if (isWinner()) {
                    double p = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(p);
                }
                if (adListener != null) {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                // A video download failure only logs; it neither records a failure nor calls
                // loadNext(), so nothing in this code moves the load chain on from here.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long start = System.currentTimeMillis();
                // Landing page close only logs and is not forwarded to adListener.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621666033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters are built by the base loader and set just before load(), the last
        // step of this method.
        expressAd.setRequestParameters(buildBaiduRequestParams().build());
        expressAd.load();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        // Nothing is caught here, so a reflection failure propagates to the caller under the
        // declared Throwable.
        long start = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two reflected fields
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    @Override
    protected void biddingECPMLoss(AdLoader lowerPriceLoader) {
        long start = System.currentTimeMillis();
        // The base class handles its part of the loss first; the SDK is told only if an ad object
        // exists.
        super.biddingECPMLoss(lowerPriceLoader);
        if (expressAd != null) {
            // The status string and the report map built from the lower-priced loader are logged
            // together with the source type and position id, then passed unchanged to biddingFail.
            String winnerType = getEcpmStatus();
            HashMap params = buildReportMap(lowerPriceLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +this.getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{})+this.positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+winnerType+ StringDecoder.decode(new byte[]{}, new byte[]{})+params.toString());
            expressAd.biddingFail(winnerType, params);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Shows only when the ad exists and the SDK reports it ready; otherwise a show failure is
        // reported with -100 and the activity is not used.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        // Fixed value: this wrapper always reports the interaction source type, whatever the
        // position config.
        AdSourceType result = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621666034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
