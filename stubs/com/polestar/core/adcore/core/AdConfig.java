// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's app settings (app key, the listener
// told when the device id is known).
package com.polestar.core.adcore.core;

public class AdConfig {
    private String appKey;
    private Object deviceIdListener;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @SuppressWarnings("unchecked")
    public <T> T getDeviceIdListener() {
        return (T) deviceIdListener;
    }

    public void setDeviceIdListener(Object deviceIdListener) {
        this.deviceIdListener = deviceIdListener;
    }
}
