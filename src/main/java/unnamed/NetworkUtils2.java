/*
 * Network checks: isNetworkAvailable asks the system connectivity service whether the active
 * network is available, and hasMatchingInterface scans the device's network interfaces for either
 * of two decoded names.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络相关的工具类
 */
public class NetworkUtils2 {
    /**
     * Returns false for a null context, a missing service or no active network; otherwise it
     * reports NetworkInfo.isAvailable() for the active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        long l = System.currentTimeMillis();
        if (context == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665428L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }
        // The service name is decoded on each call, and the result is cast to ConnectivityManager.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (cm == null) {
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665428L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        } else {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null) {
                long l2 = System.currentTimeMillis() - l;
                if (l2 > 1686621665428L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return false;
            }
            boolean isAvailable = networkInfo.isAvailable();
            long l2 = System.currentTimeMillis() - l;
            if (l2 > 1686621665428L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return isAvailable;
        }
    }

    /**
     * Returns true at the first interface whose name equals either decoded string. Any exception
     * is printed and treated as no match, including a null interface enumeration passed to
     * Collections.list.
     */
    public static boolean hasMatchingInterface() {
        long l = System.currentTimeMillis();
        try {
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long l2 = System.currentTimeMillis() - l;
                    if (l2 > 1686621665428L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621665428L) { System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }
}
