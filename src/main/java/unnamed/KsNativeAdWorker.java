/*
 * Loads one native ad through KsAdSDK's load manager and passes it to the surrounding ad
 * framework. startLoad issues the request through runIfSdkLoaded. On failure the listener calls
 * loadNext and records the failure; on success it keeps the first ad in ksNativeAd, wraps it in
 * nativeAdData and tells adListener. doShow and getAdvertisersInformation both rely on that
 * successful load having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdWorker extends KuaishouRewardVideoLoader{


    public KsNativeAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, sourceConfig, adPositionItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void startLoad() {
        long startTime = System.currentTimeMillis();
        // The request is issued only through runIfSdkLoaded, so whether and when
        // fetchBidRequestToken runs depends on that helper.
        runIfSdkLoaded(() -> fetchBidRequestToken());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621665520L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621665520L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so this source is reported as able to calculate ECPM.
        return true;
    }

    /**
     * Assigned only in the success branch of onNativeAdLoad, so getAdvertisersInformation needs a
     * completed successful load before it is called.
     */
    private KsNativeAd ksNativeAd;

    private void fetchBidRequestToken() {

        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadNativeAd(createSceneBuilder().build(),
                new KsLoadManager.NativeAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        long startTime = System.currentTimeMillis();
                        AppLog.log(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // loadNext runs before the failure is recorded; loadFailStat gets the
                        // error code and message joined into one string.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1686621665519L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onNativeAdLoad(List<KsNativeAd> ksNativeAdList) {
                        long startTime = System.currentTimeMillis();
                        // A null list, an empty list and a null first element all take the same
                        // failure path as onError, but no error code is passed on.
                        if (ksNativeAdList == null || ksNativeAdList.isEmpty() || ksNativeAdList.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Only the first ad is used; any further entries in the list are
                            // ignored.
                            KsNativeAd nativeAd = ksNativeAdList.get(0);
                            ksNativeAd = nativeAd;
                            // The ad's media extra info is applied before the wrapper is built and
                            // before listeners are told the ad loaded.
                            applyExtraParams(nativeAd.getMediaExtraInfo());
                            nativeAdData = new KuaishouAdWrapper(nativeAd, adListener);
                            // With no listener the load still completes: ksNativeAd and
                            // nativeAdData are set, but nobody is notified.
                            if (adListener  != null) {
                                adListener.onAdLoaded();
                            }
                        }
                        long costTime = System.currentTimeMillis() - startTime;
                        if (costTime > 1686621665519L) {
                            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621665520L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is not used; showing is handed to renderNativeView.
        renderNativeView();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621665520L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // reads the SDK's internal ad info field by reflection
        Class<?> nativeAdClass = ksNativeAd.getClass();
        // getDeclaredField searches only the runtime class's own fields, not its superclasses, and
        // throws NoSuchFieldException when the field is absent, which leaves the method through
        // throws Throwable.
        Field adBase = nativeAdClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without setAccessible, get would throw IllegalAccessException if the field is not
        // public.
        adBase.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an AdInfo.
        AdInfo adInfo = (AdInfo) adBase.get(ksNativeAd);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621665520L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
