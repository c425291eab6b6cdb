// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's static entry (obfuscated name `j`):
// start with the app and its start parameters, the app's context, the resumed activity, channel, device ids and
// user. It keeps what it is handed and registers the SDK's own services (settings, user, ad counts); the maker's
// pages and server are not rebuilt. The full start runs the SDK's background jobs (the project's TrackScheduler,
// StatCacheManager, which then takes the reported events, AdInstallTracker, DeviceIdManager) and the activity
// callbacks feed the daily main-page timer (ActivityUsageTimer).
package com.polestar.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.net.NetRequest;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ISdkConfigService;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import unnamed.AdInstallTracker;
import unnamed.AdSourceConfigCache;
import unnamed.DeviceIdManager;
import unnamed.FilterFactory;
import unnamed.RunnableInterceptorHolder;
import unnamed.StatCacheManager;
import unnamed.TrackScheduler;
import unnamed.ActivityUsageTimer;

public final class j {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean tracking;
    private static String debugDeviceId;
    private static String startFrom;
    private static String userId;
    private static int started;
    private static ActivityUsageTimer usageTimer;
    private static StatCacheManager statQueue;

    private j() {
    }

    /** The app's callback for an SDK event (MainInitializer hands in one that signs in with WeChat). */
    public interface a {
        void a();
    }

    /** Pre-start with the application (the flag as the app gives it). */
    public static void a(Application application, boolean debug) {
        AdConfigManager.setApplication(application);
        track(application);
    }

    /** Starts the SDK with the application and its start parameters (the full start, after the privacy agreement):
     *  also starts the SDK's background jobs (revenue alarm, statistics queue, install tracking, device id). */
    public static void a(Application application, i params) {
        b(application, params);
        runJob(TrackScheduler::startPeriodicAlarm);
        runJob(() -> {
            StatCacheManager queue = StatCacheManager.getInstance(application);
            queue.setFilter(new FilterFactory().createFilter());
            statQueue = queue;
        });
        runJob(() -> AdInstallTracker.getInstance().start());
        runJob(() -> DeviceIdManager.getInstance().init(application, AdConfigManager.getConfig()));
    }

    /** A background job that stops does not stop the SDK's start. */
    private static void runJob(Runnable job) {
        try {
            job.run();
        } catch (RuntimeException e) {
            Log.w("AdSdk", "background job stopped", e);
        }
    }

    public static void b(Application application, i params) {
        AdConfigManager.setApplication(application);
        AdConfigManager.setParams(params);
        ServiceManager.registerService(IModuleSceneAdService.class, MODULE_SERVICE);
        ServiceManager.registerService(IUserService.class, USER_SERVICE);
        ServiceManager.registerService(ISdkConfigService.class, AD_COUNTS);
        AdSourceConfigCache.init();
        track(application);
    }

    /** The SDK's own settings service, answered from the start parameters. */
    private static final IModuleSceneAdService MODULE_SERVICE = new IModuleSceneAdService() {
        public Application getApplication() {
            return AdConfigManager.getApplication();
        }

        public String getPrdId() {
            return AdConfigManager.getInstance().getProductId();
        }

        public boolean isDebug() {
            return AdConfigManager.isDebug();
        }

        public boolean isDisableAndroidId() {
            return false;
        }

        public boolean isOnlyPreInit() {
            return false;
        }

        public List<String> getFilterUploadEventList() {
            return Collections.emptyList();
        }
    };

    /** The SDK's own user module. */
    private static final IUserService USER_SERVICE = new IUserService() {
        /** The SDK's WeChat sign-in (a sign-in service) is not rebuilt, so it holds no login result. */
        public WxUserLoginResult getWxUserInfo() {
            return null;
        }

        public long getUserAttributionTime() {
            return DeviceActivateManager.getInstance().getActivateTime();
        }

        /** Sends the device's cdid to the SDK's server (NetUtils' address). */
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            ((NetRequest) NetRequest.builder(AdConfigManager.getContext())
                    .url(NetUtils.buildUrl(NetUtils.getBaseUrl(), "user", "cdid"))
                    .body(new JSONObject(Collections.singletonMap("cdid", cdid)))
                    .method(Request.Method.POST)
                    .success(listener)
                    .fail(errorListener)
                    .build()).request();
        }
    };

    /** The SDK's ad config service: the ad shows and clicks AdWorker has passed on. */
    private static final ISdkConfigService AD_COUNTS = new ISdkConfigService() {
        public int getAdShowTimes(Context context) {
            return AdWorker.shows;
        }

        public int getAdClickTimes(Context context) {
            return AdWorker.clicks;
        }
    };

    /** The statistics queue, once the full start has set it up; null before. */
    public static StatCacheManager statQueue() {
        return statQueue;
    }

    /** The start parameters. */
    public static i b() {
        return AdConfigManager.getParams();
    }

    /** Opens the SDK's own debug page: the maker's pages are not rebuilt. */
    public static void b(Activity activity) {
        Log.d("AdSdk", "SDK debug page not available");
    }

    /** Opens an SDK page described by the JSON: the maker's pages are not rebuilt. The opening waits while the app's
     *  page-launch interceptor (start parameters) holds it. */
    public static void a(Context context, String pageJson) {
        Runnable open = () -> Log.d("AdSdk", "SDK page not available: " + pageJson);
        if (!RunnableInterceptorHolder.interceptRunnable(open)) {
            open.run();
        }
    }

    /** Sets the signed-in user's id (empty or null signs out). */
    public static void a(String id) {
        userId = id;
    }

    /** Logs the user out of the SDK. */
    public static void g(Activity activity) {
        userId = null;
    }

    /** The channel. */
    public static String i() {
        return AdConfigManager.getChannelId();
    }

    /** Sets the device id the SDK reports in debug mode. */
    public static void i(String deviceId) {
        debugDeviceId = deviceId;
    }

    /** Where the SDK was started from, as the web page set it. */
    public static String k() {
        return startFrom;
    }

    public static void k(String from) {
        startFrom = from;
    }

    public static Context j() {
        return AdConfigManager.getContext();
    }

    /** The activity resumed last, null when none. */
    public static Activity x() {
        return resumed.get();
    }

    public static MdidInfo w() {
        return AdConfigManager.getMdidInfo();
    }

    /** The IMEI: not readable by apps on current Android, so empty. */
    public static String d(Context context) {
        return "";
    }

    /** The SDK's version code (the stand-in's). */
    public static int S() {
        return 1;
    }

    /** The daily time on the app's main page (the launch activity of the start parameters), once they are set. */
    private static ActivityUsageTimer usageTimer() {
        i params = AdConfigManager.getParams();
        if (usageTimer == null && params != null && params.getLaunchActivity() != null) {
            usageTimer = new ActivityUsageTimer(params.getLaunchActivity().getCanonicalName());
        }
        return usageTimer;
    }

    private static void track(Application application) {
        if (tracking || application == null) {
            return;
        }
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<>(activity);
                ActivityUsageTimer timer = usageTimer();
                if (timer != null) {
                    timer.onActivityResumed(activity);
                    timer.onActivityFocus(activity, started);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
                ActivityUsageTimer timer = usageTimer();
                if (timer != null) {
                    timer.onActivityPaused(activity, started);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (resumed.get() == activity) {
                    resumed = new WeakReference<>(null);
                }
            }
        });
    }
}
