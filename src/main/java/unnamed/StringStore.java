/*
 * Persists a single string under one decoded key in a SharedPrefs file on the AdConfigManager
 * context; setValue overwrites what getValue returns.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;

public class StringStore {
    private final SharedPrefs prefs;

    public StringStore() {
        this.prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getValue() {
        long startTime = System.currentTimeMillis();
        // Returned as SharedPrefs gives it, with no default or emptiness check, unlike
        // JsonStore.getJson.
        String returnVal = this.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if(System.currentTimeMillis() - startTime >1686621665162L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnVal;
    }

    public void setValue(final String value) {
        long startTime = System.currentTimeMillis();
        // The value is passed straight through, so any handling of null is left to
        // SharedPrefs.setString.
        this.prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        if(System.currentTimeMillis() - startTime >1686621665162L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
