// Stand-in for the maker's ad SDK (com.polestar.core, not served): the ad formats a loader reports it serves.
package com.polestar.core.adcore.global;

public enum AdSourceType {
    OTHER(0), SPLASH(1), FEED(2), INTERACTION(3), REWARD_VIDEO(4), FULL_VIDEO(5);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
