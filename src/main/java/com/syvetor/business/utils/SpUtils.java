/*
 * Keeps one SpUtils per store name in a static map, so all callers of a name share one
 * SharedPreferences and one pending editor. Puts only stage changes in that editor, which edit()
 * creates on demand. apply(), save() or commit() hands the editor to the platform and drops it, so
 * the next put starts a new batch. Reads go straight to SharedPreferences and do not see staged
 * puts.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's preference stores, asked for by name: puts are collected and written by
 * apply()/save() (in the background) or commit() (at once).
 */
public class SpUtils {
    private static final String DEFAULT_NAME = "vipgift";
    private static final String SETTINGS_NAME = "vipgift_settings";
    private static final String CACHE_NAME = "vipgift_cache";
    private static final String PREFS_NAME = "vipgift_pages";
    /**
     * Keyed by store file name; guarded by the synchronized get.
     */
    private static final Map<String, SpUtils> stores = new HashMap<>();

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SpUtils(Context context, String name) {
        // The store holds only the application context, never an activity.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call for a name creates the store; the context of later calls is ignored.
     */
    private static synchronized SpUtils get(Context context, String name) {
        SpUtils store = stores.get(name);
        if (store == null) {
            store = new SpUtils(context, name);
            stores.put(name, store);
        }
        return store;
    }

    public static SpUtils getInstance(Context context) {
        return get(context, DEFAULT_NAME);
    }

    public static SpUtils getSettingsPrefs(Context context) {
        return get(context, SETTINGS_NAME);
    }

    public static SpUtils getCachePrefs(Context context) {
        return get(context, CACHE_NAME);
    }

    public static SpUtils getPrefs(Context context) {
        return get(context, PREFS_NAME);
    }

    /** Opens the stores ahead of their first use. */
    public static void init() {
        Context context = AppHelper.getApplication();
        getInstance(context);
        getSettingsPrefs(context);
        getCachePrefs(context);
        getPrefs(context);
    }

    /** Empties every store. */
    public static void clear(Context context) {
        // Opens any store not yet open and commits it empty, so clear blocks until all four files
        // are written.
        for (String name : new String[]{DEFAULT_NAME, SETTINGS_NAME, CACHE_NAME, PREFS_NAME}) {
            get(context, name).clearAll();
        }
    }

    public void clearAll() {
        // The platform applies clear before the editor's puts, so values put but not yet written
        // survive the clear and are committed with it.
        edit().clear();
        commit();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    /** A copy of the stored set, so callers may change it and put it back. */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        Set<String> set = prefs.getStringSet(key, null);
        // A missing key returns defValue itself, not a copy.
        return set == null ? defValue : new HashSet<>(set);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value);
    }

    public void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value);
    }

    /** Removes the key and writes at once (callers do not commit after it). */
    public void remove(String key) {
        // This applies the shared editor, so any puts other callers staged on this store are
        // written too.
        edit().remove(key);
        apply();
    }

    public synchronized void apply() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public void save() {
        apply();
    }

    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        // Writes on this thread and reports success; the editor is dropped even on failure, so
        // failed changes are not retried.
        boolean done = editor.commit();
        editor = null;
        return done;
    }

    private synchronized SharedPreferences.Editor edit() {
        // Created lazily, so a store with nothing staged holds no editor.
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }
}
