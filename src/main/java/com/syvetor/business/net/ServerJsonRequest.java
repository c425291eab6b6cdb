/*
 * Volley JSON request for the app's server envelope. parseNetworkResponse gunzips and parses the
 * body, then deliverResponse passes it to handleResponse. handleResponse reads an inner object and
 * calls the listener only when its status is 1 and its code is 0; anything else becomes a
 * CommonServerError. Requests use a 10 second timeout with no retries, and the URL and raw body
 * are kept for logging failures and slow responses.
 */
package com.syvetor.business.net;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.crashreport.FileLogger;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.DebugLog;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DebugLogger;
import unnamed.FeatureSwitch;

public class ServerJsonRequest extends JsonObjectRequest {

    public static final int MODE_PLAIN = 1;
    /**
     * Copies of the URL and body used only in log and error output; the bytes actually sent come
     * from the Volley superclass.
     */
    private String url;
    private String requestBody;
    private boolean encrypted = false;

    @Override
    protected void deliverResponse(JSONObject response) {
        handleResponse(response);
    }

    public ServerJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.url = url;
        // A null body is recorded as an empty JSON object for logging, while the superclass still
        // receives the original argument.
        requestBody = jsonRequest == null ? new JSONObject().toString() : jsonRequest.toString();
        initRetryPolicy();
    }

    public ServerJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Volley's form without a method picks GET when jsonRequest is null and POST otherwise;
        // the null replacement below happens after that choice, so it only affects the logs.
        super(url, jsonRequest, listener, errorListener);
        this.url = url;
        if (jsonRequest == null) {
            jsonRequest = new JSONObject();
        }
        requestBody = jsonRequest.toString();
        DebugLog.trace(jsonRequest.toString());
        initRetryPolicy();
    }

    public ServerJsonRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Always POST, with the string sent as given.
        super(Method.POST, url, requestBody, listener, errorListener);
        this.url = url;
        this.requestBody = requestBody;
        initRetryPolicy();
    }

    /**
     * Same as the url and JSON constructor but marked encrypted, which in this class changes only
     * the content type.
     */
    public static ServerJsonRequest create(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        ServerJsonRequest request = new ServerJsonRequest(url, jsonRequest, listener, errorListener);
        request.setEncrypted(true);
        return request;
    }

    private void initRetryPolicy() {
        // A 10000 ms timeout, zero retries and a backoff multiplier of 0, so a slow or failed
        // request errors once instead of being resent.
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0, //max retry times
                0.0F));
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    @Override
    public String getBodyContentType() {
        if (encrypted) {
            return StringDecoder.decode(new byte[]{}, new byte[]{})+getParamsEncoding();
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{})+getParamsEncoding();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] data = response.data;
            // Every response is expected to be gzip-compressed; a body that fails to decompress or
            // to parse as JSON becomes a ParseError.
            String json = FileUtils.decodeGzipText(data);

            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    /**
     * Static, so it can build errors for other callers. It reads the error code and message from
     * the inner object and shows the message as a toast only for code 4 before returning the
     * error.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject jRequest, JSONObject data, int status) {
        int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (errorCode == 4) {
            ToastUtils.show(AppHelper.getApplication(), message);
        }

        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{})+data.toString());
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(message);

        if (FeatureSwitch.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+errorCode+"   "+message+"   "+url);
        }

        FileLogger.getInstance().logJson(url, requestBody, jRequest);
        return error;
    }

    protected void handleResponse(JSONObject response) {
        try {
            DebugLog.trace(response.toString());
            // getJSONObject throws when the inner object is missing, which ends up in the catch as
            // a ParseError.
            JSONObject data = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing code counts as 0, so status alone decides success when the server omits
            // it.
            int code = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

            if (status == 1 && code == 0) {
                super.deliverResponse(response);
            } else {
                // Goes through the superclass directly, so errors raised here skip the extra
                // logging in this class's deliverError override.
                super.deliverError(buildServerError(url, requestBody, response, data, status));
            }

            if (FeatureSwitch.isEnabled()) {
                int time = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only responses whose reported time is above 500 are logged as slow, and only
                // while the feature switch is on.
                if (time > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+time+"   "+getUrl());
                }
            }

            // Runs after both success and server error; FileLogger applies its own threshold to
            // decide whether to write.
            FileLogger.getInstance().logWithThreshold(url, requestBody, response);

        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // Volley calls this for network, timeout and parse errors. The listener is notified first,
        // and the failure is logged afterwards when the switch is on.
        super.deliverError(error);

        if (FeatureSwitch.isEnabled()) {
            String msg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, requestBody, error.toString());
            DebugLogger.w(msg);
            FileLogger.getInstance().logDebug(url, msg);
        }
    }

}
