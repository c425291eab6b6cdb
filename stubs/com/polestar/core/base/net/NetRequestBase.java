// Stand-in for the maker's ad SDK (com.polestar.core, not served): base of the SDK's Volley requests. A builder
// collects url, method, body and listeners; send() puts the request on a Volley queue, and the listeners get the
// server's real answer or error. Without a body the answer is the response text, with one a JSON object.
package com.polestar.core.base.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import org.json.JSONObject;

public abstract class NetRequestBase<R extends NetRequestBase<R, T>, T> {

    private static RequestQueue defaultQueue;

    protected final Context context;
    protected final RequestQueue requestQueue;
    protected String requestUrl;
    protected JSONObject requestData;
    protected int requestMethod;
    protected int requestType;
    protected RetryPolicy retryPolicy;
    protected Response.Listener successListener;
    protected Response.ErrorListener errorListener;

    protected NetRequestBase(BaseBuilder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue != null ? builder.requestQueue : queue(builder.context);
        requestUrl = builder.requestUrl;
        requestData = builder.requestData;
        requestMethod = builder.requestMethod;
        retryPolicy = builder.retryPolicy;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    static synchronized RequestQueue queue(Context context) {
        if (defaultQueue == null) {
            // Built by hand: Volley.newRequestQueue touches the Apache HttpClient, which is not served.
            File cacheDir = new File(context.getCacheDir(), "polestar-volley");
            defaultQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            defaultQueue.start();
        }
        return defaultQueue;
    }

    /** Builds the Volley request; head is the text of the SDK's request head, or null for none. */
    @SuppressWarnings("unchecked")
    protected Request<?> buildRequest(String head, JSONObject body) {
        Request<?> request = new PlainRequest(requestMethod, requestUrl, body, successListener, errorListener);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public void send() {
        // No SDK head: its fields are the maker's protocol (and its header name is hidden in ProtobufRequest).
        requestQueue.add(buildRequest(null, requestData));
    }

    public abstract static class BaseBuilder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        protected String requestUrl;
        protected JSONObject requestData;
        protected int requestMethod;
        protected RetryPolicy retryPolicy;
        protected Response.Listener successListener;
        protected Response.ErrorListener errorListener;

        protected BaseBuilder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public BaseBuilder setUrl(String url) {
            requestUrl = url;
            return this;
        }

        public BaseBuilder setBody(JSONObject body) {
            requestData = body;
            return this;
        }

        public BaseBuilder setMethod(int method) {
            requestMethod = method;
            return this;
        }

        public BaseBuilder setRetryPolicy(RetryPolicy policy) {
            retryPolicy = policy;
            return this;
        }

        public BaseBuilder setSuccessListener(Response.Listener listener) {
            successListener = listener;
            return this;
        }

        public BaseBuilder setErrorListener(Response.ErrorListener listener) {
            errorListener = listener;
            return this;
        }

        public abstract NetRequestBase build();
    }

    /**
     * Sends the JSON body if there is one and answers with a JSON object then, else with the response text.
     * It reads no cache headers: Volley's HttpHeaderParser needs the Apache HttpClient, which is not served.
     */
    private static class PlainRequest extends Request<Object> {
        private final JSONObject body;
        private final Response.Listener<Object> listener;

        PlainRequest(int method, String url, JSONObject body, Response.Listener<Object> listener,
                     Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.body = body;
            this.listener = listener;
        }

        @Override
        public String getBodyContentType() {
            return body != null ? "application/json; charset=utf-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() {
            return body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : null;
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            String text = new String(response.data, StandardCharsets.UTF_8);
            if (body == null) {
                return Response.success(text, null);
            }
            try {
                return Response.success(new JSONObject(text), null);
            } catch (JSONException e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            if (listener != null) {
                listener.onResponse(response);
            }
        }
    }
}
