/*
 * Builds a one-placement bid request from app, device and network details, posts it as JSON and
 * hands the parsed reply to the caller's callback. A single shared client, created in a nested
 * holder class, does the work. requestAd fills a BidRequest and its nested objects, turns it into
 * JSON with fastjson, converts that into an org.json object for the request builder and sends it
 * by POST. A reply is parsed into BidResponse and passed to onSuccess, and a Volley error's
 * message goes to onFail. If the body cannot be built, nothing is sent and the callback is never
 * called.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.base.net.BaseNetController;
import com.polestar.core.base.net.NetCallback;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestClient extends BaseNetController {

    /**
     * Private, so the holder's instance is the only one; the controller is bound to the
     * application context, not to a screen.
     */
    private AdRequestClient() {
        super(AppContextHolder.getApplication());
    }

    /**
     * The holder class is first loaded here, and the JVM runs its static initializer once and
     * thread-safely, so the constructor runs at most once.
     */
    public static AdRequestClient getInstance() {

        long startTime = System.currentTimeMillis();

        AdRequestClient result = InstanceHolder.instance;
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Device, SIM and network state are read on every call, so each request shows the state at
     * that moment; the callback runs later, from the network layer.
     */
    public final void requestAd(String appId, String placementId
            , String sdkToken
            , NetCallback<BidResponse> callback) {

        long startTime = System.currentTimeMillis();

        BidRequest bidRequest = new BidRequest();
        BidRequest.Impression impression = new BidRequest.Impression();
        // Only one impression goes out, so any bid in the reply concerns just this placementId.
        impression.placementId = placementId;
        impression.displayManager = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        impression.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});

        List<BidRequest.Impression> impressions = new ArrayList<>();
        impressions.add(impression);
        bidRequest.impressions = impressions;

        BidRequest.App app = new BidRequest.App();
        app.appId = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation, like deviceType below, is fixed at 1 for every request.
        app.orientation = 1;
        app.name = AppUtils.getAppName();
        bidRequest.app = app;

        BidRequest.Device device = new BidRequest.Device();
        device.userAgent = DeviceInfo.getWebUserAgent();
        device.deviceType = 1;
        device.brand = Build.BRAND;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        // h is the full screen height while w is the app screen width; screenHeight and
        // screenWidth further down both use full-screen values.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        // If the operator matches none of the three branches, mccMnc stays null, and fastjson's
        // default output leaves null fields out of the body.
        String mccMnc = PhoneUtils.getSimOperatorByMnc();
        String operator = mccMnc;
        if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (operator.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            device.mccMnc = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 101, Wi-Fi to 100, and 2G, 3G and 4G to 2, 3 and 4; any other type,
        // such as unknown or no connection, is sent as 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }
        //设备标识类
        device.imei = DeviceInfo.getImei(AppContextHolder.getApplication());
        // Each raw identifier is sent together with its MD5 from HashUtils, so the request holds
        // both forms of the IMEI, OAID and dpid.
        device.imeiMd5 = HashUtils.md5(device.imei);

        device.oaid = AppContextHolder.getDeviceIdProvider().getOaid();
        device.oaidMd5 = HashUtils.md5(device.oaid);

        device.dpid = DeviceInfo.getUniqueId(AppContextHolder.getApplication());
        device.dpidMd5 = HashUtils.md5(device.dpid);

        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        bidRequest.device = device;
        bidRequest.sdkToken = sdkToken;

        // The endpoint is the host from NetUrlUtils joined with two path parts.
        String url = NetUrlUtils.buildUrl(NetUrlUtils.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The string is parsed back into a JSONObject because the request builder takes an
            // org.json body, not the fastjson string.
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
            ((NetRequest) NetRequest.builder(context)
                    .url(url)
                    .body(jsonObject)
                    .method(Request.Method.POST)
                    .success(response -> onResponse(callback, response))
                    .fail(error -> onError(callback, error)).build()).send();
        } catch (JSONException e) {
            // the request is skipped when the body cannot be built
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The whole reply is parsed into BidResponse and passed straight to onSuccess.
     */
    private static void onResponse(NetCallback callback, JSONObject response) {

        long startTime = System.currentTimeMillis();

        BidResponse bidResponse = JSON.parseObject(response.toString(), BidResponse.class);
        callback.onSuccess(bidResponse);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message reaches the caller, not the VolleyError itself.
     */
    private static void onError(NetCallback callback, VolleyError error) {

        long startTime = System.currentTimeMillis();

        callback.onFail(error.getMessage());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null; requestAd builds its full URL itself and does not use a base URL.
     */
    @Override
    protected String getBaseUrl() {

        long startTime = System.currentTimeMillis();

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1686621666309L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    private static class InstanceHolder {
        private static final AdRequestClient instance = new AdRequestClient();
    }
}
