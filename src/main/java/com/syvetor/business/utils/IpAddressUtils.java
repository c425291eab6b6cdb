/*
 * Finds the device's current IPv4 address for the active connection, using the application from
 * AppHelper to reach system services. getCurrentIpAddress routes by connection type. Mobile
 * connections go to getMobileIpAddress, which scans the network interfaces. Wi-Fi connections read
 * the Wi-Fi manager's integer address and pass it to formatIpAddress. Any other state gives null.
 */
package com.syvetor.business.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.syvetor.vipgift.StringDecoder;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils {

    /**
     * Returns null when no active network is connected, or when the active network is neither
     * mobile nor Wi-Fi.
     */
    public static String getCurrentIpAddress(){
        ConnectivityManager conManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo mNetworkInfo = conManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileIpAddress();
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                return formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
            } else {
                // 其他类型的网络连接，这里只返回null
                return null;
            }
        } else {
            // 无网络连接
            return null;
        }
    }

    /**
     * Checks the active network again on its own, so it returns null unless a mobile connection is
     * up, even when called directly. It returns the first non-loopback IPv4 address in interface
     * enumeration order, and that address may come from any interface. A SocketException, or
     * finding no such address, gives null.
     */
    public static String getMobileIpAddress() {
        ConnectivityManager conManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo mNetworkInfo = conManager.getActiveNetworkInfo();

        if (mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // 移动网络已连接
            try {
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            // 返回IPv4格式的IP地址
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        } else {
            // 没有移动网络连接
            return null;
        }

        return null; // 无法获取IP地址
    }

    /**
     * The integer holds the first octet in its lowest byte, so bytes are read from low to high.
     * For 0x0101A8C0 the parts are 0xC0=192, 0xA8=168, 1 and 1, which gives 192, 168, 1 and 1
     * joined by the decoded separators. The mask after >> 24 removes the sign bits that the
     * arithmetic shift copies in for negative values.
     */
    public static String formatIpAddress(int ipAddress) {
        // 将整数IP地址转换为IPv4格式
        return (ipAddress & 0xff)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipAddress >> 8 & 0xff)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipAddress >> 16 & 0xff)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (ipAddress >> 24 & 0xff);
    }
}
