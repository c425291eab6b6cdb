/*
 * Adapts the Baidu full-screen video SDK to the shared ad-loader flow. loadAfterInit builds the
 * SDK ad with a listener, applies request parameters and the app sid, then starts the load. The
 * listener relays SDK events to adListener, and on failure it records the failure and calls
 * loadNext. Bidding results go back to the SDK in two places: the winning price when the ad is
 * shown, and a loss through biddingECPMLoss with the winner's ECPM. fetchAdObject and doShow work
 * on the same fullVideoAd field, so they rely on loadAfterInit having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduFullVideoWorker extends BaseAdLoader{
    public BaiduFullVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem contribute, IAdListener adListener, AdWorkerParams tunnelExt, String sceneAdId){
        super(context, adSource, contribute, adListener, tunnelExt, sceneAdId);
    }

    /**
     * Created in loadAfterInit and read by the later callbacks and overrides. It stays null until
     * then, which the null checks in onAdShow and biddingECPMLoss guard against.
     */
    private FullScreenVideoAd fullVideoAd;

    @Override
    protected void loadAfterInit() {
        fullVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void playCompletion() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a loader that won the bidding takes its price from the SDK's ECPM level,
                // parsed to a double and stored as the current source price. Either way,
                // adListener learns that the ad is loaded once the video has downloaded.
                if (isWinner()) {
                    double ecpm = parseEcpm(fullVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed download counts as a load failure, just like onAdFailed, so the chain
                // moves on through loadNext.
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadNext();
            }

            @Override
            public void onAdShow() {

                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // The winning price is reported at show time with the ad's own ECPM level string,
                // not the parsed value stored at download.
                if (fullVideoAd != null) {
                    AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + fullVideoAd.getECPMLevel());
                    // 竞胜后，调此方法，告知百度竞胜的 eCPM
                    fullVideoAd.biddingSuccess(fullVideoAd.getECPMLevel());
                }
            }

            @Override
            public void onAdClose(float v) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdClick() {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdFailed(String s) {
                AppLog.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadFailStat(s);
                loadNext();
            }

            @Override
            public void onAdLoaded() {
                // Readiness is not signalled here; adListener hears about the load from
                // onVideoDownloadSuccess instead, once the video has downloaded.
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdSkip(float v) {
                AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

        }, false);
        // The parameters and app sid are applied before load() so that the request carries them.
        RequestParameters requestParameters = buildBaiduRequestParams().build();
        fullVideoAd.setRequestParameters(requestParameters);
        fullVideoAd.setAppSid(AppContextHolder.getInstance().getBaiduAppSid());
        fullVideoAd.load();
    }
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // The base handling runs first. The SDK is told of the loss only if an ad object was
        // created, and it receives the winner's ECPM status and the report map built from the
        // winning loader.
        super.biddingECPMLoss(winAdLoader);
        if (fullVideoAd != null) {
            String winnerEcpm = getEcpmStatus();
            HashMap failParametersMap = buildReportMap(winAdLoader);
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerEcpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + failParametersMap.toString());
            fullVideoAd.biddingFail(winnerEcpm, failParametersMap);
        }
    }

    // Reads the SDK's inner ad object through two reflected fields
    @Override
    protected Object fetchAdObject() throws Throwable {
        ReflectUtils reflector = ReflectUtils.reflect(fullVideoAd);
        // A missing field makes the reflection throw, and the declared Throwable is left for the
        // caller to handle.
        Object baiduObject = reflector.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        return ReflectUtils.reflect(baiduObject).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        // Requires loadAfterInit to have created fullVideoAd first.
        fullVideoAd.show();
    }
}
