// Stand-in for the maker's ad SDK (com.polestar.core, not served): decides whether a statistics event is held back.
package com.polestar.core.statistics.support;

import org.json.JSONObject;

public interface StatFilter {

    boolean shouldFilter(String event, JSONObject args);

    default boolean shouldIntercept(String event, JSONObject args) {
        return shouldFilter(event, args);
    }
}
