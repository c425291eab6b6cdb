// Stand-in for Umeng Share (com.umeng.socialize, not served): no share or sign-in platform is rebuilt; the share settings object.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
