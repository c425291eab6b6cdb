/*
 * Tests AdCacheManager's preload cache. loadAd fills an entry for a position, getLoader reads it
 * without removing it, pollLoader takes it out, and setExpiryMinutes decides how long an entry is
 * still handed out. AdPathTestBase supplies the activity, the event list and idle(). The cache is
 * a singleton, so its expiry setting carries over between tests unless it is reset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.polestar.core.adcore.ad.data.AdPositionSettings;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The preload cache hands out a loaded ad until it has been kept for the expiry time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCacheManagerTest extends AdPathTestBase {

    /**
     * Puts the expiry back to 45 minutes, so that the 0 set in a test does not leak into later
     * tests.
     */
    @After
    public void defaultExpiry() {
        AdCacheManager.getInstance().setExpiryMinutes(45);
    }

    @Test
    public void preloadedAdIsHandedOutOnceAndNotAfterExpiry() {
        AdCacheManager cache = AdCacheManager.getInstance();
        // The two positions share a source type and ad type and differ only in name and placement
        // id.
        AdPositionSettings.add("cached", new AdSource(AdSource.BAIDU, ""), "1001", 11);
        AdPositionSettings.add("expired", new AdSource(AdSource.BAIDU, ""), "1002", 11);
        cache.loadAd(activity, new SceneAdRequest("cached"));
        cache.loadAd(activity, new SceneAdRequest("expired"));
        // Advances the main looper by one second so that both loads can complete.
        idle();

        AdLoader loader = cache.getLoader("cached");
        assertNotNull(loader);
        // pollLoader hands out the same object that getLoader returned and removes it, so the next
        // getLoader gives null.
        assertSame(loader, cache.pollLoader("cached"));
        assertNull(cache.getLoader("cached"));

        assertNotNull(cache.getLoader("expired"));
        // With a zero expiry, an entry already held counts as expired, so both getLoader and
        // pollLoader return null even though nothing took it.
        cache.setExpiryMinutes(0);
        assertNull(cache.getLoader("expired"));
        assertNull(cache.pollLoader("expired"));
    }

    @Test
    public void workerAskingForTheCacheShowsThePreloadedAd() {
        AdPositionSettings.add("pos", new AdSource(AdSource.BAIDU, ""), "1001", 11);
        AdCacheManager.getInstance().loadAd(activity, new SceneAdRequest("pos"));
        idle();
        AdLoader preloaded = AdCacheManager.getInstance().getLoader("pos");
        AdWorkerParams params = new AdWorkerParams();
        // With useCache set, the worker is meant to take the preloaded entry for "pos" instead of
        // loading again.
        params.setUseCache(true);
        // This listener records only loaded and closed, so the event list must be exactly those
        // two, in that order.
        worker = new AdWorker(activity, new SceneAdRequest("pos"), params, new AdListenerAdapter() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        worker.load();
        idle();
        // show() and close() come from AdPathTestBase. close() clicks the view tagged "close".
        show();
        close();

        assertSame(preloaded, worker.L());
        // The worker consumed the cache entry, so nothing is left for "pos".
        assertNull(AdCacheManager.getInstance().getLoader("pos"));
        assertEquals(Arrays.asList("loaded", "closed"), events);
    }
}
