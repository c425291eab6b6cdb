// Stand-in for the maker's ad SDK (com.polestar.core, not served): the Sigmob ad source with its app id and key.
package com.polestar.core.sigmobcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class SigmobSource extends AdSource {
    private final String appId;
    private final String appKey;

    public SigmobSource(String sourceType, String appId, String appKey) {
        super(SIGMOB, sourceType);
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getSigmobAppKey() {
        return appKey;
    }
}
