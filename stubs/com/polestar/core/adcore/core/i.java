// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's start parameters (obfuscated name `i`),
// built by the chain i.L().a(..)...a() that MainInitializer runs. It keeps what the app hands in: the values whose
// meaning the call shows in named fields (debug, environment, channel, app name, WeChat app id, the launch activity
// class, the page-launch interceptor class, the third-party statistics class, the nature-channel listener, the
// event and extra-params callbacks); every other value under its setter, e.g. getValue("Q(String)").
package com.polestar.core.adcore.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class i {
    /** Local setting: whether the SDK tracks the installs its ads lead to (on unless a run turns it off). */
    public static volatile boolean installTracking = true;
    private final Map<String, Object> values = new HashMap<>();
    private boolean debugMode;
    private boolean toastEnabled;
    private int env;
    private String channel;
    private String appName;
    private String wxAppId;
    private Class<?> launchActivity;
    private Class<?> adActivityClass;
    private Class<?> runnableInterceptorClass;
    private Class<?> thirdPartyStatisticsClass;
    private Object natureChannelListener;
    private j.a eventCallback;
    private c extraParamsProvider;

    public static i L() {
        return new i();
    }

    /** Ends the chain. */
    public i a() {
        return this;
    }

    public i a(boolean value) {
        this.debugMode = value;
        return this;
    }

    public i a(int value) {
        this.env = value;
        return this;
    }

    public i a(String value) {
        values.put("a(String)", value);
        return this;
    }

    public i b(String value) {
        values.put("b(String)", value);
        return this;
    }

    public i c(String value) {
        values.put("c(String)", value);
        return this;
    }

    public i d(String value) {
        values.put("d(String)", value);
        return this;
    }

    public i Q(String value) {
        values.put("Q(String)", value);
        return this;
    }

    public i ak(String value) {
        values.put("ak(String)", value);
        return this;
    }

    public i m(String value) {
        values.put("m(String)", value);
        return this;
    }

    public i p(String value) {
        this.channel = value;
        return this;
    }

    public i u(String value) {
        values.put("u(String)", value);
        return this;
    }

    public i b(int value) {
        values.put("b(int)", value);
        return this;
    }

    public i c(int value) {
        values.put("c(int)", value);
        return this;
    }

    public i s(String value) {
        this.appName = value;
        return this;
    }

    public i r(String value) {
        values.put("r(String)", value);
        return this;
    }

    public i g(String value) {
        values.put("g(String)", value);
        return this;
    }

    public i h(String value) {
        values.put("h(String)", value);
        return this;
    }

    public i v(String value) {
        this.wxAppId = value;
        return this;
    }

    public i aj(String value) {
        this.appName = value;
        return this;
    }

    public i j(boolean value) {
        values.put("j(boolean)", value);
        return this;
    }

    public i G(String value) {
        values.put("G(String)", value);
        return this;
    }

    public i A(String value) {
        values.put("A(String)", value);
        return this;
    }

    public i B(String value) {
        values.put("B(String)", value);
        return this;
    }

    public i H(String value) {
        values.put("H(String)", value);
        return this;
    }

    public i j(String value) {
        values.put("j(String)", value);
        return this;
    }

    public i k(String value) {
        values.put("k(String)", value);
        return this;
    }

    public i l(String value) {
        values.put("l(String)", value);
        return this;
    }

    public i K(String value) {
        values.put("K(String)", value);
        return this;
    }

    public i L(String value) {
        values.put("L(String)", value);
        return this;
    }

    public i M(String value) {
        values.put("M(String)", value);
        return this;
    }

    public i P(String value) {
        values.put("P(String)", value);
        return this;
    }

    public i O(String value) {
        values.put("O(String)", value);
        return this;
    }

    public i ai(String value) {
        values.put("ai(String)", value);
        return this;
    }

    public i ah(String value) {
        values.put("ah(String)", value);
        return this;
    }

    public i C(String value) {
        values.put("C(String)", value);
        return this;
    }

    public i f(String value) {
        values.put("f(String)", value);
        return this;
    }

    public i S(String value) {
        values.put("S(String)", value);
        return this;
    }

    public i T(String value) {
        values.put("T(String)", value);
        return this;
    }

    public i t(String value) {
        values.put("t(String)", value);
        return this;
    }

    public i z(String value) {
        values.put("z(String)", value);
        return this;
    }

    public i k(boolean value) {
        this.toastEnabled = value;
        return this;
    }

    public i b(boolean value) {
        values.put("b(boolean)", value);
        return this;
    }

    public i f(int value) {
        values.put("f(int)", value);
        return this;
    }

    public i g(int value) {
        values.put("g(int)", value);
        return this;
    }

    public i Z(String value) {
        values.put("Z(String)", value);
        return this;
    }

    public i Y(String value) {
        values.put("Y(String)", value);
        return this;
    }

    public i a(j.a callback) {
        this.eventCallback = callback;
        return this;
    }

    public i a(c provider) {
        this.extraParamsProvider = provider;
        return this;
    }

    /** An optional hook; the app passes none. */
    public i a(b hook) {
        return this;
    }

    /** The launch (main) activity class. */
    public i c(Class<?> activityClass) {
        this.launchActivity = activityClass;
        return this;
    }

    /** The class of the interceptor that holds back SDK page launches. */
    public i d(Class<?> interceptorClass) {
        this.runnableInterceptorClass = interceptorClass;
        return this;
    }

    /** The app's third-party statistics class (an IThirdPartyStatistics). */
    public i a(Class<?> statisticsClass) {
        this.thirdPartyStatisticsClass = statisticsClass;
        return this;
    }

    /** The app's nature-channel listener (decides whether the install counts as a nature channel). */
    public i a(Object natureChannelListener) {
        this.natureChannelListener = natureChannelListener;
        return this;
    }

    /** The channel list. */
    public i a(List<String> channels) {
        values.put("a(List)", channels);
        return this;
    }

    public Object getValue(String setter) {
        return values.get(setter);
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /** 0 test, 1 production, 2 pre-release. */
    public int getEnv() {
        return env;
    }

    /** Whether the SDK writes its log (in debug mode). */
    public boolean isWriteLog() {
        return debugMode;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    /** Whether debug toasts are shown (same switch as isToastEnabled). */
    public boolean O() {
        return toastEnabled;
    }

    public String getChannel() {
        return channel;
    }

    public String aj() {
        return appName;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public Class<?> getLaunchActivity() {
        return launchActivity;
    }

    /** The activity ads are shown in; MainInitializer sets none. */
    public Class<?> getAdActivityClass() {
        return adActivityClass;
    }

    public Class<?> getRunnableInterceptorClass() {
        return runnableInterceptorClass;
    }

    public Class<?> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    @SuppressWarnings("unchecked")
    public <T> T getNatureChannelListener() {
        return (T) natureChannelListener;
    }

    public j.a getEventCallback() {
        return eventCallback;
    }

    public c getExtraParamsProvider() {
        return extraParamsProvider;
    }

    public boolean isInstallTrackEnabled() {
        return installTracking;
    }

    // Values the SDK gets from the maker's server or from builder values whose meaning is hidden: none here.

    public String getProductId() {
        return null;
    }

    public Object getReportValue() {
        return null;
    }

    public String getBaiduAppId() {
        return null;
    }

    public String getBaiduAppSid() {
        return null;
    }

    public String getAppSid() {
        return null;
    }
}
