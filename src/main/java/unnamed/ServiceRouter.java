/*
 * Central access point to service modules that are looked up by path through ARouter. Each getter
 * resolves its path through findProvider, which caches the first result per path in a map held by
 * the process-wide singleton. getPushService adds a log-only fallback when no push provider is
 * found. The router also holds an AppDelegate, which must be set through setAppDelegate before
 * getAppDelegate returns anything other than null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 统一 router 请求
 * */
public class ServiceRouter {
    /**
     * The volatile field lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    private static volatile ServiceRouter instance;


    /**
     * Maps each looked-up path to the provider returned for it, so navigation runs at most once
     * per path after a successful lookup.
     */
    private HashMap<String, IProvider> serviceCache = new HashMap<>();
    public  AppDelegate appDelegate;

    public static ServiceRouter getInstance() {

        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }


    public IAccountService getAccountService(){
        return findProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IAppService getAppService(){
        return findProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IPushService getPushService(){
        IPushService pushService = findProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null result makes the method return a new logging stub, so callers never get null from
        // this getter. The stub is not cached, so each such call builds a new one.
        if (pushService == null) {
            // fallback that only logs when no push module is registered
            pushService = new IPushService() {
                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void setupApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void prepareApplication(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void attachActivity(Activity context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context ctx, int tickerId, PendingIntent intent, String backColor, String fore, String title,
                              String text, int priority, String icon, String channelId) {

                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void startPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }

                @Override
                public void stopPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void resetPush() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushId() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The stub has no push id to give, so it returns an empty string instead of
                    // null.
                    return "";
                }


                @Override
                public void setPushAlias(String s) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            };
        }
        return pushService;
    }

    public IMainService getMainService(){
        return findProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ICocosService getCocosService(){
        return findProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }



    /**
     * @param path            service path
     */
    public <T extends IProvider> T findProvider(String path) {
        // An empty or null path returns null without touching the cache or the router.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (serviceCache.containsKey(path)) {
            return (T) serviceCache.get(path);
        }
        try {
            T service = (T) ARouter.getInstance().build(path).navigation();
            // The result is cached even when navigation returned null, so later calls for that
            // path return null from the cache without asking the router again.
            serviceCache.put(path, service);
            return service;
        } catch (Exception e) {
            // A failed lookup is only printed and not cached, so the next call for the same path
            // tries the router again.
            e.printStackTrace();
        }
        return null;
    }

    public AppDelegate getAppDelegate() {
        return appDelegate;
    }

    public void setAppDelegate(AppDelegate appDelegate) {
        this.appDelegate = appDelegate;
    }
}
