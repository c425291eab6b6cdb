// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): entry point and the local setting every load answers from.
package com.qq.e.comm.managers;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderViews;

import java.util.Map;
import java.util.UUID;

public final class GDTAdSdk {
    /** Local setting: load requests fill (true) or answer no-fill (false). */
    public static volatile boolean fill = true;
    /** Local setting: the eCPM (in cents) a filled ad reports. */
    public static volatile int ecpm = 0;

    public static final int NO_FILL = 5004;

    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    /** Answers a load on the main thread: onFill, or onNoFill with the no-fill error. */
    public static void answer(Runnable onFill, java.util.function.Consumer<AdError> onNoFill) {
        PlaceholderViews.answer(fill, onFill, () -> onNoFill.accept(new AdError(NO_FILL, "no fill")));
    }

    public static final class Manager {
        private final String buyerId = UUID.randomUUID().toString();

        /** The buyer id the S2S bidding request carries: made once, locally. */
        public String getBuyerId(Map<String, String> params) {
            return buyerId;
        }
    }
}
