// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the local setting the stand-ins answer from (their placeholder view is com.qq.e.comm.util.PlaceholderViews).
package com.baidu.mobads.sdk.api;

public final class StandIn {
    /** Whether a load request fills (true) or answers "no ad" (false). */
    public static boolean fill = true;
    /** The eCPM level a filled ad reports (cents, as the SDK gives it). */
    public static String ecpmLevel = "0";

    private StandIn() {
    }
}
