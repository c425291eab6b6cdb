// Stand-in for the maker's ad SDK (com.polestar.core, not served): an outside statistics channel the SDK hands events to.
package com.polestar.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

public interface IThirdPartyStatistics {

    void execUpload(Context context, String key, JSONObject values);
}
