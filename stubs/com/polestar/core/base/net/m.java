// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated JSON request (see NetRequestBase);
// m.a(context) gives its builder, whose a(...) calls set url, body, listeners and method, and a() builds it.
// a() and b() send it.
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class m extends NetRequestBase<m, JSONObject> {

    protected m(BaseBuilder builder) {
        super(builder);
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public void a() {
        send();
    }

    public void b() {
        send();
    }

    public static class Builder extends BaseBuilder {

        Builder(Context context) {
            super(context, null);
        }

        public Builder a(String url) {
            requestUrl = url;
            return this;
        }

        public Builder a(JSONObject body) {
            requestData = body;
            return this;
        }

        public Builder a(Response.Listener<JSONObject> listener) {
            successListener = listener;
            return this;
        }

        public Builder a(Response.ErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public Builder a(int method) {
            requestMethod = method;
            return this;
        }

        public m a() {
            return new m(this);
        }

        @Override
        public NetRequestBase build() {
            return a();
        }
    }
}
