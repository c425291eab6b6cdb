// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): the SDK entry; hands out the bidding token from StandIn.
package com.sigmob.windad;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return StandIn.sdkToken;
    }
}
