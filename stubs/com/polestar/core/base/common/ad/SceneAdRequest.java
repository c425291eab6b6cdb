// Stand-in for the maker's ad SDK (com.polestar.core, not served): a request for an app ad position
// (c() is the position id). Minimal: only what AdWorker and AdLoader need.
package com.polestar.core.base.common.ad;

public class SceneAdRequest {
    private final String adProductId;
    private String sceneId;
    private String sourceInfo;
    private String sourceDetail;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    /** The ad position id. */
    public String c() {
        return adProductId;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getSourceInfo() {
        return sourceInfo;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }
}
