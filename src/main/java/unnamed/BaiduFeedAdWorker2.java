/*
 * Loads one Baidu native feed ad for a configured position and feeds it into the base loader's
 * load, bidding and show pipeline. The constructor binds a BaiduNativeManager to positionId, and
 * loadAfterInit requests feed ads. On success it keeps the first response, records its eCPM when
 * this loader is a bidding winner, wraps it in BaiduNativeAd and signals the listener. Errors,
 * no-fill and empty results record a failure stat and call loadNext. The stored response is then
 * shared by fetchAdObject, biddingECPMLoss and doShow, which read it after a successful load.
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

/**
 * Feed-ad loader backed by the Baidu native SDK, reporting bidding wins and losses back to that
 * SDK.
 */
public class BaiduFeedAdWorker2 extends BaseAdLoader{
    /**
     * Created once per loader and reused by every load call, so it stays bound to the position id
     * known at construction.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * First ad of the most recent successful load; null until onNativeLoad stores one, which is
     * why loss reporting and show-time reporting check it.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean isSupport = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return isSupport;
    }

    public BaiduFeedAdWorker2(final Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem adSourceConfig, final IAdListener adWorkerLoadListener, final AdWorkerParams adWorkerParams, final String strategyId) {
        super(context, adSource, adSourceConfig, adWorkerLoadListener, adWorkerParams, strategyId);
        // positionId is read here, so the super constructor must have set it already.
        this.nativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAfterInit() {
        long startTime = System.currentTimeMillis();
        // Request parameters come from the base class helper, so targeting options are shared with
        // other Baidu loaders.
        final RequestParameters parameters = this.buildBaiduRequestParams()
                .build();
        // The app sid is set from global config on every load, before loadFeedAd, so a changed
        // config value takes effect on the next request.
        this.nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        this.nativeManager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(final List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduFeedAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                // A null or empty list counts as a failure: the stat is recorded and loadNext
                // moves on, so the listener never sees onAdLoaded for this source.
                if (list == null || list.size() == 0) {
                    BaiduFeedAdWorker2.this.loadFailStat(StringDecoder.decode(new byte[]{},new byte[]{}));
                    BaiduFeedAdWorker2.this.loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686621666039L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used; any extra ads in the list are dropped.
                BaiduFeedAdWorker2.this.nativeResponse = list.get(0);
                // Only a winner takes its price from the returned eCPM level string, parsed by the
                // base class, and overrides the source's current eCPM price with it.
                if (BaiduFeedAdWorker2.this.isWinner()) {
                    final double parseDouble = BaiduFeedAdWorker2.this.parseEcpmLevel(BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel());
                    BaiduFeedAdWorker2.this.setCurADSourceEcpmPrice(parseDouble);
                }
                // The wrapper is built before onAdLoaded fires, so a listener reacting to the load
                // already finds nativeAdData set.
                BaiduFeedAdWorker2.this.nativeAdData = new BaiduNativeAd(BaiduFeedAdWorker2.this.context, BaiduFeedAdWorker2.this.nativeResponse, BaiduFeedAdWorker2.this.adListener);
                if (BaiduFeedAdWorker2.this.adListener != null) {
                    BaiduFeedAdWorker2.this.adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666039L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(final int n, final String s) {
                long startTime = System.currentTimeMillis();
                // The error code and message are joined once and reused for both the log line and
                // the failure stat.
                final String string = n + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLog.error(BaiduFeedAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + string);
                BaiduFeedAdWorker2.this.loadFailStat(string);
                BaiduFeedAdWorker2.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666039L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNoAd(final int n, final String s) {
                // No-fill is handled exactly like an error: log, failure stat, then fall through
                // to the next source.
                long startTime = System.currentTimeMillis();
                final String message = n + StringDecoder.decode(new byte[]{},new byte[]{}) + s;
                AppLog.error(BaiduFeedAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                BaiduFeedAdWorker2.this.loadFailStat(message);
                BaiduFeedAdWorker2.this.loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666039L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                // Video download results are only logged; they change neither the load result nor
                // the fallback chain.
                long startTime = System.currentTimeMillis();
                AppLog.info(BaiduFeedAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666039L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                AppLog.error(BaiduFeedAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666039L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                // Landing page close needs no action here.
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621666039L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Marks this loader as a feed source for the base class.
        AdSourceType returnType = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returnType;
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a named field from the stored response by reflection and returns its value as the
        // raw ad object; a reflection failure propagates through the declared Throwable.
        Object returns = ReflectUtils.reflect(this.nativeResponse).field(StringDecoder.decode(new byte[]{},new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return returns;
    }

    @Override
    protected void biddingECPMLoss(AdLoader lowLoader) {
        long startTime = System.currentTimeMillis();
        // The base class handles its own loss bookkeeping first; the Baidu-side report below is
        // extra.
        super.biddingECPMLoss(lowLoader);
        // Skipped when no ad was ever loaded, so there is nothing to send biddingFail to.
        if (this.nativeResponse != null) {
            // The loss reason comes from the base class's eCPM status, and the report map is built
            // from the loader that beat this one.
            final String failReason = this.getEcpmStatus();
            final HashMap reportMap = this.buildReportMap(lowLoader);
            AppLog.debug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + failReason + StringDecoder.decode(new byte[]{},new byte[]{}) + reportMap.toString());
            // Tells the SDK this ad lost, passing the reason and the report map built above.
            this.nativeResponse.biddingFail(failReason, reportMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        // The show-time listener is installed only when a load produced nativeAdData.
        if (this.nativeAdData != null) {
            // Wraps the existing adListener, so the normal show events still reach it and the
            // success report below is added on top.
            this.nativeAdData.setListener(new MultiAdListener(this.adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The wrapped listener is notified first; the bidding report follows it.
                    super.onAdShowed();
                    // Success is reported only for a winner with a stored response, matching where
                    // the eCPM price was set at load time.
                    if (BaiduFeedAdWorker2.this.isWinner() && BaiduFeedAdWorker2.this.nativeResponse != null) {
                        AppLog.debug(BaiduFeedAdWorker2.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAdWorker2.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAdWorker2.this.positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel());
                        // The SDK is told the ad won at its own eCPM level, echoing the value it
                        // returned.
                        BaiduFeedAdWorker2.this.nativeResponse.biddingSuccess(BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686621666039L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; in that case no show-time bidding report
        // is attached.
        this.renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621666039L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
