// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): the SDK entry; its load manager answers from StandIn.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
