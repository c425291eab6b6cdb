/*
 * Splash variant of the native feed worker. It loads exactly like its parent, reports its source
 * type as SPLASH and changes only how the ad is rendered. When the worker params carry a banner
 * container, rendering goes into a new BannerAdView built on that container. It holds at most one
 * such view, releasing the old one when a new render replaces it and again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.AdRender;
import com.polestar.core.adcore.ad.view.style.BannerAdView;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class GdtNativeSplashAdWorker extends GdtNativeFeedAdWorker {
    /**
     * The banner view of the latest render; null when no container was given or after destroy.
     */
    private BannerAdView bannerView;

    public GdtNativeSplashAdWorker(Context context, AdSource loadSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidFactor) {
        super(context, loadSource, positionConfigItem, adListener, params,bidFactor);
    }

    @Override
    protected AdRender wrapperRender(AdRender baseRender) {
        // A null params object and a missing container both fall back to the parent's render.
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container == null) {
            return super.wrapperRender(baseRender);
        }
        // The new view is built before the old one is released, and the field then points only at
        // the new one.
        BannerAdView bannerView = new BannerAdView(application, container);
        if (this.bannerView != null){
            this.bannerView.release();
        }
        this.bannerView = bannerView;
        return bannerView;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public void destroy() {
        // Clears the field after release so a second destroy call does not release the same view
        // twice.
        super.destroy();
        if(bannerView!=null){
            bannerView.release();
            bannerView = null;
        }
    }
}
