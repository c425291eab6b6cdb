package com.syvetor.business.net;

import com.android.volley.Request;

/** A request sent to the queue, kept so that it can be cancelled. */
public class NetTask {
    private final Request<?> request;

    protected NetTask(Request<?> request) {
        this.request = request;
    }

    public static NetTask create(Request<?> request) {
        return new NetTask(request);
    }

    public static NetTask from(Request<?> request) {
        return new NetTask(request);
    }

    public static NetTask of(Request<?> request) {
        return new NetTask(request);
    }

    public static void cancel(NetTask task) {
        if (task != null) {
            task.request.cancel();
        }
    }
}
