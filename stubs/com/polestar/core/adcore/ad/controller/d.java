// Stand-in for the maker's ad SDK (com.polestar.core, not served): the same release binding as
// AdViewReleaseHelper under the SDK's obfuscated name `d`.
package com.polestar.core.adcore.ad.controller;

import android.view.View;
import android.view.ViewGroup;

public final class d {
    private d() {
    }

    public static void a(ViewGroup container, View adView, Runnable release) {
        AdViewReleaseHelper.bindRelease(container, adView, release);
    }
}
