// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's ad config service (show/click counts).
package com.polestar.core.base.services;

import android.content.Context;

public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
