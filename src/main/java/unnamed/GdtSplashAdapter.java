/*
 * Adapts one splash ad from the SplashAD SDK to the loader pipeline that RewardVideoLoader
 * defines. loadAd builds a listener, creates splashAd and only fetches it. The listener's
 * callbacks turn SDK events into adListener calls and into the base class's price, stat and
 * bidding hooks. doShow later renders the fetched ad into the banner container from params.
 * splashAd, adLoaded and videoFinished are shared between the callbacks and the show and bidding
 * methods, so loadAd must run before any of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GdtSplashAdapter extends RewardVideoLoader  {

    /**
     * Null until loadAd runs. The bidding hooks check for null. showAd and getAdInfoJson use it
     * without a check, so they rely on loadAd having run first.
     */
    private SplashAD splashAd;
    /**
     * Set on the first qualifying tick so that onVideoFinish is sent at most once. No shown code
     * resets it.
     */
    private boolean videoFinished;
    /**
     * Becomes true in onADLoaded. onNoAD reads it to tell a failure while showing from a failure
     * while loading.
     */
    private boolean adLoaded;

 
 

    public GdtSplashAdapter(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, adsource, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void setPriceAndReport(String channel, int ecpm) {
        long startTime = System.currentTimeMillis();
        if(splashAd != null){
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            splashAd.sendLossNotification(ecpm,1,channel);

        }
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The callbacks read and write the outer adapter's fields directly, so they share state
        // with showAd and the bidding hooks.
        SplashADListener splashADListener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener may be null, so every callback that forwards to it checks first.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                // If the SDK gives no error object, the code falls back to 500 and an empty
                // message so the logs and stats still get values.
                int code = 500;
                String msg = "";
                if (adError != null) {
                    code = adError.getErrorCode();
                    msg = adError.getErrorMsg();
                }
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // Cleared on both branches, whether the failure came during load or during show.
                loadSucceed = false;
                if (adLoaded) {  //广告已加载成功，只是展示时失败了。
                    notifyAdShowFailed(code, msg);
                    showFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);

                } else {
                    // The ad never loaded, so the code sends a bidding event with an empty channel
                    // and zero price. It records the load failure, then calls loadNext so the base
                    // class can move on.
                    reportBiddingEvent("",0,3);
                    loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    loadNext();
                }
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADPresent() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADTick(long l) {
                long startTime = System.currentTimeMillis();
                // The code treats a tick value of 900 or less as the end of playback. For example,
                // ticks of 3000, 2000 and 900 fire onVideoFinish only on the 900 tick. The flag
                // stops a later tick of 0 from firing it again.
                if (l <= 900 && adListener != null && !videoFinished) {
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);
                    adListener.onVideoFinish();
                    videoFinished = true;
                }
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(long expireTime) {
                long startTime = System.currentTimeMillis();
                // splashAd is already assigned, because the constructor returns before this
                // callback can fire. The price is stored before adLoaded is set and before
                // adListener.onAdLoaded runs, so listeners see a priced, loaded ad.
                setEcpmPriceFromBid(splashAd.getECPM(), splashAd.getECPMLevel());
                adLoaded = true;
                // Passes the SDK's extra-info map to the base class to take the placement request
                // id.
                setPlacementRequestIdFromMap(splashAd.getExtraInfo());
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
                long timeInterval = System.currentTimeMillis() - startTime;
                if(timeInterval > 1686621667216l){
                    System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // With no bidding token the ad is created without one. With a token, the token goes to the
        // SDK for a bidding request. Both paths pass the same 5000 value.
        if ( TextUtils.isEmpty(biddingToken)) {
            splashAd = new SplashAD(context, this.getPositionId(), splashADListener, 5000);
        } else {
            splashAd = new SplashAD(context, this.getPositionId(), splashADListener, 5000,biddingToken);
        }
        // Only fetches. Display waits until doShow calls showAd, which lets the ad be cached and
        // bid on first.
        this.splashAd.fetchAdOnly();
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Checks params first, so a null params or container gives false without a dereference.
        boolean hasContainer = (params != null && params.getBannerContainer() != null);
        boolean activityValid =(activity == null || activity.isFinishing()) ? false: true;
        // The ad is shown only if all three hold: a container exists, it is attached to a window,
        // and the activity is non-null and not finishing. For example, a detached container with a
        // live activity gives false.
        boolean isShowVisible = hasContainer && params.getBannerContainer().isAttachedToWindow() && activityValid;
        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowVisible);
        if (isShowVisible) {
            splashAd.showAd(params.getBannerContainer());
        } else {
            // Reports the refused show to the base class with code -500 and records a show-failure
            // stat, so callers still get a failure event.
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyAdShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBiddingWin() {
        long startTime = System.currentTimeMillis();
        if(splashAd != null){
            splashAd.sendWinNotification(price);
        }
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        showAd(activity);
        long timeInterval = System.currentTimeMillis() - startTime;
        if(timeInterval > 1686621667217l){
            System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
            JSONObject infoJson = getAdInfoJson();
            long timeInterval = System.currentTimeMillis() - startTime;
            if(timeInterval > 1686621667217l){
                System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return infoJson;
        }

        // 通过反射逐层读取 SDK 内部字段，取出广告主信息
        protected JSONObject getAdInfoJson() throws Throwable {
            // The first field is looked up on the grandparent class of SplashAD. The next three
            // are looked up on each object's runtime class, and the last on the superclass of the
            // third object. If any level is null, the next call throws. If the final value is not
            // a JSONObject, the cast throws. Both errors reach the caller.
            long startTime = System.currentTimeMillis();
            SplashAD ad = this.splashAd;
            Object adImpl = ReflectionUtils.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object firstLevel = ReflectionUtils.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object secondLevel = ReflectionUtils.getFieldValue(firstLevel, firstLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object thirdLevel = ReflectionUtils.getFieldValue(secondLevel, secondLevel.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject obj = (JSONObject) ReflectionUtils.getFieldValue(thirdLevel, thirdLevel.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long timeInterval = System.currentTimeMillis() - startTime;
            if(timeInterval > 1686621667217l){
                System.out.println(timeInterval  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return obj;
     }
   }
