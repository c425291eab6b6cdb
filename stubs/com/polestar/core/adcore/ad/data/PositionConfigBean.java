// Stand-in for the maker's ad SDK (com.polestar.core, not served): the configuration of an ad position, i.e.
// its ad sources in order (PositionConfigItem: source, placement id, ad type, property, GDT bidding type) and its limits.
package com.polestar.core.adcore.ad.data;

import com.polestar.core.adcore.ad.source.AdSource;

import java.util.ArrayList;
import java.util.List;

public class PositionConfigBean {
    private final String positionId;
    private final List<PositionConfigItem> adConfig = new ArrayList<>();
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;

    public PositionConfigBean(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public static class PositionConfigItem {
        private final AdSource source;
        private final String adId;
        private final int adType;
        private int adStyle;
        private int adPositionType;
        private int property;
        private int biddingType;
        private boolean useIcon;

        public PositionConfigItem(AdSource source, String adId, int adType) {
            this.source = source;
            this.adId = adId;
            this.adType = adType;
        }

        public AdSource getSource() {
            return source;
        }

        /** The network's placement id. */
        public String getAdId() {
            return adId;
        }

        /** The loader kind within the network, as the project's factories switch on it. */
        public int getAdType() {
            return adType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        /** The source's property: 5 = it bids for the position. */
        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        /** GDT's bidding type when it bids: 1 = server to server. */
        public int getBiddingType() {
            return biddingType;
        }

        public void setBiddingType(int biddingType) {
            this.biddingType = biddingType;
        }

        public boolean isUseIcon() {
            return useIcon;
        }
    }
}
