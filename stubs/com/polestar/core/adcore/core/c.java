// Stand-in for the maker's ad SDK (com.polestar.core, not served): the app's provider of extra request
// parameters (obfuscated name `c`), handed in with the start parameters.
package com.polestar.core.adcore.core;

import org.json.JSONObject;

public interface c {
    JSONObject a();
}
