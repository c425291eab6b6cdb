// Stand-in for Umeng Share (com.umeng.socialize, not served): no share or sign-in platform is rebuilt; what a share carries.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
