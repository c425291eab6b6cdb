package unnamed;

import com.polestar.core.adcore.ad.data.PositionConfigBean;

/** Answer of an ad position config request: the config to load from, or why there is none. */
public interface AdCallback {
    void loadAd(PositionConfigBean positionConfig);

    void onLoadFailed(int errCode, String errMsg);
}
