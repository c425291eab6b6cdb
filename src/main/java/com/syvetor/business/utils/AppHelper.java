/*
 * Static Android helpers that check whether packages are installed, show permission dialogs that
 * can lead to the app's system settings screen, start an APK install, list labels of installed
 * non-system apps, read device identifiers and keep one generated id in settings preferences. Most
 * methods get their context from getApplication, which goes through the ServiceRouter singleton,
 * so they can run without an Activity. The only shared state is the id stored in preferences.
 * Install checks pass through isAppInstalled, where a feature switch and remote config can decide
 * the answer before the package manager is asked.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.FeatureSwitch;
import unnamed.ServiceRouter;

public class AppHelper {
    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private AppHelper() {
    }

    public static Application getApplication() {
        // Every helper here that needs an application context gets it from this call, so
        // ServiceRouter's delegate must be ready before any of them run.
        return ServiceRouter.getInstance().getAppDelegate().getApplication();
    }

    public static boolean hasPermissionOne() {
        // Each of these four checks passes the application context and a decoded package string to
        // isAppInstalled, so each is subject to the remote-config override.
        return isAppInstalled(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPermissionTwo() {
        return isAppInstalled(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean isAlipayInstalled() {
        return isAppInstalled(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static boolean isAppInstalled(Context context, String appPackage) {
        // A remote config value may force the result before the installed-package check
        if (FeatureSwitch.isEnabled()) {
            int index = -1;
            // The hashCode switch only narrows the candidates, and equals then confirms the match.
            // index stays -1 for any other package, so result stays empty and the code reaches the
            // real package check.
            switch (appPackage.hashCode()) {
                case -973170826:
                    if (appPackage.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 0;
                    }
                    break;
                case -69877540:
                    if (appPackage.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 3;
                    }
                    break;
                case 1855462465:
                    if (appPackage.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 2;
                    }
                    break;
                case 2049668591:
                    if (appPackage.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            String result = "";
            // Each recognised package reads its own config pair from ConfigStore, so each can be
            // forced on its own.
            switch (index) {
                case 0:
                    result = ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 1:
                    result = ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 2:
                    result = ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                case 3:
                    result = ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                default:
                    break;
            }
            // One decoded value forces true and another forces false. Any other config value,
            // including the empty default, falls through to AppUtil.isPackageInstalled.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) return true;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(result)) return false;
        }
        return AppUtil.isPackageInstalled(context, appPackage);
    }

    public static void showRationaleDialog(Activity activity, String text,
                                           PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setMessage(text)
                .setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button tells PermissionUtils to ask again and the negative
                        // one tells it not to. The tracking call runs after the answer in both
                        // handlers.
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    public static void showDialog(Context context, String message) {
        // Shows the same dialog but leaves the host Activity open.
        showFinishableDialog(context, message, false);
    }

    public static void showFinishableDialog(Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    // The Activity is looked up from the context when the button is clicked. If
                    // the context does not lead to an Activity, the dialog is only dismissed.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        dialogBuilder.setPositiveButton(StringDecoder.decode(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // The Activity is finished before settings are opened. This works because
                // openAppSettings starts from the application context, not from the finishing
                // Activity.
                AppHelper.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);

            }
        });
        // With cancel turned off, back or an outside tap cannot close the dialog, so the user must
        // pick one of the two buttons.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    public static void openAppSettings() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix followed by this app's package name, so settings open
        // on this app's page.
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // The start comes from the application context, not an Activity, so NEW_TASK is required
        // or Android rejects the start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void installApk(String apkPath, Context context) {
        Intent install = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(apkPath);
        // UriHelper fills in the intent's data and type from the file. The launch then goes
        // through startActivitySafely, not a direct startActivity.
        UriHelper.setIntentData(context, install, StringDecoder.decode(new byte[]{}, new byte[]{}), apkFile, false);
        AppUtil.startActivitySafely(context, install);
    }

    /**
     * Returns an empty map if context is null. Order follows HashMap, not the order of the
     * installed list.
     */
    public static Map<String, String> getUserAppLabels(Context context) {
        Map<String, String> packageNameLabelMap = new HashMap<>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);

            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // Packages with FLAG_SYSTEM set are skipped, so only apps outside the system image
                // are counted.
                if ((packageInfo.applicationInfo.flags & packageInfo.applicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }
                String packageName = packageInfo.packageName;
                CharSequence appLabel = pm.getApplicationLabel(packages.get(i).applicationInfo);
                // A package is left out when its label equals its package name, which is usually
                // the fallback shown for apps without a label.
                if (!appLabel.equals(packageName)) {
                    packageNameLabelMap.put(packageName, String.valueOf(appLabel));
                }
            }
        }

        return packageNameLabelMap;
    }

    public static String[] getDeviceIdAndMac(Context context) {
        // Slots stay null when context is null. If getDeviceId succeeds and getMac throws, slot 0
        // is filled and slot 1 stays null because the catch ignores the failure.
        String[] mDeviceIdAndMac = new String[2];
        if (context != null) {
            try {
                mDeviceIdAndMac[0] = DeviceConfig.getDeviceId(context);
                mDeviceIdAndMac[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }

        return mDeviceIdAndMac;
    }

    public static String getOrCreateId() {
        SpUtils spUtils = SpUtils.getSettingsPrefs(getApplication());

        String id = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // A stored empty string counts as missing, so a new id is generated and saved. Later calls
        // then return that same stored value.
        if (TextUtils.isEmpty(id)) {
            id = generateId();

            spUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id);
            spUtils.apply();
        }

        return id;
    }

    /**
     * Builds the id as the current millisecond timestamp in decimal, followed by five random
     * digits from 0 to 9. For example, timestamp 1234 with digits 5, 0, 1, 9, 3 gives "123450193".
     * With real timestamps this is 13 digits plus 5, or 18 characters.
     */
    private static String generateId() {
        StringBuilder s = new StringBuilder();
        long timestamp = System.currentTimeMillis();
        s.append(String.valueOf(timestamp));
        Random mRandom = new Random();

        for (int i = 0; i < 5; i++) {
            s.append(mRandom.nextInt(10));
        }

        return s.toString();
    }

    // Called under this name (downloads, debug)
    public static Context getContext() {
        // Returns the same Application object as getApplication.
        return getApplication();
    }
}
