/*
 * Declares four string constants in a nested interface, each computed once, when the interface
 * initialises, by StringDecoder.decode from two byte arrays.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdKeys2 {
    interface Keys {
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
