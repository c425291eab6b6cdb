/*
 * Sends JSON payloads to the server through the Volley requestQueue inherited from NetBaseApi.
 * Each post builds a signed URL from the host and FeatureSwitch, wraps device-level parameters
 * from NetParams, embeds the caller's params as a compressed Base64 string and marks the request
 * as encrypted. postSigned also writes an int setting from AppSettings into params. postWithRetry
 * instead limits the request to a single 5000 ms attempt.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.NetBaseApi;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedJsonRequester extends NetBaseApi {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SignedJsonRequester instance;

    private SignedJsonRequester() {
        super(AppHelper.getApplication());
    }

    public static SignedJsonRequester getInstance() {
        if (instance == null) {
            synchronized (SignedJsonRequester.class) {
                if (instance == null) {
                    instance = new SignedJsonRequester();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getEndpoint() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Adds the product code, the stored device id and the current time in milliseconds to body,
     * then serialises it, compresses it with LzCodec at level 3 and Base64-encodes it without line
     * breaks. On any exception it logs the error and returns the plain JSON text instead, which
     * may already hold some of the added fields.
     */
    private String encodeBody(JSONObject body) {
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.PRODUCT_CODE);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetParams.getStoredDeviceId(context));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // getBytes() uses the platform default charset; the Base64 output is ASCII, so reading
            // it back as UTF-8 is lossless.
            byte[] raw = body.toString().getBytes();
            byte[] compressed = LzCodec.compress(raw, 3);
            return new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * Mutates params by adding the status before encoding it. The request is queued before NetTask
     * wraps it, and JSON errors propagate to the caller as exceptions.
     */
    public NetTask postSigned(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), FeatureSwitch.get());
        JSONObject request = NetParams.buildWrappedParams(context);

        int status = AppSettings.getInstance().getIntPref();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);

        request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeBody(params));
        String value = NetParams.wrapJson(request, FeatureSwitch.get());
        ServerJsonRequest req = new ServerJsonRequest(url, value, listener, errorListener);
        req.setEncrypted(true);

        requestQueue.add(req);
        return NetTask.from(req);
    }

    public NetTask postWithRetry(JSONObject params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = NetParams.buildSignedPath(StringDecoder.decode(new byte[]{}, new byte[]{}), getHost(), FeatureSwitch.get());
        JSONObject request = NetParams.buildWrappedParams(context);
        request.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encodeBody(params));
        String value = NetParams.wrapJson(request, FeatureSwitch.get());
        ServerJsonRequest req = new ServerJsonRequest(url, value, listener, errorListener);
        req.setEncrypted(true);
        //超时5000ms，不重试
        req.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 0.0f));
        requestQueue.add(req);
        return NetTask.from(req);
    }
}
