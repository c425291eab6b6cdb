// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.core.response.model, not served): an ad's base info, read by the workers for statistics.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String appPackageName;
        public String corporationName;
        public String productName;
        public String adDescription;
    }
}
