/*
 * Express banner adapter whose only change is to set the express height to 45. Everything else is
 * inherited from ExpressBannerAd.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class DefaultPriorityAdapter extends ExpressBannerAd {

    public DefaultPriorityAdapter(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, sourceConfig, adPositionItem, adListener, adWorkerParams, sceneAdId);
        // This is assigned after super(), so it replaces any value the parent constructor stored.
        expressHeight = 45;
    }
}
