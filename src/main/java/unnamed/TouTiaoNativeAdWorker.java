/*
 * Subclass of PangleFeedAd that keeps all of the parent's loading and passes every constructor
 * argument straight through. Its one override makes showing the ad call the parent's
 * renderNativeInteraction with the given activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class TouTiaoNativeAdWorker extends PangleFeedAd {


    public TouTiaoNativeAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String mAdUnitId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, mAdUnitId);


    }

    @Override
    protected void doShow(Activity activity) {
            long startTime = System.currentTimeMillis();
            // Showing is delegated entirely to renderNativeInteraction, which receives the
            // activity passed to doShow.
            renderNativeInteraction(activity);
            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if (totalTime > 1686621667175L) {
                System.out.println(totalTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


    }

}
