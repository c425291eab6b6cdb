/*
 * Loads a Pangle rewarded video through the bidding loader base class and turns the SDK's playback
 * callbacks into IAdListener events and statistics. The loaded ad and its interaction listener are
 * kept in fields. doShow re-attaches the listener, starts an AdActionControl monitor under this
 * instance's key, and then plays the video. onAdShow stops that monitor and records whether the ad
 * was shown with a view, and the same key is stopped on a video error. Show failures are sent to
 * IAdListener2 with an ErrorInfo when the listener supports it, otherwise through the plain
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Description : csj  video 广告加载器
 */

public class CsjRewardVideoAdWorker extends CsjBiddingAdLoader{
    /**
     * This field is set in onRewardVideoAdLoad. doShow does nothing while it is null, and the
     * reflective info read throws.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * The key includes hashCode(), so two workers for the same position type still get separate
     * monitor entries.
     */
    private String monitorKey; //广告监控唯一key
    /**
     * This holds the tag list passed to startMonitor when the video is shown.
     */
    private ArrayList<String> monitorTags;
    /**
     * The listener is stored so doShow can attach it to the ad again just before playing.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener;



    public CsjRewardVideoAdWorker(Context context, AdSource adNetWorkItem, PositionConfigBean.PositionConfigItem PositionConfigItem, IAdListener adListener, AdWorkerParams requestInfo, String sceneAdId) {
        super(context, adNetWorkItem, PositionConfigItem, adListener, requestInfo, sceneAdId);
        // positionConfig must not be null here, or the constructor throws. This differs from the
        // factory, which accepts a null config.
        this.monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + PositionConfigItem.getAdPositionType() + hashCode();
        this.monitorTags = new ArrayList<>();
        this.monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long a2 = System.currentTimeMillis();
        JSONObject mediaExtraInfo = readMediaExtraInfo();
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    protected String getBidToken() {
        long a2 = System.currentTimeMillis();
        // The bidding token is requested with the same slot builder that loadAd uses, so bid and
        // load match.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long a2 = System.currentTimeMillis();
        // Results come through the listener, so this returns before any ad is ready.
        createAdNative().loadRewardVideoAd(createAdSlot(),
                new TTAdNative.RewardVideoAdListener() {
                    /**
                     * 请求广告失败的回调，包含错误码和错误信息
                     */
                    @Override
                    public void onError(int code, String message) {
                        long a2 = System.currentTimeMillis();
                        AppLog.error(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // A failed request moves to the next source, then reports the code and
                        // message as a load failure.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message); //加载失败上报
                        long a3 = System.currentTimeMillis() - a2;
                        if (a3 > 1686621667179L) {
                            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告加载完成的回调
                     */
                    @Override
                    public void onRewardVideoCached() {
                        // Neither caching callback does anything. Loaded is reported from
                        // onRewardVideoAdLoad instead, so the video may not be fully cached when
                        // listeners hear about it.
                        long a2 = System.currentTimeMillis();
                        long a3 = System.currentTimeMillis() - a2;
                        if (a3 > 1686621667179L) {
                            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频广告加载完成的回调
                     */
                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd ad) {
                        long a2 = System.currentTimeMillis();
                        long a3 = System.currentTimeMillis() - a2;
                        if (a3 > 1686621667179L) {
                            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    /**
                     * 视频素材加载完成的回调
                     */
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        long a2 = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // The ad is stored before the statistics ids are recorded and the download
                        // tracker is attached, because both of those steps read the stored field.
                        rewardVideoAd = ad;
                        recordStatisticsIds(rewardVideoAd.getMediaExtraInfo());
                        rewardVideoAd.setDownloadListener(new AppDownloadTracker(CsjRewardVideoAdWorker.this));

                        rewardAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                            /**
                             * 奖励发放回调，此处不做处理
                             */
                            @Override
                            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                                // The reward result is ignored here and is handled by
                                // onRewardVerify.
                                long a2 = System.currentTimeMillis();
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            /**
                             * 视频广告展示回调
                             */
                            @Override
                            public void onAdShow() {
                                long a2 = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                // stopMonitor ends the monitor that doShow started under the same
                                // key, and its result is recorded as whether the ad was shown with
                                // a view.
                                boolean is = AdActionControl.getInstance().stopMonitor(monitorKey);

                                mStatisticsAdBean.setIsShowWithView(is);
                                // The ad's request id is saved under a fixed resource name, and
                                // the result is stored as whether the same resource was seen
                                // again.
                                boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                                mStatisticsAdBean.setIsSameResource(isSame);
                                if (adListener != null) {
                                    adListener.onAdShowed();
                                }

                                // The video tip text comes from the params, or is empty when
                                // params is null. It is hidden again when the video completes or
                                // errors.
                                AdController.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }


                            @Override
                            public void onAdVideoBarClick() {
                                long a2 = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    // The click-same flag is recorded only when a listener exists,
                                    // so clicks without a listener leave no statistic.
                                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                                    adListener.onAdClicked();
                                }
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            /**
                             * 视频广告关闭回调
                             */
                            @Override
                            public void onAdClose() {
                                long a2 = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    // Reward-finish is reported before close, and the click-same
                                    // flag is refreshed between the two calls.
                                    adListener.onRewardFinish();
                                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                                    adListener.onAdClosed();
                                }
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            /**
                             * 视频播放完成回调
                             */
                            @Override
                            public void onVideoComplete() {
                                long a2 = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                // The tip is hidden after the finish callback, even when no
                                // listener is attached.
                                AdController.getInstance(application).hideVideoTips();
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            /**
                             * 视频播放出错回调
                             */
                            @Override
                            public void onVideoError() {
                                long a2 = System.currentTimeMillis();
                                // The monitor is stopped here as well, so a playback error does
                                // not leave it running.
                                AdActionControl.getInstance().stopMonitor(monitorKey);
                                AppLog.info(AD_LOG_TAG, CsjRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                                AdController.getInstance(application).hideVideoTips();
                                // The video counts as expired when the current time is past the
                                // ad's expiration timestamp. For example, an expiry of 1000
                                // checked at 1500 gives 1, and a null ad gives 0.
                                int isExpired = (rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp()) ? 1:0;
                                // An extra suffix is added to the show-failure stat only when the
                                // ad had expired.
                                showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}) + (isExpired == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ""));
                                // Every playback error is reported to the listener with code -500.
                                notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }


                            /**
                             * 视频播放完成后，奖励验证回调，success：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                             */
                            @Override
                            @Deprecated
                            public void onRewardVerify(boolean success, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                long a2 = System.currentTimeMillis();
                                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (adListener != null) {
                                    // Success always calls onStimulateSuccess. A failed
                                    // verification reaches only IAdListener2, which gets the SDK's
                                    // error code and message; plain listeners hear nothing.
                                    if (success) {
                                        adListener.onStimulateSuccess();
                                    } else if (adListener instanceof IAdListener2) {
                                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(errorCode, errorMsg));
                                    }
                                }
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                long a2 = System.currentTimeMillis();
                                if (adListener != null) {
                                    adListener.onSkippedVideo();
                                }
                                long a3 = System.currentTimeMillis() - a2;
                                if (a3 > 1686621667179L) {
                                    System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        };
                        rewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);

                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long a3 = System.currentTimeMillis() - a2;
                        if (a3 > 1686621667179L) {
                            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listeners that implement IAdListener2 receive the code and message as an ErrorInfo. Plain
     * listeners get the no-argument callback, and the details are dropped.
     */
    protected void notifyShowFailed(int errorCode, String message) {
        long a2 = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    protected boolean isVideo() {
        long a2 = System.currentTimeMillis();
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base class is told that this loader always produces a video ad.
        return true;
    }

    /**
     * 展示广告
     */
    @Override
    protected void doShow(Activity activity) {
        long a2 = System.currentTimeMillis();
        // Both the ad and the activity are required. If either is null, nothing is shown and no
        // failure is reported.
        if (rewardVideoAd != null && activity != null) {
            // The listener is attached again and the monitor started before the video plays, so
            // onAdShow's stopMonitor finds an active entry for monitorKey.
            rewardVideoAd.setRewardAdInteractionListener(rewardAdInteractionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
            rewardVideoAd.showRewardVideoAd(activity);
        }
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象的内部字段，并调用其方法得到 JSONObject
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long a2 = System.currentTimeMillis();
        // The read starts from the ad's own runtime class rather than a superclass, takes a
        // private field, and calls a no-argument method on its value that must return a
        // JSONObject. Without a loaded ad, this throws.
        Class cls = rewardVideoAd.getClass();
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(rewardVideoAd);
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(obj);
        long a3 = System.currentTimeMillis() - a2;
        if (a3 > 1686621667179L) {
            System.out.println(a3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }
}
