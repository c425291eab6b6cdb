// Stand-in for the maker's ad SDK (com.polestar.core, not served): the frame a native ad's media is put in
// (a() is the inner media container).
package com.polestar.core.adcore.ad.view.media;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MediaViewLayout extends FrameLayout {
    private final FrameLayout media;

    public MediaViewLayout(Activity activity) {
        super(activity);
        media = new FrameLayout(activity);
        addView(media, new LayoutParams(-1, -2));
    }

    public ViewGroup a() {
        return media;
    }
}
