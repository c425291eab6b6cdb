/*
 * Persists a single boolean flag in a SharedPrefs file opened on the context that AdConfigManager
 * supplies. getFlag and setFlag use the same decoded key, so a value written by one is what the
 * other reads back.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;

public class BooleanStore {
    private final SharedPrefs prefs;

    public BooleanStore() {
        this.prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getFlag() {
        long startTime = System.currentTimeMillis();
        // A missing entry reads as true, so the flag counts as on until setFlag stores false.
        boolean returnVal = this.prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if(System.currentTimeMillis() - startTime >1686621665162L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnVal;
    }

    public void setFlag(final boolean flag) {
        long startTime = System.currentTimeMillis();
        this.prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        if(System.currentTimeMillis() - startTime >1686621665162L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
