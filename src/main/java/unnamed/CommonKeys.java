/*
 * Exposes three public string constants, each decoded once by StringDecoder.decode when the class
 * is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class CommonKeys {
    public static final String VALUE_1 = StringDecoder.decode(new byte[]{-78}, new byte[]{-125, -92});
    public static final String VALUE_2 = StringDecoder.decode(new byte[]{-102}, new byte[]{-88, 68});
    public static final String VALUE_3 = StringDecoder.decode(new byte[]{110}, new byte[]{});
}
