/*
 * Sends JSON requests through one shared OkHttp client and reports results to Volley-style
 * listeners. postJson builds a header JSON from RequestHeaders plus a timestamp and signature,
 * wraps and encrypts the body, and enqueues the call. The Callback decrypts the reply, reads a
 * status code and takes one of the success, server-error, null-body or exception paths. When its
 * listener is non-null, each path moves to the main thread through ThreadUtils2, logs through
 * logResponse or logFailure, then calls the listener. Every method times itself in a finally block
 * and prints only above a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.polestar.core.base.net.RequestHeaders;
import com.polestar.core.base.net.StarbabaServerError;
import com.polestar.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;

public class JsonHttpClient {
    /**
     * Set on the first getClient call without a lock; concurrent first calls can each build a
     * client, and the later assignment is kept.
     */
    private static OkHttpClient client;
    protected final static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Writes one block of verbose lines: framing lines, the method and URL of the call's own
     * request, the request body, the url argument and the reply. Callers pass the header JSON
     * string as url, so that line shows headers, not the address. It returns before touching the
     * call when AppLog is disabled.
     */
    private static void printResponseLog(Call call, String url, JSONObject requestBody, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            if (!AppLog.isEnabled()) {
                return;
            }
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            // The ternary prints empty text instead of the word null when no body was sent.
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody == null ? "" : requestBody.toString()));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665405L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Package-level entry used by the callback's success and server-error paths; the AppLog gate
     * lives in printResponseLog.
     */
    static void logResponse(Call call, String url, JSONObject requestBody, JSONObject response) {
        long startTime = System.currentTimeMillis();
        try {
            printResponseLog(call, url, requestBody, response);
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665405L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same layout as printResponseLog, but the last data line is the exception message, which
     * prints as null when the exception has none.
     */
    private static void printFailureLog(Call call, String url, JSONObject requestBody, Exception e) {
        long startTime = System.currentTimeMillis();
        try {
            if (!AppLog.isEnabled()) {
                return;
            }
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Request request = call.request();
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (requestBody == null ? "" : requestBody.toString()));
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            AppLog.verbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665405L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Entry used by the network-failure, null-body and exception paths of the callback.
     */
    static void logFailure(Call call, String url, JSONObject requestBody, Exception e) {
        long startTime = System.currentTimeMillis();
        try {
            printFailureLog(call, url, requestBody, e);
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665405L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Only the connect timeout is set to 30 seconds; read and write timeouts keep OkHttp's
     * defaults. TimingEventListener supplies a listener per call, and retryOnConnectionFailure
     * lets OkHttp retry connection problems before onFailure is reached.
     */
    public static OkHttpClient getClient() {
        long startTime = System.currentTimeMillis();
        try {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .eventListenerFactory(TimingEventListener.createFactory())
                        .retryOnConnectionFailure(true)
                        .build();
            }
            return client;
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665405L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Returns as soon as the call is enqueued; results arrive later on the main thread. When
     * requestBody is null no post is set, so OkHttp sends a GET with the same headers.
     */
    public static void postJson(Context context, String url, final JSONObject requestBody, final Listener<JSONObject> successListener, final ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        try {
            // The timestamp is put before signing, so the signature is computed over an object
            // that already holds it.
            JSONObject json = RequestHeaders.create(context);
            try {
                long ts = System.currentTimeMillis();
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ts);
                String encryptString = EncodeUtils.sign(json);
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encryptString);
            } catch (JSONException e) {
                //do nothing
            }
            // The header JSON is captured once so every callback path can pass it to the log. If
            // either put above threw, the header goes out without the signature and possibly
            // without the timestamp.
            final String headerJson = json.toString();
            Headers.Builder headersBuilder = new Headers.Builder();
            // addUnsafeNonAscii accepts non-ASCII characters in the value, which the plain add
            // method would reject. The built Headers replace any headers already on the request
            // builder.
            headersBuilder.addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), headerJson);
            Request.Builder b = new Request.Builder()
                    .url(url)
                    .headers(headersBuilder.build());
            if (requestBody != null) {
                JSONObject wrapJsonObject = new JSONObject();
                try {
                    // The caller's object is nested under a single key. If the put fails, the
                    // stack trace is printed and an empty wrapper is still encrypted and sent.
                    wrapJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The body is the encrypted text of the wrapper, not plain JSON, and the server
                // reply is decrypted the same way in onResponse.
                b.post(RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})),
                        EncodeUtils.encrypt(wrapJsonObject.toString())));
            }
            final Request request = b.build();
            // enqueue runs the request and its callbacks on OkHttp's dispatcher threads, which is
            // why every listener call is posted to the main thread.
            getClient().newCall(request).enqueue(new Callback() {
                // Handles transport-level IOExceptions such as connect failures, timeouts and
                // cancellation. With no errorListener the failure is neither logged nor reported.
                @Override
                public void onFailure(final Call call, final IOException e) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        if (errorListener != null) {
                            ThreadUtils2.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyFailure(call, headerJson, requestBody, e, errorListener);
                                }
                            });
                        }
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Runs on the main thread. The VolleyError keeps only the exception message, so
                // the original cause and stack trace do not reach the listener.
                private void notifyFailure(Call call, String requestHead, JSONObject body, IOException e, ErrorListener errorListener) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        logFailure(call, requestHead, body, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // The HTTP status is never checked, so a 4xx or 5xx body is decrypted and parsed
                // like any other. Failures in decrypting, parsing or reading the body fall to the
                // catch below and become a ParseError.
                @Override
                public void onResponse(Call call, Response response) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // string() reads the whole body into memory and closes it, so it can
                            // be called only once.
                            String bodyStr = body.string();
                            String ret = EncodeUtils.decrypt(bodyStr);
                            JSONObject retJson = new JSONObject(ret);
                            // optInt returns 0 when the field is missing or not numeric. A reply
                            // without the code field therefore counts as success, while any
                            // nonzero code, such as 1 or -1, goes to the server-error branch.
                            int retcode = retJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (retcode == 0) {
                                if (successListener != null) {
                                    ThreadUtils2.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifySuccess(call, headerJson, requestBody, retJson, successListener);
                                        }
                                    });
                                }
                            } else {
                                // optString yields empty text when the message field is missing,
                                // so the error still carries the code.
                                String message = retJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                final StarbabaServerError error = new StarbabaServerError();
                                error.setErrorCode(retcode);
                                error.setMessage(message);
                                if (errorListener != null) {
                                    ThreadUtils2.runOnMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyServerError(call, headerJson, requestBody, retJson, errorListener, error);
                                        }
                                    });
                                }
                            }
                        } else {
                            // A missing body is reported as a ParseError wrapping a
                            // NullPointerException. Its stack trace is copied onto the VolleyError
                            // so it points here rather than to where the error object was built.
                            final NullPointerException e = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            final VolleyError error = new ParseError(e);
                            error.setStackTrace(e.getStackTrace());
                            if (errorListener != null) {
                                ThreadUtils2.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyNullBody(call, headerJson, requestBody, e, errorListener, error);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // Stack traces are printed only when logging is enabled; the listener is
                        // notified either way.
                        if (AppLog.isEnabled()) {
                            e.printStackTrace();
                        }
                        final Exception fe = e;
                        final VolleyError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils2.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    notifyException(call, headerJson, requestBody, fe, errorListener, error);
                                }
                            });
                        }
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // The whole reply is logged, but only the nested object under one field reaches
                // the listener. optJSONObject returns null when that field is missing or not an
                // object, so onResponse may receive null.
                private void notifySuccess(Call call, String headerJson, JSONObject requestBody, JSONObject retJson, Listener<JSONObject> successListener) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        logResponse(call, headerJson, requestBody, retJson);
                        JSONObject responseBody = retJson.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        successListener.onResponse(responseBody);
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // The full decrypted reply is logged through the response path, then the listener
                // gets the StarbabaServerError built in onResponse, which carries its code and
                // message.
                private void notifyServerError(Call call, String headerJson, JSONObject requestBody, JSONObject retJson, ErrorListener errorListener, StarbabaServerError error) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        logResponse(call, headerJson, requestBody, retJson);
                        errorListener.onErrorResponse(error);
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // Logged through the failure path with the synthetic NullPointerException, whose
                // message is the only detail available.
                private void notifyNullBody(Call call, String headerJson, JSONObject requestBody, NullPointerException e, ErrorListener errorListener, VolleyError error) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        logFailure(call, headerJson, requestBody, e);
                        errorListener.onErrorResponse(error);
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                // The original exception is logged, while the listener receives the ParseError
                // that wraps it.
                private void notifyException(Call call, String headerJson, JSONObject requestBody, Exception e, ErrorListener errorListener, VolleyError error) {
                    long startTime2 = System.currentTimeMillis();
                    try {
                        logFailure(call, headerJson, requestBody, e);
                        errorListener.onErrorResponse(error);
                    } finally {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        if (startTime2 > 1686621665404L) {
                            System.out.println(startTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665405L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
