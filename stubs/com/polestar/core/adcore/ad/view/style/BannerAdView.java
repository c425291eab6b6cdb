// Stand-in for the maker's ad SDK (com.polestar.core, not served): the banner template splash loaders render a
// native ad with into the given container.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class BannerAdView extends PlainAdRender {

    public BannerAdView(Context context, ViewGroup container) {
        super(context, container);
    }

    /** Takes the template out of its container. */
    public void release() {
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }
}
