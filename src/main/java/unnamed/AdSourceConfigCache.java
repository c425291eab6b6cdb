/*
 * Keeps one process-wide cache that maps ad source IDs to AdSourceIDConfig objects, filled from
 * AdSourceIdCache.loadConfigs(). init() or load() must run before getInstance(), which throws
 * IllegalStateException while no instance exists. load() creates the instance on first use and
 * replaces its map on every call. reset() empties the current map and loads again. The two getters
 * read whichever map is current. Each method also times itself and prints the elapsed time only
 * when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.cache.AdSourceIdCache;
import com.polestar.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {


    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Created by load(), stays null until init() or load() has run, and is never set back to null.
     */
    private static AdSourceConfigCache instance;
    /**
     * Starts as an empty map, but load() replaces it wholesale with whatever loadConfigs()
     * returns, which is why the getters check for null.
     */
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    /**
     * Private so that the only instance comes from load().
     */
    private AdSourceConfigCache() {

    }

    public static AdSourceConfigCache getInstance() {
        final long startTime = System.currentTimeMillis();
        // There is no lazy creation here: callers must have called init() first, otherwise this
        // throws instead of returning an empty cache.
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            throw exception;
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return instance;
    }

    public static void init() {
        final long startTime = System.currentTimeMillis();
        // Passes null because load() never reads its Context argument.
        load(null);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    @Deprecated
    public static void load(Context context) {
        final long startTime = System.currentTimeMillis();
        // Repeated loads reuse the same instance, so references obtained from getInstance() stay
        // valid and see the new map.
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }

        // Assigns a new map rather than merging into the old one, so IDs missing from the latest
        // load disappear from the cache.
        instance.configs = AdSourceIdCache.loadConfigs();
        AppLog.debug(TAG, StringDecoder.decode(new byte[]{},
                new byte[]{}) + instance.configs.toString());
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public static void reset() {
        final long startTime = System.currentTimeMillis();
        // Clears the old map in place before reloading, so a map a caller got earlier from
        // getConfigs() is the same object and becomes empty, while init() then installs a fresh
        // one. If no instance exists yet, init() still creates it.
        if (instance != null) {
            instance.configs.clear();
        }
        init();
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        final long startTime = System.currentTimeMillis();
        // Returns a new empty map instead of null when no configs are loaded; changes to that map
        // do not reach the cache.
        if (configs == null) {
            HashMap<String, AdSourceIDConfig> tmp = new HashMap<>();
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return tmp;
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        // Returns the live map, not a copy, so a caller's edits change the cache.
        return configs;
    }

    public AdSourceIDConfig getConfig(String adSourceID) {
        final long startTime = System.currentTimeMillis();
        if (configs == null) {
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        // An unknown ID gives null, the same as a missing map; a key mapped to null also yields
        // null through get().
        if (!configs.containsKey(adSourceID)) {
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig config = configs.get(adSourceID);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return config;
    }
}
