/*
 * Loads and shows full-screen video ads through the TT ad SDK for the bidding loader base class,
 * and relays the SDK's events to the shared ad listener. loadAd asks the SDK for an ad
 * asynchronously, and the load callback stores the ad and builds the interaction listener in the
 * two fields. doShow later uses those fields to play the ad. getBidToken and
 * getAdvertisersInformation serve the bidding side: one builds a token from the same ad slot, the
 * other reads extra data from the loaded ad by reflection. The loaded-ad state is therefore needed
 * before showing or reading advertiser information.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Each instance handles one ad position; the loaded ad and its listener live on the instance
 * between loadAd and doShow.
 */
public class FullScreenVideoAdLoader extends CsjBiddingAdLoader {

    /**
     * Stays null until the SDK load callback succeeds, so doShow skips showing and
     * getMediaExtraInfo throws NullPointerException before then.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and attached again on every doShow, so each show reports
     * through the same callbacks.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Delegates to getMediaExtraInfo, so any reflection failure there, or a call before an ad has
     * loaded, is thrown to the caller instead of being caught here.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        {
            JSONObject object = getMediaExtraInfo();
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed >1686621667187L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return object;
        }
    }

    /**
     * Passes every argument unchanged to the bidding base class, which owns the context, source,
     * position, listener, params and scene id used below.
     */
    public FullScreenVideoAdLoader(Context context, AdSource ad, PositionConfigBean.PositionConfigItem position, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, ad, position, listener, params, sceneAdId);
    }

    /**
     * Builds the token from the same slot createAdSlot gives loadAd, so the bid and the later load
     * describe the same request; the boolean and the constant are passed to the SDK as they stand.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        {
            String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 0x08);
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed >1686621667187L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return biddingToken;
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        {
            // The call returns at once; the outcome arrives only through one of the listener
            // methods below, so nothing after it may assume an ad is present.
            createAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    long startTime = System.currentTimeMillis();
                    {
                        // Logs the scene id, position id, SDK error code and message together so a
                        // failure can be matched to its position.
                        AppLog.error(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {}, new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId + StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + msg);
                        // Hands the request on to the next ad source before failure statistics are
                        // recorded, so a slow statistics call does not hold up the fallback.
                        loadNext();

                        // 失败统计
                        loadFailStat(code+StringDecoder.decode(new byte[] {}, new byte[] {})+msg);
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed >1686621667186L) {
                            System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                        }
                    }
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    long startTime = System.currentTimeMillis();
                    {
                        AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);
                        // Stored first because recordStatisticsIds, the download tracker and the
                        // listener all read this field, and doShow depends on it once onAdLoaded
                        // fires.
                        fullScreenVideoAd = ad;

                        // Statistics ids come from the SDK's own media extra info of the freshly
                        // loaded ad.
                        recordStatisticsIds(fullScreenVideoAd.getMediaExtraInfo());
                        // The tracker receives this loader, so download progress for app-install
                        // ads is reported against this position.
                        fullScreenVideoAd.setDownloadListener(new AppDownloadTracker(FullScreenVideoAdLoader.this));
                        // Translates each SDK playback event into the matching adListener call;
                        // every callback checks adListener for null, so events are dropped quietly
                        // when no listener was given.
                        interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                            @Override
                            public void onAdShow() {
                                long startTime = System.currentTimeMillis();
                                {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}) + sceneAdId + StringDecoder.decode(new byte[] {},new byte[] {}) + positionId);
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    // Passes the video tips from params, or an empty string when
                                    // params is null, so the controller never gets a null tip.
                                    AdController.getInstance(application).onVideoShow(params !=null ? params.getVideoTips() : "");
                                    long elapsed = System.currentTimeMillis()-startTime;
                                    if(elapsed >1686621667186L) {
                                        System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                                    }
                                }
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                long startTime = System.currentTimeMillis();
                                {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                    long elapsed = System.currentTimeMillis()-startTime;
                                    if(elapsed >1686621667186L) {
                                        System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                                    }
                                }
                            }

                            @Override
                            public void onAdClose() {
                                long startTime = System.currentTimeMillis();
                                {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                                    if (adListener != null) {
                                        // Reward finish is reported on every close, whether or not
                                        // the video played to the end, and always before
                                        // onAdClosed, so listeners see the reward before the
                                        // close.
                                        adListener.onRewardFinish();
                                        adListener.onAdClosed();
                                    }
                                    long elapsed = System.currentTimeMillis()-startTime;
                                    if(elapsed >1686621667186L) {
                                        System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                long startTime = System.currentTimeMillis();
                                {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                                    if (adListener != null) {
                                        // The listener hears of completion before the controller
                                        // does; onSkippedVideo below is a separate path, so a
                                        // skipped video does not reach this call.
                                        adListener.onVideoFinish();
                                    }

                                    AdController.getInstance(application).onVideoComplete();
                                    long elapsed = System.currentTimeMillis()-startTime;
                                    if(elapsed >1686621667186L) {
                                        System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                                    }
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long startTime = System.currentTimeMillis();
                                {
                                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[] {},new byte[] {}));
                                    if (adListener != null) {
                                        adListener.onSkippedVideo();
                                    }
                                    long elapsed = System.currentTimeMillis()-startTime;
                                    if(elapsed >1686621667186L) {
                                        System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                                    }
                                }
                            }
                        };

                        // Attached before onAdLoaded is sent, so a listener that shows the ad
                        // right away still gets the events.
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                        // Load success is announced only after the ad is stored and wired, which
                        // is the order doShow relies on.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed >1686621667186L) {
                            System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                        }
                        return;
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                    long startTime = System.currentTimeMillis();
                    {
                        AppLog.info(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[] {},new byte[] {}));
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed >1686621667186L) {
                            System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                        }
                        return;
                    }
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    long startTime = System.currentTimeMillis();
                    {
                        long elapsed = System.currentTimeMillis()-startTime;
                        if(elapsed >1686621667186L) {
                            System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
                        }
                        return;
                    }
                }
            });
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed >1686621667187L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    /**
     * Always true, so the base class treats this source as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis()-startTime;
        if(elapsed >1686621667187L) {
            System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity ctx) {
        long startTime = System.currentTimeMillis();
        {
            // Does nothing when no ad has loaded or no activity is given, and no error is reported
            // to the listener in that case.
            if (fullScreenVideoAd != null && ctx != null) {

                // Re-attaches the stored listener before each show, so the callbacks built at load
                // time stay in force for this playback.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                fullScreenVideoAd.showFullScreenVideoAd(ctx);
            }
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed >1686621667187L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
            }
        }
    }

    // Reads the ad's media extra info through reflection on the SDK's internal field and method
    protected JSONObject getMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        {
            // getDeclaredField and getDeclaredMethod look only at members declared on the exact
            // runtime class, not inherited ones, so a member defined in a superclass is not found.
            // A missing member throws NoSuchFieldException or NoSuchMethodException, a null field
            // value throws NullPointerException at obj.getClass, and a non-JSONObject result
            // throws ClassCastException; all of these reach the caller.
            Class<?> mMediaExtraClass = fullScreenVideoAd.getClass();
            Field field = mMediaExtraClass.getDeclaredField(StringDecoder.decode(new byte[] {},new byte[] {}));
            // Without setAccessible the read of a private field would throw
            // IllegalAccessException.
            field.setAccessible(true);
            Object obj = field.get(fullScreenVideoAd);
            Class<?> mediaExtraInfoClass = obj.getClass();
            Method method = mediaExtraInfoClass.getDeclaredMethod(StringDecoder.decode(new byte[] {},new byte[] {}));
            JSONObject object = (JSONObject) method.invoke(obj);
            long elapsed = System.currentTimeMillis()-startTime;
            if(elapsed >1686621667187L) {
                System.out.println(elapsed +StringDecoder.decode(new byte[] {},new byte[] {}));
            }
            return object;
        }
    }
}
