/*
 * Loads and shows one rewarded video through the KsAdSDK load manager and passes its load, play,
 * click, close, reward and failure events on to the inherited adListener. startLoad waits for the
 * SDK through runIfSdkLoaded and then calls fetchBidRequestToken, which requests ads and keeps the
 * first non-null result in rewardVideoAd. doShow needs that ad: it attaches the interaction
 * listener, builds a portrait play config, starts a display monitor under monitorKey and opens the
 * player, and onVideoPlayStart or onVideoPlayError later stops that monitor. A failed load calls
 * loadNext and loadFailStat, while a failed show calls notifyShowFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.bean.ExtraRewardInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdWorker extends KuaishouRewardVideoLoader {

    /**
     * Holds the first ad from the latest successful load. It is null until onRewardVideoAdLoad
     * stores one, and doShow and getAdvertisersInformation both read it.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * The id list given to AdActionControl.startMonitor in doShow. It is filled once in the
     * constructor and never changed afterwards.
     */
    private ArrayList<String> monitorIds;
    /**
     * Key under which this worker's display monitor is started and stopped; the same string must
     * be used for startMonitor and stopMonitor.
     */
    private String monitorKey;


    public KsRewardVideoAdWorker(Context ctx,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigBean,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams,
                                 String from) {
        super(ctx, adSource, positionConfigBean, adListener, adWorkerParams, from);
        // The key joins a fixed prefix, the position type and this object's hashCode, so two
        // workers for the same position type normally get different keys.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void fetchBidRequestToken(){
        // Each method here takes a start time and an end time and prints their difference only
        // when it is larger than the fixed threshold in the comparison.
        long curSystemTime = System.currentTimeMillis();
        // createSceneBuilder is inherited, and its built scene describes the request sent to the
        // load manager.
        KsScene.Builder sceneBuilder = createSceneBuilder();
        KsAdSDK.getLoadManager().loadRewardVideoAd(sceneBuilder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long curSystemTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error this source gives up: loadNext moves on, and the SDK code and
                // message are joined into the failure statistic.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long curEndTime = System.currentTimeMillis();
                if(curEndTime - curSystemTime > 1686621665515L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {
                long curSystemTime = System.currentTimeMillis();
                long curEndTime = System.currentTimeMillis();
                if(curEndTime - curSystemTime > 1686621665515L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                long curSystemTime = System.currentTimeMillis();
                AppLog.error(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as a failed load.
                // Only index 0 is checked, so a list of [null, ad] also takes the failure branch.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    rewardVideoAd = adList.get(0);
                    // Media extra info is applied before onAdLoaded fires, so its values are
                    // already set when the listener reacts.
                    applyExtraParams(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long curEndTime = System.currentTimeMillis();
                if(curEndTime - curSystemTime > 1686621665515L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void startLoad() {
        long curSystemTime = System.currentTimeMillis();
        // The request is deferred until the SDK is ready, so startLoad itself returns without
        // having loaded anything.
        runIfSdkLoaded(()->{
            fetchBidRequestToken();
        });
        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long curSystemTime = System.currentTimeMillis();
        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected boolean isVideo() {
        long curSystemTime = System.currentTimeMillis();
        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long curSystemTime = System.currentTimeMillis();
        // Showing needs a loaded ad that isAdEnable still accepts and a non-null activity. If any
        // of the three fails, the else branch reports code -100 and no listener is attached.
        if(rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long curSystemTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(null != adListener) {
                        // The click-same flag is stored on the statistics bean before the click is
                        // forwarded, so listeners see the updated bean.
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                        adListener.onAdClicked();
                    }
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onPageDismiss() {
                    long curSystemTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if(null != adListener) {
                        mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());

                        // onRewardFinish is sent on every dismissal, just before onAdClosed,
                        // whether or not onRewardVerify fired.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long curSystemTime = System.currentTimeMillis();
                    // The monitor is stopped on a play error too, so the key does not stay
                    // registered after a failed show.
                    AdActionControl.getInstance().stopMonitor(monitorKey);
                    String errMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra;
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +code+ StringDecoder.decode(new byte[]{}, new byte[]{}) +extra);

                    showFailStat(errMsg);
                    // Forwards the SDK error code unchanged; the message is built from the extra
                    // value.
                    notifyShowFailed(code, StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayEnd() {
                    long curSystemTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(null != adListener) {
                        adListener.onVideoFinish();
                    }
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoSkipToEnd(long l) {
                    long curSystemTime = System.currentTimeMillis();

                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if(null != adListener) {
                        adListener.onSkippedVideo();
                    }
                    long curEndTime = System.currentTimeMillis();

                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoPlayStart() {
                    long curSystemTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    //这里结束监听，判断是否真正显示
                    boolean isMonitorCorrect = AdActionControl.getInstance().stopMonitor(monitorKey);
                    // stopMonitor's return value is kept as the shown-with-view flag for
                    // statistics.
                    mStatisticsAdBean.setIsShowWithView(isMonitorCorrect);
                    // The result of saving the resource id together with the placement request id
                    // is stored as the same-resource flag.
                    boolean isSameRes = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                    mStatisticsAdBean.setIsSameResource(isSameRes);

                    if(null != adListener) {
                        // onAdShowed is sent only after both statistics flags are set on the bean.
                        adListener.onAdShowed();

                    }
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardVerify() {
                    long curSystemTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        // Reward verification is forwarded as onStimulateSuccess; it is
                        // independent of the dismiss callback, which also sends onRewardFinish.
                        adListener.onStimulateSuccess();
                    }
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardStepVerify(int current, int total) {
                    long curSystemTime = System.currentTimeMillis();

                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onExtraRewardVerify(int type) {
                    long curSystemTime = System.currentTimeMillis();
                    AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                    // Only type 1 yields an extra reward, and only for listeners that implement
                    // IAdListener2. A type of 2, for example, is just logged as a warning.
                    if(type == 1 ) {
                        if (adListener != null && adListener instanceof IAdListener2) {

                            ((IAdListener2)adListener).onAdExtraReward(new ExtraRewardInfo());
                        }
                    }else{
                        AppLog.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long curEndTime = System.currentTimeMillis();
                    if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });

            // Landscape is turned off, so the player opens in portrait.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();

            // A mutedConfig of 0 leaves the SDK's sound default alone. Any other value other than
            // 1, say 2, turns sound on, because 2 != 1 passes true to setVideoSoundEnable.
            if(mutedConfig != 0) {
                // mutedConfig == 1 means muted
                config.setVideoSoundEnable(mutedConfig != 1);
            }
            // The monitor starts right before the player opens, so the stopMonitor call in
            // onVideoPlayStart or onVideoPlayError covers just this show.
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);

            rewardVideoAd.showRewardVideoAd(activity, config);
        } else {
            // Reached when the ad is missing, disabled or there is no activity. The -100 code
            // separates this case from codes that come from the SDK.
            notifyShowFailed(-100, "reward video not ready or no activity");
        }
        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Listeners that implement IAdListener2 get the code and message inside an ErrorInfo. Plain
     * IAdListener listeners get only the no-argument call, and a null listener gets nothing.
     */
    protected void notifyShowFailed(int code, String message) {
        long curSystemTime = System.currentTimeMillis();
        if(adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long curSystemTime = System.currentTimeMillis();
        // read the ad info held privately by the SDK's ad object
        Field declaredField = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without this, get would throw IllegalAccessException for a non-public field.
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(rewardVideoAd);

        long curEndTime = System.currentTimeMillis();
        if(curEndTime - curSystemTime > 1686621665516L)System.out.println(curEndTime - curSystemTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adInfo;
    }

}
