// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the media (video) view of a native ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
