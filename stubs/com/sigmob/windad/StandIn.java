// Stand-in for the Sigmob ad SDK (com.sigmob.windad, not served): the local setting the stand-ins answer from (their placeholder view is com.qq.e.comm.util.PlaceholderViews).
package com.sigmob.windad;

public final class StandIn {
    /** Whether a load request fills (true) or answers "no ad" (false). */
    public static boolean fill = true;
    /** The SDK token handed out for server bidding. */
    public static String sdkToken = "stand-in";

    private StandIn() {
    }
}
