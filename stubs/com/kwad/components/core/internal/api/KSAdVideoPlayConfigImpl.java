// Stand-in for the Kuaishou ad SDK's internal video play config (com.kwad.components.core.internal.api, not served).
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean enable) {
        videoSoundEnable = enable;
    }
}
