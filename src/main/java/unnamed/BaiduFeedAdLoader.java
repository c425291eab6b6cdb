/*
 * Loads a Baidu native feed ad sized to the screen width and wraps the first response in a
 * BaiduNativeVideoAd, which doShow renders into the banner container from params. loadAfterInit
 * starts the request, and its callback fills nativeResponse and nativeAdData, which doShow and the
 * bidding hooks read afterwards. Every failed load, and a show with no container, records a
 * failure stat and then calls loadNext. The SDK is told of the bidding outcome: success with the
 * response's eCPM level when a winning ad is shown, or failure through biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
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

public class BaiduFeedAdLoader extends BaseAdLoader {
    /**
     * Assigned only by the load callback, so it stays null until a non-empty ad list arrives; the
     * null checks below guard against use before that.
     */
    private NativeResponse nativeResponse;
    private final BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String extraParam) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
        // Built once per loader, using the positionId that the base constructor has already set.
        this.nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void doShow(Activity activity) {
        // Without params or a container there is nowhere to render, so the show counts as a failed
        // load and the next source is tried.
        if (this.params == null || this.params.getBannerContainer() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.error(AD_LOG_TAG, errorMsg);
            loadFailStat(errorMsg);
            loadNext();
            return;
        }
        if (this.nativeAdData != null) {
            // Swaps the ad data's listener for one that still forwards events to adListener but
            // also reports the bidding result when the ad is shown.
            this.nativeAdData.setListener(new MultiAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The bid is confirmed only for a winning loader that holds a response, and
                    // the response's own eCPM level is passed back as the price.
                    if (BaiduFeedAdLoader.this.isWinner() && BaiduFeedAdLoader.this.nativeResponse != null) {
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                        BaiduFeedAdLoader.this.nativeResponse.biddingSuccess(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel());
                    }
                }
            });
        }
        // Runs even when nativeAdData is null, in which case no listener is swapped in first.
        renderNativeView();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected boolean isVideo() {
        // Always true, so this feed loader is treated as video.
        return true;
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        // Reads a field of the loaded response through reflection; any reflection failure is left
        // to the caller, as the signature allows Throwable.
        Object obj = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return obj;
    }

    @Override
    protected void loadAfterInit() {
        int width = ScreenUtils.getAppScreenWidth();
        // Height keeps a 16:9 ratio, for example a width of 1080 gives 1080 / 1.7777778 ≈ 607.5,
        // truncated to 607.
        RequestParameters parameters = buildBaiduRequestParams().setWidth(width).setHeight((int) (width / 1.7777778f)).build();
        // The app SID is applied on every request, just before the feed ad is loaded.
        this.nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        this.nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as a failed load.
                if (list == null || list.size() == 0) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                    BaiduFeedAdLoader.this.loadFailStat(errorMsg);
                    BaiduFeedAdLoader.this.loadNext();
                    return;
                }
                // Only the first response is used; any further ones are ignored.
                BaiduFeedAdLoader.this.nativeResponse = list.get(0);
                if (BaiduFeedAdLoader.this.isWinner()) {
                    // The source price is set only when this loader is the winner, by parsing the
                    // response's eCPM level string.
                    setCurADSourceEcpmPrice(BaiduFeedAdLoader.this.parseEcpm(BaiduFeedAdLoader.this.nativeResponse.getECPMLevel()));
                }
                // Built before the cast and preload below, so nativeAdData is already set when
                // onAdLoaded fires.
                BaiduFeedAdLoader.this.nativeAdData = new BaiduNativeVideoAd(context, BaiduFeedAdLoader.this.nativeResponse, BaiduFeedAdLoader.this.adListener);
                ((XAdNativeResponse) BaiduFeedAdLoader.this.nativeResponse).preloadVideoMaterial();
                if (BaiduFeedAdLoader.this.adListener != null) {
                    BaiduFeedAdLoader.this.adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // Both error callbacks join the SDK's code and message into one string for the log
                // and the failure stat.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                BaiduFeedAdLoader.this.loadFailStat(errorMsg);
                BaiduFeedAdLoader.this.loadNext();
            }

            @Override
            public void onNoAd(int code, String msg) {
                // A no-fill result is handled exactly like a failed load.
                String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                BaiduFeedAdLoader.this.loadFailStat(errorMsg);
                BaiduFeedAdLoader.this.loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                // The outcome of preloadVideoMaterial is only logged and does not change the load
                // result.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        // A loss is reported to the SDK only when a response was actually loaded.
        if (this.nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            HashMap buildReportMap = buildReportMap(adLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildReportMap.toString());
            this.nativeResponse.biddingFail(ecpmStatus, buildReportMap);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Defers fully to the base class.
        return super.isSupportCalculateECPM();
    }
}
