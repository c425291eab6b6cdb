// Stand-in for the maker's ad SDK (com.polestar.core, not served): sends an ad statistics event to the maker's
// server; there is none, so the stand-in logs the event.
package com.polestar.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class StatisticsController {
    private static final StatisticsController INSTANCE = new StatisticsController();

    public static StatisticsController getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String event, JSONObject properties) {
        Log.d("StatisticsController", event + " " + properties);
    }
}
