/*
 * Wraps the SensorsDataAPI analytics SDK. initSensors picks a server URL, configures and starts
 * the SDK, registers shared super properties, then writes the device profile and records the
 * install event. Methods that later reach the SDK do so through SensorsDataAPI.sharedInstance(),
 * so initSensors has to run first. reportDeviceInfo and setProfileOnce build JSON properties and
 * pass them to setProfile, which adds the current time and picks between set-once and overwrite
 * profile calls. trackEvent sends custom events and, in debug builds, also logs them as formatted
 * JSON.
 */
package com.syvetor.business.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.base.utils.DateUtil;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelProvider;
import unnamed.KeyProvider;
import unnamed.NetConstants;
import unnamed.ServiceRouter;

import wendu.dsbridge.DWebView;

public class AnalyticsHelper {

    public static final String encodedName = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void initSensors(Application application) {
        // URL choice: a default code other than NetConstants.DEFAULT_CODE selects the third URL.
        // The default code on a debug channel selects debugUrl. Every other case keeps the second
        // decoded value.
        String defBrand = NetParams.getDefaultCode(KeyProvider.isDebug());
        String debugUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!NetConstants.DEFAULT_CODE.equals(defBrand)) {
            baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (isDebugChannel()) {
            baseUrl = debugUrl;
        }
        SAConfigOptions saConfigOptions = new SAConfigOptions(baseUrl);

        saConfigOptions
                // 开启全埋点，$AppStart 和 $AppEnd
                .setAutoTrackEventType(3)
                // 打开Debug日志
                .enableLog(KeyProvider.isDebug());
        // 未开启时关闭数据采集
        if (!AppSettings.getInstance().readFlagDefaultFalse()) {
            saConfigOptions.disableDataCollect();
        }
        // Must come before every sharedInstance() call below, including those reached through
        // reportDeviceInfo and trackInstallEvent.
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // Super properties are attached to every event tracked afterwards. Any exception here is
        // caught and ignored, so the profile report and install event still run.
        try {
            //公共属性
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.PRODUCT_ID);
            //渠道
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ChannelProvider.getChannel(application));
            //app版本
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtil.getVersionCode(application, application.getPackageName()));
            //app名字
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.APP_NAME);
            //os_version
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), android.os.Build.VERSION.SDK_INT);

            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {
        }

        reportDeviceInfo(application);
        //安装
        trackInstallEvent();
    }

    /**
     * True only when the product id equals one of the two decoded ids.
     */
    private static boolean isDebugChannel() {
        String productId = NetConstants.PRODUCT_ID;
        return productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void reportDeviceInfo(Context context) {
        String accountId = ServiceRouter.getInstance().getAccountService().getUserId();
        String channel = ChannelProvider.getChannel(context);
        // The channel is the fallback distinct id. It is replaced by the user id when
        // TextUtils.isEmpty reports the id as non-null and non-empty.
        String distinctId = channel;
        if (!TextUtils.isEmpty(accountId)) {
            distinctId = accountId;
        }
        //首次安装时
        try {
            // Sent with set-once semantics, so values recorded on the first run are not replaced
            // on later launches.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.PRODUCT_ID);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetConstants.APP_TYPE);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), distinctId);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //每次启动再做提交
        try {
            // Sent with profileSet, so these values are overwritten on every launch to track
            // upgrades and hardware changes.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtil.getVersionCode(context, context.getPackageName()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SystemFeatureChecker.hasHardwareFeature());
            setProfile(properties, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackEvent(String eventId, JSONObject properties) {
        //上传事件到服务器
        SensorsDataAPI.sharedInstance().track(eventId, properties);
        // The event has already been sent before this point. In debug builds the id and properties
        // are wrapped in one object only for logging, and a JSON error skips the log silently.
        if (KeyProvider.isDebug()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), JsonUtils.formatJson(jsonObject.toString()));
            } catch (JSONException e) {
            }

        }
    }

    /**
     * Uses set-once, so a later call with a different openId does not replace the first stored
     * value.
     */
    public static void setProfileOnce(String openId) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
            setProfile(properties, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstallEvent() {
        //安装
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Null properties are ignored. Otherwise the caller's object is changed in place by adding a
     * current-time entry. isAddOnce true calls profileSetOnce, which keeps existing values; false
     * calls profileSet, which overwrites them.
     */
    public static void setProfile(JSONObject properties, boolean isAddOnce) {
        if (properties == null) {
            return;
        }
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateUtil.getNow());
            if (isAddOnce) {
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
            } else {
                SensorsDataAPI.sharedInstance().profileSet(properties);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void categoryKey() {
    }

    /**
     * A null view is skipped. Otherwise both boolean options are passed as true to the SDK's
     * WebView bridge.
     */
    public static void showWebView(DWebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true, true);
        }
    }

    /** Nothing to report (AccountManager calls it where a report once was). */
    public static void noOp() {
    }
}
