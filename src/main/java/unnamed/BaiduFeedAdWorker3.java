/*
 * Loads one feed ad through Baidu's native SDK for a single ad position, wraps it for display, and
 * reports bidding outcomes back to the SDK. The constructor builds a native manager bound to
 * positionId. loadAfterInit sends the request, and its listener either stores the first returned
 * response in nativeResponse and builds nativeAdData, or records the failure and hands off through
 * loadNext. Later calls rely on that shared response: fetchAdObject reads a field from it by
 * reflection, biddingECPMLoss reports a lost bid, and doShow reports a won bid once the ad is
 * shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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
import java.util.List;

public class BaiduFeedAdWorker3 extends BaseAdLoader {
    /**
     * Created once in the constructor and reused for every load by this worker.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Holds the first response of the latest successful load and is null before one arrives. The
     * failure paths never clear it, so after a failed reload it still holds the earlier response.
     */
    private NativeResponse nativeResponse;
    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the superclass answer unchanged.
        long startTimeMillis = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (combinationTimeMillis > 1686621666044L) {
            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupport;
    }

    public BaiduFeedAdWorker3(Context context, final AdSource adsource, final PositionConfigBean.PositionConfigItem position,
                              IAdListener adListener, final AdWorkerParams params, final String adUnitId) {
        super(context, adsource, position, adListener, params, adUnitId);
        // Built after the superclass constructor, so it uses positionId as that constructor left
        // it. Changing positionId later does not rebind this manager.
        nativeManager = new BaiduNativeManager(context, positionId);
    }


    @Override
    protected void loadAfterInit() {
        long startTimeMillis = System.currentTimeMillis();

        RequestParameters.Builder builder = buildBaiduRequestParams();
        // The width is set only when a banner container exists and reports a positive width. A
        // view that has not been laid out yet reports 0, and then the builder keeps its default.
        // For example, a container 1080 px wide leads to setWidth(1080).
        int w = 0;
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (container != null) {
            w = container.getWidth();
        }
        if (w > 0) {
            builder.setWidth(w);
        }
        // The app SID is read from the config singleton on every load, not once at construction.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        // The result comes only through the listener callbacks below, never as a return value.
        // Each callback ends its own path: it either notifies adListener or calls loadNext.
        nativeManager.loadFeedAd(
                builder.build(), new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> list) {
                        long startTimeMillis = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list counts as a failure. Stats are recorded and
                        // loadNext moves on, while nativeResponse and nativeAdData keep their
                        // previous values.
                        if(list == null || list.size() == 0 ) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();
                            long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                            if (combinationTimeMillis > 1686621666043L) {
                                System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first response is used, and any further entries are ignored.
                        nativeResponse = list.get(0);
                        // The price is parsed from the SDK's ECPM level string and stored only
                        // when this loader won. A losing load sets no price here.
                        if(isWinner()){
                            double price = parseEcpm(nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(price);
                        }

                        // style type 37 is a video feed ad
                        if (nativeResponse.getStyleType() == 37) {
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nativeAdData = new BaiduNativeVideoAd(context, nativeResponse, adListener);
                            // preload the video material of the ad
                            XAdNativeResponse xAdNativeResponse = (XAdNativeResponse)nativeResponse;
                            xAdNativeResponse.preloadVideoMaterial();
                        } else {
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            nativeAdData = new BaiduNativeAdBasic(nativeResponse, adListener);
                        }

                        // onAdLoaded fires only after nativeAdData has been assigned, so a
                        // listener reacting to it can use the wrapped ad at once.
                        if(adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (combinationTimeMillis > 1686621666043L) {
                            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeFail(int i, String s) {
                        long startTimeMillis = System.currentTimeMillis();

                        String errorMessage = (i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        loadFailStat(errorMessage);
                        loadNext();
                        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (combinationTimeMillis > 1686621666043L) {
                            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNoAd(int i, String s) {
                        long startTimeMillis = System.currentTimeMillis();

                        String errorMessage = (i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                        loadFailStat(errorMessage);
                        loadNext();
                        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (combinationTimeMillis > 1686621666043L) {
                            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                        long startTimeMillis = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (combinationTimeMillis > 1686621666043L) {
                            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                        long startTimeMillis = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (combinationTimeMillis > 1686621666043L) {
                            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    @Override
                    public void onLpClosed() {
                        long startTimeMillis = System.currentTimeMillis();

                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                        if (combinationTimeMillis > 1686621666043L) {
                            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (combinationTimeMillis > 1686621666044L) {
            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTimeMillis = System.currentTimeMillis();

        Object invoker = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (combinationTimeMillis > 1686621666044L) {
            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return invoker;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner){
        long startTimeMillis = System.currentTimeMillis();

        // The superclass handling runs first. The loss is then reported to the SDK only when a
        // response was actually loaded.
        super.biddingECPMLoss(winner);
        if(nativeResponse != null){
            // The status comes from getEcpmStatus and the details from buildReportMap(winner).
            // Both are passed unchanged to biddingFail after being logged.
            String status = getEcpmStatus();
            HashMap reportMap = buildReportMap(winner);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            nativeResponse.biddingFail(status,reportMap);
        }
        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (combinationTimeMillis > 1686621666044L) {
            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity){
        long startTimeMillis = System.currentTimeMillis();

        if(nativeAdData != null) {
            nativeAdData.setListener(new MultiAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    long startTimeMillis = System.currentTimeMillis();

                    // Calling super first means adListener receives onAdShowed before the bid
                    // success is reported.
                    super.onAdShowed();
                    // The winning bid is reported at show time, not at load time. It passes back
                    // the response's own ECPM level as the price.
                    if(isWinner() && nativeResponse != null) {
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
                    if (combinationTimeMillis > 1686621666043L) {
                        System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        renderNativeView();
        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (combinationTimeMillis > 1686621666044L) {
            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected AdSourceType getAdSourceType() {
        // Always reports FEED as this loader's source type.
        long startTimeMillis = System.currentTimeMillis();

        AdSourceType adSourceType = AdSourceType.FEED;
        long combinationTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (combinationTimeMillis > 1686621666044L) {
            System.out.println(combinationTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }
    
}
