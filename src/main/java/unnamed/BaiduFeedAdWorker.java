/*
 * Loads a Baidu feed ad for one position and fits it into the shared loader lifecycle of
 * BaseAdLoader. loadAfterInit builds the request, sets the app sid from the global config and
 * starts the load. Its callback keeps the first response, records its ECPM when this loader is the
 * winner, wraps it for display and tells the ad listener. Empty results, failures and no-ad
 * callbacks record a failure stat and hand over to the next source. The stored nativeResponse is
 * shared by the loss report, fetchAdObject and doShow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAdWorker extends BaseAdLoader {

    /**
     * Created once in the constructor with the base class's positionId and reused for every load
     * call.
     */
    private final BaiduNativeManager baiduManager;
    /**
     * Assigned only in onNativeLoad, so it stays null until a non-empty result arrives; the loss
     * and show paths check for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String requestId) {
        super(ctx, adConfig, positionConfigItem, adListener, adWorkerParams,requestId);
        baiduManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildBaiduRequestParams();
        RequestParameters reqInfo = builder.build();
        // The app sid is read from AdConfigManager on each load, just before the request is sent.
        baiduManager.setAppSid(AdConfigManager.getInstance().getAppSid());
        baiduManager.loadFeedAd(reqInfo,new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> adData) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as a failure, so onAdLoaded is
                // never called and loadNext moves on to the next source.
                if (adData == null || adData.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is kept; any further responses in the list are
                    // ignored.
                    nativeResponse = adData.get(0);

                    // The price is recorded only when isWinner() holds, using the SDK's ECPM level
                    // string converted by parseEcpm.
                    if(isWinner()){
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // nativeAdData is built before onAdLoaded fires, so the listener can rely on
                    // it being set.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                // The message is the error code, a decoded separator and the SDK message joined
                // together.
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                // Handled the same way as onNativeFail: log, record a failure stat, then try the
                // next source.
                String errorMsg = errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                loadFailStat(errorMsg);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A landing-page close is passed on to the listener as an ad close.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        // The base class's loss handling runs first, and the SDK is told of the loss only if a
        // response was loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String lossEcmp = getEcpmStatus();
            HashMap<String, Object> reportParams = buildReportMap(winner);
            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossEcmp + StringDecoder.decode(new byte[]{}, new byte[]{}) +reportParams.toString() );
            // Sends the ECPM status string and a report map built from the winning loader.
            nativeResponse.biddingFail(lossEcmp, reportParams);
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        // Reads a field from the response by reflection, with the field name coming from
        // StringDecoder; any reflection error is thrown to the caller.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return adObject;
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Replaces the ad's listener with a wrapper that still forwards to adListener and, on
            // show, reports bidding success at the response's own ECPM level when this loader won.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isWinner()) {
                        if (nativeResponse != null) {
                            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                }
            });
        }
        // Set before rendering even when nativeAdData is null.
        adStyle = 2;
        renderNativeView();
    }
}
