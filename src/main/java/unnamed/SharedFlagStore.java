/*
 * Persists one boolean flag in the cache preferences as a process-wide FlagStore singleton. Both
 * methods read and write the same preference file through the application context each time, so no
 * value is held in memory.
 */
package unnamed;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

public class SharedFlagStore implements FlagStore {

    public static SharedFlagStore getInstance() {
        return FlagStoreHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        // An absent key reads as false, so the flag is off until setEnabled(true) has been
        // committed.
        return  SpUtils.getCachePrefs(AppHelper.getApplication()).getBoolean(
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {
        SpUtils editor = SpUtils.getCachePrefs(AppHelper.getApplication());
        editor.putBoolean(StringDecoder
                .decode(new byte[]{}, new byte[]{}), enabled);
        // commit writes synchronously and returns whether the write succeeded, and that result is
        // passed to the caller.
        return editor.commit();
    }


    /**
     * The holder class is loaded only on the first getInstance call, which gives lazy, thread-safe
     * creation without locking.
     */
    private static class FlagStoreHolder {
        private static final SharedFlagStore INSTANCE = new SharedFlagStore();
    }
}
