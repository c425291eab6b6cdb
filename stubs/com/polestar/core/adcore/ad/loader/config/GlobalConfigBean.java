// Stand-in for the maker's ad SDK (com.polestar.core, not served): the global ad configuration (ad frequency part).
package com.polestar.core.adcore.ad.loader.config;

public class GlobalConfigBean {
    public AdFrequencyConfig adFrequencyConfig;

    public static class AdFrequencyConfig {
        /** 1 = frequency limit on. */
        public int l;
    }
}
