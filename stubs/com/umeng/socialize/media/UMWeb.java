// Stand-in for Umeng Share (com.umeng.socialize, not served): no share or sign-in platform is rebuilt; a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
