/*
 * Builds and reads a did whose last three hex characters carry a check digit and a page number.
 * generateCode appends, to the current time in milliseconds, the first of a page's 41 hex suffixes
 * whose last character gives the wanted check digit; checkDigit and pageNumber read those same
 * characters back.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

/**
 * 功能描述：did校验码
 */
public class CodeUtils {
    /**
     * 参数由校验位和页码以分隔符拼接而成,生成末位校验位与之一致的did,失败时返回空串
     */
    public static String generateCode(String tag) {
        String did = "";
        try {
            String[] tags = tag.split(StringDecoder.decode(new byte[]{63}, new byte[]{}));
            int p1 = Integer.parseInt(tags[0]);

            int p2 = Integer.parseInt(tags[1]);
            // Page p spans values (p-1)*41 to (p-1)*41+40, which is the band pageNumber divides
            // back out, so page 2 covers 41 to 81.
            int start = (p2 - 1) * 41;
            int end = start + 41 - 1;

            for(int i = start; i <= end; i++) {
                String hexStr = String.format("%03x", i);
                char ch = hexStr.charAt(hexStr.length() - 1);
                int code = charCheckDigit(ch);
                // Example: check digit 3 on page 1 stops at 002, since '2' is 50 and 1 + 50 % 8 =
                // 3. No match, or any exception above, leaves the result empty.
                if (code == p1) {
                    did = String.valueOf(System.currentTimeMillis()) + hexStr;
                    break;
                }
            }
        } catch (Exception e) {
        }

        return did;
    }

    /**
     * 拼接校验位与页码
     */
    public static String buildFullCode(String did) {
        return checkDigit(did) + StringDecoder.decode(new byte[]{82}, new byte[]{}) + pageNumber(did);
    }

    /**
     * 取did最后一个字符计算校验位,范围1-8,did为空时返回777
     */
    public static int checkDigit(String did) {
        if (TextUtils.isEmpty(did) || did.length() < 1) {
            return 777;
        }

        char ch = did.charAt(did.length() - 1);

        return charCheckDigit(ch);
    }

    public static int charCheckDigit(char ch) {
        int value = ch;
        // Digits keep their character codes, so '0' (48) gives 1, while 'a' maps to 10 and gives
        // 3.
        if (value >= 'a') {
            value = 10 + (value - 'a');
        }

        int index = 1;
        try {
            index = 1 + (value % 8);
        } catch (Exception e) {

        }

        return index;
    }

    /**
     * 取did最后三位的十六进制值计算页码,页码从1开始
     */
    public static int pageNumber(String did) {
        int index = 1;
        try {
            if (TextUtils.isEmpty(did) || did.length() < 3) {
                return index;
            }

            char c1 = did.charAt(did.length() - 3);
            char c2 = did.charAt(did.length() - 2);
            char c3 = did.charAt(did.length() - 1);
            // Example: suffix 02a is 0*256 + 2*16 + 10 = 42, and 42 / 41 + 1 gives page 2.
            index = (hexDigitValue(c1) * 16 * 16 + hexDigitValue(c2) * 16 + hexDigitValue(c3)) / 41;
            index += 1;
        } catch (Exception e) {
        }
        return index;
    }

    public static int hexDigitValue(char ch) {
        int value = ch;
        if (value >= 'a') {
            value = 10 + (value - 'a');
        }

        int index = 1;
        try {
            // '0' is 48, a multiple of 16, so a digit like '7' (55) gives 55 % 16 = 7, while 'a'
            // to 'f' already map to 10 to 15.
            index = value % 16;
        } catch (Exception e) {
        }

        return index;
    }
}
