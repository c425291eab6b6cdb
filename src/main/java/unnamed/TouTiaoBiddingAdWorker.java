/*
 * Extends CsjBiddingAdLoader for one ad source and overrides three of its hooks. getBidToken asks
 * the TTAdSdk ad manager for a bidding token built from createAdSlot. loadAd does not request an
 * ad itself: it records a load failure and passes control to the next loader. All constructor
 * arguments go unchanged to the parent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class TouTiaoBiddingAdWorker extends CsjBiddingAdLoader {


    public TouTiaoBiddingAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem request, IAdListener adListener, AdWorkerParams adWorkerParams, String key) {
        super(context, adSource, request, adListener, adWorkerParams, key);
    }

    @Override
    protected String getBidToken() {
             long startTime = System.currentTimeMillis();
            // The token comes from the SDK's ad manager for the slot built by the parent's
            // createAdSlot, so the slot settings decide what the token covers.
            String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,2);

            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if (totalTime > 1686621667175L) {
                System.out.println(totalTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return biddingToken;

    }

    @Override
    protected void loadAd() {

            long startTime = System.currentTimeMillis();
            // This override fetches nothing: it reports a load failure with a decoded reason, then
            // loadNext hands the position to the next source, so callers always see this worker
            // fail.
            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            loadNext();
            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if (totalTime > 1686621667175L) {
                System.out.println(totalTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


    }

    @Override
    protected void doShow(Activity activity) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if (totalTime > 1686621667175L) {
                System.out.println(totalTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


    }

}
