/*
 * Loads one native unified ad through the qq ad SDK for a position, wraps it for rendering, and
 * passes its lifecycle and bidding results back to the SDK. loadAd builds a listener whose
 * callbacks either hand off to the next source through loadNext or keep the first returned ad in
 * unifiedAd and nativeAdData, mark success and notify adListener. The resume, destroy, win and
 * loss calls act on that stored ad and are skipped while it is null, so they only reach the SDK
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends RewardVideoLoader {
    /**
     * First ad from the last successful load; it stays null until onADLoaded gets a non-empty
     * list.
     */
    private NativeUnifiedADData unifiedAd;

    public GdtNativeAdWorker(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidFactor) {
        super(context, loadSource, positionConfigItem, adListener, params,bidFactor);
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeADListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Records a bidding event with an empty name, zero price and the fixed code 3
                // before falling back.
                reportBiddingEvent("", 0, 3);
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                // loadNext runs before the failure statistic is recorded, so the next source
                // starts first; the statistic text joins the error code and message.
                loadNext();
                loadFailStat(""+adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as no fill: the chain moves on without a failure
                // statistic and without setting loadSucceed.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }
                unifiedAd = list.get(0);
                // Price and request id come from the ad itself, so later bidding can compare this
                // source against others.
                setEcpmPriceFromBid(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                setPlacementRequestIdFromMap(unifiedAd.getExtraInfo());
                VideoOption mVideoOption = null;
                // mutedConfig 0 leaves mVideoOption null and keeps the SDK's default playback; 1
                // mutes both autoplay and the detail page; any other nonzero value, such as 2,
                // builds options with muting off.
                if (mutedConfig != 0) {
                    boolean mute = mutedConfig == 1;
                    VideoOption.Builder builder1 = new VideoOption.Builder();
                    mVideoOption = builder1.setAutoPlayMuted(mute)
                            .setDetailPageMuted(mute)
                            .build();
                }
                nativeAdData = new NativeUnifiedAdWrapper(unifiedAd, mVideoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The flag is set before onAdLoaded, so the listener already sees a loaded worker.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };

        NativeUnifiedAD nativeUnifiedAD;
        // A non-empty bid token selects the bidding constructor; otherwise the ad is requested
        // without one.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADListener, bidToken);
        }
        // Asks for one ad; the result arrives later in the listener above.
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Both flags return true, so a loaded ad may be cached and priced from the ECPM stored in
     * onADLoaded.
     */
    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // The wrapper's listener is swapped for one that forwards to adListener, but rendering
        // runs even when nativeAdData is null.
        if (nativeAdData != null) {
            nativeAdData.setListener(new MultiAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected void onBiddingWin() {
        if (unifiedAd != null) {
            // Reports the winning price back to the SDK.
            unifiedAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void onResume() {
        // Base handling runs first, then the SDK ad is resumed.
        super.onResume();
        if (unifiedAd != null) {
            unifiedAd.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // Base cleanup runs before the SDK ad is destroyed.
        super.onDestroy();
        if (unifiedAd != null) {
            unifiedAd.destroy();
        }
    }

    @Override
    protected void setPriceAndReport(String highestSourceName, int highestPrice) {
        if (unifiedAd != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestSourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + highestPrice);
            // Tells the SDK it lost, passing the highest competing price and source name; 1 is
            // passed through as given.
            unifiedAd.sendLossNotification(highestPrice, 1, highestSourceName);
        }
    }

    // Reads the raw ad JSON out of the SDK's private fields via reflection.
    protected JSONObject fetchAdJson() throws Throwable {
        // Walks three private fields in turn, the last one declared on the superclass of the
        // second object; it needs a loaded ad, and a missing field or a non-JSONObject value
        // throws.
        Object mData = ReflectionUtils.getFieldValue(unifiedAd, unifiedAd.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mAdData = ReflectionUtils.getFieldValue(mData, mData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        Object mAd = ReflectionUtils.getFieldValue(mAdData, mAdData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) mAd;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Advertiser information is the raw ad JSON; any failure from the reflection goes to the
        // caller.
        return fetchAdJson();
    }
}
