/*
 * Maps an ad source and a position's ad type number to one concrete AdLoader, passing the same six
 * constructor arguments to whichever class it picks. The caller gets null back when the source
 * type does not match or the type number has no case, so the result must be null-checked before
 * use.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

import com.syvetor.vipgift.StringDecoder;

/**
 * 穿山甲(CSJ)广告加载器工厂: 按广告位类型创建对应的加载器
 * (类型号与 AdWorkerFactory 对齐: 3 开屏, 6 全屏视频, 7/8 banner, 9 插屏, 10 全屏插屏, 11 激励视频, 12 信息流, 13 原生插屏; 14 起为其余加载器)
 */
public class CsjAdLoaderFactory {
    /**
     * Both lookups tolerate null input: a null adSource leaves the source type as an empty string,
     * and a null positionConfig leaves adType at -1, which no case matches. Example: a matching
     * source with adType 11 yields a CsjRewardVideoAdWorker, while adType 5 or 23 falls through
     * the switch and returns null.
     */
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        String adSourceType = "";
        if (adSource != null) {
            adSourceType = adSource.getSourceType();
        }
        int adType = -1;
        if (positionConfig != null) {
            adType = positionConfig.getAdType();
        }
        AdLoader loader = null;
        // The whole switch runs only when the source type equals the string StringDecoder returns
        // here. Any other source type skips it and leaves loader null.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceType)) {
            switch (adType) {
                case 3:
                    loader = new CsjSplashAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 6:
                    loader = new PangleFullScreenVideoAdapter(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 7:
                    loader = new TtExpressBannerAd(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 8:
                    loader = new ExpressBannerAd(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 9:
                    loader = new TouTiaoExpressAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 10:
                    loader = new FullScreenVideoAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 11:
                    loader = new CsjRewardVideoAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 12:
                    loader = new PangleFeedAd(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 13:
                    loader = new TouTiaoNativeAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                // Types 14 to 22 each map to one further loader by exact number, so changing a
                // type number on the config side silently changes which class is built.
                case 14:
                    loader = new TtNativeAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 15:
                    loader = new CsjNativeInteractionAd(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 16:
                    loader = new ToutiaoDrawFeedAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 17:
                    loader = new CsjExpressDrawAd(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 18:
                    loader = new FullScreenVideoAdWorker2(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 19:
                    loader = new FullScreenVideoAdLoader(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 20:
                    loader = new DefaultPriorityAdapter(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 21:
                    loader = new TouTiaoBiddingAdWorker(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
                case 22:
                    loader = new SplashBannerAdapter(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
                    break;
            }
        }
        // The switch has no default case, so an unmatched type and a non-matching source both end
        // here with null, and no exception is thrown.
        return loader;
    }
}
