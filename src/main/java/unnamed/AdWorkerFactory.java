/*
 * Chooses and builds the concrete ad loader for one ad source and placement. The source's type
 * string is matched first, and only on a match does the placement's numeric ad type pick which
 * worker class to construct. Every worker receives the same six arguments, passed through
 * unchanged. Null or unmatched input yields a null result, so callers must handle a missing
 * loader. The time spent choosing is measured and printed only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class AdWorkerFactory {

    public static AdLoader createAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                                 IAdListener adListener, AdWorkerParams info, String channel) {
        long startTime = System.currentTimeMillis();
        RewardVideoLoader result = null;
        // A null source becomes an empty type and a null placement becomes ad type -1. No case
        // below handles -1, so a null placement always returns null.
        String sourceType = source!=null? source.getSourceType():"";
        int adType = positionConfigItem!=null? positionConfigItem.getAdType():-1;
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Some types share a class: 3 and 22 both build GdtSplashAdapter. Types 7 and 10
                // build BannerAdWorker and InterstitialAdWorker, while 8 and 9 build their
                // Gdt-named counterparts. Any unlisted type, for example 5, leaves result null.
                switch (adType){
                    case 3:
                        result = new GdtSplashAdapter(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 22:
                        result = new GdtSplashAdapter(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 23:
                        result = new GdtNativeSplashAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 6:
                        result = new GdtFullScreenVideoAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 7:
                        result = new BannerAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 8:
                        result = new GdtBannerAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 9:
                        result = new GdtInterstitialAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 10:
                        result = new InterstitialAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 11:
                        result = new GdtRewardVideoAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 12:
                        result = new GdtNativeFeedAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                    case 13:
                        result = new GdtNativeAdWorker(context, source, positionConfigItem, adListener, info, channel);
                        break;
                }
        }
        // Only the print depends on this timing; the returned loader does not.
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621667219L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


}
