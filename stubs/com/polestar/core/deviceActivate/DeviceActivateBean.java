// Stand-in for the maker's ad SDK (com.polestar.core, not served): the answer of a device activation
// (code 200 = done, the channel it was activated with, nature channel or not). Minimal: what activate() and
// LaunchActivity use.
package com.polestar.core.deviceActivate;

public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public boolean isNatureChannel;
    public int attributionCount;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
