/*
 * Sends a Volley HTTP request whose body is a protobuf message and unwraps the protobuf reply
 * envelope into a message of a type chosen by the caller. A caller gets a builder from create,
 * which binds the default queue and a template instance, sets the body with setMessage, and calls
 * build. buildRequest wraps the payload and template in a ProtobufVolleyRequest with a retry
 * policy. That request's results go through deliverSuccess and deliverError, which log details
 * when logging is on and then forward to the listeners held by the base class. The inner request
 * keeps the raw response bytes and decodes them only at delivery, turning a nonzero envelope code
 * into an error and merging the data of a zero code into a new builder of the template's type.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.NetRequestBase;
import com.polestar.core.base.net.StarbabaServerError;
import com.syvetor.business.net.VolleyQueues;
import com.polestar.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is both the type of the parsed reply and the result type handed to the base class listeners.
 */
public class ProtobufRequest<T extends Message> extends
        NetRequestBase<ProtobufRequest<T>, T> {

    /**
     * Message serialized as the HTTP body. It stays null if setMessage was never called, and
     * getBody then sends no body.
     */
    private final Message payload;
    /**
     * Used only for its type: reply data is merged into template.newBuilderForType(), so its field
     * values never reach the result.
     */
    private final T template;

    /**
     * The builder starts with the default Volley queue for this context and the template already
     * set. The URL and message must be set on it before build, because createRequest throws
     * without a URL.
     */
    public static <T extends Message> ProtobufRequestBuilder<T> create(Context context, T template)
    {
        long d = System.currentTimeMillis();
        ProtobufRequestBuilder<T> builder = new ProtobufRequestBuilder<T>(context, VolleyQueues.getDefaultQueue(context)).
                setTemplate(template);
        long a = System.currentTimeMillis() - d;
        if (a > 1686621665406L) {
            System.out.println(a +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    protected ProtobufRequest(ProtobufRequestBuilder<T> builder) {
        super(builder);
        // Read after super(builder) so the base class has already taken its shared settings from
        // the same builder.
        payload = builder.message;
        template = builder.template;
        requestType = 0;
    }

    /**
     * The JSON body parameter is not sent here; only payload goes on the wire. The url argument
     * becomes a header value in getHeaders, while requestUrl is the address actually requested.
     * Both listeners capture url so the log lines can show it.
     */
    @Override
    protected Request<?> buildRequest(String url, JSONObject body) {
        long d = System.currentTimeMillis();
        Response.Listener<T> onSuccess = (T t) -> deliverSuccess(url, t);
        Response.ErrorListener onError = (error) -> deliverError(url, error);

        ProtobufVolleyRequest<T> request = new ProtobufVolleyRequest<T>(requestMethod,
                requestUrl, url, payload, template, onSuccess, onError);
        // A caller-set policy wins. Otherwise each attempt gets a 30000 ms timeout with Volley's
        // default retry count and backoff multiplier.
        if(retryPolicy != null) request.setRetryPolicy(retryPolicy);
        else{
            DefaultRetryPolicy rp = new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            request.setRetryPolicy(rp);
        }
        // Logging runs only when AppLog is enabled. It renders the request data as JSON text if
        // present, and otherwise the payload through JsonFormat.
        if(AppLog.isEnabled()) {
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestMethod);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            if (requestData != null) {
                AppLog.verbose(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + requestData.toString());
            } else {
                AppLog.verbose(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (payload != null
                                ? JsonFormat.printToString(payload) : ""));
            }
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            url);
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long a = System.currentTimeMillis() - d;
        if (a > 1686621665406L) {
            System.out.println(a +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Runs when the inner request's listener fires with a parsed reply. It logs the request and
     * the reply as JSON text, then passes the message to successListener through a raw cast,
     * because that field's type is declared in the base class.
     */
    private void deliverSuccess(final String url, Message message)
    {
        long d = System.currentTimeMillis();
        if(AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            requestMethod);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (payload != null ?
                            JsonFormat.printToString(payload)
                            : ""));
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (message != null ?
                                    JsonFormat.printToString(message)
                                    : ""));
            AppLog.verbose(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // With no success listener the parsed reply is dropped without any notice.
        if(successListener != null)
        {
            ((Response.Listener) successListener).onResponse(message);
        }
        long a = System.currentTimeMillis() - d;
        if (a > 1686621665406L) {
            System.out.println(a +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Receives both transport failures from Volley and errors raised in handleResponse, either a
     * ParseError or a server error carrying the envelope code. Each one is logged and forwarded
     * unchanged.
     */
    private void deliverError(final String url, VolleyError error)
    {
        long d = System.currentTimeMillis();
        if(AppLog.isEnabled()) {
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            requestMethod);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + requestUrl);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (payload != null ?
                            JsonFormat.printToString(payload)
                            : ""));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) +
                            (error != null ? error.getMessage() : ""));
            AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if(errorListener != null)
        {
            errorListener.onErrorResponse(error);
        }

        long a = System.currentTimeMillis() - d;
        if (a > 1686621665406L) {
            System.out.println(a +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Declared as a Request of raw bytes, so protobuf decoding is deferred from the network thread
     * to deliverResponse on the delivery thread.
     */
    public static class ProtobufVolleyRequest<T extends Message> extends Request<byte[]> {

        public static final int FLAG_DEFAULT = 0;


        private final MessageLite body;

        private final Response.Listener<T> listener;

        /**
         * handleResponse reads listener under this lock before invoking it.
         */
        private final Object lock = new Object();

        private final T prototype;
        /**
         * Sent as a header value by getHeaders, not used as the request address.
         */
        private final String url;

        /**
         * All decoding of the envelope, and any error produced from it, happens inside this
         * delivery call.
         */
        @Override
        protected void deliverResponse(byte[] response) {
            long d = System.currentTimeMillis();
            handleResponse(response);
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665406L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * location goes to Volley as the target address, and errorListener is registered with the
         * base Request, so later deliverError calls reach it.
         */
        public ProtobufVolleyRequest(int method, String location, final String url,
                                     MessageLite body,
                                     T prototype,
                                     Response.Listener<T> listener, Response.ErrorListener errorListener) {
            super(method, location, errorListener);
            this.url = url;
            this.body = body;
            this.listener = listener;
            this.prototype = prototype;
        }

        @Override
        public String getBodyContentType() {
            long d = System.currentTimeMillis();
            String contentType = StringDecoder.decode(new byte[]{}, new byte[]{});
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665406L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return contentType;
        }

        /**
         * A non-empty url yields a new map with just that one header, and nothing from
         * super.getHeaders() is merged in. A null or empty url falls back to the base headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long d = System.currentTimeMillis();
            if (!TextUtils.isEmpty(url)) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                long a = System.currentTimeMillis() - d;
                if (a > 1686621665406L) {
                    System.out.println(a +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return headerMap;
            }
            Map<String, String> header =  super.getHeaders();
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665406L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return header;
        }

        /**
         * The body is serialized again on every call. A null message returns null, and Volley then
         * sends no body.
         */
        @Override
        public byte[] getBody() {
            long d = System.currentTimeMillis();
            if (body != null) {
                byte[] body2 = body.toByteArray();
                long a = System.currentTimeMillis() - d;
                if (a > 1686621665406L) {
                    System.out.println(a +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return body2;
            } else {
                long a = System.currentTimeMillis() - d;
                if (a > 1686621665406L) {
                    System.out.println(a +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }
        }

        /**
         * Keeps the bytes as they are and attaches a cache entry built from the response headers.
         * Any exception while doing so becomes a ParseError, so no decoding failure can surface at
         * this stage.
         */
        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            long d = System.currentTimeMillis();
            Response<byte[]> a;
            try {
                a = Response.success(response.data,
                                HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                Response<byte[]> p2 =
                        Response.error(new ParseError(e));
                long a2 = System.currentTimeMillis() - d;
                if (a2 > 1686621665406L) {
                    System.out.println(a2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return p2;
            }
            long a2 = System.currentTimeMillis() - d;
            if (a2 > 1686621665406L) {
                System.out.println(a2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return a;
        }

        /**
         * The bytes must be a NetProtobuf.Response envelope. For example, code 0 with data present
         * leads to the data being merged into the prototype's builder, built, and handed to the
         * listener as T. Code 5 with message "x" instead delivers an error whose code is 5 and
         * message is "x".
         */
        protected void handleResponse(byte[] response) {
            long d = System.currentTimeMillis();
            NetProtobuf.Response protoResponse;
            try {
                protoResponse = NetProtobuf.Response.parseFrom(response);

                // The full decoded envelope is logged as JSON text at info level before its code
                // is checked.
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(protoResponse));

                // Verify the response; if not OK, deliver an error response.

                if (protoResponse.getCode() != 0) {
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(protoResponse.getCode());
                    error.setMessage(protoResponse.getMsg());

                    // Volley's Request.deliverError hands this to the errorListener given to the
                    // constructor, which is the lambda from buildRequest leading to the outer
                    // deliverError.
                    deliverError(error);
                } else if (listener != null) {
                    // Deliver parsed response back to the caller.
                    Response.Listener<T> currentListener;
                    synchronized (lock) {
                        currentListener = listener;
                    }
                    // If the data bytes do not parse as the prototype's type, mergeFrom throws
                    // InvalidProtocolBufferException, and the catch below turns it into a
                    // ParseError. With a null listener, a code-0 reply is not delivered at all.
                    currentListener.onResponse(
                            (T) prototype.newBuilderForType()
                                    .mergeFrom(protoResponse.getData())
                                    .build()
                    );

                }
            } catch (InvalidProtocolBufferException e) {

                // The stack trace is printed only with logging on. The ParseError copies the
                // original trace so the error points at the parse site.
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }

                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665406L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Holds the request body and the reply template on top of the base builder's URL, data and
     * queue. Its constructor is private, so create is the only way to obtain one.
     */
    public static class ProtobufRequestBuilder<T extends Message> extends
            NetRequestBase.BaseBuilder {
        private Message message;
        private T template;

        /**
         * Delegates to createRequest, returning the base type, so a missing URL throws here as
         * well.
         */
        @Override
        public NetRequestBase build() {
            long d = System.currentTimeMillis();
            ProtobufRequest<T> p = createRequest();
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665405L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return p;
        }

        private ProtobufRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        /**
         * Generic in M, not T, so the request body may be any message type, independent of the
         * reply type.
         */
        public <M extends Message> ProtobufRequestBuilder<T> setMessage(M message) {
            long d = System.currentTimeMillis();
            this.message = message;
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665405L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        private ProtobufRequestBuilder<T> setTemplate(T template) {
            long d = System.currentTimeMillis();
            this.template = template;
            long a = System.currentTimeMillis() - d;
            if (a > 1686621665405L) {
                System.out.println(a +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * A missing data object is replaced by an empty JSONObject so later code can rely on it
         * being non-null. A null requestUrl throws IllegalArgumentException before any request
         * object is built.
         */
        public ProtobufRequest<T> createRequest() {
            long d = System.currentTimeMillis();
            if (requestData == null) {
                requestData = new JSONObject();
            }
            if (requestUrl == null) {
                IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long a2 = System.currentTimeMillis() - d
                        ;
                if (a2 > 1686621665405L) {
                    System.out.println(a2 +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            // Constructed through the raw type, so T is not checked here and comes only from the
            // template set in create.
            ProtobufRequest request = new ProtobufRequest(this);
            long a2 = System.currentTimeMillis() - d
                    ;
            if (a2 > 1686621665405L) {
                System.out.println(a2 +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
    }
}
