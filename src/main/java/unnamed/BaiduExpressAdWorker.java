/*
 * Loads and shows a Baidu express feed ad for one ad position, as one ad source built on
 * BaseAdLoader. loadAfterInit asks BaiduNativeManager for ads, keeps the first ExpressResponse in
 * a field, attaches an interaction listener and renders it. The ad is reported as loaded only
 * after a successful render. Every failure path (no ad, empty list, native failure, render
 * failure) records the error with loadFailStat and passes control on with loadNext. doShow later
 * puts the rendered view into the banner container from the worker params, and the exposure and
 * bidding-loss callbacks report the bidding result back to the SDK.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdWorker extends BaseAdLoader {
    /**
     * Created once in the constructor for positionId, so a worker always requests ads for that
     * single position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set in onNativeLoad and read by the render callbacks, fetchAdObject, biddingECPMLoss and
     * doShow. It stays null until a non-empty ad list arrives, which is why the later readers
     * check for null.
     */
    private ExpressResponse expressResponse;
    /**
     * Style type whose ad view is shown at three quarters of the screen width in doShow instead of
     * the full container width.
     */
    private static final int expressStyleType = 41;

    /**
     * Returns the base class result unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long ts = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long tss = System.currentTimeMillis() - ts;
        if (tss > 1686621666040L) {
            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    public BaiduExpressAdWorker(Context ctx, AdSource sourceCfg, PositionConfigBean.PositionConfigItem positionCfg,
                                IAdListener adListener, AdWorkerParams params, String cacheKey) {
        super(ctx, sourceCfg, positionCfg, adListener, params, cacheKey);
        // The manager is bound to positionId here, so changing the position needs a new worker
        // rather than a new load.
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void loadAfterInit() {
        long ts = System.currentTimeMillis();
        RequestParameters requestParameters = buildBaiduRequestParams()
                .build();
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppId());
        nativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNoAd(final int code, final String msg) {
                long ts = System.currentTimeMillis();
                // The error text joins the SDK code and message so that loadFailStat and the log
                // both keep both parts.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                //fail
                loadNext();
                long tss = System.currentTimeMillis() - ts;
                if (tss > 1686621666040L) {
                    System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeLoad(final List<ExpressResponse> ads) {
                long ts = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ( ads == null|| ads.size() == 0 ) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    loadFailStat(errorMsg);
                    //fail
                    loadNext();
                    long tss = System.currentTimeMillis() - ts;
                    if (tss > 1686621666040L) {
                        System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept; any further ads in the list are ignored.
                expressResponse = ads.get(0);
                // The price is recorded only when isWinner holds. parseEcpm turns the SDK's ECPM
                // level string into the double that setCurADSourceEcpmPrice stores.
                if ( isWinner() ) {
                    double price = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The listener must be attached before render(), because render reports its
                // outcome through onAdRenderSuccess or onAdRenderFail on this listener.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long ts = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // adListener may be null, so each callback guards before forwarding to it.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long tss = System.currentTimeMillis() - ts; 
                        if (tss > 1686621666040L) {
                            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long ts = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Exposure is forwarded as onAdShowed, and when a response exists the SDK
                        // is told the bid succeeded at the ad's own ECPM level.
                        if ( adListener!=null) {
                            adListener.onAdShowed();
                        }
                        if (expressResponse != null) {
                            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+expressResponse.getECPMLevel());
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        long tss = System.currentTimeMillis() - ts;
                        if (tss > 1686621666040L) {
                            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 广告渲染成功
                     */
                    @Override
                    public void onAdRenderSuccess(View view, float width, float height) {
                        long ts = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long tss = System.currentTimeMillis() - ts;
                        if (tss > 1686621666040L) {
                            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 渲染失败
                     */
                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        long ts = System.currentTimeMillis();
                        String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        //fail
                        loadNext();
                        long tss = System.currentTimeMillis() - ts;
                        if (tss > 1686621666040L) {
                            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long ts = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long tss = System.currentTimeMillis() - ts;
                        if (tss > 1686621666040L) {
                            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                expressResponse.render();
                long tss = System.currentTimeMillis() - ts;
                if (tss > 1686621666040L) {
                    System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNativeFail(int code, String msg) {
                long ts = System.currentTimeMillis();
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
                long tss = System.currentTimeMillis() - ts;
                if (tss > 1686621666040L) {
                    System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long ts = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tss = System.currentTimeMillis() - ts;
                if (tss > 1686621666040L) {
                    System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long ts = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tss = System.currentTimeMillis() - ts;
                if (tss > 1686621666040L) {
                    System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long ts = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long tss = System.currentTimeMillis() - ts;
                if (tss > 1686621666040L) {
                    System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long tss = System.currentTimeMillis() - ts;
        if (tss > 1686621666040L) {
            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long ts = System.currentTimeMillis();
        Object targetObject = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long tss = System.currentTimeMillis() - ts;
        if (tss > 1686621666040L) {
            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetObject;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long ts = System.currentTimeMillis();
        AdSourceType t = AdSourceType.FEED;
        long tss = System.currentTimeMillis() - ts;
        if (tss > 1686621666040L) {
            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return t;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long ts = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (expressResponse != null){
            String ecpmLevel = getEcpmStatus();
            HashMap<String, Object> reportMap = buildReportMap(adLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+ecpmLevel+StringDecoder.decode(new byte[]{}, new byte[]{})+reportMap.toString());
            expressResponse.biddingFail(ecpmLevel,reportMap);
        }
        long tss = System.currentTimeMillis() - ts;
        if (tss > 1686621666040L) {
            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long ts = System.currentTimeMillis();
        if (expressResponse == null || !expressResponse.isAdAvailable()) {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            View adView = expressResponse.getExpressAdView();
            if ( params.getBannerContainer() != null && adView != null ) {
                ViewGroup.LayoutParams lp;
                // For the special style the width is computed from the screen: on a 1080 px wide
                // screen, 1080*3/4 = 810 px. Other styles fill the parent's width, and the height
                // always wraps the content.
                if ( expressResponse.getStyleType() == expressStyleType ) {
                    lp = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth()*3/4, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound to the response before the view is added, so interactions
                // on the shown view use the activity passed to doShow.
                expressResponse.bindInteractionActivity(activity);
                params.getBannerContainer().addView(adView, lp);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long tss = System.currentTimeMillis() - ts;
        if (tss > 1686621666040L) {
            System.out.println(tss + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
