// Stand-in for the maker's ad SDK (com.polestar.core, not served): loader settings; the bidding type (1 = server
// to server) comes from the maker's server, here from the position's item, set by AdWorker as it makes a loader (0 = none).
package com.polestar.core.adcore.ad.loader.config;

public class AdLoaderConfig {
    private static final AdLoaderConfig INSTANCE = new AdLoaderConfig();
    private int biddingType;

    public static AdLoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public void setBiddingType(int biddingType) {
        this.biddingType = biddingType;
    }
}
