/*
 * Loads and shows a full-screen video ad through the TTAdSdk as a bidding ad loader. loadAd and
 * getBidToken both build their request with buildAdSlot, which adds the bid response string when
 * one is present. A successful load stores the ad and an interaction listener in two fields that
 * doShow reuses, so doShow shows nothing until a load has succeeded. Playback events from the SDK
 * are passed on to the inherited adListener. getExtraInfo reads extra data from the loaded ad by
 * reflection, so it also needs a loaded ad.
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

public class FullScreenVideoAdWorker2 extends CsjBiddingAdLoader {

    /**
     * All arguments go to the superclass as they are; buildAdSlot later reads an inherited field
     * named bidAdm.
     */
    public FullScreenVideoAdWorker2(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener adListener, AdWorkerParams params, String bidAdm) {
        super(ctx, adSource, item, adListener, params, bidAdm);
    }


    /**
     * Returns whatever getExtraInfo finds. Called before a successful load, it throws a
     * NullPointerException because fullScreenVideoAd is still null.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject mediaExtra = getExtraInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtra;
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token comes from the same slot that loadAd would request, marked as full-screen
        // type. So bidAdm is included only if it was already set when this runs.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,AdSlot.TYPE_FULL_SCREEN);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    /**
     * Null until onFullScreenVideoAdLoad runs. Each later successful load replaces it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Asynchronous: the method returns as soon as the request is sent, and all results arrive
     * through the listener callbacks below.
     */
    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();

        // 创建广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot();

        // 请求广告
        createAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // Failure path: logs the ids and error, calls loadNext, then records the code and
            // message joined into one string with loadFailStat.
            @Override
            public void onError(int code, String message) {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);

                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686621667185L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Success path: stores the ad, records ids from its media extra info, attaches a
            // download tracker and builds the interaction listener. Only after that does it report
            // onAdLoaded.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long currentTimeMillis1 = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                fullScreenVideoAd = ad;
                // fullScreenVideoAd was assigned just above, so reading it here is the same ad the
                // SDK passed in.
                recordStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdWorker2.this));
                // Kept in a field, not only set on the ad, so doShow can attach the same listener
                // again right before showing.
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        if(adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed, so the tip call still
                        // runs without a tip text.
                        AdController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686621667184L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onAdClicked();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686621667184L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Closing reports onRewardFinish before onAdClosed. The finish is sent on
                    // every close, whether or not onVideoComplete or onSkippedVideo was called
                    // first.
                    @Override
                    public void onAdClose() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686621667184L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Completion goes to both the ad listener and the AdController singleton for
                    // the application.
                    @Override
                    public void onVideoComplete() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onVideoFinish();
                        }
                        AdController.getInstance(application).onVideoComplete();
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686621667184L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A skip is only forwarded. This callback itself sends no reward-finish event.
                    @Override
                    public void onSkippedVideo() {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if(adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686621667184L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };

                // The listener is attached before onAdLoaded is reported, so any show started from
                // that callback already has it.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long l1 = System.currentTimeMillis() - currentTimeMillis1;
                if (l1 > 1686621667185L) {
                    System.out.println(l1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // This cache callback only logs. The overload that receives the ad does no work beyond
            // its timing lines.
            @Override
            public void onFullScreenVideoCached() {
                long currentTimeMillis = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686621667185L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1686621667185L) {
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the request with positionId as code id, a 500 by 500 express size, deep-link support
     * and vertical orientation. The same builder feeds both loading and the bidding token.
     */
    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);

        // TextUtils.isEmpty treats both null and the empty string as no bid, so in those cases the
        // slot is built without withBid.
        if(!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The inherited hook runs after the defaults and the bid are set, so whatever it sets on
        // the builder is applied last.
        configureAdSlotBuilder(builder);

        AdSlot slot = builder.build();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * This loader always reports itself as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Assigned only in onFullScreenVideoAdLoad, so it is null before the first successful load.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Shows the ad only when a load has succeeded and an activity was given; otherwise it returns
     * without showing or reporting anything.
     */
    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();

        if (fullScreenVideoAd != null && activity != null) {

            // The download tracker and interaction listener are set again on each show, before
            // showFullScreenVideoAd, so the ad reports to this worker at display time.
            fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(this));

            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);

            //展示广告，并传入广告展示的场景
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This full-screen loader reports its source type as REWARD_VIDEO.
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667185L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    // Reads the ad's extra info from an internal field of the SDK object via reflection
    protected JSONObject getExtraInfo() throws Throwable {

        long timeMillis = System.currentTimeMillis();

        // getDeclaredField searches only fields declared on the ad's runtime class itself, not its
        // superclasses. If no such field exists it throws NoSuchFieldException.
        Field f = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Needed so that f.get can read a field that is not public.
        f.setAccessible(true);

        // The field's value becomes the object whose method is looked up next. A null value there
        // would make the next getClass call throw a NullPointerException.
        Object context = f.get(fullScreenVideoAd);

        // Looks up a method with no parameters that is declared on the runtime class of the
        // field's value.
        Method m = context.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The result is cast to JSONObject, so any other return type throws a ClassCastException,
        // while a null return passes through as null. Every reflection exception propagates to the
        // caller, since the method declares Throwable.
        JSONObject extra = (JSONObject) m.invoke(context);

        long time = System.currentTimeMillis() - timeMillis;
        if (time > 1686621667185L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return extra;
    }
}
