package com.syvetor.vipgift.application;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.Utils;
import com.syvetor.business.router.app.AppDelegate;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

import unnamed.MainSubscriberIndex;
import unnamed.ServiceRouter;
import unnamed.WebSubscriberIndex;

/** The manifest's Application: hands itself to the other modules and runs the app's start-up. */
public class VipgiftApplication extends Application implements AppDelegate {

    public static VipgiftApplication vipgiftApplication;

    private MainInitializer applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        Utils.init(this);
        ServiceRouter.getInstance().setAppDelegate(this);
        EventBus.builder().addIndex(new MainSubscriberIndex()).addIndex(new WebSubscriberIndex()).installDefaultEventBus();
        useRouteTables();
        applicationProxy = new MainInitializer(this);
        applicationProxy.init();
    }

    public MainInitializer getApplicationProxy() {
        return applicationProxy;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    /**
     * ARouter finds its route tables by scanning the app's dex files, which a JVM host has not got; it
     * then reads the list it cached for this app version, so the list is handed to it that way.
     */
    private void useRouteTables() {
        Set<String> tables = new HashSet<>();
        String prefix = Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + Consts.SDK_NAME + Consts.SEPARATOR;
        for (String suffix : new String[]{Consts.SUFFIX_ROOT, Consts.SUFFIX_PROVIDERS}) {
            tables.add(prefix + suffix + Consts.SEPARATOR + "app");
            tables.add(prefix + suffix + Consts.SEPARATOR + "arouterapi");
        }
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences.Editor cache = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit();
            cache.putStringSet(Consts.AROUTER_SP_KEY_MAP, tables);
            cache.putString(Consts.LAST_VERSION_NAME, info.versionName);
            cache.putInt(Consts.LAST_VERSION_CODE, info.versionCode);
            cache.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
