// Stand-in for the maker's ad SDK (com.polestar.core, not served): base of the SDK's request senders.
package com.polestar.core.base.net;

import android.content.Context;

public abstract class BaseNetRequest {

    protected final Context context;

    protected BaseNetRequest(Context context) {
        this.context = context;
    }

    protected abstract String getRequestTag();
}
