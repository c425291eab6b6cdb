/*
 * Keeps a timestamp in SharedPrefs with an in-memory copy. getLastTime rereads storage only when
 * the copy is more than REFRESH_INTERVAL older than the current time, and setLastTime updates
 * both.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;

public class RefreshTimer {
    /**
     * Milliseconds, since it is compared with differences of System.currentTimeMillis.
     */
    private static final int REFRESH_INTERVAL = 30000;
    private final SharedPrefs prefs;
    private long lastTime;

    public RefreshTimer() {
        this.prefs = new SharedPrefs(AdConfigManager.getContext(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Zero is far in the past, so the first getLastTime always reads from storage.
        this.lastTime = 0L;
    }

    public void setLastTime(final long time) {
        long startTime = System.currentTimeMillis();
        this.prefs.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
        // Updating the cache as well means a fresh value is returned without a storage read.
        this.lastTime = time;
        if(System.currentTimeMillis() - startTime >1686621665161L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getLastTime() {
        long startTime = System.currentTimeMillis();
        // Reload the stored value once the cached one is older than the interval
        if (System.currentTimeMillis() - this.lastTime > REFRESH_INTERVAL) {
            // Example: with lastTime 1000000 and now 1020000, the difference 20000 keeps the
            // cache. At 1040000 the difference 40000 reloads it, and if storage still holds
            // 1000000, every later call reloads again.
            this.lastTime = this.prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long returnVal = this.lastTime;
        if(System.currentTimeMillis() - startTime >1686621665161L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnVal;
    }


    public long getRefreshInterval() {
        long startTime = System.currentTimeMillis();
        // Returns the fixed 30000 ms; nothing changes it at runtime.
        long returnVal = REFRESH_INTERVAL;
        if(System.currentTimeMillis() - startTime >1686621665161L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnVal;
    }
}
