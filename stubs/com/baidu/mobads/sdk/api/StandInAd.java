// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): what its splash, video and interstitial ads share: a load answered from StandIn and the eCPM level it reports.
package com.baidu.mobads.sdk.api;

import com.qq.e.comm.util.PlaceholderViews;

import java.util.HashMap;

public abstract class StandInAd {
    private String ecpmLevel;

    public void setAppSid(String appSid) {
    }

    public void load() {
        ecpmLevel = StandIn.ecpmLevel;
        PlaceholderViews.answer(StandIn.fill, this::loaded, this::noFill);
    }

    abstract void loaded();

    abstract void noFill();

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingFail(String reason, HashMap<String, Object> params) {
    }
}
