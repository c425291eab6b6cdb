/*
 * Loads one unified native feed ad from the ad SDK and fits it into the load, bid, show and
 * destroy lifecycle that RewardVideoLoader drives. loadAd registers a listener. Its onADLoaded
 * keeps the first returned ad in nativeAdUnifiedData, records that ad's eCPM and request id, wraps
 * it as nativeAdData and signals onAdLoaded. Its onNoAD reports the failure and moves on with
 * loadNext. The bid notifications, resume, destroy, app-info filling and the reflective
 * fetchAdInfo all read that one stored ad, so they need a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdViewBinder;
import com.polestar.core.adcore.ad.view.style.AppAdViewBinder;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeFeedAdWorker extends RewardVideoLoader {
    /**
     * The single ad from the last successful load; assigned only in onADLoaded and null before
     * that.
     */
    private NativeUnifiedADData nativeAdUnifiedData;


    public GdtNativeFeedAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String ecpm) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams,ecpm);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the raw ad JSON from fetchAdInfo, so it throws when no ad has been loaded yet.
        return fetchAdInfo();
    }

    @Override
    protected void setPriceAndReport(String ecpm, int reason) {
        // Sends nothing when no ad was loaded. Otherwise passes reason first, the fixed value 1
        // second and the ecpm string third.
        if (nativeAdUnifiedData != null) {
            AppLog.debug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
            nativeAdUnifiedData.sendLossNotification(reason, 1, ecpm);
        }
    }

    @Override
    protected void loadAd() {
        NativeADUnifiedListener nativeVideoADListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // A no-fill first posts a bidding event with an empty name and zero price. It then
                // logs, passes control to the next loader, and records code and message as a load
                // failure.
                reportBiddingEvent("",0,3);
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty result counts as no fill but only calls loadNext. Unlike onNoAD,
                // it posts no bidding event and no fail stat.
                if(list == null || list.isEmpty()){
                    loadNext();
                    return;
                }
                // Only the first entry is used, which matches the single ad requested by
                // loadData(1).
                nativeAdUnifiedData = list.get(0);
                // The price must be recorded before onAdLoaded fires, so the bidding logic sees it
                // as soon as the load is announced.
                setEcpmPriceFromBid(nativeAdUnifiedData.getECPM(),nativeAdUnifiedData.getECPMLevel());
                setPlacementRequestIdFromMap(nativeAdUnifiedData.getExtraInfo());
                nativeAdData = new NativeUnifiedAdWrapper(nativeAdUnifiedData,sceneAdId,getSource().getSourceType(),positionId,adListener);
                // loadSucceed is set before the callback so a listener that checks state inside
                // onAdLoaded sees the ad as loaded.
                loadSucceed = true;
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }
        };
        // With no extraParams the three-argument constructor is used; otherwise the extra
        // parameter string goes to the SDK as well.
        NativeUnifiedAD nativeVideoAD = TextUtils.isEmpty(extraParams)?new NativeUnifiedAD(application,
                positionId, nativeVideoADListener):new NativeUnifiedAD(application,positionId, nativeVideoADListener,extraParams);
        nativeVideoAD.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBiddingWin() {
        if(nativeAdUnifiedData != null){
            // Reports the win with the inherited price field; does nothing if no ad was loaded.
            nativeAdUnifiedData.sendWinNotification(price);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // Puts adListener behind a MultiAdListener, but only when a wrapped ad exists. The
            // render below runs either way.
            nativeAdData.setListener(new MultiAdListener(adListener,null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeView();
    }

    @Override
    protected AdViewBinder wrapperRender(AdViewBinder adViewBinder) {
        // Only app-style binders get the app detail fields; other binders go straight to the
        // parent render.
        if(adViewBinder instanceof AppAdViewBinder){
            fillAppMiitInfo((AppAdViewBinder) adViewBinder);
        }
        return super.wrapperRender(adViewBinder);
    }

    public void fillAppMiitInfo(AppAdViewBinder appAdViewBinder){
        // The four fields are copied only when an ad is loaded and the SDK supplies app info for
        // it. Otherwise the binder keeps its current values.
        if(nativeAdUnifiedData != null && nativeAdUnifiedData.getAppMiitInfo() != null){
            appAdViewBinder.setAppVersion(nativeAdUnifiedData.getAppMiitInfo().getVersionName());
            appAdViewBinder.setAppPublisher(nativeAdUnifiedData.getAppMiitInfo().getAuthorName());
            appAdViewBinder.setAppPrivacyLink(nativeAdUnifiedData.getAppMiitInfo().getPrivacyAgreement());
            appAdViewBinder.setAppPermissionLink(nativeAdUnifiedData.getAppMiitInfo().getPermissionsUrl());
        }
    }

    @Override
    protected void onResume() {
        // The parent's resume runs first, then the ad's own resume.
        super.onResume();
        if (nativeAdUnifiedData != null){
            nativeAdUnifiedData.resume();
        }
    }

    @Override
    protected void onDestroy() {
        // The parent's teardown runs before the SDK ad is destroyed.
        super.onDestroy();
        if (nativeAdUnifiedData != null) {
            nativeAdUnifiedData.destroy();
        }
    }

    // Reads the raw ad JSON out of the SDK's private fields via reflection.
    protected JSONObject fetchAdInfo() throws Throwable {
        // Walks three reflective hops: a field of the ad object, a field of that wrapper, then a
        // JSONObject field declared on the inner data's superclass. Any null along the way throws.
        Object nativeUnifiedADDataWrapper = ReflectionUtils.getFieldValue(nativeAdUnifiedData, nativeAdUnifiedData.getClass(), StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        Object adData = ReflectionUtils.getFieldValue(nativeUnifiedADDataWrapper, nativeUnifiedADDataWrapper.getClass(), StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        return (JSONObject) ReflectionUtils.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(
                new byte[]{}, new byte[]{}));
    }

}
