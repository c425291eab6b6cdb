// Stand-in for the maker's ad SDK (com.polestar.core, not served): logs an ad statistics event and, once the SDK's
// full start has set up the statistics queue (the project's StatCacheManager), hands it on to the queue.
package com.polestar.core.adcore.ad.controller;

import android.content.Context;
import android.util.Log;

import com.polestar.core.adcore.core.j;

import org.json.JSONObject;

import unnamed.StatCacheManager;

public class StatisticsController {
    private static final StatisticsController INSTANCE = new StatisticsController();

    public static StatisticsController getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String event, JSONObject properties) {
        Log.d("StatisticsController", event + " " + properties);
        StatCacheManager queue = j.statQueue();
        if (queue != null) {
            queue.enqueueStat(event, properties);
        }
    }
}
