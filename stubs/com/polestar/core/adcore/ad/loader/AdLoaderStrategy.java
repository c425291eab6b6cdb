// Stand-in for the maker's ad SDK (com.polestar.core, not served): what format a loader serves, read from its
// position item's ad style (1 splash, 2 feed, 3 interstitial, 4 reward video, 5 full-screen video).
package com.polestar.core.adcore.ad.loader;

import com.polestar.core.adcore.global.AdSourceType;

public final class AdLoaderStrategy {
    private AdLoaderStrategy() {
    }

    public static AdSourceType getAdSourceType(AdLoader loader) {
        int style = loader.positionConfigItem != null ? loader.positionConfigItem.getAdStyle() : 0;
        for (AdSourceType type : AdSourceType.values()) {
            if (type.getType() == style) {
                return type;
            }
        }
        return AdSourceType.OTHER;
    }
}
