/*
 * Turns the connection type reported by NetworkUtils.getNetworkType() into a label string decoded
 * from a constant for each case. The lookup is timed, and the elapsed milliseconds are printed
 * with a decoded suffix when they pass a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkTypeNames {
    public static String networkTypeName(Context context) {
        long s = System.currentTimeMillis();
        // The type is queried on every call; nothing is kept between calls.
        NetworkUtils.NetworkType netType = NetworkUtils.getNetworkType();
        String result;
        // Cases that break store the label in result and return it after the switch, while the
        // others return directly; both paths give the decoded label for that case.
        switch (netType) {
            case NETWORK_4G:
                result =  StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost = System.currentTimeMillis() - s;
                // Every branch compares its own elapsed time with the same threshold and prints
                // before leaving the switch.
                if (cost > 1686621665163L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_WIFI:
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost1 = System.currentTimeMillis() - s;
                if (cost1 > 1686621665163L) {
                    System.out.println(cost1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_3G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost2 = System.currentTimeMillis() - s;
                if (cost2 > 1686621665163L) {
                    System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_NO:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost3 = System.currentTimeMillis() - s;
                if (cost3 > 1686621665163L) {
                    System.out.println(cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_2G:
                name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost4 = System.currentTimeMillis() - s;
                if (cost4 > 1686621665163L) {
                    System.out.println(cost4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            case NETWORK_ETHERNET:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost5 = System.currentTimeMillis() - s;
                if (cost5 > 1686621665163L) {
                    System.out.println(cost5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
            case NETWORK_UNKNOWN:
                name =  StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost6 = System.currentTimeMillis() - s;
                if (cost6 > 1686621665163L) {
                    System.out.println(cost6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            // Any enum constant not listed above gets this decoded default label.
            default:
                result = StringDecoder.decode(new byte[]{}, new byte[]{});
                long cost7 = System.currentTimeMillis() - s;
                if (cost7 > 1686621665163L) {
                    System.out.println(cost7 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                break;
        }
        return result;
    }
}
