// Stand-in for the maker's ad SDK (com.polestar.core, not served): device activation. No attribution server: an
// activation answers at once from the channel given (not a nature channel) and is kept as the last answer;
// activation events are accepted and dropped. The time of the first activation is the user's attribution time.
package com.polestar.core.deviceActivate;

public class DeviceActivateManager {

    private static final DeviceActivateManager INSTANCE = new DeviceActivateManager();
    private volatile DeviceActivateBean last;
    private volatile long activateTime;

    public static DeviceActivateManager getInstance() {
        return INSTANCE;
    }

    /** Activates with the channel and returns (and keeps) the answer: code 200. */
    public DeviceActivateBean activate(String channel) {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.code = 200;
        bean.activityChannel = channel;
        last = bean;
        if (activateTime == 0) {
            activateTime = System.currentTimeMillis();
        }
        return bean;
    }

    /** When the device was first activated (ms), 0 before that. */
    public long getActivateTime() {
        return activateTime;
    }

    /** The last activation answer, or null before one. */
    public DeviceActivateBean getLastResult() {
        return last;
    }

    public boolean isNatureChannel() {
        DeviceActivateBean bean = last;
        return bean != null && bean.isNatureChannel;
    }

    public void reportEvent(int id, String result) {
    }
}
