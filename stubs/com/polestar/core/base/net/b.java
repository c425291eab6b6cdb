// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated base of the SDK's JSON APIs.
// b(path) makes the url from the SDK's server, the service path e_() and the path; d() gives a request builder (m).
package com.polestar.core.base.net;

import android.content.Context;

public abstract class b {

    protected final Context b;

    protected b(Context context) {
        b = context;
    }

    protected abstract String e_();

    protected String b(String path) {
        return NetUtils.buildUrl(NetUtils.getBaseUrl(), e_(), path);
    }

    protected m.Builder d() {
        return m.a(b);
    }
}
