/*
 * Static helpers that wrap PackageManager lookups, Intent resolution and activity launches, and
 * mostly report failure by returning false, null, zero or an empty string. Each method except
 * installApk records a start time and, before returning, prints the elapsed milliseconds with a
 * decoded suffix when they exceed a fixed threshold. Several helpers are built from others:
 * openPackagePage, openOwnPackagePage, openActionScreenSafely and startFileIntent launch through
 * startIntentSafely, startFileIntent builds its intent with createFileIntent, installApk delegates
 * to startFileIntent, and getProcessName can fall back to getProcessNameByReflection. The only
 * shared state is the cached firstInstallTime.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 跟App相关的辅助类
 */
public class AppUtils2 {

    /**
     * 判断是否有能处理指定URI的Activity
     * @return
     */
    public static boolean hasHandlerForUri(Context context) {
        // The action and URI both come from StringDecoder. The intent is only resolved against the
        // package manager and never started, so the answer can go stale if apps are installed or
        // removed afterwards.
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean available = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri)
                .resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are compared with a fixed threshold, and the value is printed only
        // above it. The same check is repeated before every return in this class, so any new
        // return path needs its own copy to keep the timing output consistent.
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * App是否安装了
     * @param context
     * @param packageName App包名
     * @return true：已安装 false：未安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // A null context or package name returns false before the package manager is touched.
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        PackageInfo info = null;
        try {
            PackageManager manager = context.getPackageManager();
            // Flags 0 request no extra package data. An unknown package makes getPackageInfo throw
            // NameNotFoundException, which is swallowed, so info stays null and the result is
            // false.
            info = manager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        boolean result = info != null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 打开指定网址
     * @param context
     * @param url
     * @return
     */
    public static boolean openUrl(Context context, String url) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        // A null URL is rejected here, before it reaches Uri.parse.
        if (url == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        Uri targetUri = Uri.parse(url);
        if (targetUri != null) {
            Intent targetIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    targetUri);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context. Without it, startActivity throws from such contexts.
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // When no activity handles the URI, an ActivityNotFoundException lands in the
                // catch and result stays false.
                context.startActivity(targetIntent);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取App的Version Code
     * @param context
     * @param packageName
     * @return
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // Zero is returned for any failure, including an unknown package or a null context,
        // because the NullPointerException is also caught as Exception.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * 获取App的Version Name
     * @param context
     * @param packageName
     * @return
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // The empty string only covers a failed lookup. If the package declares no versionName,
        // the field is null and null is returned.
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * 安全地启动Intent，保证不会出错
     * @param context
     * @param intent
     * @return
     */
    public static boolean startIntentSafely(Context context, Intent intent) {
        long startTime = System.currentTimeMillis();
        try {
            // Any exception from startActivity, such as no matching activity, a SecurityException,
            // or a missing NEW_TASK flag from a non-Activity context, turns into a false return.
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取当前进程名
     * @param context
     * @return 进程名
     */
    public static String getProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        // Sources are tried in order: Application.getProcessName on API 28 and above, then a
        // per-process file, then the running process list, and reflection last.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665425L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        BufferedReader cmdlineReader = null;
        try {
            String pathPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            int currentPid = android.os.Process.myPid();
            String pathSuffix = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The path is a decoded prefix, the current pid and a decoded suffix. For example, pid
            // 4321 is placed between the two decoded parts.
            cmdlineReader = new BufferedReader(new FileReader(new File(pathPrefix +
                    currentPid + pathSuffix)));
            // readLine returns null for an empty file, so trim throws. The catch below then moves
            // on to the ActivityManager source.
            String processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            // A name that is blank after trimming also falls through to the next source.
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1686621665425L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int pid = android.os.Process.myPid();
        // The service name comes from StringDecoder, and the result is cast to ActivityManager.
        ActivityManager am = (ActivityManager)context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> processList =
                am.getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo process : processList) {
                // The first entry whose pid equals this process's pid supplies the name.
                if (process.pid == pid) {
                    String processName = process.processName;
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1686621665425L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }

            // A non-null list with no matching pid returns null straight away, without trying
            // reflection.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Reflection is reached only when getRunningAppProcesses returned null.
        String processName = getProcessNameByReflection();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * 反射获取进程名
     * @return
     */
    public static String getProcessNameByReflection () {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            // The class is loaded by a decoded name through Application's class loader. Passing
            // false skips static initialization of the loaded class.
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false, Application.class.getClassLoader());
            Method getProcName = activityThread.getDeclaredMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getDeclaredMethod also finds non-public methods, and setAccessible is needed to
            // invoke one of those.
            getProcName.setAccessible(true);
            // A null receiver invokes the method statically. Any Throwable here, such as a missing
            // class or method or a non-static target, leaves processName null.
            Object invoke = getProcName.invoke(null);
            // A non-String result is ignored, and null is returned.
            if (invoke instanceof String) {
                processName = (String)invoke;
            }
        }
        catch (Throwable e) {
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;

    }

    /**
     * 获取外部存储的路径，存储状态不符时返回null
     * @return
     */
    public static String getExternalStorageDirectoryPath(){
        long startTime = System.currentTimeMillis();
        String path = null;
        // The current storage state is compared, ignoring case, with a decoded value. The root
        // path is returned only on a match; otherwise the result is null.
        if (Environment.getExternalStorageState()
                .equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            path = Environment.getExternalStorageDirectory().toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * 打开指定包名对应的页面，首个URI无法处理时尝试备用URI
     * @param context
     * @param packageName 包名
     */
    public static void openPackagePage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // The URI is a decoded prefix followed by the package name. The same package name is
        // reused for the fallback URI below.
        Uri targetUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
        Intent targetIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        targetIntent.setData(targetUri);
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking resolveActivity first avoids an exception. Because startIntentSafely's result
        // is discarded, the caller cannot tell whether the start succeeded, and when neither URI
        // resolves nothing happens at all.
        if (targetIntent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, targetIntent);
        } else {
            // Nothing handles the first URI, so try the fallback one.
            targetIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    packageName));
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (targetIntent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, targetIntent);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens the page for this application's own package.
     * @param context
     */
    public static void openOwnPackagePage(Context context) {
        long startTime = System.currentTimeMillis();
        // Uses the same two-step resolve as openPackagePage, applied to the calling application's
        // own package name.
        Uri targetUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
        Intent targetIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        targetIntent.setData(targetUri);
        targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (targetIntent.resolveActivity(context.getPackageManager()) != null) {
            startIntentSafely(context, targetIntent);
        } else {
            // Nothing handles the first URI, so try the fallback one.
            targetIntent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    context.getPackageName()));
            targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (targetIntent.resolveActivity(context.getPackageManager()) != null) {
                startIntentSafely(context, targetIntent);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Launches a application.
     * @param context
     * @param packageName Package name of the application.
     * @return
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean launched;
        try {
            // Any exception from the lookup or the start, including an unknown package, is caught
            // and yields false.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                    packageName);
            context.startActivity(launchIntent);
            launched = true;
        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launched;
    }

    /**
     * Checks whether the activity is available.
     * @param context Caller's activity context.
     * @param componentName Component name of the activity to be checked.
     * @return
     */
    public static boolean isActivityAvailable(Context context,
        ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // The intent names an explicit component, so the query matches only that activity.
                // A non-empty result means the component is present in the package manager.
                Intent intent = new Intent();
                intent.setComponent(componentName);
                List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(
                        intent, 0);
                // Both a null list and an empty list count as unavailable.
                if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取App图标
     * @param context
     * @param packageName 包名
     * @return App图标
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Drawable drawable = null;
        if (context != null && packageName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // loadIcon decodes a drawable, which can raise OutOfMemoryError. That is an Error
                // rather than an Exception, so it needs its own catch, and the method then returns
                // null.
                drawable = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return drawable;
    }

    /**
     * Gets icon of the activity.
     * @param context
     * @param componentName
     * @return Activity icon.
     */
    public static Drawable getActivityIcon(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        Drawable ret = null;
        if (context != null && componentName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                // A component that does not exist makes getActivityIcon throw
                // NameNotFoundException, and ret stays null.
                ret = packageManager.getActivityIcon(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * 获取App图标的资源ID
     * @param context
     * @param packageName 包名
     * @return
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        // A result of 0 means no icon id was found: the app declares no icon, the lookup failed,
        // or an argument was null. Zero is never a valid resource id.
        int id = 0;
        if (context != null && packageName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        packageName, 0);
                id = applicationInfo.icon;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 获取App名（非包名）
     * @param context
     * @param packageName 包名
     * @return App名（非包名）
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String appName = "";
        // context is not null-checked. A null context throws inside the try and produces the empty
        // string.
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    public static Intent getLaunchIntent(String pkgName, Context context) {
        // Returns the package manager's launch intent without starting it, or null when an
        // argument is null or the package has no launch entry. Note that the parameter order is
        // package name first, unlike the other methods.
        long startTime = System.currentTimeMillis();
        if (pkgName != null && context != null) {
            // 获得启动指定app的Intent
            PackageManager pckMan = context.getPackageManager();
            Intent intent = pckMan.getLaunchIntentForPackage(pkgName);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public static void openActionScreenSafely(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The boolean from startIntentSafely is discarded, so a failure only shows as a printed
        // stack trace.
        startIntentSafely(context, intent);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A process-wide cache where 0 means not yet loaded. A failed lookup leaves it at 0, so the
     * next call retries.
     */
    private static long firstInstallTime = 0;

    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();
        // The field is read into a local once, so the check and the return use the same value.
        long cached = firstInstallTime;
        if (cached != 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cached;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

            long t = pi.firstInstallTime;
            // Logs both the first-install time and the last-update time through AppLog, with a
            // decoded tag and decoded labels.
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + t
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + pi.lastUpdateTime);

            // The cache is written only after a successful lookup. Concurrent first callers may
            // each query the package manager, but they write the same value.
            firstInstallTime = t;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns 0 when the lookup failed and nothing was cached.
        long result = firstInstallTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String getApplicationName(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        String name = "";

        // Null inputs return the empty string rather than null.
        if (context == null || applicationInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        // loadLabel falls back to the package name when the app has no label. The null check
        // guards the toString call.
        CharSequence cs = applicationInfo.loadLabel(context.getPackageManager());
        if (cs != null) {
            name = cs.toString();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return name;
    }

    public static Drawable getApplicationIcon(Context context, ApplicationInfo applicationInfo) {
        long startTime = System.currentTimeMillis();
        // Null inputs return null. Unlike getAppIcon, there is no catch below, so errors from
        // loadIcon reach the caller.
        if (context == null || applicationInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        Drawable icon = applicationInfo.loadIcon(context.getPackageManager());

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

        /**
         * 获取所有非系统应用（第三方应用）
         *
         * @param context
         * @return
         */
        public static List<String> getNonSystemPackageNames(Context context) {
        long startTime = System.currentTimeMillis();
        // A null context returns null rather than an empty list, so callers must handle both
        // cases.
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // On newer platform versions, package visibility rules can limit this list to packages the
        // app is allowed to see.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        List<String> nonSysList = new ArrayList<>();
        // A package is kept when the FLAG_SYSTEM bit of its flags is clear. For example, flags 0x1
        // has that bit set and is skipped, while flags 0x0 is added.
        for (PackageInfo packageInfo : packages) {
            // 判断是否为系统预装的应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // 第三方应用
                nonSysList.add(packageInfo.packageName);
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nonSysList;
    }

    /**
     * 获取指向文件的意图
     * @param context
     * @param file
     * @return
     */
    public static Intent createFileIntent(Context context, File file) {
        long startTime = System.currentTimeMillis();
        // The intent is always returned. Data and type are set only when context is non-null and
        // file is an existing regular file; otherwise only the action and flags are set. A null
        // file throws when context is non-null.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving activity read a content URI, and
        // NEW_TASK allows starting from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context != null && file.exists() && file.isFile()) {
            // Set intent's datas.
            Uri data;
            // Use a content URI when both the target version and the device are at SDK 24 or higher.
            boolean jumpVerCheck = context.getApplicationInfo().targetSdkVersion >= 24 &&
                    Build.VERSION.SDK_INT >= 24;
            // When both the target SDK and the device are at 24 or higher, a content URI is
            // required, because exposing a file URI there throws. The authority is the package
            // name plus a decoded suffix, and it must match a declared FileProvider, or
            // getUriForFile throws.
            if (jumpVerCheck) {
                data = FileProvider.getUriForFile(context, context.getPackageName() +
                        StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            }
            else {
                data = Uri.fromFile(file);
            }
            // The MIME type comes from StringDecoder.
            intent.setDataAndType(data, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1686621665425L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return intent;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Starts the intent built for a file, through the application context.
     * @param ctx Context used to build and start the intent.
     * @param file File in the file system.
     * @return Whether the activity was started.
     */
    public static boolean startFileIntent(Context ctx, File file) {
        long startTime = System.currentTimeMillis();
        // The intent comes back even when no data could be set, so an action-only intent may still
        // be started.
        Intent intent = createFileIntent(ctx, file);

        // Starting through the application context works because createFileIntent already set
        // NEW_TASK.
        boolean startStatus = startIntentSafely(ctx.getApplicationContext(), intent);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startStatus;
    }

    /**
     * 打开系统安装界面安装 APK 文件
     */
    public static boolean installApk(Context context, File apkFile) {
        // Returns startFileIntent's result unchanged and adds no timing output of its own.
        return startFileIntent(context, apkFile);
    }

    /**
     * Starts the activity for a fixed action in a new task.
     * @param context
     */
    public static void openActionScreen(Context context) {
        long startTime = System.currentTimeMillis();
        Intent actionIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike openActionScreenSafely, an exception from startActivity propagates to the caller.
        context.startActivity(actionIntent);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Opens a screen when the permission is granted, otherwise requests permissions.
     * @param context Activity context for request for permissions.
     */
    public static void checkPermissionOrRequest(Context context) {
        long startTime = System.currentTimeMillis();
        // The permission name comes from StringDecoder.
        final String permission = StringDecoder.decode(new byte[]{}, new byte[]{});

        boolean isGranted = ActivityCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;

        // When the permission is granted, a decoded action is started directly with no catch, so a
        // failure propagates.
        if (isGranted) {

            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if (context instanceof Activity) {

            Activity activity = (Activity)context;
            // The grant result arrives in the activity's onRequestPermissionsResult with this
            // code, so the activity's handler must check for 1001.
            final int requestCode = 1001;
            String[] permissions = new String[] {permission};
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665425L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
