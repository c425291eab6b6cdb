// Stand-in for the maker's ad SDK (com.polestar.core, not served): the record of past bids that Baidu requests
// carry; the records come from the maker's bidding server, so there are none here (null).
package com.polestar.core.adcore.core.managers;

import android.util.ArrayMap;

public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public ArrayMap<String, String> getBaiduParams(int positionType, boolean winner) {
        return null;
    }
}
