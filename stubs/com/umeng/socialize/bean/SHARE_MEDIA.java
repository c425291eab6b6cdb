// Stand-in for Umeng Share (com.umeng.socialize, not served): no share or sign-in platform is rebuilt; the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
