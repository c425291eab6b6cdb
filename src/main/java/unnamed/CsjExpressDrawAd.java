/*
 * Loads a single Pangle express draw-feed ad, renders it, and inserts its view into the banner
 * container supplied in the worker params. The slot built by buildAdSlot is shared by the
 * bid-token request and the load, and it carries bidAdm once a bid has been won. The loaded ad is
 * kept in expressAd, which doShow, the reflective advertiser-info read and destroy all depend on.
 * Load and render failures both move on through loadNext, and only a successful render reports
 * onAdLoaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class CsjExpressDrawAd extends CsjBiddingAdLoader {
    public CsjExpressDrawAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener,
                             AdWorkerParams params, String positionId) {
        super(context, adConfig, positionConfig, adListener, params, positionId);
    }

    /**
     * This field is null until onNativeExpressAdLoad runs and is set back to null by destroy.
     * Every other use assumes a load has completed.
     */
    TTNativeExpressAd expressAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long g_s = System.currentTimeMillis();
        JSONObject info = getAdInfoJson();
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L)
            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }

    @Override
    protected String getBidToken() {
        long g_s = System.currentTimeMillis();
        // The bidding token is requested against the same slot shape that loadAd uses, so the size
        // and bid settings stay consistent between bidding and loading.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L) System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token;
    }

    @Override
    protected void loadAd() {
        long g_s = System.currentTimeMillis();
        AdSlot adslot = buildAdSlot();
        // Results arrive through the listener, so loadAd returns before any ad is available.
        createAdNative().loadExpressDrawFeedAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                long g_s = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // A request error logs the message, then moves to the next source, then records
                // the failure code and message.
                loadNext();
                long g_c = System.currentTimeMillis() - g_s;
                if (g_c > 1686621667178L)
                    System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long g_s = System.currentTimeMillis();
                // A null or empty result moves on to the next source without recording a failure
                // stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long g_c = System.currentTimeMillis() - g_s;
                    if (g_c > 1686621667178L)
                        System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Only the first ad is used, which matches the slot's ad count of 1.
                expressAd = list.get(0);
                recordStatisticsIds(expressAd.getMediaExtraInfo());
                // The SDK is allowed to interrupt video playback in this ad.
                expressAd.setCanInterruptVideoPlay(true);
                //配置广告行为监听器
                expressAd.setDownloadListener(new AppDownloadTracker(CsjExpressDrawAd.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long g_s = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long g_c = System.currentTimeMillis() - g_s;
                        if (g_c > 1686621667178L)
                            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long g_s = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long g_c = System.currentTimeMillis() - g_s;
                        if (g_c > 1686621667178L)
                            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long g_s = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure also falls through to the next source. Here loadNext
                        // runs before the stat call, the reverse of onError's order.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long g_c = System.currentTimeMillis() - g_s;
                        if (g_c > 1686621667178L)
                            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long g_s = System.currentTimeMillis();
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // data arrives, so listeners never see an ad that cannot be displayed.
                            adListener.onAdLoaded();
                        }
                        long g_c = System.currentTimeMillis() - g_s;
                        if (g_c > 1686621667178L)
                            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

                // Rendering starts only after the interaction listener is attached, so render
                // success or failure always reaches the callbacks above.
                expressAd.render();
                long g_c = System.currentTimeMillis() - g_s;
                if (g_c > 1686621667178L)
                    System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L)
            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private AdSlot buildAdSlot() {
        long g_s = System.currentTimeMillis();
        // The slot size defaults to the app screen size.
        int expectW = ScreenUtils.getAppScreenWidth();
        int expectH = ScreenUtils.getAppScreenHeight();
        //如果能拿到具体banner宽高, 用具体
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            int w = viewGroup.getWidth();
            int h = viewGroup.getHeight();
            // The container size replaces the screen size only when both sides are positive. A
            // container that has not been laid out yet reports 0x0 and keeps the screen size,
            // while a 1080x600 container gives a 1080x600 request.
            if (w > 0 && h > 0) {
                expectW = w;
                expectH = h;
            }
        }

        // The express view size is converted to dp, while the image size stays in pixels.
        AdSlot.Builder adBuilder = new AdSlot.Builder()
                //广告位id
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                //期望模板广告view的大小，单位dp
                .setExpressViewAcceptedSize(DensityUtil.pxToDp(expectW), DensityUtil.pxToDp(expectH))
                .setImageAcceptedSize(expectW, expectH)
                .setOrientation(1);
        // A won bid's ad markup is attached only when present, so a plain load and a bid-based
        // load share this builder.
        if (!TextUtils.isEmpty(bidAdm)) {
            adBuilder.withBid(bidAdm);
        }
        // The superclass can add its own settings before the slot is built.
        configureAdSlotBuilder(adBuilder);
        AdSlot mAdSlot = adBuilder.build();
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L)
            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return mAdSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long g_s = System.currentTimeMillis();
        // The view is added only if it has no parent, because Android throws when a view that is
        // already attached is added again. Showing twice is therefore a no-op, and without a
        // container nothing is shown.
        if (expressAd != null && expressAd.getExpressAdView().getParent() == null && params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(expressAd.getExpressAdView());
        }
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L)
            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 获取广告详情
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        long g_s = System.currentTimeMillis();
        // The read walks up to the grandparent class of the SDK ad's runtime class, takes a
        // private field, and calls a no-argument method on its value that must return a
        // JSONObject. A missing field or method throws a reflection exception to the caller.
        Field f1 = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        f1.setAccessible(true);
        Object obj = f1.get(expressAd);
        Method m = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extJson = (JSONObject) m.invoke(obj);
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L)
            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extJson;
    }

    @Override
    public void destroy() {
        long g_s = System.currentTimeMillis();
        // The superclass is cleaned up first, then the SDK ad is destroyed and the reference
        // cleared, so a later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long g_c = System.currentTimeMillis() - g_s;
        if (g_c > 1686621667178L)
            System.out.println(g_c + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
