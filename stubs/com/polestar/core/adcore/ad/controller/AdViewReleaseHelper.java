// Stand-in for the maker's ad SDK (com.polestar.core, not served): releases an ad view once its container leaves
// the window.
package com.polestar.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewReleaseHelper {
    private AdViewReleaseHelper() {
    }

    public static void bindRelease(ViewGroup container, View adView, Runnable release) {
        if (container == null || release == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                release.run();
            }
        });
    }
}
