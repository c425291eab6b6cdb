/*
 * Loads a splash-screen ad through KsAdSDK, keeps it in a field, and later puts its view into the
 * container held by the worker params. startLoading hands the request to runIfSdkLoaded. The load
 * callback either calls loadNext and records the failure, or stores the ad, passes its media extra
 * info to applyExtraParams and reports onAdLoaded. doShow adds the view only once splashAd is set,
 * and the interaction callbacks forward click, show, close and skip events to adListener.
 * getAdvertisersInformation reads the first AdInfo from the stored ad by reflection, so it needs a
 * successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Reuses the superclass constructor and its inherited state (adListener, params, AD_LOG_TAG) and
 * changes only how the ad is loaded, shown and inspected.
 */
public class SplashAdLoader extends KuaishouRewardVideoLoader {

    public SplashAdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        super(ctx, adSource, positionConfigItem, adListener, params, sid);
    }

    /**
     * Stays null until onSplashScreenAdLoad receives a non-null ad. doShow checks it, but
     * addSplashView and getAdvertisersInformation dereference it directly.
     */
    private KsSplashScreenAd splashAd;


    /**
     * Despite its name, this requests a splash ad. The result comes back through the listener, so
     * splashAd is not yet set when this method returns.
     */
    private void fetchBidRequestToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.e(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + code + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg);
                // A load error calls loadNext and then records the code and message with
                // loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[] { }, new byte[] { }) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onRequestResult(int adNumber) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long startTime = System.currentTimeMillis();
                AppLog.i(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + ksSplashScreenAd);
                // A null ad is handled like an error: loadNext, then a failure stat, then an early
                // return, so splashAd keeps its previous value.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[] { }, new byte[] { }));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
                    return;
                }
                // The ad is stored before onAdLoaded fires, so a listener that calls doShow from
                // that callback already finds splashAd set.
                splashAd = ksSplashScreenAd;
                applyExtraParams(splashAd.getMediaExtraInfo());
                // With no listener the ad is still stored and can be shown later.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665523L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
    }


    @Override
    protected void startLoading() {
        long startTime = System.currentTimeMillis();
        //加载
        runIfSdkLoaded(() -> fetchBidRequestToken());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665523L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665523L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        // Always reports that eCPM can be calculated for this loader.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the ad, the params or the container is missing, nothing is added and adListener gets
        // no failure callback.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            addSplashView(activity, params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665523L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
    }

    /**
     * Each call asks the ad for a new view bound to a new interaction listener, so calling doShow
     * twice adds two views to the container.
     */
    private void addSplashView(Activity activity, ViewGroup container) {
        long startTime = System.currentTimeMillis();
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                AppLog.i(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                if (adListener != null) adListener.onAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onAdShowError(int code, String extra) {
                long startTime = System.currentTimeMillis();
                AppLog.i(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) + code + StringDecoder.decode(new byte[] { }, new byte[] { }) + extra);
                // The stat joins code and extra with a single space, for example code 3 and extra
                // "timeout" give "3 timeout". notifyShowFailed then receives them separately.
                showFailStat(code + " " + extra);
                notifyShowFailed(code, extra);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onAdShowEnd() {
                long startTime = System.currentTimeMillis();
                AppLog.i(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                // A normal end and a skip both become onAdClosed, so adListener cannot tell the
                // two apart.
                if (adListener != null) adListener.onAdClosed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onAdShowStart() {
                long startTime = System.currentTimeMillis();
                AppLog.i(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                if (adListener != null) adListener.onAdShowed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onSkippedAd() {
                long startTime = System.currentTimeMillis();
                AppLog.i(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                if (adListener != null) adListener.onAdClosed();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665522L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        });
        if (view != null) {
            // addView appends the view to whatever the container already holds. A null view is
            // dropped without any callback.
            container.addView(view);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665523L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // the ad template is only reachable through a private field of the SDK object
        Class mKSADClass = splashAd.getClass();
        // getDeclaredField searches only the ad's runtime class, not its superclasses, so the
        // field must be declared on that exact class.
        Field mAdTemplateField = mKSADClass.getDeclaredField(StringDecoder.decode(new byte[] { }, new byte[] { }));
        mAdTemplateField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) mAdTemplateField.get(splashAd);
        AdInfo adInfo = null;
        // Returns null when there is no template or its list is empty. With two entries in
        // adInfoList, only the first is returned.
        if (adTemplate != null && (adTemplate.adInfoList).size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665523L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        return adInfo;
    }
}
