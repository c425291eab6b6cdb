/*
 * Loads one Sigmob native feed ad for a placement and passes it to the ad framework as a
 * SigmobNativeAdItem. loadAd builds a WindNativeUnifiedAd request from positionId and the
 * reward-callback user id, registers a load listener, then starts the load with or without the bid
 * token. On success the first returned ad is kept in adData and wrapped into nativeAdData before
 * the listener's onAdLoaded fires; on an error or an empty result the loader calls loadNext and
 * records the failure. doShow casts nativeAdData, so it depends on a successful load. The resume,
 * stop and destroy hooks forward to the stored SDK objects after the superclass runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class SigmobNativeAd extends SigmobBiddingAdLoader {
    /**
     * SDK data for the first ad of the last successful load; stays null until onAdLoad gets a
     * non-empty list, which is why the lifecycle hooks null-check it.
     */
    private WindNativeAdData adData;
    /**
     * The SDK loader created by loadAd, kept so destroy can release it; null if loadAd never ran.
     */
    private WindNativeUnifiedAd unifiedAd;

    public SigmobNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // Tells the framework this source serves feed-style (native) ads.
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666307L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The third request argument is passed as null; positionId picks the SDK placement.
        this.unifiedAd = new WindNativeUnifiedAd(new WindNativeAdRequest(this.positionId, makeRewardCallbackUserid(), null));
        // The listener is registered before either loadAd call below, so no result can arrive
        // before it is in place.
        this.unifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // loadNext comes before the stat call, so the framework starts on its next source
                // before this failure is logged.
                SigmobNativeAd.this.loadNext();
                // The reason is the SDK error's code and message joined by a space, for example
                // code 5 with message "timeout" gives "5 timeout"; when the error object is null
                // the plain message string is used.
                SigmobNativeAd.this.loadFailStat(windAdError != null ? windAdError.getErrorCode() + " " + windAdError.getMessage() : message);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666307L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String message) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // A null or empty list counts as a failure and goes down the same loadNext path as
                // onAdError.
                if (list != null && list.size() > 0) {
                    // Only the first ad is used; any further entries in the list are ignored.
                    SigmobNativeAd.this.adData = list.get(0);
                    // nativeAdData must be set before onAdLoaded fires, because listeners may read
                    // it at once and doShow casts it.
                    SigmobNativeAd.this.nativeAdData = new SigmobNativeAdItem(SigmobNativeAd.this.adData, SigmobNativeAd.this.adListener);
                    if (SigmobNativeAd.this.adListener != null) {
                        SigmobNativeAd.this.adListener.onAdLoaded();
                    }
                } else {
                    SigmobNativeAd.this.loadNext();
                    SigmobNativeAd.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1686621666307L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The bid token is used only when bidding mode is on and the token is non-empty; otherwise
        // a plain load runs, so a missing token falls back to a normal request.
        if (isBiddingMode() && !TextUtils.isEmpty(this.bidToken)) {
            this.unifiedAd.loadAd(this.bidToken);
        } else {
            this.unifiedAd.loadAd();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1686621666307L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // createMediaView must run before renderNativeView, since it builds the container and sets
        // the image or video mode that the bind step reads.
        long currentTimeMillis = System.currentTimeMillis();
        ((SigmobNativeAdItem) this.nativeAdData).createMediaView(activity);
        renderNativeView();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666307L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected com.polestar.core.adcore.ad.view.style.g wrapperRender(com.polestar.core.adcore.ad.view.style.g render) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666307L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The render is returned unchanged, so Sigmob ads get no extra wrapping.
        return render;
    }

    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass runs first, then the ad's video resumes if an ad was loaded.
        super.onResume();
        WindNativeAdData windNativeAdData = this.adData;
        if (windNativeAdData != null) {
            windNativeAdData.resumeVideo();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666307L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onStop() {
        long currentTimeMillis = System.currentTimeMillis();
        super.onStop();
        WindNativeAdData windNativeAdData = this.adData;
        if (windNativeAdData != null) {
            // Pauses the video when the host stops; nothing happens if no ad loaded.
            windNativeAdData.pauseVideo();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666307L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass is torn down first, then the ad data and the loader are each destroyed if
        // they exist, so calling destroy before any load is harmless.
        super.destroy();
        WindNativeAdData windNativeAdData = this.adData;
        if (windNativeAdData != null) {
            windNativeAdData.destroy();
        }
        WindNativeUnifiedAd windNativeUnifiedAd = this.unifiedAd;
        if (windNativeUnifiedAd != null) {
            windNativeUnifiedAd.destroy();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1686621666307L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
