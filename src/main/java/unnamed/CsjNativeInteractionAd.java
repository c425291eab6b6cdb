/*
 * Loads one Pangle native ad for use as an interstitial, wraps it in TtNativeAdWrapper as
 * nativeAdData, and leaves display to the superclass's renderNativeInteraction. The same
 * buildAdSlot settings serve both the bidding token and the load, including bidAdm when a bid was
 * won. Advertiser info is read by reflection from the loaded ad, so it, like the wrapper, requires
 * a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class CsjNativeInteractionAd extends CsjBiddingAdLoader {

    /**
     * This field is set on a successful load and used for the reflective info read and for
     * destroy. It stays null if loading failed.
     */
    private TTNativeAd nativeAd;

    public CsjNativeInteractionAd(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidAdm) {
        super(context, sourceConfig, positionConfig, adListener, adWorkerParams, bidAdm);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The reflective read needs nativeAd, so calling this before a successful load throws.
        return readAdvertiserInfo();
    }

    @Override
    protected String getBidToken() {
        // The token request uses the same slot as loadAd, so bid and load ask for the same ad
        // shape.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    protected void loadAd() {
        createAdNative().loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // A request error moves to the next source first and then records the code and
                // message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list counts as a failed load, unlike the draw-feed loader, which
                // skips the stat in this case.
                if(ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                nativeAd = ads.get(0);
                recordStatisticsIds(nativeAd.getMediaExtraInfo());
                // The wrapper receives the listener and this loader, and it is what the
                // superclass's renderNativeInteraction displays.
                nativeAdData = new TtNativeAdWrapper(nativeAd, adListener, CsjNativeInteractionAd.this);
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Loaded is reported as soon as the data arrives; nothing is rendered at this
                // point.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }

    private AdSlot buildAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(2)
                .setAdCount(1);

        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureAdSlotBuilder(builder);
        return builder.build();
    }

    // Reads the advertiser info reflectively from the SDK's internal ad object
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Unlike the draw-feed loader, this read goes up just one class from the ad's runtime
        // class before taking the private field and calling the method on its value.
        Class<?> superClass = nativeAd.getClass().getSuperclass();
        Field field = superClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object holder = field.get(nativeAd);
        Method getter = holder.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) getter.invoke(holder);
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed before the superclass cleanup, and the reference is not cleared.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

}
