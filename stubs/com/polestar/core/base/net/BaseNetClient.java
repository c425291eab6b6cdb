// Stand-in for the maker's ad SDK (com.polestar.core, not served): base of the SDK's API clients: url building from
// the SDK's server, the endpoint and a path, and request builders (see NetRequest).
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetClient {

    protected final Context context;

    protected BaseNetClient(Context context) {
        this.context = context;
    }

    protected String getBaseUrl() {
        return NetUtils.getBaseUrl();
    }

    protected String getServicePath() {
        return "";
    }

    protected String getEndpoint() {
        return getServicePath();
    }

    protected String buildUrl(String path) {
        return NetUtils.buildUrl(getBaseUrl(), getEndpoint(), path);
    }

    protected String buildUrl(String service, String path) {
        return NetUtils.buildUrl(getBaseUrl(), service, path);
    }

    protected NetRequestBase.BaseBuilder getRequestBuilder() {
        return NetRequest.builder(context);
    }

    protected NetRequest.Builder<String> newRequestBuilder() {
        return NetRequest.builder(context);
    }
}
