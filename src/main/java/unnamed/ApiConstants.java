/*
 * Holds seven string constants in a nested interface, each produced when the interface is
 * initialized by StringDecoder.decode from two empty byte arrays; as interface fields they are
 * implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface ApiConstants {
    interface Endpoints {
        String KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
