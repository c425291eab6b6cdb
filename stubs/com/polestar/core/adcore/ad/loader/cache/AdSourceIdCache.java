// Stand-in for the maker's ad SDK (com.polestar.core, not served): the ad source id configurations kept locally
// (ad source id -> config); the maker's server fills it, here whoever puts into it.
package com.polestar.core.adcore.ad.loader.cache;

import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdSourceIdCache {
    private static final Map<String, AdSourceIDConfig> CONFIGS = new ConcurrentHashMap<>();

    private AdSourceIdCache() {
    }

    public static void put(String adSourceId, AdSourceIDConfig config) {
        CONFIGS.put(adSourceId, config);
    }

    public static Map<String, AdSourceIDConfig> loadConfigs() {
        return new HashMap<>(CONFIGS);
    }
}
