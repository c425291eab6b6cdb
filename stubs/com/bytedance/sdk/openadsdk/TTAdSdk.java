// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk, not served): entry point; loads answer from the local switch `fill`.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** Local setting: load requests fill (true) or answer no-fill (false). */
    public static volatile boolean fill = true;

    private static final Manager MANAGER = new Manager();

    private TTAdSdk() {
    }

    public static Manager getAdManager() {
        return MANAGER;
    }

    public static final class Manager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }

        /** The token the S2S bidding request carries: plain and local (slot code id and ad type). */
        public String getBiddingToken(AdSlot slot, boolean express, int adType) {
            return slot.getCodeId() + ":" + adType;
        }
    }
}
