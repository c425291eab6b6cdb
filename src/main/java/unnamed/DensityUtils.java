/*
 * Converts between dp and pixels using the system display density, which is read once when the
 * class loads and shared by both methods. Each method rounds to the nearest int by adding 0.5
 * before the cast truncates.
 */
package unnamed;

import android.content.res.Resources;

import com.syvetor.vipgift.StringDecoder;

public class DensityUtils {
    /**
     * Stays 1 if Resources.getSystem() returns null, so both conversions then only round their
     * input.
     */
    private static float density = 1;

    static {
        Resources resources = Resources.getSystem();
        if (resources != null) {
            density = resources.getDisplayMetrics().density;
        }
    }

    public static int dp2px(float dpValue) {
        long startTime = System.currentTimeMillis();
        // Example: at density 2.75, 16 dp gives 44.0 + 0.5 = 44.5, which the cast truncates to 44.
        int result = (int) (dpValue * density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static int px2dp(float pxValue) {
        long startTime = System.currentTimeMillis();
        // Example: 45 px at density 3 gives 15.0 + 0.5 = 15.5, which becomes 15.
        int result = (int) (pxValue / density + 0.5f);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
