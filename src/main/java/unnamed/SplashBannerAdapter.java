/*
 * A feed-ad adapter built on PangleFeedAd that reports its source type as SPLASH. When the worker
 * params carry a banner container, it renders into a BannerAdView instead of using the parent's
 * render. It keeps at most one BannerAdView: each new banner render releases the previous one.
 * destroy releases the last banner and clears the field after the parent's own cleanup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.BannerAdView;
import com.polestar.core.adcore.ad.view.style.NativeAdRender;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;
import com.syvetor.vipgift.StringDecoder;

public class SplashBannerAdapter extends PangleFeedAd {
    public SplashBannerAdapter(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, adPositionItem, adListener, adWorkerParams, sceneAdId);
    }
    /**
     * Holds the latest banner view created by wrapperRender. It is null until a container is
     * supplied, and null again after destroy.
     */
    private BannerAdView bannerView;

    @Override
    protected NativeAdRender wrapperRender(NativeAdRender wrapperView) {
        long currentTimeMillis = System.currentTimeMillis();
                
        // Null params and a null container both fall back to the parent render. Only that path
        // uses the incoming wrapperView.
        ViewGroup bannerContainer = params == null ? null : params.getBannerContainer();
        if (bannerContainer == null) {
            NativeAdRender wrapperView2 = super.wrapperRender(wrapperView);
            long currentTimeMillis3 = System.currentTimeMillis();
            long elapsed = currentTimeMillis3 - currentTimeMillis;
            if(elapsed > 1686621667182L) {
            	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperView2;
        }
        // The banner view is built from the application and the container alone.
        BannerAdView bannerAdView = new BannerAdView(application,bannerContainer);
        // The previous banner is released before its reference is overwritten, so repeated renders
        // leave no earlier view unreleased.
        if (this.bannerView != null) {
            this.bannerView.release();
        }
        this.bannerView = bannerAdView;
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667182L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bannerAdView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
                
        // The ad loads through the feed parent, yet this override reports its type as SPLASH.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667182L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
                
        // Parent cleanup runs first. Then the banner is released and nulled, so a repeated destroy
        // call skips the release.
        super.destroy();
        if (bannerView != null) {
            bannerView.release();
            bannerView = null;
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        long elapsed = currentTimeMillis3 - currentTimeMillis;
        if(elapsed > 1686621667182L) {
        	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
