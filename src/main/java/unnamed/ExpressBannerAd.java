/*
 * Loads and shows one express banner ad through TTAdSdk, as one loader in a chain whose base class
 * supplies loadNext, loadFailStat and the bidding state. loadAd builds an AdSlot sized from the
 * banner container, asks for one ad, keeps the first one returned and renders it. A successful
 * render is reported as a load, while an error, an empty list or a failed render moves on to the
 * next loader. doShow then adds the rendered view to the container and reuses the interaction
 * listener stored during loading, so it does nothing until loadAd has delivered an ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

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

public class ExpressBannerAd extends CsjBiddingAdLoader {

    /**
     * The first ad from the latest load. onDestroy clears it, after which doShow returns without
     * showing anything.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Stored so that doShow can set the same callbacks that loadAd created.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Passed as the express view height in buildAdSlot. Nothing in this class assigns it, so it
     * stays 0 unless a subclass changes it.
     */
    protected int expressHeight = 0;
    private boolean mIsClick;
    private boolean mIsNotifyShowEvent;


    public ExpressBannerAd(Context context, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String appid) {
        super(context, adConfig, positionConfigItem, adListener, adWorkerParams,appid);
    }

    @Override
    protected String getBidToken() {
        // Builds the slot the same way loadAd does, so the token reflects the container width and
        // bid state at the time of the call.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 1);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        createAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The failure reason is the code and the message joined by a decoded separator,
                // and the chain then falls through to the next source.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is treated as a failure, on the same path as onError.
                if (ads == null || ads.size() == 0) {
                    loadFailStat("empty ad list");
                    loadNext();
                    return;
                }
                // Only the first ad is used, which matches setAdCount(1).
                expressAd = ads.get(0);
                recordStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(ExpressBannerAd.this));
                expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        if (adListener != null)
                            adListener.onAdClicked();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if(adListener!=null){
                            adListener.onAdShowed();
                        }
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A failed render counts as a failed load. onAdLoaded is sent only from
                        // onRenderSuccess, so listeners hear of a load only once a rendered view
                        // exists.
                        loadNext();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                };
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The result of rendering arrives through the listener set just above, so that
                // listener must be set before render is called.
                expressAd.render();
            }
        });
    }


    /**
     * The width in dp comes from the container's inner width, or 320 if there is none. For
     * example, a 1080 px container with 24 px padding on each side gives 1032 px, which is then
     * passed to DensityUtil.pxToDp. A container that has not been laid out yet has width 0, so the
     * 320 default stays.
     */
    private AdSlot buildAdSlot() {
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer1 = params.getBannerContainer();
            int drawWidth = bannerContainer1.getWidth() - bannerContainer1.getPaddingStart() - bannerContainer1.getPaddingEnd();
            if (drawWidth > 0) {
                width = DensityUtil.pxToDp(drawWidth);
            }
        }
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(positionId)
                // 支持deeplink
                .setSupportDeepLink(true)
                .setAdCount(1) // 期望的广告数量
                .setExpressViewAcceptedSize(width, expressHeight) // 期望的广告尺寸
                .setImageAcceptedSize(640, 320); // 期望的实际拉回的广告尺寸
        // When bidding, the winning bid's adm is attached so that the load fetches that ad. A null
        // or empty value skips this step.
        if (!TextUtils.isEmpty(bidAdm)) {
            adSlotBuilder.withBid(bidAdm);
        }
        // The base-class hook gets the last chance to adjust the builder before it is built.
        configureAdSlotBuilder(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        return adSlot;
    }


    @Override
    protected void doShow(final Activity act) {
        // Returns early if no ad has been loaded, or if the view already has a parent, because
        // adding a view that already has a parent makes addView throw IllegalStateException.
        if (expressAd == null || expressAd.getExpressAdView().getParent() != null) {
            return;
        }
        if (params == null || params.getBannerContainer() == null) {
            return;
        }
        expressAd.setDownloadListener(new AppDownloadTracker(this));
        expressAd.setExpressInteractionListener(this.expressInteractionListener);
        // The dislike callback is bound to the showing activity. Choosing a reason removes the
        // view and reports the ad as closed.
        expressAd.setDislikeCallback(act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                if (expressAd != null)
                    ViewVisibilityUtil.removeFromParent(expressAd.getExpressAdView());
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        params.getBannerContainer().addView(expressAd.getExpressAdView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (expressAd != null) {
            // After destroy the ad is set to null, so doShow becomes a no-op and getAdInfoJson
            // throws NullPointerException.
            expressAd.destroy();
            expressAd = null;
        }
    }


    /**
     * Reads a declared field of the ad's concrete class, named by a decoded string. It then calls
     * a no-argument declared method on that field's value and casts the result to JSONObject. A
     * missing field or method, a null value or a wrong type propagates to the caller as a
     * Throwable.
     */
    protected JSONObject getAdInfoJson() throws Throwable {

        //通过反射读取广告对象内部的字段
        Field field = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]
                {}));

        // Needed because a declared field may not be public.
        field.setAccessible(true);
        Object innerObject = field.get(expressAd);

        //调用该字段对象的无参方法取得 JSON 信息
        Method infoMethod = innerObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]
                {}));

        JSONObject extra = (JSONObject) infoMethod.invoke(innerObject);


        return extra;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfoJson();
    }
}
