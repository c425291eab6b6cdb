/*
 * Fastjson maps the bid answer's short JSON keys onto these fields: a response holds groups of
 * bids, and each bid carries a price and two notice URLs.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 竞价响应 (BidRequest 的应答)
 */
public class BidResponse {
    //请求ID
    @JSONField(name = "id")
    public String bidId;
    //无竞价原因
    @JSONField(name = "nbr")
    public String code;
    /**
     * Each seat's group of bids; if the key is absent from the JSON, the list stays null.
     */
    @JSONField(name = "seatbid")
    public List<BidGroup> bidGroups;

    public static class BidGroup {
        @JSONField(name = "bid")
        public List<BidItem> bidItems;

        public static class BidItem {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winNoticeUrl;
            @JSONField(name = "lurl")
            public String lossNoticeUrl;
        }
    }
}
