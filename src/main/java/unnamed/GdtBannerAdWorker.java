/*
 * Loads one native express ad from the com.qq.e SDK, sized to the banner container's width,
 * records its bid price and shows it inside that container. loadAd builds a listener whose
 * onADLoaded keeps the first returned view in expressAdView. The bidding notifications, the
 * reflective info lookup, doShow and destroyAd all read that field afterwards, so they rely on a
 * load having succeeded first. doShow wraps the view in a centered FrameLayout and ties destroyAd
 * to that wrapper through AdViewReleaseHelper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.AdViewReleaseHelper;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtBannerAdWorker extends RewardVideoLoader {

    /**
     * Set only in onADLoaded from the first view of a load result and null until then.
     */
    private NativeExpressADView expressAdView;

    public GdtBannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener,params, requestId);
    }

    @Override
    protected void loadAd(){
        // Both failure paths (an empty list or onNoAD) fall through to loadNext, while success
        // sets loadSucceed and notifies adListener.
        NativeExpressAD.NativeExpressADListener mListener = new NativeExpressAD.NativeExpressADListener() {

            /**
             * 拉回广告
             */
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));

                //如果列表为空或者size为0， 视作广告加载失败
                if(null == list || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only the first view is kept because loadAD(1) asks for a single ad.
                expressAdView = list.get(0);

                //保存ecpm和竞价数据
                AdData boundData = expressAdView.getBoundData();
                // When the view has no bound data, the bid price is left unchanged.
                if (null != boundData){
                    setEcpmPriceFromBid(boundData.getECPM(), boundData.getECPMLevel());
                }

                setPlacementRequestIdFromMap(expressAdView.getExtraInfo());

                // The flag is set before adListener is told, so code reacting to onAdLoaded
                // already sees the success flag.
                loadSucceed = true;

                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            /**
             * 图文模版渲染失败
             */
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             *  图文模版渲染成功
             */
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             *  广告曝光回调
             */
            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Exposure, not doShow, is what reports onAdShowed to adListener.
                if(null != adListener){
                    adListener.onAdShowed();
                }
            }

            /**
             *  广告点击回调
             */
            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
            }

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClosed();
                }
            }

            /**
             * 离开应用回调
             */
            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            /**
             * 失败回调
             */
            @Override
            public void onNoAD(AdError adError) {
                AppLog.info(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Reports a bidding event with an empty id, zero price and a fixed code of 3, then
                // calls loadNext, and only after that hands the error code and message to
                // loadFailStat.
                reportBiddingEvent("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

        };

        // The width in dp defaults to 320 when there is no container or it is not laid out yet,
        // that is, when width minus padding is 0 or less. For example, a 1080 px container with 24
        // px padding on each side gives 1032 px, which px2dp turns into 344 dp at density 3.
        int explicitWidth = 320;
        ViewGroup bannerContainer = params != null ? params.getBannerContainer() : null;
        if (bannerContainer != null) {
            int containerWidth = bannerContainer.getWidth()
                    - bannerContainer.getPaddingLeft()
                    - bannerContainer.getPaddingRight();
            if (containerWidth > 0) {
                explicitWidth = SizeUtils.px2dp(containerWidth);
            }
        }

        // The overload with extraId is used only when extraId is non-empty. Both overloads prefer
        // the activity over the application context and let the SDK pick the height.
        NativeExpressAD adManager = TextUtils.isEmpty(extraId)
                ? new NativeExpressAD(
                    activity != null ? activity : application,
                    new ADSize(explicitWidth, ADSize.AUTO_HEIGHT),
                    positionId,
                    mListener)
                : new NativeExpressAD(
                    activity != null ? activity : application,
                    new ADSize(explicitWidth, ADSize.AUTO_HEIGHT),
                    positionId,
                    mListener,
                    extraId);
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        // Requests exactly one ad; the result arrives later in mListener's callbacks.
        adManager.loadAD(1);
    }

    @Override
    protected void onBiddingWin() {
        // A win notification is sent only if an ad was loaded, using the inherited price field.
        if (expressAdView != null) {
            expressAdView.sendWinNotification(price);
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void setPriceAndReport(String winnerAdnId, int price) {
        // The loss notification passes the winner's price and id; the middle argument 1 is passed
        // as a fixed value.
        if(expressAdView != null){
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerAdnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            expressAdView.sendLossNotification(price, 1, winnerAdnId);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return extractAdInfo();
    }

    /**
     * Walks three nested private fields of the loaded view by reflection, then reads a JSONObject
     * from a field declared on the superclass of the last object. A null expressAdView, a missing
     * field or a null link throws, and getAdvertisersInformation passes that throw on.
     */
    protected JSONObject extractAdInfo() throws Throwable {
        Object receiverWrap = ReflectionUtils.getFieldValue(expressAdView, expressAdView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object dataWrap = ReflectionUtils.getFieldValue(receiverWrap, receiverWrap.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object remoteObjectProxyWrap = ReflectionUtils.getFieldValue(dataWrap, dataWrap.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) ReflectionUtils.getFieldValue(remoteObjectProxyWrap, remoteObjectProxyWrap.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void doShow(Activity showActivity) {
        // Returns early when no ad is loaded, when the view already has a parent, since Android's
        // addView throws IllegalStateException for a child that is already attached, or when
        // params is null.
        if (expressAdView == null
            || expressAdView.getParent() != null
            || params == null) {
            return;
        }

        ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }

        // render() runs before the view is attached; its outcome goes to onRenderSuccess or
        // onRenderFail, which only log.
        expressAdView.render();

        // The wrapper spans the container's width with content height, and the ad view is centered
        // inside it, so an ad narrower than the container sits in the middle.
        FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout rootLayout = new FrameLayout(showActivity);
        rootLayoutParams.gravity = Gravity.CENTER;
        bannerContainer.addView(rootLayout, rootLayoutParams);

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        rootLayout.addView(expressAdView, contentLayoutParams);
        // Binds the wrapper and the ad view to destroyAd, so releasing the wrapper destroys the
        // SDK view.
        AdViewReleaseHelper.bindRelease(rootLayout, expressAdView, () -> destroyAd());
    }

    private void destroyAd(){
        // The null check makes a release before any successful load a no-op.
        if (expressAdView != null){
            expressAdView.destroy();
        }
    }

}
