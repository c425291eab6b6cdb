/*
 * Runs app startup in two stages. init always starts crash reporting, the UmengInitializer
 * pre-setup, routing, display, Sensors analytics, settings, initAds and the web view cache. It
 * calls initUmeng at once only when the stored flag is already set; otherwise onPrivacyAgreed
 * calls it later and stores the flag. The initialized field limits initUmeng to one run per
 * instance across both paths. buildAdConfig builds one static config object, and initAds and
 * trackAndInitAds both reuse it.
 */
package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.crashreport.CrashReporter;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.webviewcache.MyWebViewCacheInterceptor;
import com.syvetor.business.net.webviewcache.WebViewCacheManager;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.NatureChannelChecker;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.ChannelUtils;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.R;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.io.File;

import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;

import unnamed.LoginManager;
import unnamed.MainHandler;
import unnamed.ChannelProvider;
import unnamed.NetConstants;
import unnamed.NotificationHelper;
import unnamed.ServiceRouter;
import unnamed.FeatureSwitch;

public class MainInitializer extends UmengInitializer {
    private final boolean enabled2 = false;
    /**
     * buildAdConfig fills this on first use, and initAds and trackAndInitAds share it. Because it
     * is static, it outlives any single MainInitializer.
     */
    private static i adConfig;
    /**
     * Guards initUmeng. It is set true either in init when the stored flag is on or in
     * onPrivacyAgreed, so a later onPrivacyAgreed call returns early.
     */
    private boolean initialized = false;

    public MainInitializer(Application application) {
        super(application);
    }

    @Override
    public void init() {
        new CrashReporter().start();
        // Runs the UmengInitializer setup, including its FeatureSwitch.setDebug(false), before any
        // FeatureSwitch.isDebug() read in this class.
        super.init();
        initRouter();
        ServiceRouter.getInstance().getMainService().initialize();
        DisplayUtils.init(application);

        AnalyticsHelper.initSensors(application);
        MainHandler.postOnMain(SpUtils::init);
        AppSettings.getInstance().initStoredState();
        // initAds runs before the stored flag check, so it does not wait for onPrivacyAgreed.
        initAds();
        // The remaining SDKs start right away only when the stored flag is already set
        if (AppSettings.getInstance().readFlagDefaultFalse()) {
            initialized = true;
            initUmeng();
        }
        // Runs on both paths, after the optional initUmeng call.
        setupWebViewCache();
    }

    private void setupWebViewCache() {
        // Two directories under the app cache dir, a size limit of 100 * 1024 * 1024 = 104,857,600
        // bytes, 20 for both the connect and read timeouts, CacheType.FORCE and two extra
        // extensions, all set on the builder before WebViewCacheManager receives it.
        MyWebViewCacheInterceptor.Builder builder = new MyWebViewCacheInterceptor.Builder(application);
        builder.setCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setExtraCacheDir(new File(application.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setCacheSize(100 * 1024 * 1024)
                .setConnectTimeout(20)
                .setReadTimeout(20)
                .setCacheType(CacheType.FORCE);
        ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cacheConfig = new ren.yale.android.cachewebviewlib.config.CacheExtensionConfig();
        cacheConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cacheConfig.addExtension(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.setExtensionConfig(cacheConfig);
        builder.setDebug(FeatureSwitch.isDebug());
        WebViewCacheManager.getInstance().init(builder);
    }

    /**
     * Static so initUmeng can pass it as a method reference to MainHandler.runOnMain, and it takes
     * the application from AppHelper instead of the instance field. It turns on authorization when
     * fetching user info and registers the WeChat, QQ Zone and Sina Weibo keys from NetConstants.
     */
    public static void configureShare() {
        UMShareAPI.get(AppHelper.getApplication());
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(AppHelper.getApplication()).setShareConfig(config);
        PlatformConfig.setWeixin(NetConstants.WECHAT_APP_ID, NetConstants.WECHAT_APP_SECRET);
        PlatformConfig.setWXFileProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        PlatformConfig.setQQZone(NetConstants.QQ_APP_ID, NetConstants.QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(NetConstants.WEIBO_APP_KEY, NetConstants.WEIBO_APP_SECRET, NetConstants.WEIBO_REDIRECT_URL);
    }

    private void initRouter() {
        ARouter.init(application);
    }

    private void initUmeng() {
        MainHandler.runOnMain(MainInitializer::configureShare);
        trackAndInitAds();
        // The Umeng key and channel are read here the same way as in UmengInitializer.init, before
        // the full UMConfigure.init call.
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String channel = String.valueOf(ChannelProvider.getChannel(AppHelper.getApplication()));
        UMConfigure.init(AppHelper.getApplication(), umengKey, channel, UMConfigure.DEVICE_TYPE_PHONE, NetConstants.APP_SECRET);

        String version = Integer.toString(AppUtil.getVersionCode(AppHelper.getApplication(), AppHelper.getApplication().getPackageName()));
        String versionName = AppUtil.getVersionName(AppHelper.getApplication(), AppHelper.getApplication().getPackageName());
        // In debug builds the build code is the stored timeout from AppSettings; otherwise it is
        // NetConstants.DEFAULT_VERSION. UMCrash receives this string, and the crash callback
        // appends it to a decoded prefix.
        String buildCode = Integer.toString(FeatureSwitch.isDebug() ? AppSettings.getInstance().getTimeout() : NetConstants.DEFAULT_VERSION);
        UMCrash.setAppVersion(versionName, buildCode, version);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + buildCode;
            }
        });
        // refreshData runs only for a user with a non-empty token whose stored date has not
        // expired. If either check fails, the refresh is skipped.
        if (!TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken())) {
            if (!AppSettings.getInstance().isStoredDateExpired()) {
                ServiceRouter.getInstance().getMainService().refreshData();
            }
        }
        // The main service's initialize() runs again here, after the account check, in addition to
        // the call in init.
        ServiceRouter.getInstance().getMainService().initialize();
        initPush();
    }

    // Runs the deferred initialization once and enables analytics collection
    public void onPrivacyAgreed() {
        if (initialized) {
            return;
        }
        initialized = true;
        // The flag is stored before initUmeng, so the next start takes the immediate path in init.
        AppSettings.getInstance().setFlagTrue();
        initUmeng();
        // In this class, enableDataCollect is called only here; the immediate path in init does
        // not call it.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        // The Sensors identity joins NetConstants.CONFIG_N, a decoded string and the stored device
        // id.
        SensorsDataAPI.sharedInstance().identify(NetConstants.CONFIG_N + StringDecoder.decode(new byte[]{}, new byte[]{}) + NetParams.getStoredDeviceId(AppHelper.getApplication()));
    }

    private void initAds() {
        // First pass, with the boolean set to true and the config from buildAdConfig.
        // trackAndInitAds later makes a similar pair of calls with false and the same cached
        // config.
        j.a(application, true);
        j.b(application, buildAdConfig());

        if (FeatureSwitch.isDebug()) {
            j.i(NetParams.getStoredDeviceId(application));
        }
    }

    /**
     * Tracks one Sensors event with the user id, using the channel when the account id is empty.
     * It then passes the cached config again and sets an ADSdkPageLaunchChecker on AppSettings.
     */
    private static void trackAndInitAds() {
        String userId = ServiceRouter.getInstance().getAccountService().getUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = ChannelProvider.getChannel(AppHelper.getApplication());
        }
        // If building or tracking the event fails, the error is printed and skipped, so the calls
        // after the try still run.
        try {
            JSONObject values = new JSONObject();
            values.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        j.a(AppHelper.getApplication(), false);
        j.a(AppHelper.getApplication(), buildAdConfig());

        AppSettings.getInstance().setConfig(new ADSdkPageLaunchChecker());
    }

    private static i buildAdConfig() {
        // Built on the first call only. Later calls return the same object, so values read from
        // NetParams, ChannelUtils, resources and meta-data keep their first-call state.
        if (adConfig == null) {
            // The environment code is 0 for test, 2 for pre and 1 otherwise, with test checked
            // first; a restricted channel gives 0 for the later f value and any other channel
            // gives 1. onAdEvent and buildAdExtra go in as method references, and AdStatistics,
            // MainActivity and ADSdkPageLaunchChecker go in as classes.
            adConfig = i.L()
                    .a(FeatureSwitch.isDebug())
                    .a(NetParams.isTestEnv() ? 0 : (NetParams.isPreEnv() ? 2 :
                            1))
                    .a(NetConstants.CONFIG_M)
                    .b(NetConstants.CONFIG_X)
                    .c(NetConstants.CONFIG_Y)
                    .d(NetConstants.CONFIG_Y)
                    .Q(NetConstants.CONFIG_Z)
                    .ak(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .m(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .p(ChannelProvider.getChannel(AppHelper.getApplication()))
                    .u(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .b(100)
                    .c(AppConfig.CONFIG_Z_CODE.intValue())
                    .s(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .r("")
                    .a((j.a) MainInitializer::onAdEvent)
                    .g(NetConstants.CONFIG_B)
                    .h(NetConstants.CONFIG_C)
                    .v(NetConstants.WECHAT_APP_ID)
                    .a((com.polestar.core.adcore.core.c) MainInitializer::buildAdExtra)
                    .a((com.polestar.core.adcore.core.b) null)
                    .aj(AppHelper.getApplication().getResources().getString(R.string.app_name))
                    .j(false)
                    .G(NetConstants.CONFIG_UPPER_M)
                    .A(NetConstants.CONFIG_T)
                    .B(NetConstants.CONFIG_U)
                    .H(NetConstants.CONFIG_V)
                    .j(NetConstants.CONFIG_W)
                    .k(NetConstants.CONFIG_UPPER_X)
                    .l(NetConstants.CONFIG_UPPER_Y)
                    .K(NetConstants.CONFIG_UPPER_Z)
                    .L(NetConstants.CONFIG_AA)
                    .M(NetConstants.CONFIG_AB)
                    .P(NetConstants.CONFIG_AC)
                    .O(NetConstants.CONFIG_AD)
                    .ai(NetConstants.CONFIG_AE)
                    .ah(NetConstants.CONFIG_AF)
                    .C(NetConstants.CONFIG_AG)
                    .f(NetConstants.CONFIG_I)
                    .S(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .T(NetConstants.APP_SECRET)
                    .t(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .L(NetConstants.CONFIG_AA)
                    .M(NetConstants.CONFIG_AB)
                    .c(MainActivity.class)
                    .d(ADSdkPageLaunchChecker.class)
                    .z(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .k(FeatureSwitch.isDebug())
                    .b(true)
                    .a(AdStatistics.class)
                    .m(ChannelUtils.readChannel(AppHelper.getApplication()))
                    .f(ChannelUtils.isRestrictedChannel(AppHelper.getApplication()) ? 0 : 1)
                    .g(0)
                    .c(ChannelUtils.getChannelDisplayName(AppHelper.getApplication()))
                    .a(new NatureChannelChecker())
                    .Z(ChannelUtils.readChannel(AppHelper.getApplication()))
                    .a(ChannelUtils.getChannelInfo())
                    .Y(ChannelUtils.getDefaultChannel())
                    .a();
        }
        return adConfig;
    }

    /**
     * Passed into the config as the j.a callback. It starts a WeChat login with a decoded argument
     * and a null login callback, so the login result is not observed here.
     */
    private static void onAdEvent() {
        LoginManager.getInstance().loginWeixinWithLoginCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), AppHelper.getApplication(), null);
    }

    /**
     * Supplies extra parameters through the config. The third argument to buildFullParams is the
     * negation of com.polestar.core.deviceActivate.f.a().c().
     */
    private static JSONObject buildAdExtra() {
        return NetParams.buildFullParams(AppHelper.getApplication(), false, !com.polestar.core.deviceActivate.f.a().c());
    }

    private void initPush() {
        // Stays null when the package lookup throws; the method then returns without touching
        // push.
        ApplicationInfo ai = null;
        try {
            ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ai == null) {
            return;
        }
        // Push is only set up when the manifest meta-data entry is present
        String value = ai.metaData.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (! (TextUtils.isEmpty(value))) {
            // Runs in this order: the push service is initialized, the notification channel is
            // created from UpdateNotificationFactory, and then the app is registered.
            IPushService pushService = ServiceRouter.getInstance().getPushService();
            pushService.init(application);
            NotificationHelper.getInstance(application).createChannelWithOptions(UpdateNotificationFactory.createFactory(), true, true);
            pushService.register(AppHelper.getApplication());
        }
    }

}
