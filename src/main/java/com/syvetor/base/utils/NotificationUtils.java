/*
 * Reports whether the app may show notifications and opens the matching settings screen.
 * isNotificationEnabled picks an API by SDK level: it returns true below 19, does a reflected
 * AppOpsManager check from 19 to 23, and uses NotificationManagerCompat from 24. isChannelEnabled
 * checks one channel's importance on 26 and above. openNotificationSettings chooses the intent's
 * action and extras by device model and SDK level, and falls back to the app details screen if
 * launching fails. The last helper calls a no-argument method on a system service by reflection
 * and swallows any failure.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Resolved once when the class loads and shared by every isNotificationEnabled call.
     */
    private static final String opsMethodName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opsFieldName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断通知栏开关是否打开
     *
     * @param context
     * @return true表示开启
     */
    public static boolean isNotificationEnabled(Context context) {

        if (Build.VERSION.SDK_INT < 19) return true;

        //当 API < 24 时 调用此方法
        if (Build.VERSION.SDK_INT < 24) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                // This loads AppOpsManager itself, the same class as AppOpsManager.class.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method opsMethod = appOpsClass.getMethod(opsMethodName, int.class,
                        int.class, String.class);
                Field opsField = appOpsClass.getDeclaredField(opsFieldName);

                // The field is static, so the argument to get is ignored. The int it reads is the
                // operation code passed to the reflected check.
                int op = (int) opsField.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled. Any other mode returns false, and so does
                // any exception in the reflection.
                return ((int) opsMethod.invoke(mAppOps, op, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        // API >= 24 时
        else return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * 判断通知渠道是否开启，8.0以下或渠道尚未创建时返回true
     */
    public static boolean isChannelEnabled(Context context, String channel_id) {
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        //获取指定的channel对象
        NotificationChannel notificationChannel = manager.getNotificationChannel(channel_id);
        // A channel that has not been created yet counts as enabled; only importance NONE returns
        // false.
        return notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * 打开通知设置界面
     *
     * @param context
     */
    public static void openNotificationSettings(Context context) {
        Intent i = new Intent();
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check comes before the SDK checks, so a matching model always gets the first
        // intent, whatever its version.
        if (isTargetModel()) {
            i.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            i.setData(Uri.fromParts(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                i.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                i.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                i.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                i.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                i.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                i.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                i.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                i.setData(Uri.fromParts(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }
        try {
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            //打开应用信息的相关界面
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }


    /**
     * 判断机型
     */
    public static boolean isTargetModel() {
        String model = Build.MODEL;
        // An exact, case-sensitive comparison against the full model string.
        return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(model);
    }


    /**
     * 反射调用系统服务上的一个无参方法
     */
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = null;
            // Which method name is used depends on whether the SDK is 16 or lower.
            if (Build.VERSION.SDK_INT <= 16) {
                method = clazz.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = clazz.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // setAccessible runs before invoke. Every exception, including a missing class or
            // method, is printed and ignored.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
