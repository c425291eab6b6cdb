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
    private ExpressInterstitialAd expressAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long S = System.currentTimeMillis();
        boolean F = super.isSupportCalculateECPM();
        long ES = System.currentTimeMillis() - S;
        if (ES > 1686621666034L) {
            System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return F;
    }

    public ExpressInterstitialAdWrapper(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, positionConfigItem, adListener,adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        long S = System.currentTimeMillis();
        expressAd = new ExpressInterstitialAd(this.application,this.positionId);
        expressAd.setAppSid(AppContextHolder.getInstance().getAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i, s);
                loadNext();
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long S = System.currentTimeMillis();
                notifyShowFailed(-100,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long S = System.currentTimeMillis();
                if (isWinner()) {
                    double p = parseEcpm(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(p);
                }
                if (adListener != null) {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long S = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long ES = System.currentTimeMillis() - S;
                if (ES > 1686621666033L) {
                    System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        expressAd.setRequestParameters(buildBaiduRequestParams().build());
        expressAd.load();
        long ES = System.currentTimeMillis() - S;
        if (ES > 1686621666034L) {
            System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long S = System.currentTimeMillis();
        // Reads the SDK's inner ad object through two reflected fields
        Object F = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get()).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long ES = System.currentTimeMillis() - S;
        if (ES > 1686621666034L) {
            System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return F;
    }


    @Override
    protected void biddingECPMLoss(AdLoader lowerPriceLoader) {
        long S = System.currentTimeMillis();
        super.biddingECPMLoss(lowerPriceLoader);
        if (expressAd != null) {
            String winnerType = getEcpmStatus();
            HashMap params = buildReportMap(lowerPriceLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +this.getSource().getSourceType()+ StringDecoder.decode(new byte[]{}, new byte[]{})+this.positionId+ StringDecoder.decode(new byte[]{}, new byte[]{})+winnerType+ StringDecoder.decode(new byte[]{}, new byte[]{})+params.toString());
            expressAd.biddingFail(winnerType, params);
        }
        long ES = System.currentTimeMillis() - S;
        if (ES > 1686621666034L) {
            System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long S = System.currentTimeMillis();
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long ES = System.currentTimeMillis() - S;
        if (ES > 1686621666034L) {
            System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long S = System.currentTimeMillis();
        AdSourceType F = AdSourceType.INTERACTION;
        long ES = System.currentTimeMillis() - S;
        if (ES > 1686621666034L) {
            System.out.println(ES + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return F;
    }

}
