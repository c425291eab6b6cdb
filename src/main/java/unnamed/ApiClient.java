/*
 * Builds encrypted JSON requests for one service path and sends them through a lazily created
 * singleton bound to the application. Each request method follows the same path: build the URL
 * from the current server environment's host and the service path, start from the base parameters,
 * add its own fields, and turn the parameters into a body for that environment. It then marks the
 * request encrypted, adds it to the shared queue and returns it wrapped in a NetTask. The three
 * methods differ only in the extra parameters they add.
 */
package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.NetBaseApi;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.NetTask;
import com.syvetor.business.net.ServerJsonRequest;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class ApiClient extends NetBaseApi {
    private static ApiClient instance;

    protected ApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) instance = new ApiClient();
        return instance;
    }

    @Override
    protected String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 携带 token 等信息发送请求
     */
    public NetTask requestAuthenticated(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        // Adds three things to the base parameters, and each is optional or may be empty: an
        // integer preference, the account token and a pending flag.
        final String uri = NetParams.buildUrl(NetParams.getHost(ServerEnvironment.current()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), ServerEnvironment.current());
        JSONObject params = NetParams.buildBaseParams(context);

        int intPref = AppSettings.getInstance().getIntPref();
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intPref);
        // The preference is sent only when it is positive; zero or a negative value leaves the
        // parameter out entirely.
        if (intPref > 0) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intPref);
        }
        // Taken from whichever account service ServiceRouter returns, so it may be an empty string
        // when no token is stored.
        String token = ServiceRouter.getInstance().getAccountService().getToken();
        // 用户信息
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), token);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppSettings.getInstance().hasPendingFlag());
        // The body is built only after every field has been put, so anything added to params after
        // this line would not be sent.
        String rsaParams = NetParams.buildRequestBody(params, ServerEnvironment.current());
        ServerJsonRequest request = new ServerJsonRequest(uri, rsaParams, listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return NetTask.create(request);
    }


    /**
     * 只携带基础参数发送请求
     */
    public NetTask requestPublic(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        final String uri = NetParams.buildUrl(NetParams.getHost(ServerEnvironment.current()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), ServerEnvironment.current());
        JSONObject params = NetParams.buildBaseParams(context);
        String rsaParams = NetParams.buildRequestBody(params, ServerEnvironment.current());
        ServerJsonRequest request = new ServerJsonRequest(uri, rsaParams, listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return NetTask.create(request);
    }

    /**
     * 携带一个整型参数发送请求
     *
     * @param key 参数
     */
    public NetTask requestWithParam(int key, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) throws Exception {
        final String uri = NetParams.buildUrl(NetParams.getHost(ServerEnvironment.current()),
                StringDecoder.decode(new byte[]{}, new byte[]{}), getServicePath(), ServerEnvironment.current());
        JSONObject params = NetParams.buildBaseParams(context);
        // The caller's integer is sent as the value of one fixed parameter name, not as a name
        // itself.
        int value = key;
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        String rsaParams = NetParams.buildRequestBody(params, ServerEnvironment.current());
        ServerJsonRequest request = new ServerJsonRequest(uri, rsaParams, listener, errorListener);
        request.setEncrypted(true);
        requestQueue.add(request);
        return NetTask.create(request);
    }
}
