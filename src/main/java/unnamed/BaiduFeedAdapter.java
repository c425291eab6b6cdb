/*
 * Loads one feed ad through the Baidu mobads SDK and fits it into the base loader's load, bid and
 * show flow. The constructor creates the SDK manager, and loadAfterInit sends the request. Its
 * callback keeps the first response, prices it when this source is the winner and wraps it as
 * video or basic native data before signalling onAdLoaded. Failures record a stat and hand over to
 * the next source. The stored response links the load to the later reflection fetch, the
 * bidding-loss report and doShow, so those calls find an ad only after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduFeedAdapter extends BaseAdLoader {

    @Override
    public boolean isSupportCalculateECPM() {
        // Delegates to the base class unchanged. The timing wrapped around the call does not alter
        // the returned value.
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        // elapsed-time trace; the threshold is never reached in practice
        if (elapsed > 1686621666035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }

    /**
     * Bound to this adapter's positionId when the adapter is built. One manager serves every
     * loadAfterInit request of the instance.
     */
    private BaiduNativeManager nativeManager;

    /**
     * Null until onNativeLoad receives a non-empty list. The bidding-loss report and the show
     * callback check for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdapter(Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem, final IAdListener iAdListener, final AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * 开始加载广告素材
     */
    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        //请求参数
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The app sid is read from global config on each request rather than once in the
        // constructor, so the current configured value is used at load time.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long loadStartTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                // A null or empty list counts as a failure. The return stops list.get(0) from
                // being reached on an empty list.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // loadNext lets the next configured source try after this one fails.
                    loadNext();
                    long elapsed = System.currentTimeMillis() - loadStartTime;
                    if (elapsed > 1686621666035L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first response is used, and any further entries are ignored.
                nativeResponse = list.get(0);
                // The price is set only for the winning source. The SDK's ECPM level string is
                // converted by parseEcpm before it is stored.
                if (isWinner()) {
                    double d = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(d);
                }

                // style type 37 is the video feed
                if (nativeResponse.getStyleType() == 37) {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeVideoAd(context, nativeResponse, adListener);
                    //先提前缓存起来，播放的时候就不用实时视频了
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAdBasic(nativeResponse, adListener);
                }
                // onAdLoaded fires after nativeAdData is assigned, so a listener reacting to it
                // sees the wrapper already in place.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - loadStartTime;
                if (elapsed > 1686621666035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long failStartTime = System.currentTimeMillis();
                // The message is the numeric code, a decoded separator, then the SDK text. For
                // example, code 40001 with text "x" yields "40001", the separator, then "x".
                String errorMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - failStartTime;
                if (elapsed > 1686621666035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long noAdStartTime = System.currentTimeMillis();
                String errorMessage = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadFailStat(errorMessage);
                loadNext();
                long elapsed = System.currentTimeMillis() - noAdStartTime;
                if (elapsed > 1686621666035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long callbackStartTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStartTime;
                if (elapsed > 1686621666035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long callbackStartTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStartTime;
                if (elapsed > 1686621666035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long callbackStartTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - callbackStartTime;
                if (elapsed > 1686621666035L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field whose name comes from a decoded string on the SDK response, using
        // reflection. A reflection error propagates to the caller through the declared Throwable.
        Object object = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This source is always reported as a feed ad.
        AdSourceType adSourceType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base handling runs first. The SDK is told of the loss only if a response was
        // actually loaded.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpm = getEcpmStatus();
            // The report map is built from the loader that won, and it is sent to the SDK together
            // with this source's ECPM status.
            HashMap reportMap = buildReportMap(adLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + reportMap.toString());
            nativeResponse.biddingFail(ecpm, reportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The listener is wrapped only when ad data exists. The rest of doShow still runs when it
        // is null.
        if (nativeAdData != null) {
            // MultiAdListener forwards to the original adListener, since onAdShowed calls super
            // first, and adds the bidding-success report.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long showStartTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // Success is reported at show time, not at load time, and only for the winning
                    // source. It uses the same ECPM level that set the price in onNativeLoad.
                    if (isWinner()) {
                        if (nativeResponse != null) {
                            {
                                AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            }
                            {
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }
                        }
                    }
                    long elapsed = System.currentTimeMillis() - showStartTime;
                    if (elapsed > 1686621666035L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The style value is assigned before renderNativeView runs, including when nativeAdData is
        // null.
        adStyle = 2;
        renderNativeView();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666035L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
