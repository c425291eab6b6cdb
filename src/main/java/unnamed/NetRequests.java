/*
 * Builds and queues encrypted JSON requests for orders, config, account binding, device reporting
 * and user data, all through one lazily created singleton. Each public method resolves a path with
 * StringDecoder, joins it to a base URL with NetUtils.buildUrl and RequestConfig.get(), fills a
 * parameter object, wraps it in a ServerJsonRequest marked encrypted, adds it to the inherited
 * requestQueue and returns a RequestHandle for that request. Order, config and Alipay calls use
 * getBaseUrl(); the rest use getCommonBaseUrl(). Replies and failures arrive only through the
 * listener and errorListener passed in.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.android.volley.Response;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.net.BaseNetController;
import com.syvetor.business.net.NetUtils;
import com.syvetor.business.net.RequestHandle;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.utils.AppUtils;
import com.syvetor.business.utils.DataManager;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class NetRequests extends BaseNetController {

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference to a NetRequests whose constructor has not
     * finished.
     */
    private static volatile NetRequests instance = null;

    /**
     * Private so getInstance is the only way to get an instance; it binds the controller to the
     * application context rather than any caller's context.
     */
    private NetRequests() {
        super(AppUtils.getApplication());
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static NetRequests getInstance() {
        if (null == instance) {
            synchronized (NetRequests.class) {
                if (null == instance) {
                    instance = new NetRequests();
                }
            }
        }
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        // Base for loadOrder, fetchConfig and bindAlipayAccount; the other requests are built
        // against getCommonBaseUrl() instead.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies seven OrderInfo fields into the base parameters, each under its own decoded key; a
     * null orderInfo throws NullPointerException at the first field read, before anything is
     * queued.
     */
    public RequestHandle loadOrder(OrderInfo orderInfo,
                                   Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) throws Exception {

        String apath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String orderUrl = NetUtils.buildUrl(apath, getBaseUrl(), RequestConfig.get());

        // Base parameters come first so the order-specific keys are added on top; a decoded key
        // equal to one already present would overwrite it.
        JSONObject params = NetUtils.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.orderType);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.productId);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.price);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.orderNo);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.productName);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.productDescription);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.payType);

        ServerJsonRequest request = new ServerJsonRequest(
                orderUrl, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        // Once queued, the request is sent independently of this call, so the returned handle is
        // the caller's only reference to it.
        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    /**
     * Sends just the base parameters, with no fields of its own, to a config path.
     */
    public RequestHandle fetchConfig(Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {
        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(path, getBaseUrl(), RequestConfig.get());

        JSONObject params = NetUtils.buildBaseParams(context);

        ServerJsonRequest request = new ServerJsonRequest(
                url, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    /**
     * With org.json, putting a null value removes that key, so a bean with a missing open id or
     * user id sends the request without that field instead of failing.
     */
    public RequestHandle bindAlipayAccount(AlipayAuthBean alipayAuthBean,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(path, getBaseUrl(), RequestConfig.get());

        JSONObject params = NetUtils.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliOpenId);  // 支付宝open_id
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), alipayAuthBean.aliUserId); // 支付宝user_id

        ServerJsonRequest request = new ServerJsonRequest(
                url, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    /**
     * Only orderNo is needed here, unlike loadOrder; the URL is built against getCommonBaseUrl()
     * rather than getBaseUrl().
     */
    public RequestHandle queryStatus(OrderInfo orderInfo,
                                     Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener) throws Exception {

        String apath = StringDecoder.decode(new byte[]{}, new byte[]{});
        String orderUrl = NetUtils.buildUrl(apath, getCommonBaseUrl(), RequestConfig.get());

        JSONObject params = NetUtils.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), orderInfo.orderNo);

        ServerJsonRequest request = new ServerJsonRequest(
                orderUrl, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }


    /**
     * The path is built by concatenation: decoded prefix, then the segment from
     * NetUtils.getUrlSegment for the application, then a decoded suffix, and only then combined
     * with the base URL.
     */
    public RequestHandle reportDevice(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {

        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(
                path + NetUtils.getUrlSegment(AppUtils.getApplication()) + StringDecoder.decode(new byte[]{}, new byte[]{})
                , getCommonBaseUrl(),
                RequestConfig.get());

        // Sent without a body
        ServerJsonRequest request = new ServerJsonRequest(
                url, (JSONObject) null,
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    /**
     * Device info, the account token and extra data are added inside one try block, so a failure
     * partway still sends the request with whatever was put before it.
     */
    public RequestHandle submitUserInfo(
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) throws Exception {

        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(path, getCommonBaseUrl(),
                RequestConfig.get());
        JSONObject params = NetUtils.buildBaseParams(context);

        // For example, if getToken throws, the encoded device info may already be in params, but
        // the token and extra data are missing and the request is still queued.
        try{
            String encodeString = DeviceInfoUtils.getInfoString(context);
            // An empty or null info string adds no device field at all, rather than an empty one.
            if(!TextUtils.isEmpty(encodeString)){
                // The bytes from getBytes() use the platform default charset; the compressed
                // buffer is Base64-encoded with NO_WRAP so the value has no line breaks inside the
                // JSON string.
                byte[] encBuf = LzCodec.compress(encodeString.getBytes(), 3);
                String encoded = new String(
                        Base64.encode(encBuf, Base64.NO_WRAP),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );

                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encoded);
            }

            String token = ServiceRouter.getInstance().getAccountService().getToken();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DataManager.getInstance().getExtraData());
        }catch (Exception e){
            // The exception is only printed, so callers are never told that the payload is
            // incomplete.
            e.printStackTrace();
        }

        ServerJsonRequest request = new ServerJsonRequest(
                url, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    /**
     * Uses NetUtils.buildParams(context, false) instead of buildBaseParams, as requestWithType
     * does, and adds nothing else.
     */
    public RequestHandle fetchUserData( Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) throws Exception {

        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(path, getCommonBaseUrl(), RequestConfig.get());
        JSONObject params = NetUtils.buildParams(context,false);
        ServerJsonRequest request = new ServerJsonRequest(
                url, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }

    /**
     * value is stored as given under a single decoded key; following org.json, a null value leaves
     * the key out.
     */
    public RequestHandle requestWithValue( String value,
                                           Response.Listener<JSONObject> listener,
                                           Response.ErrorListener errorListener) throws Exception {
        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(path, getCommonBaseUrl(), RequestConfig.get());
        JSONObject params = NetUtils.buildBaseParams(context);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        ServerJsonRequest request = new ServerJsonRequest(
                url, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);
        return RequestHandle.create(request);
    }

    /**
     * Sends the app's MD5 and reqType, stored as an int rather than a string, on top of
     * buildParams(context, false).
     */
    public RequestHandle requestWithType(int reqType,
                                         Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) throws Exception {

        // The MD5 is read before the URL and parameters are built, so any exception from getMd5
        // stops the call before a request exists.
        String md5 =  AppUtils.getMd5();
        final String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = NetUtils.buildUrl(path, getCommonBaseUrl(), RequestConfig.get());
        JSONObject params = NetUtils.buildParams(context, false);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), md5);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reqType);

        ServerJsonRequest request = new ServerJsonRequest(
                url, NetUtils.buildBody(params, RequestConfig.get()),
                listener,
                errorListener
        );
        request.setEncrypted(true);
        requestQueue.add(request);

        return RequestHandle.create(request);
    }
}
