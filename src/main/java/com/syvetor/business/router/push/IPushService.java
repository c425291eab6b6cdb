/*
 * Contract for the push module. The default methods map the higher-level calls onto the core ones:
 * register calls setupApplication and getRegistrationId returns getPushId. handle and syncUserInfo
 * do nothing unless an implementation overrides them.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块的服务，经 ServiceRouter 取得；没有推送模块时 ServiceRouter 给出只记日志的实现
 */
public interface IPushService extends IProvider {

    void setupApplication(Application application);

    /**
     * register does not call this one, so a caller that needs it must call it itself.
     */
    void prepareApplication(Application application);

    void attachActivity(Activity activity);

    void detachActivity(Activity activity);

    void showNotification(Context ctx, int tickerId, PendingIntent intent, String backColor, String fore, String title,
                          String text, int priority, String icon, String channelId);

    void startPush();

    void stopPush();

    void resetPush();

    String getPushId();

    void setPushAlias(String alias);

    /** 注册推送 */
    default void register(Application application) {
        setupApplication(application);
    }

    /** 处理推送消息里的动作数据 */
    default void handle(String data) {
    }

    /** 推送注册信息（给 H5 的 JSON） */
    default String getRegistrationId() {
        return getPushId();
    }

    /** 登录状态变化后同步用户信息给推送 */
    default void syncUserInfo() {
    }
}
