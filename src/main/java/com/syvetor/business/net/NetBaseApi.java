package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the API clients: the application context and the shared request queue. A client names
 * its service path by overriding one of getBaseUrl(), getEndpoint() or baseUrl().
 */
public abstract class NetBaseApi {
    protected final Context context;
    protected final RequestQueue requestQueue;

    protected NetBaseApi(Application application) {
        context = application;
        requestQueue = VolleyQueues.getDefaultQueue(application);
    }

    protected String getBaseUrl() {
        return "";
    }

    protected String getEndpoint() {
        return getBaseUrl();
    }

    protected String baseUrl() {
        return getEndpoint();
    }

    /** The service path, as given to NetParams.buildSignedPath. */
    public String getHost() {
        return baseUrl();
    }

    public String getServicePath() {
        return baseUrl();
    }
}
