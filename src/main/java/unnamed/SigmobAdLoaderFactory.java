/*
 * Chooses the Sigmob loader for an ad source and slot. Only when the source type equals the
 * decoded platform id does the slot's ad type, 1 to 4, pick splash, reward video, interstitial or
 * native; every other case returns null. The selection is timed, and the cost is printed past a
 * fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;

public class SigmobAdLoaderFactory {

    public static AdLoader createLoader(Context context, AdSource data,
                                        PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorker,
                                        AdWorkerParams loaderParams, String platform) {
        long startTime = System.currentTimeMillis();


        AdLoader adloader = null;
        // Null source or slot config falls back to an empty id and type -1, which select no
        // loader, so the result is null instead of an exception.
        String platformId = data != null ? data.getSourceType() : "";
        int position_type = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (platformId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // ad types: 1 splash, 2 reward video, 3 interstitial, 4 native
            if (position_type == 1) {
                adloader = new SigmobSplashAd(context, data, positionConfigItem, adWorker, loaderParams, platform);
            }else if (position_type == 2) {
                adloader = new SigmobRewardVideoAd(context, data, positionConfigItem, adWorker, loaderParams, platform);
            }else if (position_type == 3) {
                adloader = new SigmobInterstitialAdWorker(context, data, positionConfigItem, adWorker, loaderParams, platform);
            }else if (position_type == 4) {
                adloader = new SigmobNativeAd(context, data, positionConfigItem, adWorker, loaderParams, platform);
            }
        }
        // Elapsed milliseconds of the selection above; the message is printed only when this
        // exceeds the constant.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666308L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adloader;
    }
}
