// Stand-in for the maker's ad SDK (com.polestar.core, not served): adds the ad path to a page url for the SDK's
// statistics. The SDK's statistics are not rebuilt: the url is kept as it is.
package com.polestar.core.statistics;

import com.polestar.core.base.common.ad.SceneAdPath;

public class StatisticsUrlHelper {

    public static String buildUrlWithAdPath(String url, SceneAdPath path) {
        return url;
    }
}
