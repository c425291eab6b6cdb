/*
 * Loads one native feed ad through the native ad manager and serves it as an interaction-type ad
 * source. The constructor binds the manager to the position id, loadAfterInit requests ads and
 * keeps the first response, and doShow renders it. The kept response is the shared state: the load
 * callback sets it and wraps it as nativeAdData, fetchAdObject reads a field from it by
 * reflection, and bidding outcomes are reported back on it. Bidding reports therefore only act
 * after a successful load. A lost bid reports failure with the winner's details, while a winning
 * ad reports success when it is shown.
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

public class BaiduInteractionAd extends BaseAdLoader {
    /**
     * Created once per loader and reused for every load request; it is bound to the position id
     * known at construction.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a load returns a non-empty list, so the bidding and show paths check it
     * before use.
     */
    private com.baidu.mobads.sdk.api.NativeResponse nativeResponse;
    public BaiduInteractionAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams params, String traceId) {
        super(context, source, positionConfig, listener, params, traceId);
        // positionId is a base-class field, so it must already be set by the super call above for
        // the manager to get the right id.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        final long startTS = System.currentTimeMillis();
        final RequestParameters requestParameters = buildBaiduRequestParams().build();
        // The app sid is read from global config on each load rather than in the constructor, so
        // the current configured value is what the request carries.
        nativeManager.setAppSid(AdConfigManager.getInstance().getBaiduAppSid());
        // The callbacks arrive asynchronously. Only onNativeLoad, onNativeFail and onNoAd end the
        // load attempt; the video and landing-page callbacks only log or do nothing.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<com.baidu.mobads.sdk.api.NativeResponse> list) {
                long nativeLoad_ts = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list and an empty list are both treated as a failed load, and control
                // passes to the next source.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                } else {
                    // Only the first response is kept; with three responses, the ones at index 1
                    // and 2 are dropped.
                    nativeResponse = list.get(0);
                    // The price is recorded only for a bidding winner, by converting the
                    // response's ECPM level through parseEcpm.
                    if (isWinner()) {
                        double price = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(price);
                    }
                    // nativeAdData must be set before onAdLoaded fires, because the listener may
                    // start showing the ad at once.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long l = System.currentTimeMillis() - nativeLoad_ts;
                if (l > 1686621666038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int errCode, String msg) {
                long nativeFail_ts = System.currentTimeMillis();
                // The code and the message are joined once so that the same text goes to both the
                // log and the failure statistic.
                String combineError = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + combineError);
                // The failure is recorded before loadNext, so the statistic belongs to this source
                // before the next one starts loading.
                loadFailStat(combineError);
                loadNext();
                long l = System.currentTimeMillis() - nativeFail_ts;
                if (l > 1686621666038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int errCode, String msg) {
                long noAd_ts = System.currentTimeMillis();
                String combineError = errCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + combineError);
                // Handled exactly like onNativeFail: a no-fill result also counts as a failed load
                // and moves on to the next source.
                loadFailStat(combineError);
                loadNext();
                long l = System.currentTimeMillis() - noAd_ts;
                if (l > 1686621666038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long downloadSuccess_ts = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - downloadSuccess_ts;
                if (l > 1686621666038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long downloadFailed_ts = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - downloadFailed_ts;
                if (l > 1686621666038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long lpClosed_ts = System.currentTimeMillis();
                long l = System.currentTimeMillis() - lpClosed_ts;
                if (l > 1686621666038L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - startTS;
        if (l > 1686621666038L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdObject() throws Throwable {
        long startTS = System.currentTimeMillis();
        // Reads a named field from the kept response by reflection; any reflection error
        // propagates through the throws clause instead of being caught here.
        Object ret = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long l = System.currentTimeMillis() - startTS;
        if (l > 1686621666038L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    protected void biddingECPMLoss(AdLoader apiWinner) {
        long startTS = System.currentTimeMillis();
        // The base class runs first, so its loss bookkeeping happens even when no response was
        // ever loaded.
        super.biddingECPMLoss(apiWinner);
        // Without a response there is nothing to report the loss to, so only the base-class
        // handling applies.
        if (nativeResponse != null) {
            String winnerName = getEcpmStatus();
            HashMap<String, Object> lossMap = buildReportMap(apiWinner);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerName + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossMap.toString());
            // The loss is reported with the winner status string and the map that buildReportMap
            // builds from the winning loader.
            nativeResponse.biddingFail(winnerName, lossMap);
        }
        long l = System.currentTimeMillis() - startTS;
        if (l > 1686621666038L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTS = System.currentTimeMillis();
        if (nativeAdData != null) {
            // The wrapper keeps forwarding events to the original adListener; the override only
            // adds the win report on show.
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long ts = System.currentTimeMillis();
                    // The show is forwarded to the wrapped listeners before the bid success is
                    // reported.
                    super.onAdShowed();
                    // Success is reported at show time rather than at load time, and only when
                    // this source won the bidding, using the response's own ECPM level.
                    if (BaiduInteractionAd.this.isWinner() && nativeResponse != null) {
                        AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduInteractionAd.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long l = System.currentTimeMillis() - ts;
                    if (l > 1686621666038L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering runs even when nativeAdData is null; the listener is swapped only when there
        // is data to attach it to.
        renderNativeInteraction(activity);
        long l = System.currentTimeMillis() - startTS;
        if (l > 1686621666038L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTS = System.currentTimeMillis();
        // Always the interaction type, whatever the position config says.
        AdSourceType ret = AdSourceType.INTERACTION;
        long l = System.currentTimeMillis() - startTS;
        if (l > 1686621666038L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTS = System.currentTimeMillis();
        // Uses the base-class answer unchanged.
        boolean ret = super.isSupportCalculateECPM();
        // elapsed-time check whose threshold is never reached in practice
        long l = System.currentTimeMillis() - startTS;
        if (l > 1686621666038L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
