/*
 * Builds the request URLs, query tails and signed JSON parameter objects that the app sends to its
 * server, choosing a host from the debug flag and the URL cached in UserSession. The URL builders
 * join a host, a path, decoded separators, an integer, a flag that is 0 for debug and 1 otherwise,
 * a literal 0 and the current time in milliseconds. buildFullParams gathers channel, device,
 * version, account, network and ad identifier values into one JSONObject and signs it with MD5
 * over the salt, the device id and the timestamp it stores. The wrap and request-body helpers nest
 * such objects one level deeper, and the members at the end delegate to these builders.
 */
package com.syvetor.business.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.orderjson.OrderedJson;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.base.utils.Md5Utils;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ConfigStore;
import com.syvetor.business.utils.DeviceInfo;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelProvider;
import unnamed.DeviceUtils;
import unnamed.DisplayMetricsUtils;
import unnamed.FeatureSwitch;
import unnamed.NetConstants;
import unnamed.ServiceRouter;

/**
 * 请求参数封装
 */
public class NetParams {

    /**
     * Takes its host from getBaseUrl, so when debug is true a non-empty cached URL replaces the
     * default host.
     */
    public static String buildSignedParam(int result, String url, boolean debug) {
        return buildSignedParamWithBase(result, url, getBaseUrl(debug), debug);
    }

    /**
     * Has the same layout as buildSignedParam, but getEnvUrl picks the host by mapping the cached
     * URL to one of several fixed hosts.
     */
    public static String buildSignedParamAlt(int result, String url, boolean debug) {
        return buildSignedParamWithBase(result, url, getEnvUrl(debug), debug);
    }

    /**
     * Here the prefix is the decoded string from getFixedToken, not a host chosen by debug.
     */
    public static String buildSignedParamDefault(int result, String url, boolean debug) {
        return buildSignedParamWithBase(result, url, getFixedToken(debug), debug);
    }

    /**
     * Joins the parts in a fixed order: base, path, two decoded pieces, result, a piece, the debug
     * flag, a piece, a literal 0, a piece and the current millis. For example, result 7 with debug
     * false places 7, then 1, then 0, then the clock value after the path.
     */
    public static String buildSignedParamWithBase(int result, String url, String baseUrl, boolean debug) {
        return baseUrl + url
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + result
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + (debug ? 0 : 1)
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + "0"
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * The parameters come in the order token then id, but the path puts id before token.
     */
    public static String buildSignedPath(String token, String id, boolean debug) {
        return buildSignedPathWithBase(getBaseUrl(debug), token, id, debug);
    }

    /**
     * Puts id directly before token with nothing between them, then the same flag, literal 0 and
     * timestamp tail as buildSignedParamWithBase.
     */
    public static String buildSignedPathWithBase(String baseUrl, String token, String id, boolean debug) {
        return baseUrl + id
                + token
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + (debug ? 0 : 1)
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + "0"
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * When debug is true, a non-empty cached URL from UserSession overrides
     * NetConstants.DEFAULT_BASE_URL. isEmpty is called on the cached value directly, so
     * getCachedUrl must not return null.
     */
    public static String getBaseUrl(boolean debug) {
        if (debug) {
            String config = UserSession.getInstance().getCachedUrl();
            if (!config.isEmpty()) {
                return config;
            }
        }
        return NetConstants.DEFAULT_BASE_URL;
    }

    /**
     * Tests the cached URL against three decoded markers in order and returns the host paired with
     * the first marker it contains. A URL that matches none, an empty URL, or debug false all give
     * NetConstants.FALLBACK_BASE_URL.
     */
    public static String getEnvUrl(boolean debug) {
        if (debug) {
            String base = UserSession.getInstance().getCachedUrl();
            if (!base.isEmpty()) {
                if (base.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (base.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                if (base.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                return NetConstants.FALLBACK_BASE_URL;
            }
        }
        return NetConstants.FALLBACK_BASE_URL;
    }

    /**
     * Works like getBaseUrl, except that a cached URL equal to one decoded value is first swapped
     * for another decoded value before the empty check.
     */
    public static String getFallbackUrl(boolean debug) {
        if (debug) {
            String config = UserSession.getInstance().getCachedUrl();
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(config)) {
                config = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (!config.isEmpty()) {
                return config;
            }
        }
        return NetConstants.DEFAULT_BASE_URL;
    }

    /**
     * Ignores debug; the result comes only from the decoder call.
     */
    public static String getFixedToken(boolean debug) {
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String appendBaseUrl(String url, boolean debug) {
        return getBaseUrl(debug) + url;
    }

    /**
     * Looks up the account service through ARouter by a decoded route path. Returns null when
     * nothing is registered there, otherwise the service's user id.
     */
    public static String getAccountToken() {
        IAccountService service = (IAccountService) ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return service != null ? service.getUserId() : null;
    }

    public static String getAccountUid(Context context) {
        IAccountService service = (IAccountService) ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return null;
    }

    public static String getAccountNick(Context context) {
        IAccountService service = (IAccountService) ARouter.getInstance().build(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        return null;
    }

    /**
     * Base parameters for non-debug use: debug is false and the device id is included.
     */
    public static JSONObject buildBaseParams(Context context) {
        return buildParams(context, false);
    }

    public static JSONObject buildParams(Context context, boolean debug) {
        return buildFullParams(context, debug, true);
    }

    /**
     * Returns an empty object when context is null. A JSONException from any put stops filling at
     * that point, and the partly filled object is still returned because the catch only prints the
     * trace.
     */
    public static JSONObject buildFullParams(Context context, boolean debug, boolean withDeviceId) {
        JSONObject json = new JSONObject();
        if (context != null) {
            try {
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getChannelId());

                // The plain device id goes in only when debug and withDeviceId are both true.
                if (debug && withDeviceId) {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getStoredDeviceId(context));
                }

                // Stores the device id under its own key, AES-encrypted. If encryption throws, the
                // plain id is stored under the same key so the field is still present.
                if (withDeviceId) {
                    try {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AESUtils.encrypt(getStoredDeviceId(context)));
                    } catch (Exception e) {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getStoredDeviceId(context));
                    }
                }

                // Next come the device model, version code and name read from this package,
                // channel, token, SDK level and OS release.
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtil.getVersionCode(context, context.getPackageName()));
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtil.getVersionName(context, context.getPackageName()));
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelProvider.getChannel(context));
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ServiceRouter.getInstance().getAccountService().getToken());
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE);
                // Four fields are always sent with a fixed -1.
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The same NetConstants.SIGN_SALT also goes into the signature below.
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.SIGN_SALT);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneName());
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getTimeZoneId());
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getScreenSize(context));
                if (getAccountNick(context) != null) {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountNick(context));
                }
                if (getAccountUid(context) != null) {
                    json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountUid(context));
                }

                // getAccountToken may return null, and JSONObject.put with a null value removes
                // the key instead of storing it.
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), getAccountToken());
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getNetworkType(context));
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getChannel(context));

                // OAID and CDID from the ad config are each added only when they are non-null.
                MdidInfo mdidInfo = AdConfigManager.getMdidInfo();
                if (mdidInfo != null) {
                    if (mdidInfo.getOaid() != null) {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getOaid());
                    }
                    if (mdidInfo.getCdid() != null) {
                        json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), mdidInfo.getCdid());
                    }
                }
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), DisplayMetricsUtils.getInstance().getDisplayInfo(AppHelper.getApplication().getResources()));
                // The clock is read once, so the timestamp field and the signed timestamp are
                // identical; two reads could differ by a millisecond and break the match.
                long currentTimeMillis = System.currentTimeMillis();
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimeMillis);

                // signature over the product constant, the device id and the timestamp
                StringBuilder builder = new StringBuilder();
                // The input order is a decoded piece, the salt, a piece, the device id if
                // withDeviceId, a piece, the timestamp and two pieces. The MD5 hex is lowercased
                // before it is stored.
                builder.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                builder.append(NetConstants.SIGN_SALT);
                builder.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without the device id, the signed text leaves it out, matching a request that
                // also lacks the id fields.
                if (withDeviceId) {
                    builder.append(getStoredDeviceId(context));
                }
                String sign = Md5Utils.stringMd5(builder.append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(currentTimeMillis)
                        .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .toString()).toLowerCase();
                json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * When FeatureSwitch is enabled, a non-empty id saved in ConfigStore under a decoded key
     * overrides the DeviceInfo id. A null or empty saved value falls through to
     * DeviceInfo.getDeviceId.
     */
    public static String getStoredDeviceId(Context context) {
        if (FeatureSwitch.isEnabled()) {
            String deviceId = ConfigStore.getInstance().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        return DeviceInfo.getDeviceId(context);
    }

    /**
     * Nests params under a new object along with a literal 0 and the 0/1 debug flag. If a put
     * throws, the original params come back unwrapped, so callers can receive either shape.
     */
    public static JSONObject wrapJsonParams(JSONObject params, boolean debug) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), debug ? 0 : 1);
            wrapper.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            params = wrapper;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Does the same wrapping for OrderedJson, with the same fallback to the unwrapped input.
     */
    public static OrderedJson wrapOrderedParams(OrderedJson params, boolean debug) {
        OrderedJson wrapper = new OrderedJson();
        try {
            wrapper.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            wrapper.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), debug ? 0 : 1);
            wrapper.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), params);
            params = wrapper;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject buildDefaultRequestBody(Context context) {
        return buildRequestBody(context, true);
    }

    /**
     * Puts the non-debug buildFullParams result under one decoded key; a null context nests an
     * empty object.
     */
    public static JSONObject buildRequestBody(Context context, boolean withDeviceId) {
        JSONObject json = new JSONObject();
        try {
            json.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), buildFullParams(context, false, withDeviceId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Unlike buildSignedParamWithBase, FeatureSwitch supplies the debug choice for the host, and
     * there is no 0/1 flag or literal 0, only result and the timestamp between decoded pieces.
     */
    public static String buildSignedUrl(int result, String url) {
        return getBaseUrl(FeatureSwitch.isEnabled()) + url
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + result
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})
                + System.currentTimeMillis();
    }

    /**
     * Appends a decoded separator and the current millis only when the URL lacks a decoded marker;
     * a null URL, or one that already has the marker, is returned unchanged.
     */
    public static String appendTimestamp(String url) {
        return url != null && !url.contains(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? url + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis()
                : url;
    }

    /**
     * Each of the three server checks tests the current host, chosen with FeatureSwitch as the
     * debug flag, for exact equality with one decoded host string.
     */
    public static boolean isPrimaryServer() {
        return getBaseUrl(FeatureSwitch.isEnabled())
                .equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isSecondaryServer() {
        return getBaseUrl(FeatureSwitch.isEnabled())
                .equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isTertiaryServer() {
        return getBaseUrl(FeatureSwitch.isEnabled())
                .equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * With the switch off, the constant channel id is used; otherwise the one stored in
     * AppSettings.
     */
    public static int getChannelId() {
        if (!FeatureSwitch.isEnabled()) {
            return NetConstants.DEFAULT_CHANNEL_ID;
        }
        return AppSettings.getInstance().getChannelId();
    }

    public static int getDefaultFlag(Context context) {
        return -1;
    }

    // The members below are called under these names; each is one of the builders above.

    /** The base parameters as JSON text, for page URLs. */
    public static String getBaseParams(Context context) {
        return buildBaseParams(context).toString();
    }

    /**
     * Same as buildDefaultRequestBody: the full params with the device id and debug false, nested
     * under one key.
     */
    public static JSONObject buildWrappedParams(Context context) {
        return buildDefaultRequestBody(context);
    }

    /** The wrapped request as the text of a request body. */
    public static String wrapJson(JSONObject params, boolean debug) {
        return wrapJsonParams(params, debug).toString();
    }

    /**
     * It shares its name with the Context overload, but this one returns the wrapped params as
     * text through wrapJson.
     */
    public static String buildRequestBody(JSONObject params, boolean debug) {
        return wrapJson(params, debug);
    }

    /**
     * servicePath is passed as id, so it lands before token in the URL.
     */
    public static String buildUrl(String host, String token, String servicePath, boolean debug) {
        return buildSignedPathWithBase(host, token, servicePath, debug);
    }

    /**
     * getHost, getEnv and getDefaultCode all return getBaseUrl, not getEnvUrl or getFallbackUrl.
     */
    public static String getHost(boolean debug) {
        return getBaseUrl(debug);
    }

    public static String getEnv(boolean debug) {
        return getBaseUrl(debug);
    }

    public static String getDefaultCode(boolean debug) {
        return getBaseUrl(debug);
    }

    public static String getChannel(Context context) {
        return ChannelProvider.getChannel(context);
    }

    /**
     * isTestEnv and isTestServer both check the third host, while isPreEnv checks the second.
     */
    public static boolean isTestEnv() {
        return isTertiaryServer();
    }

    public static boolean isTestServer() {
        return isTertiaryServer();
    }

    public static boolean isPreEnv() {
        return isSecondaryServer();
    }
}
