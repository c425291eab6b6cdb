// Stand-in for the maker's ad SDK (com.polestar.core, not served): a cached statistics event.
package com.polestar.core.statistics.cache.repository;

public class Stat {
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
