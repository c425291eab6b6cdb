/*
 * Wraps the SDK's full-screen video ad as a bidding-capable loader built on CsjBiddingAdLoader.
 * loadAd sends an asynchronous request. On success its callback stores the returned ad and a newly
 * built interaction listener in the two fields, then tells adListener the ad is loaded; on failure
 * it moves on with loadNext and records the error. doShow uses those two fields to display the ad
 * on an Activity, and destroy drops the ad reference. A successful load must therefore come before
 * doShow or getAdvertisersInformation; before it, or after destroy, doShow does nothing and the
 * advertiser read fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends CsjBiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs, and null again after destroy; doShow checks it, but
     * readAdvertiserJson dereferences it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and kept so doShow can register the same instance again right
     * before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

    /**
     * All arguments go straight to the parent loader; this class adds no setup of its own.
     */
    public FullScreenVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigItem, listener, adWorkerParams, sceneAdId);
    }

    /**
     * Asks the SDK ad manager for a bidding token, passing a slot from the same createAdSlot call
     * that loadAd uses for its request.
     */
    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // 8: 全屏视频广告类型
        String bid = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bid;
    }

    /**
     * Returns as soon as the request is sent; the result arrives later on one of the listener's
     * callbacks, so nothing after the call may assume the ad field is set.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Both the native loader and the slot come from the parent class, and createAdSlot is
        // called again on every load.
        TTAdNative adNative = createAdNative();
        AdSlot adSlot = createAdSlot();
        //请求广告
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // On failure the worker hands control to the next source via loadNext before the
            // failure stat is recorded, with code and message joined into one string for
            // loadFailStat.
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) +  sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +code +StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                FullScreenVideoAdWorker.this.loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (timeMillis > 1686621667184L) {
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            //视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                // Only logs; caching does not notify adListener, which was already told onAdLoaded
                // when the ad object arrived.
                AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (timeMillis > 1686621667184L) {
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload with the ad argument does no work; the stored ad comes only from
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (timeMillis > 1686621667184L) {
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The field must be set first because the following calls read it rather than the
                // ad parameter.
                fullScreenVideoAd = ad;
                //广告数据加载成功，注册广告行为交互
                recordStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());
                // Download events go to an AppDownloadTracker bound to this worker; doShow
                // replaces it with a fresh tracker before showing.
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdWorker.this));
                // Each callback forwards one SDK event to adListener, when it is non-null, and
                // logs it.
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener!=null) adListener.onAdShowed();
                        // Tips text comes from params, falling back to an empty string when params
                        // is null; onVideoComplete hides the tips again.
                        AdController.getInstance(application).showVideoTips(FullScreenVideoAdWorker.this.params!=null?params.getVideoTips():"");
                        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (timeMillis > 1686621667183L) {
                            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) adListener.onAdClicked();
                        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (timeMillis > 1686621667183L) {
                            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) {
                            // Closing reports reward finish first and then close, whichever way
                            // the video ended.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (timeMillis > 1686621667183L) {
                            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) adListener.onVideoFinish();
                        AdController.getInstance(application).hideVideoTips();
                        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (timeMillis > 1686621667183L) {
                            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener!=null) adListener.onSkippedVideo();
                        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                        if (timeMillis > 1686621667183L) {
                            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // Attached before onAdLoaded fires, so a listener that shows the ad at once
                // already has the callbacks in place.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                if(adListener!=null) adListener.onAdLoaded();
                long timeMillis = System.currentTimeMillis() - currentTimeMillis;
                if (timeMillis > 1686621667184L) {
                    System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false, whether or not an ad is loaded.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Does nothing when no ad is loaded or the activity is null, so a show before a successful
     * load or after destroy produces no callbacks at all.
     */
    @Override
    protected void doShow(Activity ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        if (fullScreenVideoAd != null && ctx!=null) {
            // A new download tracker and the listener built at load time are attached again just
            // before display, which then uses the GAME_GIFT_BONUS scene with a null scene tag.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            //在获取到广告后展示
            fullScreenVideoAd.showFullScreenVideoAd(ctx, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent's teardown runs first; clearing the ad afterwards turns later doShow calls into
     * no-ops and makes readAdvertiserJson throw.
     */
    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        super.destroy();
        if(fullScreenVideoAd!=null){
            fullScreenVideoAd = null;
        }
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports INTERACTION as the source type for every instance.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.INTERACTION;
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    /**
     * Delegates to readAdvertiserJson, so any reflection failure reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        Object advertiserJson = readAdvertiserJson();
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertiserJson;
    }

    // 通过反射读取广告对象内部的 JSON 数据
    protected JSONObject readAdvertiserJson() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // getDeclaredField searches only the ad's own runtime class, not its superclasses, and
        // throws NoSuchFieldException if the name is absent; with no ad loaded the getClass call
        // throws NullPointerException first.
        Field f1 = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets get read the field even when it is not public.
        f1.setAccessible(true);
        Object object = f1.get(fullScreenVideoAd);
        // The no-argument method is looked up on the field value's own class, so a null value
        // fails here; invoke wraps anything that method throws in InvocationTargetException, and
        // the cast throws ClassCastException if the result is not a JSONObject.
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject ) method.invoke(object);
        long timeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (timeMillis > 1686621667184L) {
            System.out.println(timeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
