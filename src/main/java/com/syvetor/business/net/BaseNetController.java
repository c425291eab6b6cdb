package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.vipgift.StringDecoder;

/** Base of NetRequests: the context, the shared request queue and the service paths. */
public abstract class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected BaseNetController(Context context) {
        this.context = context;
        requestQueue = VolleyQueues.getDefaultQueue(context);
    }

    /** The path of this controller's service. */
    protected abstract String getBaseUrl();

    /** The path of the common service. */
    protected String getCommonBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
