/*
 * Loads one native ad through the openadsdk API for a bidding loader and exposes it as a
 * TtNativeAdWrapper. buildAdSlot produces the request from positionId and any bidAdm, and
 * getBidToken and loadAd both use it. On success, loadAd keeps the first ad in nativeAd, records
 * its statistics ids, sets nativeAdData and notifies the listener. On an error or an empty result,
 * it calls loadNext and then loadFailStat. getAdvertisersInformation and destroy read nativeAd, so
 * advertiser info is only available after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 头条信息流广告
 */

public class TtNativeAdLoader extends CsjBiddingAdLoader {

    /**
     * Holds the first ad from the latest successful load. It is null before any load succeeds.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
                
        JSONObject object = getExtraInfoJson();
                
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }
    public TtNativeAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, adPositionItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
                
        // The token is requested with a slot built exactly like the load request. That slot
        // includes bidAdm if it has already been set.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 1);
                
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
                
        // The slot is built once per load, and the value of bidAdm at this moment decides whether
        // it carries bid data.
        AdSlot slot = buildAdSlot();

        // The outcome is handled only in the listener below, and loadAd itself returns nothing.
        createAdNative().loadNativeAd(slot, new TTAdNative.NativeAdListener() {


            @Override
            public void onError(int errCode, String errMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                    
                // On failure, loadNext is called first, and then the code and message are recorded
                // through loadFailStat.
                loadNext();
                loadFailStat(errCode+ StringDecoder.decode(new byte[]{}, new byte[]{})+errMsg);
                long currentTimeMillis3 = System.currentTimeMillis();
                long elapsed = currentTimeMillis3 - currentTimeMillis;
                if(elapsed > 1686621667181L) {
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                    
                // Only the first ad is used, even if the list holds more; the slot asks for a
                // count of 1.
                if (list !=null && !list.isEmpty()){
                    nativeAd = list.get(0);
                    // Statistics ids are taken from the ad's media extra info before the wrapper
                    // is built.
                    recordStatisticsIds(nativeAd.getMediaExtraInfo());
                    // The wrapper gets the ad, the listener and this loader. It is assigned before
                    // onAdLoaded, so nativeAdData is already set when the listener runs.
                    nativeAdData = new TtNativeAdWrapper(nativeAd,adListener,TtNativeAdLoader.this);
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The listener may be null. In that case the ad is still stored and wrapped,
                    // just without notification.
                    if (adListener != null){
                        adListener.onAdLoaded();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis();
                    long elapsed = currentTimeMillis3 - currentTimeMillis;
                    if(elapsed > 1686621667181L) {
                    	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // A null or empty list is handled like an error, with the same
                // loadNext-then-loadFailStat order.
                loadNext();
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis();
                long elapsed = currentTimeMillis3 - currentTimeMillis;
                if(elapsed > 1686621667181L) {
                	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot() {
        long currentTimeMillis = System.currentTimeMillis();
                
        // Requests one native ad with deep links enabled and a 600 by 257 accepted image size.
        // Native ad type 1 is passed as given.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                        .setImageAcceptedSize(600, 257)
                        .setNativeAdType(1)
                .setAdCount(1);
        // Bid data is attached only when bidAdm is non-empty; TextUtils treats null as empty.
        // Without it, the plain slot is sent.
        if (!TextUtils.isEmpty(bidAdm)){
            builder.withBid(bidAdm);
        }
        // The parent hook runs after the fixed settings and the bid are applied, so it may change
        // them before build.
        configureAdSlotBuilder(builder);
        AdSlot adSlot = builder.build();
        long currentTimeMillis3 = System.currentTimeMillis();
         long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
                
        // Showing is delegated entirely to renderNativeView, and the activity argument is not used
        // here.
        renderNativeView();
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象内部的 JSON 信息
     */
    protected JSONObject getExtraInfoJson() throws  Throwable{
        long currentTimeMillis = System.currentTimeMillis();
                
        // Reads a field declared on the superclass of the ad's runtime class, not on the class
        // itself. If the class layout differs, this throws NoSuchFieldException. Both member names
        // come from StringDecoder.
        Field f = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed so the read succeeds even when the field is not accessible from this class.
        f.setAccessible(true);
        Object adObject = f.get(nativeAd);
        Method method = adObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The invoked method must return a JSONObject; any other type fails the cast with a
        // ClassCastException. Exceptions propagate to the caller, as the throws Throwable clause
        // allows.
        JSONObject obj = (JSONObject) method.invoke(adObject);
                
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
                
        // The SDK ad is destroyed before parent cleanup runs. Nothing happens here if no load ever
        // succeeded.
        if (nativeAd !=null){
            nativeAd.destroy();
        }
        super.destroy();
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667181L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
