// Stand-in for the maker's ad SDK (com.polestar.core, not served): the report of the app's usage timer (time used,
// count of the day), run on a worker thread; the maker's statistics server is not rebuilt, so it is logged.
package com.polestar.core.common;

import android.util.Log;

public class AppTimerEvent implements Runnable {
    private final long elapsedMillis;
    private final int dailyCount;

    public AppTimerEvent(long elapsedMillis, int dailyCount) {
        this.elapsedMillis = elapsedMillis;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        Log.d("AppTimerEvent", "app used " + elapsedMillis + " ms, " + dailyCount + " today");
    }
}
