// Stand-in for the maker's ad SDK (com.polestar.core, not served): log tag filter.
package com.polestar.core.base.log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LogTagFilter {

    private static final LogTagFilter INSTANCE = new LogTagFilter();
    private final Set<String> blocked = Collections.synchronizedSet(new HashSet<>());

    public static LogTagFilter getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked(String tag) {
        return tag != null && blocked.contains(tag);
    }
}
