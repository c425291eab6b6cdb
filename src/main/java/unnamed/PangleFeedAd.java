/*
 * Loads one Pangle feed ad for an ad position, wraps it for native rendering, and exposes the ad's
 * raw data. buildAdSlot makes the request settings, which are used both to get a bidding token and
 * to load the ad. loadAd sends the request, and its callback either hands off through loadNext or
 * stores the first ad in feedAd and nativeAdData before telling the listener. doShow and
 * extractAdInfo then work on that stored ad, and destroy releases it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class PangleFeedAd extends CsjBiddingAdLoader {

    /**
     * First ad from the last successful load. It is null before loading and after destroy, and
     * extractAdInfo needs it to be set.
     */
    private TTFeedAd feedAd;

    public PangleFeedAd(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigInfo,
                        IAdListener adListener, AdWorkerParams mWorkerParams, String sceneAdId) {
        super(ctx, adSource, positionConfigInfo, adListener, mWorkerParams, sceneAdId);
        // Set after the super call, so buildAdSlot adds supportRenderControl to every slot it
        // builds whatever the base constructor did.
        renderControlEnabled = true;
    }

    /**
     * Asks for one ad with a 640x320 image size and orientation 1, and carries the reward callback
     * user id and extra data.
     */
    private AdSlot buildAdSlot(){
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId).setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)  //期望模板广告view的size
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        // The shared builder hook runs before render control and the bid are added, so those two
        // steps come last on every slot.
        configureAdSlotBuilder(builder);

        if(renderControlEnabled) {
            builder.supportRenderControl();
        }

        // A null or empty bidAdm skips withBid, so a load with no bid response builds a slot
        // without one.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        AdSlot adslot = builder.build();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adslot;
    }

    @Override
    protected String getBidToken(){
        long startTime = System.currentTimeMillis();
        // The token comes from a freshly built slot, so it uses the same settings as loadAd's
        // request.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative();
        // The request is asynchronous: loadAd returns right away, and exactly one of the two
        // callbacks below reports the outcome later.
        mTTAdNative.loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The next source is started before the failure stat is recorded. The stat text
                // joins the error code and the message.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long timeUsed = System.currentTimeMillis() - startTime;
                if (timeUsed > 1686621667185L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is treated as a failure and passed on with loadNext, but
                // unlike onError it records no failure stat.
                if(ads == null || ads.isEmpty()) {
                    loadNext();
                    long timeUsed = System.currentTimeMillis() - startTime;
                    if (timeUsed > 1686621667185L) {
                        System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, and any extra ads are ignored. nativeAdData is built
                // before onAdLoaded so the listener can use it at once.
                feedAd = ads.get(0);
                nativeAdData = new TtNativeAdWrapper(feedAd, adListener, PangleFeedAd.this);
                // Statistics ids are read from the first ad's media extra info.
                recordStatisticsIds(ads.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeUsed = System.currentTimeMillis() - startTime;
                if (timeUsed > 1686621667185L) {
                    System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is not used. Rendering relies on the nativeAdData set in onFeedAdLoad.
        renderNativeView();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure in extractAdInfo propagates to the caller as a Throwable.
        JSONObject result = extractAdInfo();
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    // Reads the ad's raw JSON via reflection on the SDK's internal ad object
    protected JSONObject extractAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Works on the superclass of the ad's runtime class, and getDeclaredField only finds
        // fields declared directly on that class. A null feedAd throws NullPointerException here.
        Class adclazz = feedAd.getClass().getSuperclass();
        Field dataField = adclazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dataField.setAccessible(true);
        Object data = dataField.get(feedAd);
        Method getterMethod = data.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The getter's return is cast to JSONObject, so any other type throws ClassCastException.
        JSONObject result = (JSONObject) getterMethod.invoke(data);
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first. Nulling feedAd afterwards makes a repeat destroy skip the
        // SDK call.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long timeUsed = System.currentTimeMillis() - startTime;
        if (timeUsed > 1686621667186L) {
            System.out.println(timeUsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
