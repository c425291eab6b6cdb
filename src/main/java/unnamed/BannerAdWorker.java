/*
 * Connects a UnifiedBannerView banner from the qq.e ads library to the adcore worker lifecycle
 * inherited from RewardVideoLoader. loadAd builds the view with an anonymous listener that passes
 * load, exposure, close and click events on to adListener and, when no ad is filled, hands over to
 * the next source once. The bannerView field is the shared state: loadAd sets it, and the bidding
 * win and loss notices, doShow, destroy and the reflective info lookup read it later. Until a load
 * has created the view, the null-checked methods do nothing and fetchReflectedInfo throws. doShow
 * adds the view to the container given in params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends RewardVideoLoader {
    /**
     * Replaced on each loadAd call that has an activity, and null before the first one; destroy
     * never clears it, so it can still point at a destroyed view.
     */
    private UnifiedBannerView bannerView;
    /**
     * Set after the first onNoAD has handed over to the next source and never reset in this class,
     * so a later no-fill on the same worker skips that branch.
     */
    private boolean fallbackTried;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = fetchReflectedInfo();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1686621667210L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    public BannerAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, sceneAdId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        {
            // The SDK view needs an activity, so without one the load fails at once: the message
            // is logged, loadNext moves to the next source before loadFailStat records the reason,
            // and a toast with sceneAdId and the message appears only when
            // com.polestar.core.adcore.core.j.b().O() returns true.
            if (activity == null) {
                String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                AppLog.info(AD_LOG_TAG, errorMsg);
                loadNext();
                loadFailStat(errorMsg);
                if (com.polestar.core.adcore.core.j.b().O()) {
                    Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every callback reads the outer bannerView and adListener fields when it runs,
                // not when this listener is created.
                UnifiedBannerADListener listener = new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        long currentTimeMillis = System.currentTimeMillis();
                        AppLog.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode());
                        // The guard keeps a repeated onNoAD from calling reportBiddingEvent,
                        // loadNext and loadFailStat a second time for this worker.
                        if (!fallbackTried) {
                            reportBiddingEvent("", 0, 3);
                            loadNext();
                            // The failure reason is the SDK error code, a separator string, then
                            // the SDK error message.
                            loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                            fallbackTried = true;
                        }
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l > 1686621667209L) {
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onADReceive() {
                        long currentTimeMillis = System.currentTimeMillis();
                        {
                            // eCPM and its level are read from the loaded view and stored before
                            // onAdLoaded fires, so they are already set when the listener runs;
                            // the request id comes from the view's extra-info map.
                            setEcpmPriceFromBid(bannerView.getECPM(), bannerView.getECPMLevel());
                            setPlacementRequestIdFromMap(bannerView.getExtraInfo());
                            // A null adListener only means load, show, close and click events are
                            // not passed on; the SDK view is still loaded.
                            if (adListener != null) {
                                adListener.onAdLoaded();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1686621667209L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADExposure() {
                        long currentTimeMillis = System.currentTimeMillis();
                        {
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1686621667209L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADClosed() {
                        long currentTimeMillis = System.currentTimeMillis();
                        {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1686621667209L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onADClicked() {
                        long currentTimeMillis = System.currentTimeMillis();
                        {
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1686621667209L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    // Leaving the application is not passed on to adListener.
                    @Override
                    public void onADLeftApplication() {
                        long currentTimeMillis = System.currentTimeMillis();
                        {
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l > 1686621667209L) {
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                };
                // TextUtils.isEmpty treats null and an empty string alike, so the five-argument
                // constructor, with null in its fourth slot, is used only when extraData has at
                // least one character.
                if (TextUtils.isEmpty(extraData)) {
                    bannerView = new UnifiedBannerView(activity, positionId, listener);
                } else {
                    bannerView = new UnifiedBannerView(activity, positionId, listener, null, extraData);
                }
                // The refresh interval is set to 0 before loadAD starts the request, and results
                // arrive through the listener above.
                bannerView.setRefresh(0);
                bannerView.loadAD();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void onBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        {
            // The win notice sends the inherited price field and only runs once a view exists.
            if (bannerView != null) {
                bannerView.sendWinNotification(price);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        {
            // All three must be non-null; if any is missing, the show is skipped without a log or
            // a callback.
            if (bannerView != null
                    && params != null
                    && params.getBannerContainer() != null) {
                // Android throws IllegalStateException when adding a view that already has a
                // parent, so a second doShow for the same view adds nothing.
                if (bannerView.getParent() == null) {
                    params.getBannerContainer().addView(bannerView);
                    // The container, the view and this worker's destroy method are handed to
                    // com.polestar.core.adcore.ad.controller.d.a right after the view is added.
                    com.polestar.core.adcore.ad.controller.d.a(params.getBannerContainer(), bannerView, this::destroy);
                }
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void setPriceAndReport(String bidWinnerId, int price) {
        long currentTimeMillis = System.currentTimeMillis();
        {
            if (bannerView != null) {
                AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidWinnerId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
                bannerView.sendLossNotification(price, 1, bidWinnerId);
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        {
            // The parent cleanup runs before the SDK view is destroyed; if bannerView is null,
            // only that cleanup and the log line run.
            super.destroy();
            AppLog.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (bannerView != null) {
                bannerView.destroy();
            }
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // Walks a chain of private fields inside the SDK banner view to reach its JSON info object
    protected JSONObject fetchReflectedInfo() throws Throwable {
        // Each step reads one named field, looking it up on the runtime class of the current
        // object, its superclass or its superclass's superclass. A null value or a missing field
        // at any step raises, and a null bannerView fails on the first call.
        long currentTimeMillis = System.currentTimeMillis();
        {
            Object current = ReflectionUtils.getFieldValue(
                    bannerView, bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            current = ReflectionUtils.getFieldValue(current, current.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // second and third are kept as locals only because each is the object searched by the
            // next lookup.
            Object second = ReflectionUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            current = ReflectionUtils.getFieldValue(second, second.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            current = ReflectionUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            current = ReflectionUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object third = ReflectionUtils.getFieldValue(current, current.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            current = ReflectionUtils.getFieldValue(third, third.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object last = ReflectionUtils.getFieldValue(current, current.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The final value is cast to JSONObject, so any other type there raises
            // ClassCastException instead of returning.
            JSONObject info = (JSONObject) ReflectionUtils.getFieldValue(last, last.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1686621667210L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return info;
        }
    }
}
