/*
 * Loads and shows one full-screen video ad through the KsAdSDK load manager, and forwards its
 * events to the adListener inherited from the parent loader. doLoad passes fetchBidRequestToken to
 * runIfSdkLoaded, and that method asks the load manager for ads asynchronously. When ads arrive,
 * the first one is stored in ksVideoAd, its media extra info is applied and onAdLoaded fires; on
 * an error or an empty result the worker calls loadNext and records the failure with loadFailStat.
 * doShow and getAdvertisersInformation both depend on that stored ad, so they only work after a
 * successful load.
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

import java.lang.reflect.Field;
import java.util.List;

public class KsFullScreenVideoAdWorker extends KuaishouRewardVideoLoader {

    /**
     * Holds the first ad from the most recent successful load. It stays null until
     * onFullScreenVideoAdLoad accepts a non-empty list, and doShow checks it before use.
     */
    private KsFullScreenVideoAd ksVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;


    /**
     * Passes every argument unchanged to the parent loader and adds no state of its own.
     */
    public KsFullScreenVideoAdWorker(Context context, AdSource adSource
            , PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams loadParams, String reqId) {
        super(context, adSource, positionConfigItem, adListener, loadParams, reqId);
    }

    /**
     * Only queues the request and returns at once. The outcome arrives later in the listener
     * callbacks below, which is where ksVideoAd is set or the failure path runs.
     */
    private void fetchBidRequestToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                ,new byte[]{}) + code + StringDecoder.decode(new byte[]{}
                ,new byte[]{})+msg);
                // An SDK error first hands over to loadNext, then records the code and message
                // together through loadFailStat.
                loadNext();

                loadFailStat(code + StringDecoder.decode(new byte[]{}
                ,new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665518L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665518L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long startTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                ,new byte[]{}));
                // Three cases take the failure branch: a null list, an empty list, or a null first
                // element. Only index 0 is used, so in a list of three ads the other two are
                // dropped.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    ksVideoAd = list.get(0);
                    // The extra info is applied before onAdLoaded fires, so the listener sees an
                    // ad that already carries it.
                    applyExtraParams(ksVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    // An empty result is treated like a load error: loadNext runs, then
                    // loadFailStat records the failure.
                    loadNext();

                    loadFailStat(StringDecoder.decode(new byte[]{}
                    ,new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665518L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doLoad() {
        long startTime = System.currentTimeMillis();
        // Whether and when fetchBidRequestToken runs depends on runIfSdkLoaded in the parent
        // loader. This method only hands it the method reference.
        runIfSdkLoaded(this::fetchBidRequestToken);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally, whatever ad was loaded.
        return true;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unconditionally, marking this worker as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
       long startTime = System.currentTimeMillis();
       // Nothing happens if no ad was loaded, if isAdEnable reports false, or if the activity is
       // null. In those cases no listener callback fires either, so callers get no signal that the
       // show was skipped.
       if(ksVideoAd != null && ksVideoAd.isAdEnable()) {
           if(activity != null) {
               KsVideoPlayConfig videoPlayConfig=new KsVideoPlayConfig.Builder()
                       .showLandscape(false)//设置是否展示横屏播放页
                       .build();
               // The interaction listener is attached before showFullScreenVideoAd, so events
               // raised while the page is showing reach it. Each show call replaces the listener
               // on the same stored ad.
               ksVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                   @Override
                   public void onAdClicked() {
                       long startTime = System.currentTimeMillis();
                       AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                       ,new byte[]{}));
                       if (adListener != null) {
                           adListener.onAdClicked();
                       }
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1686621665518L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }

                   @Override
                   public void onPageDismiss() {
                       long startTime = System.currentTimeMillis();
                       AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}
                               ,new byte[]{}));

                       if (adListener != null) {
                           // Every dismissal reports onRewardFinish and then onAdClosed, in that
                           // order. This includes a dismissal that follows a skip.
                           adListener.onRewardFinish();
                           adListener.onAdClosed();
                       }
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1686621665518L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }

                   @Override
                   public void onVideoPlayError(int code, int extra) {
                       long startTime = System.currentTimeMillis();
                       // A playback error is only logged with its code and extra value. The
                       // adListener is not told about it.
                       AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}) + code +
                                       StringDecoder.decode(new byte[]{},new byte[]{}) + extra);
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1686621665518L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }

                   @Override
                   public void onVideoPlayEnd() {
                       long startTime = System.currentTimeMillis();
                       AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                       if (adListener != null){
                           // Reaching the end of the video reports onVideoFinish. The close is
                           // reported separately, when the page is dismissed.
                           adListener.onVideoFinish();
                       }
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1686621665518L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }

                   @Override
                   public void onVideoPlayStart() {
                       long startTime = System.currentTimeMillis();
                       AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                       if (adListener != null){
                           // The impression is reported when playback starts, not when
                           // showFullScreenVideoAd is called. A show that never starts playing
                           // therefore reports no onAdShowed.
                           adListener.onAdShowed();
                       }
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1686621665519L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }

                   @Override
                   public void onSkippedVideo() {
                       long startTime = System.currentTimeMillis();
                       AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
                       if (adListener != null) {
                           // A skip is forwarded to the listener, which will still receive
                           // onRewardFinish and onAdClosed when the page is later dismissed.
                           adListener.onSkippedVideo();
                       }
                       long elapsed = System.currentTimeMillis() - startTime;
                       if (elapsed > 1686621665519L) {
                           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                       }
                   }
               });
               ksVideoAd.showFullScreenVideoAd(activity, videoPlayConfig);
           }
       }
       long elapsed = System.currentTimeMillis() - startTime;
       if (elapsed > 1686621665519L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = ksVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // setAccessible lets field.get read the field even if it is not public. Without it, such a
        // field would make field.get throw IllegalAccessException.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(ksVideoAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665519L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
