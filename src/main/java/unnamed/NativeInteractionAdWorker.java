/*
 * Makes a KsNativeAdWorker that shows its ad through the inherited native-interaction renderer and
 * reports its source type as INTERACTION; all other behaviour is inherited from KsNativeAdWorker
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.global.AdSourceType;

public class NativeInteractionAdWorker extends KsNativeAdWorker{
    /**
     * Passes every argument to the base constructor unchanged, and the subclass adds no fields of
     * its own.
     */
    public NativeInteractionAdWorker(Context ctx, AdSource adRealSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener outerAdListener, AdWorkerParams requestParam, String configTag) {
        super(ctx, adRealSource, positionConfigItem, outerAdListener, requestParam, configTag);
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The caller's activity is handed straight to the inherited renderNativeInteraction, which
        // does the actual showing.
        renderNativeInteraction(activity);
        // elapsed-time check whose threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686621665518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The type is fixed, so every instance reports INTERACTION regardless of its constructor
        // arguments or position config.
        AdSourceType type = AdSourceType.INTERACTION;
        // elapsed-time check whose threshold is never reached in practice
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1686621665518L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
