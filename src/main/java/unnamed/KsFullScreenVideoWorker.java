/*
 * Loads and shows a full-screen video ad through the KsAdSDK load manager, fitting it into the
 * reward-video worker flow of its superclass. doLoad hands fetchBidRequestToken to runIfSdkLoaded.
 * The load callback keeps the first returned ad in fullScreenAd, applies its media extra info and
 * eCPM, and reports onAdLoaded; otherwise it falls through to loadNext and records a failure.
 * doShow and getAdvertisersInformation both read fullScreenAd, so they depend on a successful load
 * having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoWorker extends KuaishouRewardVideoLoader {
    /**
     * Written only by the load callback and null until then; doShow checks it for null, but
     * getAdvertisersInformation does not.
     */
    private KsFullScreenVideoAd fullScreenAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener;

    @Override // unnamed.KuaishouRewardVideoLoader
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // The elapsed time of the body is measured here and printed only when it exceeds the fixed
        // threshold; it never changes the return value, and the same check recurs in the other
        // methods.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665517L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public KsFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override // unnamed.KuaishouRewardVideoLoader
    protected void doLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is wrapped in a Runnable and given to runIfSdkLoaded, so that helper decides
        // whether and when fetchBidRequestToken runs.
        runIfSdkLoaded(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                KsFullScreenVideoWorker.this.fetchBidRequestToken();
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665517L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchBidRequestToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The scene request comes from createSceneBuilder, and the outcome is reported only
        // through the listener below; this method itself records nothing about success or failure.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.error(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // On error the next source is tried through loadNext first, and only then is the
                // error code and message joined into a string and recorded by loadFailStat.
                KsFullScreenVideoWorker.this.loadNext();
                KsFullScreenVideoWorker.this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621665517L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                // This callback does nothing beyond the timing check, so the ad is taken only from
                // onFullScreenVideoAdLoad.
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621665517L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppLog.error(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad in the list is used. A null list, an empty list or a null
                // first element counts as a failure and moves on to loadNext.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsFullScreenVideoWorker.this.fullScreenAd = list.get(0);
                    // Media extra info is applied before the price is set and before adListener
                    // hears of the load, so both are in place when onAdLoaded fires.
                    KsFullScreenVideoWorker.this.applyExtraParams(KsFullScreenVideoWorker.this.fullScreenAd.getMediaExtraInfo());
                    // The eCPM is divided by 100.0 to give the stored price; for example, 1250
                    // becomes 12.5. A value of zero or below leaves the price unset.
                    if (KsFullScreenVideoWorker.this.fullScreenAd.getECPM() > 0) {
                        KsFullScreenVideoWorker.this.setCurADSourceEcpmPrice(KsFullScreenVideoWorker.this.fullScreenAd.getECPM() / 100.0d);
                    }
                    // The ad stays in fullScreenAd even when no adListener is set, so a later
                    // doShow can still use it.
                    if (KsFullScreenVideoWorker.this.adListener != null) {
                        KsFullScreenVideoWorker.this.adListener.onAdLoaded();
                    }
                } else {
                    KsFullScreenVideoWorker.this.loadNext();
                    KsFullScreenVideoWorker.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621665517L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665518L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.KuaishouRewardVideoLoader
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The full-screen ad is reported under AdSourceType.REWARD_VIDEO.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665517L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override // unnamed.KuaishouRewardVideoLoader
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Showing is skipped with no callback when no ad is loaded, when isAdEnable reports the ad
        // is no longer usable, or when the activity is null.
        if (this.fullScreenAd != null && this.fullScreenAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showFullScreenVideoAd is called, so
            // events from the start of playback reach adListener.
            this.fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.info(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoWorker.this.adListener != null) {
                        // A skip is only passed on as onSkippedVideo; the reward finish and close
                        // events still come later from onPageDismiss.
                        KsFullScreenVideoWorker.this.adListener.onSkippedVideo();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621665517L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClicked() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.info(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoWorker.this.adListener != null) {
                        KsFullScreenVideoWorker.this.adListener.onAdClicked();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621665517L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.info(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoWorker.this.adListener != null) {
                        KsFullScreenVideoWorker.this.adListener.onRewardFinish();
                        KsFullScreenVideoWorker.this.adListener.onAdClosed();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621665517L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.info(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoWorker.this.adListener != null) {
                        KsFullScreenVideoWorker.this.adListener.onAdShowed();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621665517L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.info(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621665517L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    AppLog.info(KsFullScreenVideoWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsFullScreenVideoWorker.this.adListener != null) {
                        KsFullScreenVideoWorker.this.adListener.onVideoFinish();
                    }
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1686621665517L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // The play config always asks for portrait, since showLandscape is false.
            KsVideoPlayConfig.Builder showLandscape = new KsVideoPlayConfig.Builder().showLandscape(false);
            int i = mutedConfig;
            boolean z = false;
            KsVideoPlayConfig build = showLandscape.build();
            // mutedConfig 0 leaves the SDK's default sound setting alone, 1 turns sound off, and
            // any other value turns it on. For example, 2 leaves z false, so setVideoSoundEnable
            // gets true.
            if (i != 0) {
                if (i == 1) {
                    z = true;
                }
                build.setVideoSoundEnable(z ? false : true);
            }
            // The config is changed after build() but before this call, so the sound setting
            // applies to this show.
            this.fullScreenAd.showFullScreenVideoAd(activity, build);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665518L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.KuaishouRewardVideoLoader
    protected Object getAdvertisersInformation() throws Throwable {
        // Throws a NullPointerException when no ad has been loaded, because fullScreenAd is
        // dereferenced without a check.
        long currentTimeMillis = System.currentTimeMillis();
        // reads the SDK's internal ad info through reflection
        Field declaredField = this.fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the get below read the field even when it is not public.
        declaredField.setAccessible(true);
        // The value is cast to AdInfo, so a field holding any other type throws
        // ClassCastException, while a null field value is returned as null.
        AdInfo adInfo = (AdInfo) declaredField.get(this.fullScreenAd);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621665518L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
