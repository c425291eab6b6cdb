// Stand-in for the maker's ad SDK (com.polestar.core, not served): what is known of a loaded ad (source, format,
// ecpm, placement); b()/c()/d() are the SDK's short names the project also reads.
package com.polestar.core.adcore.ad.data;

import com.polestar.core.adcore.global.AdSourceType;

public class AdInfo {
    private AdSourceType adSourceType;
    private double ecpm;
    private String placementId;
    private String sourceId;

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public AdSourceType b() {
        return adSourceType;
    }

    public String c() {
        return sourceId;
    }

    public double d() {
        return ecpm;
    }
}
