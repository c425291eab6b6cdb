/*
 * Contract for gift logic: one call scores a gift request as an int, and the others feed back
 * reports and coded usage results. TAG is a decoded constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftHandler {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});


    int evaluate(String giftId, String privilegeId, String type, boolean vip, boolean pure);

    void onReport(String giftId, String privilegeId, String type);

    void recordUsage(String source, String giftId, String privilegeId, int code, String value);


}
