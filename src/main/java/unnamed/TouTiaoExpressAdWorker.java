/*
 * Loads and shows one TTAdSdk interaction express ad for an ad position, and reports its lifecycle
 * to the position's IAdListener. Both the bid-token request and the load build their request
 * through buildAdSlot, which sets the express-view height from the configured ad style and
 * attaches bidAdm when it is present. loadAd keeps the first returned ad in expressAd, attaches a
 * download tracker and an interaction listener, then renders it. The ad counts as loaded only
 * after a successful render, while load errors, empty results and render failures pass control to
 * loadNext. doShow needs a prior successful load, and destroy releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲广告
 */

@Deprecated
public class TouTiaoExpressAdWorker extends CsjBiddingAdLoader {
    /**
     * The first ad from the latest successful load; it is null before any load and after destroy,
     * and both doShow and getRawExtraInfo read it.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Ad style taken from the position config at construction; adjustSizeByStyle turns it into the
     * requested express-view height.
     */
    private int adStyle;
    /**
     * Created on each successful load and kept so that doShow can attach the same callbacks again
     * just before showing.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    /**
     * Hands back the JSON from getRawExtraInfo unchanged, so any reflection or cast failure there
     * reaches the caller as the declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = getRawExtraInfo();
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public TouTiaoExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sourceId) {
        super(ctx, adSource, positionConfigItem, adListener, params, sourceId);
        // The style is read only once, so later changes to the config item do not change slot
        // sizes.
        adStyle = positionConfigItem.getAdStyle();
    }

    /**
     * Asks the SDK ad manager for a bidding token, using the same slot that a load would use, so
     * the token describes the request that follows; the boolean and integer arguments go to the
     * SDK as they stand.
     */
    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        // The load is asynchronous, so loadAd returns before any callback below runs, and every
        // outcome is handled inside this listener.
        createAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded with its code and message before loadNext hands the
                // position to the next source.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long dtime = System.currentTimeMillis() - startTime;
                if (dtime > 1686621667176L) {
                    System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list calls only loadNext, with no loadFailStat record and no
                // listener callback.
                if (ads== null || ads.size() == 0) {
                    loadNext();
                    long dtime = System.currentTimeMillis() - startTime;
                    if (dtime > 1686621667176L) { 
                        System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{})); 
                    }
                    return;
                }
                // Only the first ad is used, which matches the ad count of 1 set in buildAdSlot.
                expressAd = ads.get(0);
                recordStatisticsIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AppDownloadTracker(TouTiaoExpressAdWorker.this));
                // Dismiss, click and show events pass to adListener only when it is non-null;
                // render outcomes decide whether the load counts as successful.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long dtime = System.currentTimeMillis() - startTime;
                        if (dtime > 1686621667176L) {
                            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long dtime = System.currentTimeMillis() - startTime;
                        if (dtime > 1686621667176L) {
                            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long dtime = System.currentTimeMillis() - startTime;
                        if (dtime > 1686621667176L) {
                            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A render failure moves on with loadNext but, unlike onError, records no
                    // load-failure statistic.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        long dtime = System.currentTimeMillis() - startTime;
                        if (dtime > 1686621667176L) {
                            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // onAdLoaded is sent from here rather than from the network load, so the
                    // caller learns of the ad only once it has rendered.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long dtime = System.currentTimeMillis() - startTime;
                        if (dtime > 1686621667176L) {
                            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render(), or the render outcome would never
                // reach onRenderSuccess or onRenderFail.
                expressAd.setExpressInteractionListener(interactionListener);
                expressAd.render();
                long dtime = System.currentTimeMillis() - startTime;
                if (dtime > 1686621667176L) {
                    System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // The width is fixed at 350 and the height comes from the style; for example, style 53
        // gives a 350×525 view, and the image size is always 640×320.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(350, adjustSizeByStyle(350)).setImageAcceptedSize(640, 320);
        // A non-empty bidAdm makes this a load of a won bid; without it, the slot is a plain
        // request for the code ID.
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        // The parent class can still change the builder here, so its settings apply after the ones
        // above.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * Integer division runs before multiplication: style 52 gives 350, style 53 gives 350/2*3 =
     * 525, style 54 gives 350/3*2 = 116*2 = 232, and any other style gives 0.
     */
    private int adjustSizeByStyle(int width) {
        long startTime = System.currentTimeMillis();
        if(adStyle == 52) {
            long dtime = System.currentTimeMillis() - startTime;
            if (dtime > 1686621667176L) {
                System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return width;
        } else if(adStyle == 53) {
            int adjust = width / 2 * 3;
            long dtime = System.currentTimeMillis() - startTime;
            if (dtime > 1686621667176L) {
                System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adjust;
        } else if(adStyle == 54) {
            int adjust = width / 3 * 2;
            long dtime = System.currentTimeMillis() - startTime;
            if (dtime > 1686621667176L) {
                System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adjust;
        }
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // With no loaded ad or no activity, nothing is shown and no callback fires, so the caller
        // gets no signal.
        if (expressAd != null && activity != null) {
            // A new download tracker and the stored listener are attached again right before
            // showing, so callbacks go to this worker.
            expressAd.setDownloadListener(new AppDownloadTracker(this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告内部对象的原始扩展数据
     * @return 原始数据
     */
    protected JSONObject getRawExtraInfo() throws Throwable {
        // Reads a private field by name from the runtime class of expressAd, then calls a
        // no-argument method declared on that field's value and casts the result to JSONObject;
        // this throws if expressAd is null, if the field or method is not declared on those exact
        // classes, or if the result is not a JSONObject.
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's own runtime class and not at its superclasses,
        // so it depends on the SDK's concrete implementation class.
        Field innerWrapperField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerWrapperField.setAccessible(true);
        Object interactionAdInnerContainer = innerWrapperField.get(expressAd);
        Method getMediaExtraMethod = interactionAdInnerContainer.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extra = (JSONObject)getMediaExtraMethod.invoke(interactionAdInnerContainer);
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first, then the ad is destroyed and cleared, so a later doShow does
        // nothing and getRawExtraInfo fails on the null ad.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long dtime = System.currentTimeMillis() - startTime;
        if (dtime > 1686621667176L) {
            System.out.println(dtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
