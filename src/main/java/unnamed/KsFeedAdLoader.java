/*
 * Loads one Kuaishou feed ad through the SDK's load manager and shows it by adding its view to the
 * banner container from the worker params. loadAd builds a scene that asks for a single ad, sized
 * to the container's width when that width is known. It passes the request to requestFeedAd
 * through runIfSdkLoaded. A successful load stores the first ad in feedAd, with an interaction
 * listener that passes clicks, shows and dislikes to adListener. An error or an empty result calls
 * loadNext and then loadFailStat. doShow and getAdvertisersInformation both read feedAd, so both
 * rely on a successful load having happened first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Takes its scene builder, SDK readiness check, failure path and listener fields from the
 * reward-video loader chain, and overrides only loading, showing, the ECPM flag and
 * advertiser-info lookup.
 */
public class KsFeedAdLoader extends KuaishouRewardVideoLoader {
    
    /**
     * Set only by a successful load and null until then; before that, doShow does nothing and
     * getAdvertisersInformation throws on it.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so doShow can attach the same listener again just before adding the view; a new one is
     * built on each successful load.
     */
    private KsFeedAd.AdInteractionListener adInteractionListener;
    
    public KsFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }
    
    @Override
    protected void loadAd() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        KsScene.Builder sceneBuilderCreateSceneBuilder = createSceneBuilder();
        // Only one ad is requested, and onFeedAdLoad only ever uses element 0 of the result list.
        sceneBuilderCreateSceneBuilder.adNum(1);
        if (this.params != null && this.params.getBannerContainer() != null) {
            int width = this.params.getBannerContainer().getWidth();
            // On Android a view reports width 0 before layout; in that case the scene's width is
            // left unset rather than asking for zero-wide ads.
            if (width != 0) {
                sceneBuilderCreateSceneBuilder.width(width);
            }
        }
        // The builder is fully set up before the lambda captures it, so the count and width are
        // fixed before any request is sent.
        runIfSdkLoaded(() -> requestFeedAd(sceneBuilderCreateSceneBuilder));
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1686621665521L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    private void requestFeedAd(KsScene.Builder builder) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Results come back through this listener and are written to fields; nothing is returned
        // to the caller.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int i, String str) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // loadNext runs before loadFailStat, which receives the error code and the message
                // joined into one string by a fixed separator.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long j2 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (j2 > 1686621665520L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            
            @Override
            public void onFeedAdLoad(List<KsFeedAd> list) {
                long jCurrentTimeMillis2 = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Success requires a non-null, non-empty list whose first element is non-null; any
                // other result takes the else branch, which calls loadNext and loadFailStat
                // without an error code.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsFeedAdLoader.this.feedAd = list.get(0);
                    // The ad's media extra info is applied before the listener is attached and
                    // before onAdLoaded fires.
                    KsFeedAdLoader.this.applyExtraParams(KsFeedAdLoader.this.feedAd.getMediaExtraInfo());
                    // Video sound starts turned off for every loaded feed ad.
                    KsFeedAdLoader.this.feedAd.setVideoSoundEnable(false);
                    // Each callback logs and then forwards to adListener when it is non-null: a
                    // click goes to onAdClicked, a show to onAdShowed and a dislike to onAdClosed.
                    // The two download-tip dialog callbacks forward nothing.
                    KsFeedAdLoader.this.adInteractionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                KsFeedAdLoader.this.adListener.onAdClicked();
                            }
                            long j2 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (j2 > 1686621665520L) {
                                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        @Override
                        public void onAdShow() {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                KsFeedAdLoader.this.adListener.onAdShowed();
                            }
                            long j2 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (j2 > 1686621665520L) {
                                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        @Override
                        public void onDislikeClicked() {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                KsFeedAdLoader.this.adListener.onAdClosed();
                            }
                            long j2 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (j2 > 1686621665520L) {
                                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            long j2 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (j2 > 1686621665520L) {
                                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        
                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long jCurrentTimeMillis3 = System.currentTimeMillis();
                            long j2 = System.currentTimeMillis() - jCurrentTimeMillis3;
                            if (j2 > 1686621665520L) {
                                System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // onAdLoaded is signalled only after both feedAd and its listener are set, so
                    // a show started from that callback finds them ready.
                    KsFeedAdLoader.this.feedAd.setAdInteractionListener(KsFeedAdLoader.this.adInteractionListener);
                    if (KsFeedAdLoader.this.adListener != null) {
                        KsFeedAdLoader.this.adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long j2 = System.currentTimeMillis() - jCurrentTimeMillis2;
                if (j2 > 1686621665520L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1686621665521L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public boolean isSupportCalculateECPM() {
        long jCurrentTimeMillis = System.currentTimeMillis();
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1686621665521L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    
    @Override
    protected void doShow(Activity activity) {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Nothing happens unless an ad has loaded and an activity is given.
        if (this.feedAd != null && activity != null) {
            // The view is added only when it has no parent, because Android's addView throws if a
            // child is already attached. The banner container must also exist.
            if (this.feedAd.getFeedView(activity).getParent() == null && this.params != null && this.params.getBannerContainer() != null) {
                // The stored listener is attached again right before the view goes into the
                // container.
                this.feedAd.setAdInteractionListener(this.adInteractionListener);
                this.params.getBannerContainer().addView(this.feedAd.getFeedView(activity));
            }
        }
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1686621665521L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Throws if feedAd is null, if the field is not found, or if its value is not an AdInfo.
     * Callers must handle the Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Reads the ad info kept in a non-public field of the SDK's feed ad
        Field declaredField = this.feedAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Needed because the field is not public; without this call, get would throw
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdInfo info = (AdInfo) declaredField.get(this.feedAd);
        long j2 = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j2 > 1686621665521L) {
            System.out.println(j2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
