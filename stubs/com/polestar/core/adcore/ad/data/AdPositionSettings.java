// Stand-in for the maker's ad SDK (com.polestar.core, not served): the maker's server configures ad positions;
// here a plain local setting does: position id -> its ad sources in order (an item's property and GDT bidding type
// are set on the item add() returns). The app or a test fills it;
// AdWorker reads it. A position with nothing configured fails to load.
package com.polestar.core.adcore.ad.data;

import com.polestar.core.adcore.ad.source.AdSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPositionSettings {
    private static final Map<String, PositionConfigBean> POSITIONS = new ConcurrentHashMap<>();

    private AdPositionSettings() {
    }

    /** Adds an ad source to a position (tried in the order added). */
    public static PositionConfigBean.PositionConfigItem add(String positionId, AdSource source, String placementId, int adType) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem(source, placementId, adType);
        POSITIONS.computeIfAbsent(positionId, PositionConfigBean::new).getAdConfig().add(item);
        return item;
    }

    public static PositionConfigBean get(String positionId) {
        return positionId == null ? null : POSITIONS.get(positionId);
    }

    public static void clear() {
        POSITIONS.clear();
    }
}
