/*
 * Static helpers built on Android's PackageManager, ActivityManager and NotificationManager: they
 * look up installed packages and their version, icon and label, start activities, show a
 * short-lived notification, and inspect running tasks and processes. Most lookups catch exceptions
 * and return a fallback (false, 0, "", or null) instead of throwing. The task and process checks
 * read ActivityManager lists and compare package or process names with the calling context's own.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.AppUtils2;

public class AppUtil {

    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Any failure, including an unknown package, leaves packageInfo null, so the method
            // returns false.
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
        }

        return packageInfo != null;
    }

    public static boolean launchApp(Context context, String pkgName) {
        boolean result = true;
        try {
            // Any exception while resolving or starting the launch intent turns the result into
            // false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(launchIntent);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is needed; this changes the caller's Intent object.
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void showNotification(int smallIcon, final Context context, String title, String content) {
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android O and later a notification must belong to a channel, so the
                // "download" channel is created before the builder uses that id.
                notificationManager.createNotificationChannel(new NotificationChannel("download", "download", NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, "download")
                    .setSmallIcon(smallIcon)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            // The notification is posted with the app name as tag and this fixed id, so each call
            // replaces the previous one and the cancel below can find it.
            int id = 65670;
            String appName = context.getString(R.string.app_name);
            notificationManager.notify(appName, id, notification);
            PushAutoTrackHelper.onNotify(notificationManager,appName, id, notification);
            // A background thread cancels the notification after about two seconds with the same
            // tag and id; an interrupt only ends the sleep early, and the cancel still runs.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), id);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        int ver = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Returns 0 when the package can't be read.
            ver = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    public static String getVersionName(Context context, String packageName) {
        String ver = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            ver = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * Returns whatever AppUtils2.getProcessName gives for the context.
     */
    public static String getAppChannel(Context context){
        return AppUtils2.getProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if(context == null || TextUtils.isEmpty(packageName)){
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        String name = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            name = applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {

        }
        return name;
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(10);
        String currentPkgName = context.getPackageName();
        if (tasksInfo != null && !tasksInfo.isEmpty()) {
            int size = tasksInfo.size();
            // Falls back to index 0 when no task belongs to this package, so the result can then
            // be another app's top activity class.
            int position = 0;
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo info = tasksInfo.get(i);
                if (info.topActivity.getPackageName().equals(currentPkgName) || info.baseActivity.getPackageName().equals(currentPkgName)) {
                    position = i;
                    break;
                }
            }
            return tasksInfo.get(position).topActivity.getClassName();
        }
        return null;
    }

    public static boolean isAppOnTop(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // Returns true if any of up to 50 tasks has a top activity from this package, not only the
        // frontmost task.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : taskInfos) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : taskInfos) {
            if (task.topActivity.getPackageName().equals(context.getPackageName())) {
                // Only the first matching task is moved to the front, then the method returns.
                activityManager.moveTaskToFront(task.id, 0);
                return;
            }
        }
    }

    public static boolean isAppProcessForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            // Requires both foreground importance and a process name equal to this app's main
            // process name.
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the archive parses and yields a non-empty package name; a parse failure or
     * exception gives false.
     */
    public static Boolean isValidApk(Context context,String apkFile) {
        String packageString = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkFile, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                packageString = packageInfo.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return !TextUtils.isEmpty(packageString);
    }
}
