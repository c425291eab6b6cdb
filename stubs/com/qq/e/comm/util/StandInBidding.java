// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the bidding calls its ad classes share; the price is GDTAdSdk's local eCPM setting, win/loss notices go nowhere.
package com.qq.e.comm.util;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

public interface StandInBidding {
    default int getECPM() {
        return GDTAdSdk.ecpm;
    }

    default String getECPMLevel() {
        return String.valueOf(GDTAdSdk.ecpm);
    }

    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String winner) {
    }
}
