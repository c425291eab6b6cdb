// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): an ad request (position id and options, kept as given).
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {
    /**
     * KsLoadManager reads none of these fields, so no option set here changes a load result in
     * this stub.
     */
    final long posId;
    final int adNum;
    final int width;
    final String bidResponse;
    final Map<String, String> rewardCallbackExtraData;

    private KsScene(Builder b) {
        posId = b.posId;
        adNum = b.adNum;
        width = b.width;
        bidResponse = b.bidResponse;
        rewardCallbackExtraData = b.rewardCallbackExtraData;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private String bidResponse;
        private Map<String, String> rewardCallbackExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            this.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
