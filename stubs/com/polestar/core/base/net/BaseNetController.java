// Stand-in for the maker's ad SDK (com.polestar.core, not served): base of the SDK's network controllers.
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetController {

    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    protected abstract String getBaseUrl();
}
