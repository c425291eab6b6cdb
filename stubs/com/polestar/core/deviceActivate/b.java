// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated door to the last activation answer
// (DeviceActivateManager).
package com.polestar.core.deviceActivate;

public class b {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public DeviceActivateBean d() {
        return DeviceActivateManager.getInstance().getLastResult();
    }
}
