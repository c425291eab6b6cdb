/*
 * Static forwarders that convert dp to pixels and pixels to dp through DensityUtils, returning
 * ints with whatever rounding DensityUtils applies.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 尺寸转换辅助类
 */
public class DensityUtil {
    public static int dpToPx(float dp) {
        long time = System.currentTimeMillis();
        int value = DensityUtils.dp2px(dp);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Performs the reverse of dpToPx; converting there and back may not return the exact starting
     * value because both results are ints.
     */
    public static int pxToDp(float px) {
        long time = System.currentTimeMillis();
        int value = DensityUtils.px2dp(px);
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665077L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
