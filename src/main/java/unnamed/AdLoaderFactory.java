/*
 * Picks and builds the ad loader for one ad source and position. The source's type string decides
 * whether any loader is built at all. The position's numeric ad type then selects one of fourteen
 * loader classes, and each gets the same six constructor arguments unchanged. A null source or
 * config falls back to values that match nothing, so the result can be null and callers must check
 * it before loading.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory {
    /**
     * Returns a new loader, or null when the source type differs from the decoded constant or the
     * ad type is outside 2 through 15.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        long l = System.currentTimeMillis();
        // Kept non-null, so a missing source reaches the comparison below as an ordinary string
        // rather than as null.
        String adSourceType = "";
        if (adSource != null) {
            adSourceType = adSource.getSourceType();
        }
        // -1 matches no case below, so a null config always yields a null loader.
        int adType = -1;
        if(positionConfig!=null){
            adType = positionConfig.getAdType();
        }
        AdLoader loader = null;
        // The decoded constant is the receiver of equals, so this check works whatever
        // adSourceType holds.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceType)) {
                // Cases 2 to 15 each map to exactly one loader class. There is no default branch,
                // so an ad type of 1 or 16 falls through with loader still null.
                switch (adType){
                    case 2:
                        loader = new BaiduFeedAdWorker(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    case 3:
                        loader = new BaiduSplashWorker(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    case 4:
                        loader = new BaiduFeedAdWorker2(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    case 5:
                        loader = new BaiduFeedAdWorker3(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    case 6:
                        loader = new BaiduFullVideoWorker(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    case 7:{
                        loader = new BaiduBannerLoader(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    }
                    case 8:{
                        loader = new SplashAdWorker(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    }
                    case 9:{
                        loader = new BaiduExpressAdWorker(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    }
                    case 10:{
                        loader = new ExpressInterstitialAdWrapper(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    }
                    case 11:{
                        loader = new RewardVideoAdLoader(context,adSource,positionConfig,adListener,adWorkerParams,bidId);
                        break;
                    }
                    case 12: {
                        loader = new BaiduFeedAdapter(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                        break;
                    }
                    case 13: {
                        loader = new BaiduInteractionAd(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                        break;
                    }
                    case 14: {
                        loader = new BaiduFeedAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                        break;
                    }
                    case 15: {
                        loader = new RewardVideoAdWorker3(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                        break;
                    }
                }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666045L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null here means no loader matched this source and ad type, and the caller has to handle
        // that before using the result.
        return loader;
    }
}
