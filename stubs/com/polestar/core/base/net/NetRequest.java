// Stand-in for the maker's ad SDK (com.polestar.core, not served): a plain Volley request (see NetRequestBase).
// The builder's answer type follows the body: text without one, a JSON object with one.
package com.polestar.core.base.net;

import android.app.Application;
import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class NetRequest extends NetRequestBase<NetRequest, Object> {

    protected NetRequest(BaseBuilder builder) {
        super(builder);
    }

    public static Builder<String> builder(Context context) {
        return new Builder<>(context);
    }

    public static Builder<String> newBuilder(Application application) {
        return new Builder<>(application);
    }

    public static Builder<String> requestBuilder(Context context) {
        return new Builder<>(context);
    }

    public void request() {
        send();
    }

    public static class Builder<T> extends BaseBuilder {

        Builder(Context context) {
            super(context, null);
        }

        public Builder<T> url(String url) {
            requestUrl = url;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<JSONObject> body(JSONObject body) {
            requestData = body;
            return (Builder<JSONObject>) this;
        }

        public Builder<JSONObject> json(JSONObject body) {
            return body(body);
        }

        public Builder<T> method(int method) {
            requestMethod = method;
            return this;
        }

        public Builder<T> requestMethod(int method) {
            return method(method);
        }

        public Builder<T> success(Response.Listener<T> listener) {
            successListener = listener;
            return this;
        }

        public Builder<T> fail(Response.ErrorListener listener) {
            errorListener = listener;
            return this;
        }

        @Override
        public NetRequestBase build() {
            return new NetRequest(this);
        }
    }
}
