// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's statistics upload. The SDK's statistics
// are not rebuilt: events are accepted and dropped.
package com.polestar.core.statistics.cache.net;

import android.content.Context;

import org.json.JSONObject;

import unnamed.StatSink;

public class StatCacheNetController implements StatSink {

    public StatCacheNetController(Context context) {
    }

    @Override
    public void enqueueStat(String eventName, JSONObject properties) {
    }

    @Override
    public void flush() {
    }
}
