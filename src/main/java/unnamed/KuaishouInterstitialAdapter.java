/*
 * Loads one Kuaishou interstitial ad, keeps it, and shows it later through the inherited ad-worker
 * flow. requestAd waits until the SDK is ready, then fetchBidRequestToken loads the ad. Its
 * callback stores the first ad in ksInterstitialAd. It also builds adInteractionListener, which
 * forwards show, click, dismiss and skip events to adListener, and only then reports onAdLoaded.
 * doShow and getAdvertisersInformation both read the stored ad, so they rely on a successful load
 * having happened first; getAdvertisersInformation would throw a NullPointerException if called
 * before it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Kuaishou interstitial ad loader.
 */

public class KuaishouInterstitialAdapter extends KuaishouRewardVideoLoader {
    /**
     * Null until the load callback receives a non-empty list; doShow checks for null before using
     * it.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Kept as a field so doShow can attach the same listener again right before showing.
     */
    private KsInterstitialAd.AdInteractionListener adInteractionListener;

    public KuaishouInterstitialAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem sdkParam,
                                       IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, adSource, sdkParam, adListener, adWorkerParams, adType);
    }

    /**
     * Builds the scene from the inherited createSceneBuilder. Both the error callback and an empty
     * result call loadNext and loadFailStat, so a failure hands control to the next ad source and
     * records the reason.
     */
    private void fetchBidRequestToken() {
        KsScene ksVideoScene = createSceneBuilder().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(ksVideoScene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String message) {
                AppLog.error(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i
                        + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
                loadNext();
                // The recorded failure reason joins the SDK error code and message, mirroring what
                // was logged just above.
                loadFailStat(i + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onRequestResult(int i) {
                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + i);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> list) {

                AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + list);

                /**
                 * to check if result is empty.
                 */
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    return;
                }

                /**
                 * fetch result.
                 */
                ksInterstitialAd = list.get(0);


                // Extra media info from the ad is applied before the listener reports the load, so
                // it is in place by the time onAdLoaded runs.
                applyExtraParams(ksInterstitialAd.getMediaExtraInfo());


                adInteractionListener = new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onPageDismiss() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        // onAdClosed above only logs; the close is reported to adListener from
                        // onPageDismiss instead.
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }


                    @Override
                    public void onVideoPlayError(int what, int extra) {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + what
                                + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPlayStart() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onSkippedAd() {
                        AppLog.info(AD_LOG_TAG, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                ksInterstitialAd.setAdInteractionListener(adInteractionListener);
                // Reported last, after the ad and its listener are both stored, so a show started
                // from onAdLoaded finds them set.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }


            }
        });

    }

    @Override
    protected void requestAd() {
        // Loading is deferred through runIfSdkLoaded rather than started directly.
        runIfSdkLoaded(this::fetchBidRequestToken);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads the ad's private template field via reflection to get its first ad info.
        Field adTemplateNewField = ksInterstitialAd.getClass()
                .getDeclaredField(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        adTemplateNewField.setAccessible(true);
        // A null template or an empty adInfoList makes this return null; otherwise it returns the
        // first AdInfo.
        AdTemplate adTemplate = (AdTemplate) adTemplateNewField.get(ksInterstitialAd);
        AdInfo adInfo = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        return adInfo;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing if no ad has loaded yet or no activity was given.
        if (ksInterstitialAd != null && activity != null) {

            final KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
            final KsVideoPlayConfig config = builder.build();
            // Attaches the stored listener again so this show reports its events to adListener.
            ksInterstitialAd.setAdInteractionListener(adInteractionListener);

            // A value of 0 leaves the SDK's default sound setting. A value of 1 turns sound off,
            // and any other nonzero value turns it on; for example, mutedConfig = 2 gives
            // setVideoSoundEnable(true).
            if (mutedConfig != 0) {
                config.setVideoSoundEnable(!(mutedConfig == 1));
            }
            ksInterstitialAd.showInterstitialAd(activity, config);

        }

    }
}
