/*
 * Tests SpUtils' settings and cache stores, and SharedFlagStore, which is built on them. setUp
 * gives ServiceRouter the application through the app field and clears every store, so each test
 * starts empty. Writes, removals and reads all go through the same SpUtils objects the tests hold.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.syvetor.business.router.app.AppDelegate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import unnamed.ServiceRouter;
import unnamed.SharedFlagStore;

/**
 * The preference stores: puts are written by apply()/commit(), remove writes at once, a read set can be
 * changed and put back, clear() empties the stores; and a store of the app (SharedFlagStore) on top of them.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class SpUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppDelegate((AppDelegate) () -> app);
        SpUtils.clear(app);
    }

    @Test
    public void putsAreWrittenOnCommitAndRemoveAndClearTakeEffect() {
        SpUtils settings = SpUtils.getSettingsPrefs(app);
        settings.putString("token", "abc");
        settings.putLong("denied", 42L);
        // A put alone is not readable; the null default comes back until commit.
        assertNull(settings.getString("token", null));
        assertTrue(settings.commit());
        assertEquals("abc", settings.getString("token", null));
        assertEquals(42L, settings.getLong("denied", 0L));

        // Unlike puts, remove takes effect without apply or commit.
        settings.remove("token");
        assertFalse(settings.contains("token"));

        SpUtils.clear(app);
        // clear also reaches the settings object obtained earlier, so 42 is gone and the 0 default
        // is returned.
        assertEquals(0L, settings.getLong("denied", 0L));
    }

    @Test
    public void storedSetIsACopyThatCanBeChangedAndPutBack() {
        SpUtils cache = SpUtils.getCachePrefs(app);
        cache.putStringSet("items", Collections.singleton("a"));
        cache.apply();
        // The returned set is a copy: adding "b" leaves the stored size at 1 until the set is put
        // back and applied, which makes it 2.
        Set<String> items = cache.getStringSet("items", new HashSet<>());
        items.add("b");
        assertEquals(1, cache.getStringSet("items", new HashSet<>()).size());
        cache.putStringSet("items", items);
        cache.apply();
        assertEquals(2, cache.getStringSet("items", new HashSet<>()).size());
    }

    @Test
    public void sharedFlagStoreKeepsItsFlag() {
        // Starts false because setUp cleared the stores; setEnabled returns true when the write
        // succeeds.
        assertFalse(SharedFlagStore.getInstance().isEnabled());
        assertTrue(SharedFlagStore.getInstance().setEnabled(true));
        assertTrue(SharedFlagStore.getInstance().isEnabled());
    }
}
