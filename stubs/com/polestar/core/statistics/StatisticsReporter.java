// Stand-in for the maker's ad SDK (com.polestar.core, not served): ad statistics reporter. The SDK's statistics are
// not rebuilt: events are accepted and dropped.
package com.polestar.core.statistics;

import android.content.Context;

public class StatisticsReporter {

    private static final StatisticsReporter INSTANCE = new StatisticsReporter();

    public static StatisticsReporter getInstance(Context context) {
        return INSTANCE;
    }

    public void report(int type, String positionId, String sceneId, String slotId, String message) {
    }
}
