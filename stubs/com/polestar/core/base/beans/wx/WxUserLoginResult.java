// Stand-in for the maker's ad SDK (com.polestar.core, not served): the WeChat user the SDK's user service knows.
package com.polestar.core.base.beans.wx;

public class WxUserLoginResult {
    private String currentCity;
    private String currentIp;

    public String getCurrentCity() {
        return currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }
}
