/*
 * Gathers device, network, package, identifier and location facts through static helpers that each
 * read platform services from a Context. Several results are cached in static fields after the
 * first usable lookup: the tablet flag, IMEI, Android ID, MAC address, first install time,
 * location and the two user-agent strings. Later calls skip the platform query, so a changed
 * device state is not seen while the class stays loaded. Identifier lookups consult the
 * IModuleSceneAdService from FeedAdController, whose flags can blank or reroute a result. The user
 * agents are filled only by the Runnable that initUserAgent dispatches, and each method times
 * itself and prints the elapsed time only above a fixed threshold.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.AppIdProvider;
import com.polestar.core.base.services.FeedAdController;
import com.polestar.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * All members are static, so every cache below is shared by all callers for as long as the class
 * is loaded.
 */
public class DeviceInfo {
    /**
     * Cached result of isLargeScreen; it is meaningful only once tabletChecked is true.
     */
    private static boolean tablet;
    /**
     * False means tablet has not been computed yet; once true, isTablet never reads the
     * configuration again.
     */
    private static boolean tabletChecked;
    /**
     * True on API 19 (KitKat) and above, the same level isAppOpsAllowed checks before it uses
     * AppOpsManager.
     */
    public static final boolean supportsAppOps = Build.VERSION.SDK_INT >= 19;
    /**
     * Filled by the Runnable in initUserAgent; it stays null until that Runnable has run, or if
     * WebSettings threw.
     */
    private static String webUserAgent;
    /**
     * Set first inside the same Runnable, so it can be non-null while webUserAgent is still null.
     */
    private static String systemUserAgent;
    private static boolean userAgentLoading;
    /**
     * Null means no usable lookup has happened yet; any non-null value, the empty string included,
     * is returned by getImei without a new query.
     */
    private static String imei = null;
    /**
     * Caches the Settings.Secure value read by getAndroidId; it stays null while the disable flag
     * is on or no Context was given, so those cases are re-evaluated on each call.
     */
    private static String androidId;
    /**
     * Only non-null results are cached, so a null from the Wi-Fi or shell path means a new lookup
     * next time, while an empty string is kept.
     */
    private static String macAddress = null;
    /**
     * Zero means not cached; a failed package lookup stores 0, so the next call tries again.
     */
    private static long firstInstallTime;
    /**
     * Two elements, longitude first and latitude second; null until a location has been found.
     */
    private static double[] lastLocation;

    /**
     * Masks screenLayout down to its size bits and compares them with SCREENLAYOUT_SIZE_LARGE;
     * XLARGE is the larger constant, so large and extra-large screens both count.
     */
    private static boolean isLargeScreen(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        boolean result = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        long methodTimeEnd = System.currentTimeMillis();

        // Elapsed milliseconds are printed with a decoded suffix only when they exceed this fixed
        // threshold; the same check closes every method in the class.
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Computes isLargeScreen once and returns the cached flag afterwards, so a later configuration
     * change is not reflected.
     */
    public static boolean isTablet(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (tabletChecked) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tablet;
        }
        // The flag is set before the computation, so if isLargeScreen throws, later calls return
        // the default false.
        tabletChecked = true;
        DeviceInfo.tablet = isLargeScreen(context);
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tablet;
    }


    /**
     * True only when an active network exists and reports connected; a null Context, a missing
     * ConnectivityManager or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        boolean result = false;
        if (context != null) {
            try {
                // The service name comes from StringDecoder; the result is cast to
                // ConnectivityManager and null-checked before use.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

                    if (ni != null && ni.isConnected()) {
                        result = true;
                    } else {
                        result = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Returns the cached value when it is non-null. Otherwise it reads the device ID from
     * TelephonyManager, but only if the platform level, the ad service state and a runtime
     * permission all allow it.
     */
    public static String getImei(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (imei != null) {
            // Logs the cached value only when it is non-empty; the empty string stored on API 29
            // and later is returned without a log.
            if (!TextUtils.isEmpty(imei)) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }
        String idString = null;
        // Fetched before the branch so the permission path can skip the read while the service is
        // in pre-init mode; a null service does not block the read.
        IModuleSceneAdService sceneAdService = FeedAdController.getService(IModuleSceneAdService.class);

        // On API 29 (Q) and later the read is skipped and "" is stored, so every later call
        // returns "" from the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            idString = "";
        }else if ((sceneAdService == null || !sceneAdService.isOnlyPreInit()) && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // TelephonyManager.getImei exists from API 26 (O); older levels use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                idString = telephonyManager.getImei();
            } else {
                idString = telephonyManager.getDeviceId();
            }
            if (idString == null) {
                imei = "";
                AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + idString);
            }
        } else {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A null result is stored too, which leaves the cache empty so the next call repeats the
        // lookup; a non-null ID is cached from here on.
        imei = idString;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return idString;
    }


    /**
     * Returns the cached Settings.Secure value when present. Otherwise the service's disable flag
     * yields "" and a null Context yields null, and neither of those is cached.
     */
    public static String getAndroidId(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        String value;
        if (androidId != null) {
            value = androidId;
        } else {
            IModuleSceneAdService sceneAdService = FeedAdController.getService(IModuleSceneAdService.class);
            if (sceneAdService != null && sceneAdService.isDisableAndroidId()) {
                value = "";
            } else {
                if (context != null) {
                    // The setting key is decoded at runtime; whatever the resolver returns is
                    // stored in androidId, and a null leaves the cache empty.
                    value = Settings.Secure.getString(context.getContentResolver(),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    androidId = value;
                } else {
                    value = null;
                }
            }
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Prefers the DeviceIdStore value for the service's product ID when the service reports debug
     * mode and that value is non-empty; otherwise it follows the same Android ID rules as
     * getAndroidId.
     */
    public static String getUniqueId(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        String value;
        IModuleSceneAdService sceneAdService = FeedAdController.getService(IModuleSceneAdService.class);
        if (sceneAdService != null && sceneAdService.isDebug()) {
            // An empty result from the store is not returned; control falls through to the Android
            // ID branches below.
            String uniqueId = DeviceIdStore.readOrCreateValue(context
                    , sceneAdService.getPrdId());
            if (!TextUtils.isEmpty(uniqueId)) {
                long methodTimeEnd = System.currentTimeMillis();
                if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                    System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return uniqueId;
            }
        }
        // Reads the shared androidId cache directly, so a value stored earlier by getAndroidId is
        // reused without a new query.
        if (androidId != null) {
            value = androidId;
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (sceneAdService != null && sceneAdService.isDisableAndroidId()) {
            value = "";
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // getAndroidId repeats the disable check and fills the cache itself; the store here
            // only happens for non-empty values.
            value = getAndroidId(context);
            if (!TextUtils.isEmpty(value)) {
                androidId = value;
            }
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return value;
    }


    /**
     * True only for an active network that is connected and of type TYPE_WIFI; a connected mobile
     * network, a null Context or any exception gives false.
     */
    public static boolean isWifiConnected(Context mContext) {
        long methodTimeStart = System.currentTimeMillis();
        boolean result = false;

        if (mContext != null) {
            try {

                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (connectivityManager != null) {
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

                    if (netInfo != null) {
                        result = netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * Starts from a decoded default and replaces it with TelephonyManager.getSimOperator. A null
     * Context keeps the default, and any Throwable is swallowed, so a missing manager also keeps
     * it.
     */
    public static String getSimOperator(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                result = tm.getSimOperator();
            } catch (Throwable e) {
            }
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Prefers the SIM country ISO and falls back to the default locale's country in lower case
     * when the SIM value is null or empty; for example, an empty SIM ISO under locale en_US gives
     * "us".
     */
    public static String getSimCountry(Context mContext) {
        long methodTimeStart = System.currentTimeMillis();
        String country = "";
        try {
            // A null mContext throws inside the try, is swallowed, and leads straight to the
            // locale fallback.
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                country = tm.getSimCountryIso();
            }
        } catch (Throwable e) {

        }
        if (country == null || country.equals("")) {
            country = Locale.getDefault().getCountry().toLowerCase();
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return country;
    }

    /**
     * Formats the default locale's language and a country with a decoded pattern, both parts
     * lower-cased. The country comes from the SIM when available and from the locale otherwise.
     */
    public static String getLocaleCode(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        Locale loc = Locale.getDefault();
        String localString = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                localString = tm.getSimCountryIso();
                // An empty SIM ISO is left as "", so the locale fallback below runs.
                if (localString != null && !localString.equals("")) {
                    localString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), loc.getLanguage().toLowerCase(), localString.toLowerCase());
                }
            }
        } catch (Throwable e) {

        }
        if (localString == null || localString.equals("")) {
            String country = loc.getCountry().toLowerCase();
            String language = loc.getLanguage().toLowerCase();
            localString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), language, country);
        }
        if (localString == null) {
            localString = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return localString;
    }

    /**
     * Maps the active network to a decoded label: one for Wi-Fi, one each for three groups of
     * mobile subtypes, one default for other mobile subtypes and one for any other network type.
     * No active network or any exception returns "".
     */
    public static String getNetworkType(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        String netType = "";
        try {
            // A null Context or ConnectivityManager throws inside the try, and the method then
            // returns whatever netType holds, here still "".
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                long methodTimeEnd = System.currentTimeMillis();
                if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                    System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return netType;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                netType = StringDecoder.decode(new byte[]{}, new byte[]{});

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Subtypes not listed, such as NETWORK_TYPE_NR or NETWORK_TYPE_UNKNOWN, take the
                // default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            } else {
                netType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return netType;
    }

    /**
     * Reads this package's versionName; a failed lookup returns "", and the result is null when
     * the package declares no version name.
     */
    public static String getVersionName(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        String curVersionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            curVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return curVersionName;
    }

    /**
     * Reads the int versionCode field of this package; a failed lookup returns 0.
     */
    public static int getVersionCode(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Fills DisplayMetrics from the default display of the WindowManager named by the decoded
     * string; the width is in pixels and follows the current rotation.
     */
    public static int getScreenWidth(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenWidth;
    }

    /**
     * Same lookup as getScreenWidth, returning heightPixels, which also follows the current
     * rotation.
     */
    public static int getScreenHeight(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenHeight;
    }

    /**
     * Joins width and height with a decoded separator, width first; for example, 1080 and 2340
     * give 1080, then the separator, then 2340.
     */
    public static String getScreenSize(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        String screenSize = dm.widthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + dm.heightPixels;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenSize;
    }

    /**
     * Asks AppOpsManager for this app's mode of a decoded operation, using the uid and package
     * name from its ApplicationInfo. Only MODE_ALLOWED counts, so MODE_IGNORED, MODE_ERRORED or
     * MODE_DEFAULT give false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isAppOpsAllowed(@NonNull Context context) {
        long methodTimeStart = System.currentTimeMillis();
        // AppOpsManager is public only from KitKat, so older levels treat the check as passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        int checkOp2;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            // only the second operation decides the result
            appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    applicationInfo.uid, applicationInfo.packageName);
            checkOp2 = appOpsManager.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    applicationInfo.uid, applicationInfo.packageName);
        } catch (Exception e) {
            // A missing package or a failed service lookup reports the operation as not allowed.
            e.printStackTrace();
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean allowed = checkOp2 == AppOpsManager.MODE_ALLOWED;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allowed;
    }

    /**
     * availableProcessors reports the processors usable by this runtime at the moment of the call,
     * and the value can change between calls.
     */
    public static int getCpuCount() {
        long methodTimeStart = System.currentTimeMillis();
        int ret = Runtime.getRuntime().availableProcessors();
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Reads the subscriber ID only when the decoded permission is granted and returns whatever
     * TelephonyManager gives, null included; otherwise it returns a decoded default.
     */
    public static String getSubscriberId(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        String subscriberId;
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            subscriberId = tm.getSubscriberId();
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        }
        subscriberId = StringDecoder.decode(new byte[]{}, new byte[]{});
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return subscriberId;
    }


    /**
     * Picks a source by platform level: WifiInfo below API 23, the output of a decoded shell
     * command on API 23, and the network interface list from API 24 on. Any non-null answer, ""
     * included, is cached for later calls.
     */
    public static String getMacAddress(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (macAddress != null) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }
        String mac;
        if (Build.VERSION.SDK_INT < 23) {
            mac = getMacFromWifi(context);
        } else if (Build.VERSION.SDK_INT < 24) {
            mac = getMacFromShell();
        } else {
            mac = getMacFromNetworkInterface();
        }
        if (mac != null) {
            macAddress = mac;
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Scans the interfaces for the first one whose name matches a decoded name, ignoring case. It
     * formats each byte of that interface's hardware address with a decoded pattern, then removes
     * the last character of the joined text.
     */
    private static String getMacFromNetworkInterface() {
        long methodTimeStart = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                // A null entry stops the scan, and the method then returns "".
                if (nif == null) {
                    break;
                }
                if (nif.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A matching interface with no hardware address returns "" at once, without
                    // trying later interfaces.
                    if (macBytes != null) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : macBytes) {
                            sb.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                        }
                        // The emptiness check keeps deleteCharAt from failing on an address of
                        // zero bytes.
                        if (!TextUtils.isEmpty(sb)) {
                            sb.deleteCharAt(sb.length() - 1);
                        }
                        long methodTimeEnd = System.currentTimeMillis();
                        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return sb.toString();
                    } else {
                        long methodTimeEnd = System.currentTimeMillis();
                        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return "";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // No match or an exception also yields "", never null, so getMacAddress caches this
        // result.
        return "";
    }

    /**
     * Reads the MAC from the connection info of the application-context WifiManager and
     * upper-cases it with Locale.ENGLISH, so the result does not depend on the device locale. A
     * null Context gives "", and a null WifiInfo gives null.
     */
    @SuppressLint({"WifiManagerLeak"})
    private static String getMacFromWifi(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (context == null) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // Going through getApplicationContext keeps the WifiManager from being tied to a
        // shorter-lived Context, which is what the suppressed lint check is about.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        WifiInfo wifiInfo = null;
        try {
            // Only getConnectionInfo is guarded; a null WifiManager throws here, is caught, and
            // leaves wifiInfo null.
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String mac = wifiInfo.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mac;
    }

    /**
     * Runs a decoded command and returns the first line it prints, trimmed. No output or an
     * IOException gives null, which getMacAddress does not cache.
     */
    private static String getMacFromShell() {
        long methodTimeStart = System.currentTimeMillis();
        try {
            String line;
            InputStreamReader isr = new InputStreamReader(Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{})).getInputStream());
            LineNumberReader input = new LineNumberReader(isr);
            // The loop returns on the first non-null line, so it stops at the first line or at the
            // end of the stream.
            for (line = ""; line != null; ) {
                line = input.readLine();
                if (line != null) {
                    long methodTimeEnd = System.currentTimeMillis();
                    if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                        System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return line.trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Starts the user-agent lookup at most once and hands the Runnable to
     * ThreadUtils2.runInBackground. The getters return null until this has been called and the
     * Runnable has run. TargetApi(17) matches WebSettings.getDefaultUserAgent, which exists from
     * API 17.
     */
    @TargetApi(17)
    public static void initUserAgent(final Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (userAgentLoading) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Either string being set counts as done, so a run that filled only systemUserAgent is not
        // retried.
        if (webUserAgent != null || systemUserAgent != null) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                long runMethodTimeStart = System.currentTimeMillis();
                try {
                    // Both values share one try block; if getDefaultUserAgent throws, the system
                    // value stays set and the web value stays null.
                    systemUserAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    webUserAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                long runMethodTimeEnd = System.currentTimeMillis();
                if ((runMethodTimeEnd - runMethodTimeStart) > 1686621665426L) {
                    System.out.println((runMethodTimeEnd - runMethodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The flag is set after the hand-off and never cleared, so later calls return early even
        // if the Runnable failed.
        userAgentLoading = true;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the System.getProperty value for a decoded key as stored by initUserAgent, or null
     * before its Runnable has run.
     */
    public static String getSystemUserAgent() {
        long methodTimeStart = System.currentTimeMillis();
        String str = systemUserAgent;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Returns the WebSettings default user agent stored by initUserAgent, or null before that or
     * after a failure.
     */
    public static String getWebUserAgent() {
        long methodTimeStart = System.currentTimeMillis();
        String str = webUserAgent;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Passes true to checkOddSuffix, so the result is whether the application ID's last character
     * has an odd char code.
     */
    public static boolean isOddApplicationId(){
        long methodTimeStart = System.currentTimeMillis();
        boolean result = checkOddSuffix(true);
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Gets the application ID from the service's Application through AppIdProvider and tests the
     * char code of its last character. When isDebug is true the answer is kept, and when false it
     * is inverted. An absent service, a null Application or an empty ID returns false in both
     * modes.
     */
    public static boolean checkOddSuffix(boolean isDebug) {
        long methodTimeStart = System.currentTimeMillis();
        String applicationId = "";
        IModuleSceneAdService sceneAdService = FeedAdController.getService(IModuleSceneAdService.class);

        Application application = sceneAdService != null ? sceneAdService.getApplication() : null;

        if (application == null) {
            applicationId = "";
        } else {
            applicationId = AppIdProvider.getAppId(application);
        }
        if (TextUtils.isEmpty(applicationId)) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        char suffix = applicationId.charAt(applicationId.length() - 1);
        // The test uses the UTF-16 code, not a digit value: '7' is 55 and gives true, '8' is 56
        // and gives false, and 'a' at 97 also counts as odd.
        boolean oddSuffix = suffix % 2 == 1;
        oddSuffix = isDebug ? oddSuffix : !oddSuffix;
        AppLog.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + suffix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  oddSuffix;
    }

    /**
     * Returns PackageInfo.firstInstallTime in milliseconds since the epoch and caches it; a
     * NameNotFoundException leaves 0, which is returned and retried on the next call.
     */
    public static long getFirstInstallTime(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (firstInstallTime > 0) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long time = 0;
        try {
            time = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = time;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * Reads an integer from Settings.Secure under a decoded key with 0 as the default, so a
     * missing setting counts as false and any nonzero value as true.
     */
    public static boolean isUnknownSourcesEnabled(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        boolean b = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Same rule as isUnknownSourcesEnabled under another decoded key: absent means false, any
     * nonzero value means true.
     */
    public static boolean isAdbEnabled(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        boolean b = Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * Returns the cached pair if one was found before. Otherwise it requires a permission and an
     * enabled provider, then keeps the most accurate last known fix among the enabled providers.
     */
    public static double[] getLastLocation(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        if (lastLocation != null) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        // On API 23 and later the lookup stops only when both decoded permissions are denied, so
        // one granted permission is enough; below 23 no runtime check is made.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        boolean locationEnabled = isLocationEnabled(context);
        if (!locationEnabled) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getProviders(true) lists only enabled providers, and getLastKnownLocation returns a
        // stored fix without requesting a new one.
        List<String> providers = manager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = manager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            if (bestLocation == null) {
                bestLocation = l;
                continue;
            }
            // A smaller getAccuracy value means a tighter radius, so the lowest wins, and on a tie
            // the earlier provider is kept; fixes at 30 m, then 12 m, then 12 m keep the second.
            if (l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        // A null result is not cached, so later calls query again; a found fix is cached and never
        // refreshed.
        if (bestLocation == null) {
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } else {
            // Longitude goes at index 0 and latitude at index 1, and callers must read the array
            // in that order.
            lastLocation = new double[]{bestLocation.getLongitude(), bestLocation.getLatitude()};
            long methodTimeEnd = System.currentTimeMillis();
            if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
                System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
    }

    /**
     * True when either of two decoded providers is enabled; a null LocationManager throws to the
     * caller because nothing here catches it.
     */
    private static boolean isLocationEnabled(Context context) {
        long methodTimeStart = System.currentTimeMillis();
        LocationManager lm = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gpsEnabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean networkEnabled = lm.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean b = gpsEnabled || networkEnabled;
        long methodTimeEnd = System.currentTimeMillis();
        if ((methodTimeEnd - methodTimeStart) > 1686621665426L) {
            System.out.println((methodTimeEnd - methodTimeStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }
}
