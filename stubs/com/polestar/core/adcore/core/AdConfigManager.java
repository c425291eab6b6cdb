// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's state as the app set it: application,
// start parameters (i), channel, source, device ids; the privacy agreement and the device activation.
// No server: activation answers from what the app set (channel) and the privacy agreement is taken as agreed
// (the SDK's dialog is not rebuilt). The activation's natural/paid answer comes from the app's NatureChannelListener.
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.polestar.core.deviceActivate.DeviceActivateBean;
import com.polestar.core.deviceActivate.PrejudgeNatureBean;
import com.polestar.core.privacyAgreement.PrivacyAgreementCallback;

import unnamed.NatureChannelListener;

public final class AdConfigManager {
    private static Application application;
    private static i params;
    private static final AdConfig config = new AdConfig();
    private static final MdidInfo mdidInfo = new MdidInfo();
    private static String channel;
    private static String source;

    private AdConfigManager() {
    }

    /** Answer of activate(). */
    public interface ActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    static void setApplication(Application app) {
        if (app != null) {
            application = app;
        }
    }

    static void setParams(i p) {
        params = p;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static i getParams() {
        return params;
    }

    public static i getInstance() {
        return params != null ? params : new i();
    }

    public static AdConfig getConfig() {
        return config;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static MdidInfo getUser() {
        return mdidInfo;
    }

    public static void setCdid(String cdid) {
        mdidInfo.setCdid(cdid);
    }

    public static void setChannel(String channelId) {
        channel = channelId;
    }

    /** The channel set by setChannel, else the one in the start parameters. */
    public static String getChannelId() {
        if (channel != null && !channel.isEmpty()) {
            return channel;
        }
        return params != null ? params.getChannel() : null;
    }

    public static String getDefaultChannelId() {
        return params != null ? params.getChannel() : null;
    }

    public static void setSource(String from) {
        source = from;
    }

    public static String getSource() {
        return source;
    }

    public static String getAppId() {
        return config.getAppKey();
    }

    public static boolean isDebug() {
        return params != null && params.isDebugMode();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    /** Shows the privacy agreement (once accepted, it is remembered) and tells the callback the answer. */
    public static void checkAgreement(Activity activity, PrivacyAgreementCallback callback) {
        com.polestar.core.privacyAgreement.PrivacyAgreementDialog.show(activity, callback);
    }

    /** Activates the device with the channel the app set, through the local activation (no attribution server). */
    public static void activate(int type, ActivateCallback callback) {
        DeviceActivateBean bean = com.polestar.core.deviceActivate.DeviceActivateManager.getInstance().activate(getChannelId());
        // the app's NatureChannelListener (start parameters) decides natural vs paid, given the SDK's own guess
        NatureChannelListener listener = params != null ? params.getNatureChannelListener() : null;
        if (listener != null) {
            PrejudgeNatureBean guess = new PrejudgeNatureBean();
            guess.isNatureChannel = bean.isNatureChannel;
            listener.check(guess, isNature -> bean.isNatureChannel = isNature);
        }
        if (callback != null) {
            callback.onResult(bean);
        }
    }
}
