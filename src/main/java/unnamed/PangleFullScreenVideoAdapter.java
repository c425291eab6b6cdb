/*
 * Wraps the SDK's full-screen video ad as a bidding-capable loader for the app's ad framework.
 * getBidToken and loadAd both build their request through buildAdSlot, so the token request and
 * the real load carry the same slot settings. A successful load stores the SDK ad and its
 * interaction listener in fields. doShow attaches those listeners again before showing, so it does
 * nothing until a load has succeeded. SDK callbacks are forwarded to the framework's adListener,
 * and getMediaExtraJson pulls advertiser data out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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

/**
 * Overrides the superclass hooks for token, load, show, type and advertiser data. The two fields
 * below stay null until onFullScreenVideoAdLoad runs.
 */
public class PangleFullScreenVideoAdapter extends CsjBiddingAdLoader {

    /**
     * Set only by onFullScreenVideoAdLoad. doShow and getMediaExtraJson read it and need it to be
     * non-null.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept as a field so doShow can attach the same listener again just before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdListener;




    /**
     * Every argument goes straight to CsjBiddingAdLoader; this class adds no state of its own when
     * it is constructed.
     */
    public PangleFullScreenVideoAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params,String adSdkSupplierId) {
        super(ctx, adsource, position, adListener, params,adSdkSupplierId);

    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot, which includes bidAdm if it is already set, and asks the SDK's ad
        // manager for a full-screen bidding token. The result is returned as is, with no null or
        // empty check.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true, AdSlot.TYPE_FULL_SCREEN);
        // elapsed-time guard; the threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }



    /**
     * Starts an asynchronous load and returns at once; success or failure arrives later through
     * the listener built below.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot slot = buildAdSlot();

        TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId+StringDecoder.decode(new byte[]{}, new byte[]{})+positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On failure it first moves on to the next source with loadNext, then records the
                // failure statistic as the code joined to the message. The load is not retried
                // here.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621667182L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})+ sceneAdId+ StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                // The ad is stored before the listeners are wired and before onAdLoaded fires, so
                // a caller reacting to onAdLoaded finds it ready for doShow.
                fullScreenVideoAd = ttFullScreenVideoAd;

                // Hands the ad's media extra info to the superclass statistics hook as soon as the
                // ad exists.
                recordStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());
                // 设置下载监听
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(PangleFullScreenVideoAdapter.this));
                // Each callback below checks adListener for null on every call, so a missing
                // listener only drops that notification.
                fullScreenVideoAdListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }

                        // The tips text comes from the worker params; when params is null an empty
                        // string is passed.
                        AdController.getInstance(application)
                                .showVideoTips(params!=null?params.getVideoTips():"");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1686621667182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }


                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1686621667182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }


                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (PangleFullScreenVideoAdapter.this.adListener != null) {
                            // Close is reported as reward finished and then closed, both under one
                            // null check, so listeners always see the two in that order.
                            PangleFullScreenVideoAdapter.this.adListener.onRewardFinish();
                            PangleFullScreenVideoAdapter.this.adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1686621667182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }


                    }


                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Hides the tips that onAdShow put up, once the video has played to its
                        // end.
                        AdController.getInstance(application).hideVideoTips();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1686621667182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }


                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1686621667182L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                //设置广告互动监听回调
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdListener);
                // onAdLoaded is sent last, after the download and interaction listeners are both
                // set on the ad.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621667182L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }


            // Caching only writes a log line; readiness is already reported from
            // onFullScreenVideoAdLoad, not from here.
            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG,toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621667182L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This overload does nothing with its argument, which shadows the field and is not
            // stored.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd fullScreenVideoAd) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621667182L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };


        // createAdNative comes from the superclass; the listener above is the only path by which
        // the result comes back.
        createAdNative().loadFullScreenVideoAd(slot, loadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


    }


    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Fixed settings: the code id comes from positionId, the express size is 500 by 500, deep
        // links are allowed and the orientation is vertical.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        // TextUtils.isEmpty treats both null and "" as empty, so withBid is added only once a bid
        // response string is present.
        if(!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // The superclass hook runs after the fixed settings, so it can change any of them before
        // build.
        configureAdSlotBuilder(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always returns true, so this loader's ads are reported as video.
        return true;
    }





    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no activity, the call returns without showing anything and without
        // notifying any listener.
        if(fullScreenVideoAd!=null&&activity!=null) {

            // The listeners are set again before each show. The download tracker is a new
            // instance, while the interaction listener is the one created at load.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));
            //设置广告互动监听回调
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdListener);

            // Shows the ad with the game gift bonus scene and a null third argument.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports the source to the framework as FULL_VIDEO.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        // Any exception from the reflection in getMediaExtraJson reaches the caller unchanged,
        // since the method declares Throwable.
        JSONObject information = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return information;
    }

    protected  JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's own runtime class, not its superclasses. With no
        // ad loaded this throws NullPointerException, and if the field is absent it throws
        // NoSuchFieldException.
        Field innerField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Lets the field be read even though it is not public.
        innerField.setAccessible(true);
        Object innerObject = innerField.get(fullScreenVideoAd);
        // The inner object must be non-null, or getClass throws NullPointerException.
        Class<?> objectClass = innerObject.getClass();
        // Looks up a no-argument method declared on the inner object's class; unlike the field,
        // this method is not passed to setAccessible.
        Method jsonGetter = objectClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // invoke wraps any exception the method throws in InvocationTargetException. The cast
        // throws ClassCastException if the result is not a JSONObject, and a null result is
        // returned as null.
        JSONObject extraJson = (JSONObject) jsonGetter.invoke(innerObject);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621667183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

}
