/*
 * Loads and shows a splash ad through the SDK's SplashAd for one ad position, and passes the SDK's
 * callbacks on to the IAdListener held by the base loader. loadAfterInit builds the request from
 * buildBaiduRequestParams plus the screen size, creates the SplashAd with an inline listener, sets
 * the app sid and starts the load. The single splashAd field is then shared by showing, bid
 * reporting, reflective lookup and destroy. Load success is reported only once the SDK caches the
 * ad, while a failure records stats and hands over to loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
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

/**
 * A splash-format loader whose lifecycle is driven by BaseAdLoader, which calls loadAfterInit,
 * doShow, biddingECPMLoss and destroy on it.
 */
public class BaiduSplashWorker extends BaseAdLoader {
    public BaiduSplashWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adsource, positionConfigItem, adListener, params, positionId);
    }

    /**
     * Null until loadAfterInit runs. onAdPresent, biddingECPMLoss and destroy check for null
     * first, but doShow and fetchAdObject use it directly, so they rely on a load having happened
     * first.
     */
    private SplashAd splashAd;

    @Override
    protected void loadAfterInit() {
        // Start time for the elapsed-time check at the end of the method; every method and
        // callback below repeats this same pattern.
        long initStartTime = System.currentTimeMillis();

        // Width and height come from the configuration's screenWidthDp and screenHeightDp, so they
        // are in density-independent units, not pixels.
        RequestParameters.Builder builder = buildBaiduRequestParams()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .addExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));


        // The application context is passed rather than the caller's context, so the SDK ad object
        // does not hold onto an Activity.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                // This callback only measures its own time; loaded status is reported from
                // onAdCacheSuccess instead.
                long initStartTime = System.currentTimeMillis();


                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String s) {
                // Failure path: the SDK's message is logged and passed to loadFailStat before
                // loadNext moves on to the next source.
                long initStartTime = System.currentTimeMillis();

                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure stat must be recorded before loadNext hands control to the next
                // loader.
                loadFailStat(s);
                loadNext();

                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                // The ad is treated as loaded only when its material is cached, so
                // adListener.onAdLoaded fires after the cache step rather than at onADLoaded.
                long initStartTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //获取ecpm
                if (isWinner()) {
                    // The price is parsed from the SDK's ECPM level and stored only when this
                    // source is the winner; otherwise the stored ECPM price is left unchanged.
                    double price = parseEcpm(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // adListener may be null, so every forwarding call in this listener checks it
                // first.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                // A cache failure is not forwarded, so neither onAdLoaded nor loadNext is
                // triggered from this path.
                long initStartTime = System.currentTimeMillis();


                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long initStartTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                // When the splash is shown, the host is told first, and then the SDK is told it
                // won the bid at its own ECPM level.
                long initStartTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }

                if (splashAd != null) {
                    AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    // The winning price passed back is the ad's own getECPMLevel value, the same
                    // value that onAdCacheSuccess parsed.
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }

                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long initStartTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }

                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long initStartTime = System.currentTimeMillis();

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

                long initCost = System.currentTimeMillis() - initStartTime;
                if (initCost > 1686621666032L) {
                    System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        // The app sid from AppContextHolder is set on the ad before load is called.
        splashAd.setAppSid(AppContextHolder.getInstance().getAppSid());
        splashAd.load();

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long initStartTime = System.currentTimeMillis();

        // 通过反射取出百度开屏广告内部持有的广告对象
        com.baidu.mobads.sdk.internal.dn mAdProd = ReflectUtils.reflect(splashAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object bdSplashProd = ReflectUtils.reflect(mAdProd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object mAdObject = bdSplashProd;

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mAdObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long initStartTime = System.currentTimeMillis();

        super.biddingECPMLoss(winner);
        if (splashAd != null) {
            String failReason = getEcpmStatus();
            HashMap<String, Object> map = buildReportMap(winner);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + failReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            // The same failReason and map that were logged are what the SDK receives.
            splashAd.biddingFail(failReason, map);
        }

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long initStartTime = System.currentTimeMillis();

        // Without a container the method logs, shows a debug toast and returns; no listener
        // callback reports this as a failure.
        if (params.getBannerContainer() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.error(AD_LOG_TAG, error);
            debugToast(error);

            long initCost = System.currentTimeMillis() - initStartTime;
            if (initCost > 1686621666033L) {
                System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // splashAd must already be loaded here; there is no null check on this path.
        splashAd.show(params.getBannerContainer());

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long initStartTime = System.currentTimeMillis();

        AdSourceType returnAdSourceType = AdSourceType.SPLASH;

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnAdSourceType;
    }

    @Override
    public void destroy() {
        long initStartTime = System.currentTimeMillis();

        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long initStartTime = System.currentTimeMillis();

        boolean returnSupportCalculateECPM = super.isSupportCalculateECPM();

        long initCost = System.currentTimeMillis() - initStartTime;
        if (initCost > 1686621666033L) {
            System.out.println(initCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnSupportCalculateECPM;
    }
}
