/*
 * Caches ad loaders by the key each SceneAdRequest returns from c(), so an ad can be loaded ahead
 * of time and picked up later. loadAd passes a request through four gates in order: a usable
 * activity, no fresh cached loader, no load already running for that key, and fewer than five
 * loads in flight; a request that fails only the last gate waits in a queue. A started load is
 * tracked in the requests set until its listener fires; the listener then stores the result with a
 * timestamp, drops the in-flight entry and starts one queued request. Callers read entries with
 * getLoader, pollLoader and removeLoader, and every read treats an entry older than expiryMillis
 * as absent.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheManager {
    /**
     * Time of the last refresh sweep. It starts at 0, so the first sweep passes the interval check
     * as soon as nothing is pending.
     */
    private volatile long lastCheckTime;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private volatile static AdCacheManager instance;
    /**
     * Maps each request key to its cached loader; loadTimes holds the moment each entry was
     * stored, which isExpired reads.
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * Loads that have started and not yet reported back. containsRequest, addRequest and
     * removeRequestsByKey hold the lock while using it and match by key, not by set equality.
     */
    private volatile Set<SceneAdRequest> requests = new HashSet<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Requests parked while five loads are in flight. Each finished load drains at most one of
     * them.
     */
    private Queue<SceneAdRequest> queue = new LinkedBlockingQueue<>();
    /**
     * Static, so a change made through setExpiryMinutes applies to every entry already cached. The
     * default is 45 minutes, which is 2,700,000 ms.
     */
    private static long expiryMillis = TimeUnit.MINUTES.toMillis(45);
    private static final int MAX_ACTIVE_REQUESTS = 5;

    private AdCacheManager() {
    }

    /**
     * Lazy singleton using double-checked locking on the volatile field, so threads never see a
     * partly built instance. Any throwable is rethrown unchanged.
     */
    public static AdCacheManager getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            try {
                synchronized (AdCacheManager.class) {
                    if (instance == null) {
                        instance = new AdCacheManager();
                    }
                }
            } catch (Throwable e) {
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1686621664794L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }

        AdCacheManager result = instance;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Takes effect at once for existing entries and for the refresh interval. For example, 10
     * gives 600,000 ms; 0 or a negative value makes every entry count as expired.
     */
    public void setExpiryMinutes(int minutes) {
        long startTime = System.currentTimeMillis();
        expiryMillis = TimeUnit.MINUTES.toMillis(minutes);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An entry is expired when no load time was recorded or its age has reached the limit. The
     * boundary is inclusive: stored at t with 2,700,000 ms, it is expired at exactly t +
     * 2,700,000.
     */
    private boolean isExpired(String key) {
        long startTime = System.currentTimeMillis();
        Long loadTime = loadTimes.get(key);
        boolean result = loadTime == null || System.currentTimeMillis() - loadTime >= expiryMillis;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Matches on the key alone, so a different SceneAdRequest object with the same key still
     * counts as in flight.
     */
    private boolean containsRequest(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            for (SceneAdRequest r : requests) {
                if (r.c().equals(request.c())) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void addRequest(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            requests.add(request);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Matches are collected first and removed afterwards, because removing from a HashSet while
     * iterating over it throws ConcurrentModificationException.
     */
    private void removeRequestsByKey(String key) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            for (SceneAdRequest r : requests) {
                if (r.c().equals(key)) {
                    toRemove.add(r);
                }
            }
            requests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664794L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Same as the three-argument form with forceCache set to false.
     */
    public void loadAd(Activity activity, SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        loadAd(activity, request, false);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664794L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void loadAd(Activity activity, SceneAdRequest request, boolean forceCache) {
        long startTime = System.currentTimeMillis();
        if (activity == null || activity.getApplicationContext() == null) {
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null request throws here, since c() is called before any other check.
        String key = request.c();
        // An expired entry falls through and is reloaded; the old loader stays in the map until
        // the new result replaces it.
        if (loaders.get(key) != null && !isExpired(key)) {
            AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (containsRequest(request)) {
            AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Too many loads in flight: park the request until one finishes
        if (requests.size() >= MAX_ACTIVE_REQUESTS) {
            // The queued request is not deduplicated. When it is drained, loadAd runs all the
            // gates again, so it is skipped if its key was cached or started in the meantime.
            enqueue(request);
            AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        // Cache use is always on; forceCache is passed through from the caller.
        AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        params.setForceCache(forceCache);
        AdWorker worker = new AdWorker(activity, request, params);
        worker.b(new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // The loader is cached only when the worker's L() result is non-null. Otherwise
                // the branch below just frees the slot.
                AdLoader loader = worker.L();
                if (loader != null) {
                    loaders.put(key, loader.toCache());
                    loadTimes.put(key, System.currentTimeMillis());
                    AppLog.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                    // The loader and its time are stored before the in-flight entry is removed.
                    // This leaves no moment when a concurrent loadAd sees the key as neither
                    // cached nor loading and starts a duplicate.
                    removeRequestsByKey(key);
                    // Runs after the removal so that the freed slot is counted when the queued
                    // request passes the capacity gate.
                    processQueue();
                    refreshLoaders();
                } else {
                    removeRequestsByKey(key);
                    processQueue();
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1686621664793L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String ecode) {
                long startTime = System.currentTimeMillis();
                removeRequestsByKey(key);
                processQueue();
                AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
                refreshLoaders();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1686621664793L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The request is registered before z() starts the worker. If the worker reported back
        // synchronously, the removal then follows the add instead of running first and leaving the
        // key stuck as in flight.
        addRequest(request);
        worker.z();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * LinkedBlockingQueue built without a capacity is bounded only by Integer.MAX_VALUE, so add
     * does not block or fail in practice.
     */
    private void enqueue(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        queue.add(request);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Polls only when j.x() returns non-null; otherwise the queue is left untouched. A polled
     * request with an empty key is dropped, and one resubmitted while all five slots are still
     * busy goes back into the queue.
     */
    private void processQueue() {
        long startTime = System.currentTimeMillis();
        Activity activity = j.x();
        if (activity != null) {
            SceneAdRequest nextRequest = queue.poll();
            if (nextRequest != null && !TextUtils.isEmpty(nextRequest.c())) {
                loadAd(activity, nextRequest);
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null or empty lists do nothing. Each key is wrapped in a new SceneAdRequest and passes the
     * same gates, so with nothing cached or running, keys after the fifth wait in the queue.
     */
    public void loadAds(Activity activity, List<String> keys) {
        long startTime = System.currentTimeMillis();
        if (keys == null || keys.isEmpty()) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        for (String key : keys) {
            loadAd(activity, new SceneAdRequest(key));
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read-only: an expired entry returns null but stays in both maps.
     */
    public AdLoader getLoader(String key) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loaders.get(key);
        if (loader != null && !isExpired(key)) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Removes the loader so a single cached ad is handed out once. Its load time is kept, and the
     * next loadAd for the key reloads it because the loader is gone.
     */
    public AdLoader pollLoader(String key) {
        long startTime = System.currentTimeMillis();
        if (key == null) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        if (getLoader(key) != null) {
            AdLoader loader = loaders.remove(key);
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loader;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * The comparison is by identity, so a newer loader stored under the same key after the caller
     * fetched theirs is not removed.
     */
    public void removeLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loaders.get(key) == loader) {
            loaders.remove(key);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reloads missing or expired entries at most once per expiry period, and only when nothing is pending
    private void refreshLoaders() {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        // Skips the sweep until a full interval has passed and no load is running or queued. For
        // example, with the default interval and a last sweep at 1,000,000 ms, the next sweep is
        // allowed from 3,700,000 ms.
        if (currentTime - lastCheckTime < expiryMillis || requests.size() != 0 || queue.size() != 0) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1686621664795L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Updated before the loop, so load callbacks that fire during the sweep see a recent check
        // and skip their own sweep.
        lastCheckTime = currentTime;

        for (String key : loaders.keySet()) {
            // Only keys still in the map are visited, so keys taken by pollLoader are not
            // refreshed. A null entry does nothing because of the check below, and an expired
            // loader is reloaded from its own getSceneAdRequest(), subject to the normal gates.
            if (loaders.get(key) == null || isExpired(key)) {
                Activity activity = j.x();
                if (activity != null) {
                    AdLoader loader = loaders.get(key);
                    if (loader != null) {
                        loadAd(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1686621664795L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
