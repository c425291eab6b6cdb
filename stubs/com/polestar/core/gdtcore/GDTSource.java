// Stand-in for the maker's ad SDK (com.polestar.core, not served): the GDT ad source with its app id.
package com.polestar.core.gdtcore;

import com.polestar.core.adcore.ad.source.AdSource;

public class GDTSource extends AdSource {
    private final String appId;

    public GDTSource(String sourceType, String appId) {
        super(GDT, sourceType);
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
