/*
 * Reuses the express interstitial wrapper's loading and showing for a splash position and changes
 * only the reported source type.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class SplashAdWorker extends ExpressInterstitialAdWrapper {
    /**
     * Passes every argument straight to the parent unchanged.
     */
    public SplashAdWorker(Context ctx, AdSource adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String requestId) {
        super(ctx, adConfig, positionConfigItem, adListener, adWorkerParams,requestId);
    }

    /**
     * Reporting SPLASH is this class's only change in behaviour from its parent.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

}
