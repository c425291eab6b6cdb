/*
 * Static helper that returns StringConverter.convert's result for the given string unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 字符串处理工具类
 */
public class TextTransformer {

    /**
     * Null handling and output come entirely from StringConverter.convert.
     */
    public static String transform(String source) {
        long start = System.currentTimeMillis();
        String result = StringConverter.convert(source);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665362L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
