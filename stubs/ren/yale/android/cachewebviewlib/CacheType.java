// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib, not served): the cache mode the app picks.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    FORCE
}
