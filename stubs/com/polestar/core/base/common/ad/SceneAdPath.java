// Stand-in for the maker's ad SDK (com.polestar.core, not served): where an ad page was entered from (path and ad id).
package com.polestar.core.base.common.ad;

public class SceneAdPath {
    private final String activityEntrance;
    private final String activitySource;

    public SceneAdPath(String activityEntrance, String activitySource) {
        this.activityEntrance = activityEntrance;
        this.activitySource = activitySource;
    }
}
