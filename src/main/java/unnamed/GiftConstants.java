/*
 * Shared constants: three integer state codes and ten preference key names. Each key string is
 * decoded once by StringDecoder when its nested interface is first initialised, so callers use
 * ready-made keys rather than literals.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftConstants {

    /**
     * Three ordered state codes starting at zero, stored and compared as plain ints.
     */
    interface State {
        int STATE_NONE = 0;
        int STATE_PENDING = 1;
        int STATE_DONE = 2;
    }

    interface PrefKeys {
        String PREF_KEY_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_FIVE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_SIX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_SEVEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_EIGHT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_NINE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String PREF_KEY_TEN = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
