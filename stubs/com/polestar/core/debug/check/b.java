// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's integration self-check. It checks the
// SDK's own parts, which are not rebuilt: it finds nothing to list.
package com.polestar.core.debug.check;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class b {

    private static final b INSTANCE = new b();

    public static b d() {
        return INSTANCE;
    }

    public void a(Activity activity) {
    }

    /** The check list. */
    public List<g> f() {
        return new ArrayList<>();
    }

    /** The environment lines. */
    public List<g> h() {
        return new ArrayList<>();
    }
}
