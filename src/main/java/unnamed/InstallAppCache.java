/*
 * Holds a lazily created singleton in front of two static concurrent maps keyed by package name.
 * Callers first get the instance through getInstance and then store install data with putAppData.
 * Because the maps are static, every caller shares the same entries whichever reference they hold.
 */
package unnamed;

import android.text.TextUtils;

import com.polestar.core.adcore.installReminder.data.InstallAppData;
import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * volatile makes a fully built instance visible to other threads, which the double-checked
     * locking in getInstance relies on.
     */
    private static volatile InstallAppCache instance;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why putAppData filters them before
     * storing.
     */
    private static Map<String, InstallAppData> appDataCache = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingAppData = new ConcurrentHashMap<>();

    private InstallAppCache() {
    }

    /**
     * Double-checked locking means only the first callers ever synchronize. The outer check skips
     * the lock once an instance exists, and the inner check stops two threads that both passed the
     * outer check from each creating one.
     */
    public static InstallAppCache getInstance() {
        long timestamp = System.currentTimeMillis();
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        long timeStamp2 = System.currentTimeMillis() - timestamp;
        if (timeStamp2 > 1686621665066L) {
            System.out.println(timeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * A later call with the same package name replaces the earlier entry. A null or empty name, or
     * null data, is silently ignored, so a call can store nothing.
     */
    public void putAppData(String pkgName, InstallAppData appData) {
        long timestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(pkgName) && appData != null) {
            appDataCache.put(pkgName, appData);
        }
        long timeStamp2 = System.currentTimeMillis() - timestamp;
        if (timeStamp2 > 1686621665066L) {
            System.out.println(timeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void recordAppData(InstallAppData appData) {
        long timestamp = System.currentTimeMillis();

        long timeStamp2 = System.currentTimeMillis() - timestamp;
        if (timeStamp2 > 1686621665066L) {
            System.out.println(timeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public void removeAppData(String pkgName) {
        long timestamp = System.currentTimeMillis();
        long timeStamp2 = System.currentTimeMillis() - timestamp;
        if (timeStamp2 > 1686621665066L) {
            System.out.println(timeStamp2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
