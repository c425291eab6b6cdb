// Stand-in for the maker's ad SDK (com.polestar.core, not served): an ad network source. The network names
// which of the project's loader factories AdWorker asks; the source type is the name the loaders compare.
package com.polestar.core.adcore.ad.source;

public class AdSource {
    public static final String BAIDU = "baidu";
    public static final String CSJ = "csj";
    public static final String GDT = "gdt";
    public static final String KUAISHOU = "kuaishou";
    public static final String SIGMOB = "sigmob";

    private final String network;
    private final String sourceType;

    public AdSource(String network, String sourceType) {
        this.network = network;
        this.sourceType = sourceType;
    }

    public String getNetwork() {
        return network;
    }

    public String getSourceType() {
        return sourceType;
    }
}
