/*
 * Static helpers that read device, network, app and locale details from Android services. These
 * cover the screen size class, connectivity and network generation, telephony identifiers, locale
 * strings, version info, the local IP and hardware address, and a process-wide channel value.
 * Several methods wrap their service calls in try blocks and return a fallback such as false, an
 * empty string, null or zero instead of throwing. Static fields keep the large-screen result and
 * the channel for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Locale;

public class DeviceUtils {
    /**
     * Together with largeScreen, holds the screen-size check for the process, so the first context
     * passed decides the answer for all later calls.
     */
    private static boolean largeScreenChecked = false;
    private static boolean largeScreen = false;

    private static boolean checkLargeScreen(Context context) {
        // The mask keeps only the size bits of screenLayout. Large and extra-large both pass
        // because their constants are at or above the large value: extra-large 4 ≥ 3 gives true,
        // normal 2 gives false.
        int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLargeScreen(Context context) {
        if (largeScreenChecked) {
            return largeScreen;
        }

        largeScreenChecked = true;
        largeScreen = checkLargeScreen(context);
        return largeScreen;
    }

    /**
     * 判断当前手机能否连接网络
     */
    public static boolean isNetworkConnected(Context context) {

        // A null context, a missing service or an active network that is absent or not connected
        // all give false. Only NoSuchFieldError is caught here, so any other exception reaches the
        // caller.
        if (null != context) {
            try {
                ConnectivityManager connectivity = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (null != connectivity) {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (null != info && info.isConnected()) {
                        return true;
                    }
                }

            } catch (NoSuchFieldError e) {
                e.printStackTrace();

            }
        }

        return false;
    }

    /**
     * 获取设备的 Deviceid
     */
    public static String getDeviceId(Context context) {
        // Unlike the neighbouring helpers, this call has no try block, so any exception from the
        // service lookup or getDeviceId reaches the caller.
        String result = ((TelephonyManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}))).getDeviceId();
        return result;
    }

    /**
     * 手机 android_id 系统内作唯一标识
     */
    public static String getAndroidId(Context ctx) {
        // A null context gives null instead of querying secure settings.
        return (ctx != null) ? Settings.Secure.getString(ctx.getContentResolver(),
                StringDecoder.decode(new byte[]{}, new byte[]{})) : null;
    }

    /**
     * 判断当前 wifi 是否可用
     */
    public static boolean isWifiConnected(Context context) {
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (connectivityManager != null) {
                    NetworkInfo netinfo = connectivityManager
                            .getActiveNetworkInfo();
                    // Needs an active network that is connected and of Wi-Fi type; a connected
                    // mobile network gives false.
                    if (netinfo != null
                            && netinfo.isConnected()
                            && netinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取手机 SIM 卡的运营商代码（MCC + MNC）
     */
    public static String getSimOperator(Context context) {
        // The decoded default is kept when the context is null or the lookup throws; otherwise
        // whatever getSimOperator returns replaces it.
        String sim = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                sim = ((TelephonyManager) context.getSystemService(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))).getSimOperator();
            } catch (Throwable e) {
            }
        }
        return sim;
    }

    public static String getCountryCode(Context context) {
        String simCountry = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
        } catch (Throwable e) {
        }
        // Falls back to the default locale's country in lower case when the SIM country is null or
        // empty. A null context also ends here, because the exception from the lookup is caught.
        // For example, an empty SIM country with default locale en_US gives "us".
        if (simCountry == null || simCountry.equals("")) {
            Locale locale = Locale.getDefault();
            return locale.getCountry().toLowerCase();
        }
        return simCountry;
    }


    public static String getLocaleString(Context context) {
        Locale locale = Locale.getDefault();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            String simCountry = null;
            if (tm != null) {
                simCountry = tm.getSimCountryIso();
            }
            // With a known SIM country, the lower-case language is paired with that country.
            // Otherwise the code drops to the same format below, using the default locale's own
            // country.
            if (simCountry != null && !simCountry.equals("")) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), simCountry.toLowerCase());
            }
        } catch (Throwable e) {
        }
        String local = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        if (local == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return local;

    }

    /**
     * 获取网络类型
     */
    public static String getNetworkType(Context context) {
        // Stays empty when there is no active network or when an exception is thrown before a type
        // is assigned.
        String strNetworkType = "";

        NetworkInfo networkInfo = null;
        try {
            networkInfo = ((ConnectivityManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}))).getActiveNetworkInfo();
            if (networkInfo == null) {
                return strNetworkType;
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes fall into four groups, each with its own label: the listed 3G
                // subtypes, the listed 2G subtypes, LTE, and a default for any other subtype.
                switch (networkInfo.getSubtype()) {
                    //3G
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;

                    //2G
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // Active network types other than Wi-Fi and mobile share one label.
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strNetworkType;

    }

    /**
     * 应用的版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packInfo;

        // Stays an empty string when the package lookup throws.
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 应用的版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packInfo;
        // Stays zero when the package lookup throws.
        int versionCode = 0;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 获取当前设备屏幕分辨率
     */
    public static String getScreenSize(Context context) {
        // Width and height come from the default display's metrics through the window service and
        // are joined in pixels with a decoded string between them.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay().getMetrics(dm);
        // 屏幕宽度(像素)
        int screenWidth = dm.widthPixels;
        //屏幕高度(像素)
        int screenHeigth = dm.heightPixels;

        return screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeigth;
    }

    /**
     * 获取设备的手机号
     */
    public static String getPhoneNumber(Context context) {
        // A null context gives an empty string; otherwise the line-one number is returned as the
        // service gives it.
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return tm.getLine1Number();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * get local Ip address
     */
    public static InetAddress getLocalInetAddress() {
        // Returns the first address, across interfaces in enumeration order, that is not loopback
        // and whose host text does not contain the decoded string. It returns null when none
        // qualifies or on a SocketException.
        InetAddress address = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            // 遍历所用的网络接口
            address = null;
            while (en.hasMoreElements()) {
                // 得到每一个网络接口绑定的所有ip
                Enumeration<InetAddress> ads = en.nextElement().getInetAddresses();

                while (ads.hasMoreElements()) {
                    address = ads.nextElement();
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {// 跳过回环地址
                        break;
                    } else {
                        // Each rejected address is reset to null, so the outer loop stops only
                        // when the inner loop ended on an accepted address.
                        address = null;
                    }
                }
                if (address != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * 获取 MAC 地址.依赖上面的获取 ip 函数
     */
    public static String getMacAddress() {
        String macAddress = null;
        try {
            // Looks up the interface that holds the local address found above. If that address is
            // null or the interface reports no hardware address, the resulting exception is
            // swallowed and null is returned.
            byte addr[] = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();

            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < addr.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }

                // Each byte is masked to 0..255 and padded to two hex digits: byte -1 gives "ff",
                // byte 10 gives "a" and then "0a". After the colon joins and upper-casing, the
                // result looks like "0A:FF".
                String s = Integer.toHexString(addr[i] & 0xFF);
                buf.append(s.length() == 1 ? 0 + s : s);
            }
            macAddress = buf.toString().toUpperCase();
        } catch (Exception ex) {
        }
        return macAddress;
    }

    /**
     * Process-wide channel, written at most once by setChannel.
     */
    private static String channel;


    /**
     * 获取渠道号
     *
     * @return 渠道号
     */
    public static String getChannel(Context context) {
        // Returns an empty string rather than null while no channel has been set.
        if (TextUtils.isEmpty(channel)) {
            return "";
        }
        return channel;
    }

    public static void setChannel(String channel) {
        // Only the first non-empty value sticks and later calls are ignored. Passing null or an
        // empty string leaves the slot open for a later value.
        if (TextUtils.isEmpty(DeviceUtils.channel)) {
            DeviceUtils.channel = channel;
        }
    }

    /**
     * True on API level 19 and later; evaluated once when the class loads.
     */
    public static final boolean supportsKitKat = Build.VERSION.SDK_INT >= 19;
}
