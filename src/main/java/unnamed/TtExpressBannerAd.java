/*
 * Loads, renders and shows one express banner ad through the TTAdSdk and TTAdNative API, and
 * reports lifecycle events to the inherited adListener. loadAd builds an AdSlot sized to the
 * banner container, keeps the first returned ad, attaches an interaction listener and calls
 * render. Only a successful render stores the view and size and signals onAdLoaded; load errors,
 * empty results and render failures all go to loadNext instead. doShow then re-attaches the
 * listeners, sets a dislike callback and puts the stored view into a centred wrapper inside the
 * container. getBidToken builds its token from the same slot as loading, getAdJson reads
 * advertiser JSON out of the loaded ad by reflection, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class TtExpressBannerAd extends CsjBiddingAdLoader {



    /**
     * Hands back whatever getAdJson finds: null until an ad has loaded, and any reflection failure
     * is thrown on to the caller.
     */
    @Override
    protected Object getAdvertisersInformation()throws Throwable{
        long j=System.currentTimeMillis();
        JSONObject jsonObject=getAdJson();
        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }


    /**
     * Set when a load succeeds and cleared by destroy, so null means there is no ad to show or
     * inspect.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Holds the rendered view, set only in onRenderSuccess; while it is null, doShow adds nothing
     * to the container.
     */
    private View adView;
    /**
     * Rendered size converted from dp to pixels; it stays 0 when no render succeeded, and doShow
     * then adds the view without a fixed size.
     */
    private int adWidth;
    private int adHeight;
    /**
     * Kept in a field so doShow can attach the same listener instance again before showing.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    public TtExpressBannerAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams params, String adSdkSupplierId) {
        super(context, adSource, positionConfig, listener, params, adSdkSupplierId);
    }

    @Override
    protected String getBidToken() {
        long j=System.currentTimeMillis();
        // The token comes from the slot loadAd would build, so it reflects the container width at
        // this moment and any bidAdm already set.
        String biddingToken=TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, 5);
        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long j=System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The request runs asynchronously: loadAd returns at once and the outcome arrives in one
        // of the callbacks below.
        createAdNative().loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long j=System.currentTimeMillis();
                // The failure is recorded as code and message joined, and then loadNext passes
                // control on to the next source.
                loadFailStat(code + StringDecoder.a(new byte[]{},new byte[]{}) + message);
                AppLog.error(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}) + code + StringDecoder.a(new byte[]{},new byte[]{}) + message);
                loadNext();
                long h= System.currentTimeMillis()-j;
                if (h>1686621667177L){
                    System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long j=System.currentTimeMillis();
                // A null or empty list counts as a failure and moves on, but unlike onError it
                // records no failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    long h= System.currentTimeMillis()-j;
                    if (h>1686621667177L){
                        System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                    }
                    return;
                }
                AppLog.info(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}));
                // Only the first ad is used, which matches the setAdCount(1) request in
                // buildAdSlot.
                nativeExpressAd = ads.get(0);

                recordStatisticsIds(nativeExpressAd.getMediaExtraInfo());

                nativeExpressAd.setDownloadListener(new AppDownloadTracker(TtExpressBannerAd.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long jl=System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long h= System.currentTimeMillis()-jl;
                        if (h>1686621667177L){
                            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long jl=System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long h= System.currentTimeMillis()-jl;
                        if (h>1686621667177L){
                            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long jl=System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.a(new byte[]{},new byte[]{}) + msg);

                        // A render failure is handled like a load failure: the ad was fetched but
                        // cannot be shown, so the next source is tried.
                        loadNext();
                        long h= System.currentTimeMillis()-jl;
                        if (h>1686621667177L){
                            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long jl=System.currentTimeMillis();
                        // onAdLoaded fires only here, after rendering, so the listener never hears
                        // of an ad that failed to render.
                        adView = view;
                        // The SDK reports the size in dp; pixels are stored because doShow passes
                        // them straight to FrameLayout.LayoutParams.
                        adWidth = DensityUtil.dpToPx(width);
                        adHeight = DensityUtil.dpToPx(height);
                        AppLog.info(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long h= System.currentTimeMillis()-jl;
                        if (h>1686621667177L){
                            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                        }
                    }
                };
                nativeExpressAd.setExpressInteractionListener(expressInteractionListener);

                // render is what triggers onRenderSuccess or onRenderFail on the listener set just
                // above.
                nativeExpressAd.render();
                long h= System.currentTimeMillis()-j;
                if (h>1686621667177L){
                    System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                }
            }
        });
        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long j=System.currentTimeMillis();
        // The default of 320 dp is used when there is no container or it has no width yet, for
        // example before layout, when getWidth returns 0.
        int expressWidth = 320;
        

        if (params != null && params.getBannerContainer() != null) {
            ViewGroup container = params.getBannerContainer();
            // The usable width excludes padding: a 1080 px container with 24 px on each side gives
            // 1032 px, which pxToDp then converts to dp.
            int containerWidth = container.getWidth() - container.getPaddingLeft() - container.getPaddingRight();
            if (containerWidth > 0) {
                expressWidth = DensityUtil.pxToDp(containerWidth);
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                
                .setExpressViewAcceptedSize(expressWidth, 0)
                .setImageAcceptedSize(640, 320);

        // markup is attached only when bidAdm holds some; otherwise this is a plain request by
        // position id.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // Lets the superclass add its own settings to the builder before the slot is built.
        configureAdSlotBuilder(builder);

        AdSlot ad = builder.build();
        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return ad;
    }

    @Override
    protected void doShow(Activity hostActivity) {
        long j=System.currentTimeMillis();
        // Without an activity the dislike callback cannot be set, so the call is logged and
        // nothing is shown or reported.
        if (hostActivity == null) {
            AppLog.error(AD_LOG_TAG, StringDecoder.a(new byte[]{},new byte[]{}));
            long h= System.currentTimeMillis()-j;
            if (h>1686621667177L){
                System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (nativeExpressAd != null) {
            // The download and interaction listeners are set again here so the ad reports to this
            // instance at show time.
            nativeExpressAd.setDownloadListener(new AppDownloadTracker(TtExpressBannerAd.this));
            nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
            nativeExpressAd.setDislikeCallback(hostActivity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    long jl=System.currentTimeMillis();
                    long h= System.currentTimeMillis()-jl;
                    if (h>1686621667177L){
                        System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onSelected(int i, String s, boolean b) {
                    long jl=System.currentTimeMillis();
                    // When the user picks a dislike reason, the express view is removed from its
                    // parent and the listener is told the ad closed.
                    if (nativeExpressAd != null) {
                        ViewVisibilityUtil.removeFromParent(nativeExpressAd.getExpressAdView());
                    }

                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    long h= System.currentTimeMillis()-jl;
                    if (h>1686621667177L){
                        System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long jl=System.currentTimeMillis();
                    long h= System.currentTimeMillis()-jl;
                    if (h>1686621667177L){
                        System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
                    }
                }
            });
        }

        // The parent check keeps a repeated doShow from adding the same view twice, since
        // Android's addView throws for a view that already has a parent.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();

            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A full-width, wrap-content wrapper is built from the activity so the ad can be
            // centred inside the caller's container.
            FrameLayout container = new FrameLayout(hostActivity);

            containerParams.gravity = Gravity.CENTER;
            bannerContainer.addView(container, containerParams);


            // The exact rendered pixel size is used when both sides are positive; otherwise the
            // wrapper's default layout params apply.
            if (adWidth > 0 && adHeight > 0) {
                FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adWidth, adHeight);
                adParams.gravity = Gravity.CENTER;
                container.addView(adView, adParams);
            } else {
                container.addView(adView);
            }

            
        }

        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }

    protected JSONObject getAdJson() throws Throwable{
        long j=System.currentTimeMillis();
        if (nativeExpressAd == null) {
            long h= System.currentTimeMillis()-j;
            if (h>1686621667177L){
                System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
            }
            return null;
        }

        // The class to read is chosen by checking whether the superclass's first interface is
        // TTNativeExpressAd; getDeclaredField finds only fields declared on that exact class, so
        // the choice matters.
        Class[] clazz = nativeExpressAd.getClass().getSuperclass().getInterfaces();
        Class clazz2;
        if (clazz != null && clazz.length > 0 && clazz[0] == TTNativeExpressAd.class) {
            clazz2 = nativeExpressAd.getClass();
        } else {
            clazz2 = nativeExpressAd.getClass().getSuperclass();
        }
        // If the field or method named here is missing from the SDK classes, the reflective
        // exception is thrown to the caller.
        Field bannerField = clazz2.getDeclaredField(StringDecoder.a(new byte[]{},new byte[]{}));
        bannerField.setAccessible(true);
        Object bannerAd = bannerField.get(nativeExpressAd);
        Method nativeAdMethod = bannerAd.getClass().getDeclaredMethod(StringDecoder.a(new byte[]{},new byte[]{}));
        // The invoked method's result is cast to JSONObject, so a result of any other type throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) nativeAdMethod.invoke(bannerAd);
        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long j=System.currentTimeMillis();
        // After cleanup nativeExpressAd is null, so a later getAdJson returns null and doShow
        // skips the listener setup.
        super.destroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        long h= System.currentTimeMillis()-j;
        if (h>1686621667177L){
            System.out.println(h+StringDecoder.a(new byte[]{},new byte[]{}));
        }
    }
}
