/*
 * Reads device, network, locale, screen and clipboard details, mostly from Android system services
 * that are looked up through decoded service names, and reduces each answer to a string, number or
 * flag. Three results are kept in static fields shared by all callers: the device id, the Android
 * id and the status bar height. Once a usable value is stored, later calls return it without
 * querying the system again. Many lookups catch their own failures and fall back to an empty
 * string, null, zero, false or a locale-based value instead of throwing.
 */
package com.syvetor.business.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.RomVendor;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;

    /**
     * Returns TYPE_TWO when RomVendor.k() is true, otherwise TYPE_THREE when RomVendor.n() is
     * true, otherwise TYPE_ONE. Because k() is checked first, a device for which both checks hold
     * is reported as TYPE_TWO.
     */
    public static int getDeviceType() {
        if (RomVendor.k()) {
            return TYPE_TWO;
        } else if (RomVendor.n()) {
            return TYPE_THREE;
        } else {
            return TYPE_ONE;
        }
    }

    /**
     * Looks up a resource id by name, type and package. getIdentifier returns 0 when no such
     * resource exists, and in that case the height is reported as 0 rather than passing an invalid
     * id to getDimensionPixelSize.
     */
    public static int getNavBarHeight(Context context){
        int mViewHeightResId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (mViewHeightResId != 0) {
            return context.getResources().getDimensionPixelSize(mViewHeightResId);
        }

        return 0;
    }

    /**
     * Loads a class by name and calls a static method that takes two Strings through reflection;
     * invoke ignores the receiver for a static method. Any failure, from a missing class to the
     * call itself throwing, yields defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class clz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getMethod = clz.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) getMethod.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 判断是否连接网络
     * @param context 上下文
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context gives false, and so do a missing service or no active network. Only
        // NoSuchFieldError is caught here, so other runtime exceptions from the lookup reach the
        // caller.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                        .getApplicationContext()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        return mNetworkInfo.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Stays null until a read succeeds with the permission check passing, so callers can receive
     * null.
     */
    private static String cachedDeviceId;

    /**
     * 获取设备唯一标示deviceId 来源于通讯模块 imei 9.0 之后不返回
     *
     * @param context
     *            上下文
     * @return null if permission is not granted
     */
    @SuppressLint({"HardwareIds"})
    public static String getDeviceId(Context context) {
        // On Android Q and later, or when AppSettings reports its flag, an empty string is
        // returned before the cache is consulted, so even a previously cached id is not returned
        // in those cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || AppSettings.getInstance().hasFlag()) {
            return "";
        }
        if (cachedDeviceId != null) {
            return cachedDeviceId;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // When the telephony service is missing, or when the permission check below fails, the
        // cache is returned unchanged. That value is null unless an earlier call stored one.
        if (tm == null) {
            return cachedDeviceId;
        }

        // 检查权限
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            // This is the only place that fills the cache; if getDeviceId returns null, the next
            // call tries again.
            cachedDeviceId = tm.getDeviceId();
            return cachedDeviceId;
        }
        return cachedDeviceId;
    }

    public static void requestPermission(Activity activity) {
        if (activity == null) {
            return;
        }

        // Runtime permission checks exist from Android M onward; on older versions nothing is
        // requested. The request is made with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }


    }



    /**
     * Starts empty rather than null, so TextUtils.isEmpty treats "never read" and "read but null
     * or empty" the same way and triggers a fresh read.
     */
    private static String cachedAndroidId = "";

    /**
     * 获取系统用户唯一标示AndroidId
     *
     * @param ctx 上下文
     * @return 用户唯一标示AndroidId，上下文为空时返回null
     */
    public static String getAndroidId(Context ctx) {
        // A cached non-empty id skips the lookup entirely. A null context returns null and leaves
        // the cache untouched.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }

        String androidId = null;
        if (ctx != null) {
            androidId = Settings.Secure.getString(ctx.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The result is cached even when it is null or empty, but the emptiness test above
            // makes the next call read again in that case.
            cachedAndroidId = androidId;
        }

        return androidId;
    }

    /**
     * Builds a string from the default locale's language and the SIM country, both lower-cased and
     * passed to a decoded format pattern. With language "EN" and SIM country "US" the pattern
     * receives "en" and "us". When there is no SIM country (empty, null, or a lookup that throws
     * and is swallowed), the locale's own country is used instead, for example "en" and "gb" for
     * an en_GB locale.
     */
    public static String getLanguageCountry(Context context) {
        Locale locale = Locale.getDefault();
        String simCountryIso = null;
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telMgr != null) {
                simCountryIso = telMgr.getSimCountryIso();
                if (simCountryIso != null && !simCountryIso.equals("")) {
                    simCountryIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simCountryIso.toLowerCase());
                }
            }
        } catch (Throwable t) {
        }

        if (simCountryIso == null || simCountryIso.equals("")) { //手机无卡
            simCountryIso = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        return simCountryIso == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : simCountryIso;
    }


    /**
     * Returns the SIM country in lower case, or the default locale's country in lower case when
     * the SIM country is null or empty. A null from getSimCountryIso makes toLowerCase throw; the
     * catch swallows that, so the call still reaches the locale fallback. A locale with no country
     * yields an empty string.
     */
    public static String getSimCountryCode(Context context) {
        String simCountryIso = null;
        try {
            TelephonyManager telMgr = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (telMgr != null) {
                simCountryIso = telMgr.getSimCountryIso();
                simCountryIso = simCountryIso.toLowerCase();
            }
        } catch (Throwable t) {
        }

        if (simCountryIso == null || simCountryIso.equals("")) { //手机无卡
            simCountryIso = Locale.getDefault().getCountry();
            simCountryIso = simCountryIso.toLowerCase();

        }
        return simCountryIso;
    }

    /**
     * read Sim OperatorCode.
     */
    public static String getSimOperator(Context context) {
        // The decoded default is returned when the context is null or when anything in the lookup
        // throws; otherwise whatever getSimOperator reports is returned.
        String operator = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                operator = tm.getSimOperator();
            } catch (Throwable localThrowable) {
            }
        }
        return operator;
    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // An empty string means there is no active network or the lookup failed. Otherwise one of
        // five decoded labels is chosen: one for Wi-Fi, three for mobile subtypes, and one for any
        // other connection type.
        String strNetworkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int networkTypes = networkInfo.getSubtype();
                    // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label, and UMTS, EVDO 0/A, HSDPA,
                    // HSUPA and HSPA share another. Every other mobile subtype, including LTE and
                    // unknown values, gets the default label.
                    switch (networkTypes) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                        default:
                            strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                            break;
                    }
                } else {
                    strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNetworkType;
    }

    /**
     *检查网络Wifi是否开启
     *
     */
    public static boolean isWifiConnected(Context context) {
        // Returns true only when an active network exists, reports itself connected, and is of
        // type Wi-Fi. A null context, a missing service or a caught exception gives false.
        if (context != null) {
            try {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        return false;
    }

    /**
     * 获取手机屏幕像素
     *
     */
    public static String getScreenSize(Context context) {
        // Fills disp from the default display and joins width and height, width first, with a
        // decoded separator. For metrics of 1080 by 2340, the result is 1080, then the separator,
        // then 2340.
        DisplayMetrics disp = new DisplayMetrics();
        //得到系统窗口管理器
        WindowManager wmg = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})));
        //获取屏幕信息，存储在disp中
        wmg.getDefaultDisplay().getMetrics(disp);

        int width = disp.widthPixels;
        int height = disp.heightPixels;

        return width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height;
    }

    /**
     * Reads the pixel width straight from the default display instead of going through
     * DisplayMetrics.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wmg = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        return wmg.getDefaultDisplay().getWidth();
    }

    /**
     * Copy text to clipboard
     */
    public static void copyToClipboard(Context context, String lable) {
        ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .setText(lable);
    }

    /**
     * Get text from clipboard
     */
    public static CharSequence getClipboardText(Context context) {
        // Any exception, such as a missing clipboard service, is printed and turned into null.
        // getText itself may also return null when the clipboard holds no text.
        try {
            return ((ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A value of -1 means "not yet resolved". A failed lookup leaves it at -1, so the next call
     * retries.
     */
    private static int cachedStatusBarHeight = -1;

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            // Loads a class by its decoded name, creates an instance, and reads a public field
            // whose value is parsed as a resource id and resolved to a pixel size. The first
            // success is cached for all later calls, whichever context those calls pass.
            Class<?> c = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = c.newInstance();
            Field field = c.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int x = Integer.parseInt(field.get(obj).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    /**
     * On KitKat and above, sets the view's layout height to the status bar height and reapplies
     * the params so the change takes effect. A view that has no layout params yet is left
     * untouched.
     */
    public static void applyStatusBarHeight(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams iLayoutParams = view.getLayoutParams();
            int height = getStatusBarHeight(context);
            if (iLayoutParams != null) {
                iLayoutParams.height = height;
                view.setLayoutParams(iLayoutParams);
            }
        }
    }

    /**
     * Returns the short standard-time display name of the default time zone, which does not change
     * with whether daylight saving is currently in effect.
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Returns the id of the default time zone, for example "Asia/Shanghai".
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Returns true when any of the seven RomVendor checks holds; evaluation stops at the first one
     * that is true.
     */
    public static boolean isCustomRom() {
        return RomVendor.m() || RomVendor.l() || RomVendor.j() || RomVendor.n() ||
                RomVendor.p() || RomVendor.q() || RomVendor.k();
    }

}
