// Stand-in for the maker's ad SDK (com.polestar.core, not served): the clock.
package com.polestar.core.base.utils;

public class TimeUtils {

    public static long now() {
        return System.currentTimeMillis();
    }
}
