// Stand-in for CacheWebView (ren.yale.android.cachewebviewlib, not served): the file extensions the web cache keeps.
package ren.yale.android.cachewebviewlib.config;

import java.util.HashSet;
import java.util.Set;

public class CacheExtensionConfig {
    private final Set<String> extensions = new HashSet<>();

    public CacheExtensionConfig addExtension(String extension) {
        extensions.add(extension);
        return this;
    }

    public boolean canCache(String extension) {
        return extensions.contains(extension);
    }
}
