// Stand-in for the maker's ad SDK (com.polestar.core, not served): statistics user data. The SDK's statistics are
// not rebuilt: the value is accepted and dropped.
package com.polestar.core.statistics;

public class StatisticsHelper {

    public static void setUserData(String userData) {
    }
}
