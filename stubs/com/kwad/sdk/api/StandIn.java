// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): the local setting the stand-ins answer from (their placeholder view is com.qq.e.comm.util.PlaceholderViews).
package com.kwad.sdk.api;

public final class StandIn {
    /** Whether a load request fills (true) or answers "no ad" (false). */
    public static boolean fill = true;
    /** The eCPM a filled ad reports (cents). */
    public static int ecpm = 0;
    /** The bid request token the load manager hands out. */
    public static String bidToken = "stand-in";

    private StandIn() {
    }
}
