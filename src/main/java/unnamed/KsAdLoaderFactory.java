/*
 * Picks and builds one loader for an ad position from the position's numeric ad type, but only
 * when the ad source's type equals one decoded source name. A different source type, or an ad type
 * with no case, returns null. The caller must handle that null result.
 */
package unnamed;

import android.content.Context;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;

public class KsAdLoaderFactory {
    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sid) {
        long startTime = System.currentTimeMillis();
        // A null source leaves this as a non-null string, so the equals call below cannot throw.
        String sourceType = "";
        if (adSource != null) {
            sourceType = adSource.getSourceType();
        }
        // A null position config gives -1, which matches no case, so the result is null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        // Declared with this base type, so every loader class in the switch must be a subtype of
        // it.
        KuaishouRewardVideoLoader mAdLoader = null;
        if (sourceType.equals(StringDecoder.decode(new byte[] { }, new byte[] { }))) {
                // Types 6, 8 and any number outside the listed cases fall through and leave the
                // loader null. For example, adType 6 returns null even for the matching source.
                switch (adType) {
                    case 1:
                        mAdLoader = new KsFullScreenVideoWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 2:
                        mAdLoader = new KsNativeAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 3:
                        mAdLoader = new NativeInteractionAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 4:
                        mAdLoader = new KsDrawAdLoader(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 5:
                        mAdLoader = new KsFullScreenVideoAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 7:
                        mAdLoader = new SplashAdLoader(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 9:
                        mAdLoader = new KsFeedAdLoader(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 10:
                        mAdLoader = new KuaishouInterstitialAdapter(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                    case 11:
                        mAdLoader = new KsRewardVideoAdWorker(context, adSource, positionConfigItem, adListener, params, sid);
                        break;
                }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        // As elsewhere, the elapsed time is printed only above a fixed threshold.
        if (elapsed > 1686621665524L) System.out.println(elapsed + StringDecoder.decode(new byte[] { }, new byte[] { }));
        return mAdLoader;
    }
}
