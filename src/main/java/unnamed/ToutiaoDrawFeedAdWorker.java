/*
 * Loads one draw-feed video ad through TTAdSdk, wraps it for rendering, and shows or destroys it
 * on request. A successful loadAd must come before doShow or readAdvertiserInfo, since both use
 * the drawFeedAd set only in the load callback. On an error or an empty result, control passes to
 * loadNext and a failure stat is recorded. On success, the first ad is kept, wrapped in
 * TtNativeAdWrapper, and the listener is told.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.bd;
import com.polestar.core.adcore.ad.view.style.g;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class ToutiaoDrawFeedAdWorker extends CsjBiddingAdLoader {

    /**
     * Set only in onDrawFeedAdLoad, so it stays null until a load succeeds.
     */
    private TTDrawFeedAd drawFeedAd;

    public ToutiaoDrawFeedAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidAdm) {
        super(context, sourceConfig, positionConfig, adListener, adWorkerParams, bidAdm);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertiserInfo();
    }

    @Override
    protected String getBidToken() {
        // Builds the bidding token from a fresh slot made the same way as the one loadAd uses.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), false, 9);
    }

    @Override
    protected void loadAd() {
        createAdNative().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // Moves on to the next source first, then records the SDK's code and message
                // joined into one failure stat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                // A null or empty list counts as a failure and takes the same fallback as onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is kept, and any further ads in the list are dropped.
                drawFeedAd = ads.get(0);
                recordStatisticsIds(drawFeedAd.getMediaExtraInfo());
                drawFeedAd.setCanInterruptVideoPlay(true);
                // nativeAdData is set before onAdLoaded fires, so the listener sees a ready ad.
                nativeAdData = new TtNativeAdWrapper(drawFeedAd, adListener, ToutiaoDrawFeedAdWorker.this);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }
        });
    }

    @Override
    protected g wrapperRender(g simpleStyle) {
        g wrapped = super.wrapperRender(simpleStyle);
        // A bd style returned by the parent is kept unchanged.
        if (wrapped instanceof bd) {
            return wrapped;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            return wrapped;
        }
        bd bannerStyle = new bd(application, container);
        if (params.getDrawVideoBtnColors() != null) {
            bannerStyle.a(params.getDrawVideoBtnColors());
        }
        // A text colour of 0 counts as unset and is not applied.
        if (params.getDrawVideoBtnTextColor() != 0) {
            bannerStyle.a(params.getDrawVideoBtnTextColor());
        }
        return bannerStyle;
    }

    @Override
    protected void doShow(Activity activity) {
        if (activity != null) {
            // drawFeedAd must already be loaded here, or this call throws.
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
    }

    // Reads the advertiser info reflectively from the SDK's internal ad object
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Walks two levels up the ad's class chain, reads a private field there, then calls a
        // no-argument method on the held object to get a JSONObject; a missing level throws to the
        // caller.
        Class<?> superClass = drawFeedAd.getClass().getSuperclass().getSuperclass();
        Field field = superClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object holder = field.get(drawFeedAd);
        Method getter = holder.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) getter.invoke(holder);
    }

    @Override
    public void destroy() {
        // The null check lets destroy run even if no ad ever loaded, and parent cleanup follows
        // either way.
        if (drawFeedAd != null) {
            drawFeedAd.destroy();
        }
        super.destroy();
    }

}
