/*
 * Groups string constants in nested interfaces; each KEY is decoded once, when its own interface
 * is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface StringKeys {
    interface Config {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Extra {
            String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Prefs {
        String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

        interface Defaults {
            String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
