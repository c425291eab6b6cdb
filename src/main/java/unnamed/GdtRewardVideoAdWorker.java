/*
 * Loads and shows one reward video through the SDK's RewardVideoAD. loadAd builds a listener,
 * creates the ad with bidToken and starts loading. Its callbacks turn SDK events into adListener
 * calls and statistics on mStatisticsAdBean. adLoaded records that onADLoaded has run, which lets
 * onError tell a load failure from a show failure. showStarted stops a second doShow. doShow
 * starts an AdActionControl monitor under monitorKey, and onADShow or a show-time error stops it.
 * Most methods time themselves and print the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.manager.AdActionControl;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 激励视频。
 * 优量汇广点通激励视频Loader
 */

public class GdtRewardVideoAdWorker extends RewardVideoLoader {

    /**
     * Created anew by each loadAd call; null before the first load, which is why the notify, show
     * and isShow paths check it.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad. It makes later onADLoad calls no-ops and sends errors from then
     * on down the show-failure branch.
     */
    private boolean adLoaded = false;
    /**
     * Set just before showAD and never cleared, so a worker shows its ad at most once.
     */
    private boolean showStarted = false;
    /**
     * Identifies this worker's show monitor; built in the constructor and used by both
     * startMonitor and stopMonitor.
     */
    private String monitorKey;
    private ArrayList<String> monitorTags;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // The JSON comes from the reflective getAdInfoJson; the timing around it only affects the
        // printout.
        JSONObject returnJSON = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - start;
        // The print happens only when the elapsed time exceeds the fixed constant. The same check
        // closes most methods in this class.
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

        return returnJSON;
    }

    public GdtRewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, source, mPositionConfigItem, adListener, adWorkerParams, sceneAdId);

        // Joins a decoded prefix, the position type and this instance's hashCode, so workers for
        // the same position type normally get different keys.
        monitorKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + mPositionConfigItem.getAdPositionType() + hashCode();
        // These four tags go to startMonitor in doShow.
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        monitorTags.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void setPriceAndReport(String adnName, int loserBidPrice) {
        long start = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnName + StringDecoder.decode(new byte[]{}, new byte[]{}) + loserBidPrice);
            // The int parameter goes first and the string third, the same order the feed worker
            // uses. The fixed 1 sits in the middle.
            rewardVideoAd.sendLossNotification(loserBidPrice, 1, adnName);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        RewardVideoADListener listener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A repeated load callback returns here, so price, request id and onAdLoaded are
                // recorded and fired only once.
                if (adLoaded) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1686621667214L)
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                adLoaded = true;
                setEcpmPriceFromBid(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());

                setPlacementRequestIdFromMap(rewardVideoAd.getExtraInfo());
                // Marked loaded before the listener is told, as in the feed worker.
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoCached() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADShow() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The result of stopping the monitor started in doShow is stored as the
                // show-with-view flag for statistics.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);
                // Saves this impression's placement request id under a decoded key. The returned
                // flag says whether the resource repeats.
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}), mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);
                if (adListener != null) adListener.onAdShowed();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExpose() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward(Map<String, Object> map) {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reads one entry from the reward map by a decoded key. It is only logged; the
                // reward itself is signalled by onStimulateSuccess.
                Object transId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + transId);

                if (adListener != null) adListener.onStimulateSuccess();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClick() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // The click-same flag is recorded only when a listener exists, just before the
                    // click is forwarded.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoComplete() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) adListener.onVideoFinish();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADClose() {
                long start = System.currentTimeMillis();
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // On close the reward-finish signal goes first, then the click-same flag is
                    // refreshed, then onAdClosed.
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onError(AdError adError) {
                long start = System.currentTimeMillis();
                // These defaults apply only when adError is null, and in that case the method just
                // logs. The failure handling below needs a non-null error.
                int code = 500;
                String messag = new String();
                if (adError != null) {
                    code = adError.getErrorCode();
                    messag = adError.getErrorMsg();
                }
                AppLog.debug(AD_LOG_TAG, GdtRewardVideoAdWorker.this.toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // After a load, an error is a show failure: stop the monitor, record a show
                    // stat, and notify with the SDK's code and message. Before a load, it repeats
                    // the feed worker's no-fill handling, but records the stat before loadNext.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        notifyAdShowFailed(code, messag);
                    } else {
                        reportBiddingEvent("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                        loadNext();
                    }
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621667214L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };

        // bidToken goes into creation, so a bidding load and a plain load share this one path.
        rewardVideoAd = createRewardVideoAd(application, positionId, listener, bidToken);
        rewardVideoAd.loadAD();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onBiddingWin() {
        long start = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            // The win is reported with biddingPrice, not the price field the feed worker uses.
            rewardVideoAd.sendWinNotification(biddingPrice);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean isSupportCache() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public boolean isShow() {
        long start = System.currentTimeMillis();
        boolean retIsShow = false;
        // Once a show has started this is true; before that it asks the SDK, and is false when no
        // ad exists.
        if (!showStarted) {
            retIsShow = (rewardVideoAd != null && rewardVideoAd.hasShown());
        } else retIsShow = true;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return retIsShow;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // A second call logs a warning and returns before touching the SDK.
        if (showStarted) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621667215L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (rewardVideoAd != null) {
            // An ad the SDK already marks as shown is only warned about. showStarted stays false,
            // and no monitor starts.
            if (!rewardVideoAd.hasShown()) {
                showStarted = true;
                // The monitor must start before showAD so the onADShow callback has a running
                // monitor to stop.
                AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);

                rewardVideoAd.showAD();
            } else {
                AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Reads the ad's JSON data out of the SDK's private fields by reflection
    protected JSONObject getAdInfoJson() throws Throwable {
        long start = System.currentTimeMillis();

        // Four reflective hops. The first starts from a field declared two superclasses above the
        // ad's class, and the last reads a JSONObject field on the data's superclass.
        // rewardVideoAd must be non-null or this throws.
        Object iad = ReflectionUtils.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object iadO = ReflectionUtils.getFieldValue(iad, iad.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adData = ReflectionUtils.getFieldValue(iadO, iadO.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectionUtils.getFieldValue(adData, adData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667215L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return jsonObject;
    }

}
