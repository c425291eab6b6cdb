/*
 * Loads and shows a full-screen interstitial from the com.qq.e ad SDK inside the framework's
 * RewardVideoLoader. loadAd builds one SDK listener, creates the ad with or without a bid token,
 * applies the mute option and starts the load. The SDK callbacks then drive the framework's
 * IAdListener through load success, exposure, click, video finish, reward and close. Afterwards
 * doShow displays the ad, the bidding hooks send win or loss notices, and
 * getAdvertisersInformation reads the ad's data by reflection. unifiedAd is the state all of these
 * share.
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
import com.polestar.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class GdtFullScreenVideoAdWorker extends RewardVideoLoader {

    /**
     * Returns extractAdInfo's JSON as is. Any exception from the reflection walk propagates to the
     * caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long nanoTime = System.currentTimeMillis();
        JSONObject jSONObjectA = extractAdInfo();
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jSONObjectA;
    }

    /**
     * Created in loadAd and read by every later call. It stays null if loadAd returned early for
     * lack of an activity, which doShow, the bidding hooks and destroy check for.
     */
    private UnifiedInterstitialAD unifiedAd;

    /**
     * All arguments go straight to RewardVideoLoader; this class adds no state beyond unifiedAd.
     */
    public GdtFullScreenVideoAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adUnitConfig, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, sourceConfig, adUnitConfig, adListener, params, sceneId);
    }

    /**
     * Returns right after loadFullScreenAD starts the request; the outcome arrives later through
     * the listener below.
     */
    @Override
    protected void loadAd() {
        long nanoTime = System.currentTimeMillis();
        // The SDK ad is built from an activity, so without one loadAd gives up at once. It calls
        // loadNext, records the message through loadFailStat, and shows a toast only in debug
        // mode.
        if (activity == null) {
            String errmsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.info(AD_LOG_TAG, errmsg);
            loadNext();
            this.loadFailStat(errmsg);
            if (AdConfigManager.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errmsg, Toast.LENGTH_SHORT).show();
            }
            long nanoTime1 = System.currentTimeMillis();
            long elapsedTime = nanoTime1 - nanoTime;
            if (elapsedTime > 1686621667213L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // One listener covers the whole life of the ad: the load result, exposure, click and
        // close.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            @Override
            public void onNoAD(AdError adError) {
                long nanoTime = System.currentTimeMillis();
                // Reports a bidding event with an empty id, zero and 3 before handing over to
                // loadNext.
                reportBiddingEvent("", 0, 3);
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                loadNext();
                // The load failure is recorded with the SDK's error code joined to its message.
                GdtFullScreenVideoAdWorker.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs; the framework learns the ad is shown through onADExposure instead.
            @Override
            public void onADOpened() {
                long nanoTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long nanoTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The ECPM, its level and the request id from the extra info are stored before
                // loadSucceed and onAdLoaded, so the price is already set when onAdLoaded runs.
                setEcpmPriceFromBid(unifiedAd.getECPM(), unifiedAd.getECPMLevel());
                setPlacementRequestIdFromMap(unifiedAd.getExtraInfo());
                GdtFullScreenVideoAdWorker.this.loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only once the ad has been received. Of its
                // callbacks, only onVideoComplete reaches the framework; the rest just log.
                unifiedAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                    @Override
                    public void onVideoInit() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // The duration logged is the SDK's value in milliseconds.
                    @Override
                    public void onVideoReady(long durationMillis) {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + durationMillis);
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The only place onVideoFinish is sent, when playback completes.
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long nanoTime = System.currentTimeMillis();
                        // adError may be null. Then only the fixed prefix is logged; otherwise the
                        // message and the code are appended.
                        AppLog.info(null, new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adError != null ? StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() : "").toString());
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long nanoTime = System.currentTimeMillis();
                        AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long nanoTime1 = System.currentTimeMillis();
                        long elapsedTime = nanoTime1 - nanoTime;
                        if (elapsedTime > 1686621667212L) {
                            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs. onADReceive has already reported the load, so onAdLoaded does not wait
            // for the video cache.
            @Override
            public void onVideoCached() {
                long nanoTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Exposure, not onADOpened, is what the framework is told as onAdShowed.
            @Override
            public void onADExposure() {
                long nanoTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Forwards the click to the framework.
            @Override
            public void onADClicked() {
                long nanoTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Leaving the app and the render results are ignored apart from this method frame.
            @Override
            public void onADLeftApplication() {
                long nanoTime = System.currentTimeMillis();
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long nanoTime = System.currentTimeMillis();
                AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the listener gets onRewardFinish and then onAdClosed, with no check
                    // that the video finished.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderSuccess() {
                long nanoTime = System.currentTimeMillis();
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRenderFail() {
                long nanoTime = System.currentTimeMillis();
                long nanoTime1 = System.currentTimeMillis();
                long elapsedTime = nanoTime1 - nanoTime;
                if (elapsedTime > 1686621667213L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        // With a bid token, the five-argument constructor passes it on with null as its fourth
        // argument; otherwise the plain constructor is used.
        if (TextUtils.isEmpty(bidToken)) {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            unifiedAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // The video option is set after unifiedAd exists and before loadFullScreenAD, so it
        // applies to this load.
        applyVideoOption();
        unifiedAd.loadFullScreenAD();
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void applyVideoOption() {
        long nanoTime = System.currentTimeMillis();
        // mutedConfig 0 leaves the SDK default. A value of 1 mutes both autoplay and the detail
        // page, and any other non-zero value, such as 2, unmutes both.
        if (unifiedAd != null && mutedConfig != 0) {
            boolean videoMuted = mutedConfig == 1;
            VideoOption option =
                    new VideoOption.Builder()
                            .setAutoPlayMuted(videoMuted) //自动播放时是否静音
                            .setDetailPageMuted(videoMuted).build();//视频详情页是否静音
            unifiedAd.setVideoOption(option);
        }
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true; the price comes from unifiedAd.getECPM in onADReceive.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long nanoTime = System.currentTimeMillis();
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Sends this worker's price as the win notice. Nothing is sent if loadAd never created
     * unifiedAd.
     */
    @Override
    protected void onBiddingWin() {
        long nanoTime = System.currentTimeMillis();
        if (null != unifiedAd) {
            unifiedAd.sendWinNotification(this.price);
        }
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows on the activity passed in, which may differ from the one used to load. Nothing is
     * shown if the ad was never built.
     */
    @Override
    protected void doShow(Activity activity) {
        long nanoTime = System.currentTimeMillis();
        if (null != unifiedAd) {
            unifiedAd.showFullScreenAD(activity);
        }
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loss path: logs the source type, position, winner and price. It then sends a loss notice
     * with the winning price, the fixed value 1 and the winner's id.
     */
    @Override
    protected void setPriceAndReport(String winnerAdId, int price) {
        long nanoTime = System.currentTimeMillis();
        if (null != unifiedAd) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            unifiedAd.sendLossNotification(price, 1, winnerAdId);
        }
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true, so the framework treats this worker as a video ad.
     */
    @Override
    protected boolean isVideo() {
        long nanoTime = System.currentTimeMillis();
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * super.destroy runs first, then the SDK ad is released if it was created.
     */
    @Override
    public void destroy() {
        long nanoTime = System.currentTimeMillis();
        super.destroy();
        if (null != unifiedAd) {
            unifiedAd.destroy();
        }
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports REWARD_VIDEO as its source type, although the ad is loaded through the interstitial
     * API.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long nanoTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    // Walks a chain of private SDK fields by reflection to reach the ad's JSON data
    protected JSONObject extractAdInfo() throws Throwable {
        // Each step reads one named field. The first comes from unifiedAd's grandparent class, the
        // middle ones from each object's own class, and the last from the holder's superclass, so
        // the walk follows the SDK's internal class layout. A null at any link throws
        // NullPointerException at the next getClass call, and the final cast throws if the field
        // holds something other than a JSONObject.
        long nanoTime = System.currentTimeMillis();
        Object delegate = ReflectionUtils.getFieldValue(unifiedAd, unifiedAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerDelegate = ReflectionUtils.getFieldValue(delegate, delegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(innerDelegate, innerDelegate.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adDataHolder = ReflectionUtils.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(adDataHolder, adDataHolder.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long nanoTime1 = System.currentTimeMillis();
        long elapsedTime = nanoTime1 - nanoTime;
        if (elapsedTime > 1686621667213L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;

    }

}
