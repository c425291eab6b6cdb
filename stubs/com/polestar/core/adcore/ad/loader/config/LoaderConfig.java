// Stand-in for the maker's ad SDK (com.polestar.core, not served): switches of the loaders and of revenue
// sharing that the maker's server sets; here plain local settings, all off by default.
package com.polestar.core.adcore.ad.loader.config;

public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();
    private static boolean shareEnabled;
    private static Double shareValue;
    private boolean bidPriceMacroDisabled;
    private boolean primeRitEnabled;
    private String configValue;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isShareEnabled() {
        return shareEnabled;
    }

    public static Double getShareValue() {
        return shareValue;
    }

    public static void setShare(boolean enabled, Double value) {
        shareEnabled = enabled;
        shareValue = value;
    }

    public boolean isBidPriceMacroDisabled() {
        return bidPriceMacroDisabled;
    }

    public void setBidPriceMacroDisabled(boolean bidPriceMacroDisabled) {
        this.bidPriceMacroDisabled = bidPriceMacroDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }

    /** The configuration version reported with the statistics. */
    public String getConfigValue() {
        return configValue;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }
}
