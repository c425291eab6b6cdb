/*
 * Wraps a com.qq.e unified full-screen interstitial ad as an ad worker whose base class,
 * RewardVideoLoader, supplies the shared fields used here (activity, context, positionId,
 * bidToken, adListener, sceneAdId). loadAd builds the SDK listener, creates the ad with or without
 * a bid token and starts an asynchronous load. The listener then forwards load, exposure, click,
 * video completion and close events to adListener, and on failure falls through to the next
 * source. After a load, doShow displays the ad, and onBiddingWin and setPriceAndReport send the
 * bidding result back to the SDK. interstitialAd is the state these methods share, and most of
 * them skip the SDK while it is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class InterstitialAdWorker extends RewardVideoLoader{
    /**
     * Set only when loadAd gets past the activity check, so it stays null if there is no Activity;
     * fetchAdInfo is the one method that reads it without a null check.
     */
    private UnifiedInterstitialAD interstitialAd;

    public InterstitialAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String innerPosId) {
        super(ctx, adSource, positionConfigItem, adListener, params, innerPosId);
    }


    @Override
    protected void loadAd() {
        // The SDK constructor takes an Activity, so without one the load fails at once: it logs,
        // moves to the next source, records the failure reason and returns without creating
        // interstitialAd.
        if(activity == null){
            String failReason = StringDecoder.decode(new byte[]{},new byte[]{});
            AppLog.info(AD_LOG_TAG,failReason);
            loadNext();
            loadFailStat(failReason);
            // The toast is shown only when toasts are enabled in AdConfigManager, and it adds
            // sceneAdId to the failure reason.
            if(AdConfigManager.getInstance().isToastEnabled()){
                Toast.makeText(context,StringDecoder.decode(new byte[]{},new byte[]{})+sceneAdId+" "+failReason,Toast.LENGTH_SHORT).show();
            }
            return;
        }
        UnifiedInterstitialADListener adCallBackListener = new UnifiedInterstitialADListener() {

            /**
             * 广告加载成功，可在此回调后进行广告展示
             */
            @Override
            public void onADReceive() {
                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                // The ECPM, its level and the request id are read before adListener.onAdLoaded, so
                // anything reacting to the load already sees the bid price and request id.
                setEcpmPriceFromBid(interstitialAd.getECPM(),interstitialAd.getECPMLevel());
                setPlacementRequestIdFromMap(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive; only
                // onVideoComplete reaches adListener, as onVideoFinish, and the other video events
                // just log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoLoading() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{})+videoDuration);
                    }
                    @Override
                    public void onVideoStart() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoPause() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    @Override
                    public void onVideoComplete() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                        if(adListener != null){
                            adListener.onVideoFinish();
                        }
                    }
                    @Override
                    public void onVideoError(AdError adError) {
                        String error = StringDecoder.decode(new byte[]{},new byte[]{});
                        // When adError is null, only the base message is logged and no message or
                        // code is appended.
                        error += adError!=null? StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg()+StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorCode():"";
                        AppLog.info(null,error);
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    public void onVideoPageClose() {
                        AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                });
            }

            /**
             * 广告下载完成回调
             */
            @Override
            public void onVideoCached() {
                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            /**
             * 广告渲染成功回调
             */
            @Override
            public void onRenderSuccess() {
            }

            /**
             * 广告渲染失败回调
             */
            @Override
            public void onRenderFail() {
            }

            /**
             * 广告展示回调
             */
            @Override
            public void onADExposure() {
                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            /**
             * 广告点击回调
             */
            @Override
            public void onADClicked() {
                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            /**
             * 广告打开layer页回调
             */
            @Override
            public void onADOpened() {

                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            /**
             * 关闭广告回调
             */
            @Override
            public void onADClosed() {
                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                if(adListener != null){
                    // Every close reports onRewardFinish before onAdClosed, whether or not the
                    // video finished.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            /**
             * 广告离开应用回调
             */
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {
                //load fail
                reportBiddingEvent("",0, 3);
                AppLog.info(null,StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{},new byte[]{})+adError.getErrorMsg());
            }
        };
        // An empty or null bidToken selects the plain constructor; otherwise the overload that
        // takes the token is used, with null passed for its fourth argument.
        if(TextUtils.isEmpty(bidToken)){
            interstitialAd = new UnifiedInterstitialAD(this.activity,this.positionId,adCallBackListener);
        }else{
            interstitialAd = new UnifiedInterstitialAD(this.activity,this.positionId,adCallBackListener,null,bidToken);
        }
        // Returns at once; the result comes later through onADReceive or onNoAD.
        interstitialAd.loadFullScreenAD();

    }



    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The advertiser information is the raw JSON object found by fetchAdInfo.
        return fetchAdInfo();
    }

    // Walks the SDK's private fields by reflection down to the ad's JSON data
    protected JSONObject fetchAdInfo() throws Throwable{
        // The first hop reads a field declared two levels up the SDK class's hierarchy, so it
        // relies on that hierarchy's shape; interstitialAd must already have been created by
        // loadAd.
        Object unifiedInterstitialADImpl1 = ReflectionUtils.getFieldValue(interstitialAd,interstitialAd.getClass().getSuperclass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        // Each following hop reads a named field from the runtime class of the object found in the
        // step before it, and any exception from ReflectionUtils propagates to the caller.
        Object unifiedInterstitialADDelegate = ReflectionUtils.getFieldValue(unifiedInterstitialADImpl1,unifiedInterstitialADImpl1.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object portraitVADDelegate = ReflectionUtils.getFieldValue(unifiedInterstitialADDelegate,unifiedInterstitialADDelegate.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        Object portraitAdContext = ReflectionUtils.getFieldValue(portraitVADDelegate,portraitVADDelegate.getClass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        // The last hop reads from the superclass of the context object and casts the value to
        // JSONObject.
        JSONObject jo = (JSONObject) ReflectionUtils.getFieldValue(portraitAdContext,portraitAdContext.getClass().getSuperclass(),StringDecoder.decode(new byte[]{},new byte[]{}));
        return jo;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // The ECPM comes straight from the SDK in onADReceive through setEcpmPriceFromBid.
        return true;
    }

    @Override
    protected void onBiddingWin() {
        if(interstitialAd != null){
            // Reports the bidding price stored in biddingEcpm back to the SDK as the winning
            // price.
            interstitialAd.sendWinNotification(biddingEcpm);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    protected void setPriceAndReport(String winnerSdkName, int ecpm) {
        if(interstitialAd != null){
            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{})+getSource().getSourceType()+StringDecoder.decode(new byte[]{},new byte[]{})+positionId+StringDecoder.decode(new byte[]{},new byte[]{})+winnerSdkName+StringDecoder.decode(new byte[]{},new byte[]{})+ecpm);
            // The loss notification passes the winner's ecpm, a fixed reason value of 1 and the
            // winning SDK's name.
            interstitialAd.sendLossNotification(ecpm,1,winnerSdkName);
        }
    }

    @Override
    protected boolean isVideo(){
        // Tells the base class that this source is a video ad.
        return true;
    }


    @Override
    public void destroy() {
        // The base class is cleaned up first, and the SDK ad is then destroyed only if it was
        // created.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
    }
}
