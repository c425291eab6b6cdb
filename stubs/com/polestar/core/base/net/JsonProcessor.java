// Stand-in for the maker's ad SDK (com.polestar.core, not served): the statistics event preprocessor. The SDK's
// statistics are not rebuilt: the event passes unchanged.
package com.polestar.core.base.net;

import org.json.JSONObject;

public class JsonProcessor {

    public static JSONObject process(JSONObject json) {
        return json;
    }
}
