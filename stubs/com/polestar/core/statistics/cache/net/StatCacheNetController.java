// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's statistics upload. Events and flushes go
// on to the project's StatScheduler (which batches through StatUploadHandler and BatchUploader); each batch is sent
// as one request to the SDK's server (NetUtils' address).
package com.polestar.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUtils;

import org.json.JSONObject;

import unnamed.StatScheduler;
import unnamed.StatSink;

public class StatCacheNetController implements StatSink {
    private final StatScheduler scheduler;

    public StatCacheNetController(Context context) {
        scheduler = new StatScheduler(batch -> ((NetRequest) NetRequest.builder(context)
                .url(NetUtils.buildUrl(NetUtils.getBaseUrl(), "statistics", null))
                .body(batch)
                .method(Request.Method.POST)
                .build()).request());
    }

    @Override
    public void enqueueStat(String eventName, JSONObject properties) {
        scheduler.enqueueStat(eventName, properties);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }
}
