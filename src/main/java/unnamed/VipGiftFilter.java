/*
 * Gates non-VIP gift requests per day with a random chance. release builds a daily set of gift ids
 * confirmed by a matching code and token. check returns 5, with probability percent in 100, for a
 * listed type whose id is in that set; otherwise it returns 0. configure must run first with a
 * non-empty list, or the rule stays disabled. State sits in plain fields without synchronization.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class VipGiftFilter implements ThrottleRule {
    /**
     * Code that release must receive, together with token as value, to mark a gift id as seen.
     */
    private final int typeCode;
    private final String token;
    /**
     * Chance out of 100 that check answers 5: 0 never hits, and 100 or more always hits.
     */
    private int percent;
    private List<String> allowedIds;
    /**
     * Day of month of the last reset; -1 means no day has been recorded yet.
     */
    private int lastDay;
    /**
     * Gift ids confirmed today by release; check can only hit ids held here.
     */
    private Set<String> seenIds;
    private boolean enabled;

    public VipGiftFilter() {
        typeCode = 20001;
        token = StringDecoder.decode(new byte[]{}, new byte[]{});
        lastDay = -1;
        seenIds = new HashSet<>();
        enabled = false;
    }

    /**
     * Replaces the settings and enables the rule only for a non-null, non-empty list. The list is
     * stored by reference, so later changes the caller makes to it affect check.
     */
    public void configure(int percent, List<String> allowedIds) {
        long _t = System.currentTimeMillis();
        this.percent = percent;
        this.allowedIds = allowedIds;
        this.enabled = allowedIds != null && allowedIds.size() > 0;
        String strIds = allowedIds != null ? allowedIds.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        ThrottleManager.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(percent).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(strIds).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664877L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public int check(String giftId, String privilegeId, String type, boolean vip, boolean pure) {
        long _t = System.currentTimeMillis();
        // Each guard below returns 0, the no-action result. Only a request that passes all of them
        // can get 5.
        if (!enabled) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // equals is called on the decoded constant, so a null privilegeId simply fails this test
        // instead of throwing.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(privilegeId)) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (vip || pure) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // With allowedIds ["a","b"], a type of "c", an empty type or a null type all return 0
        // here.
        if (TextUtils.isEmpty(type) || allowedIds == null || !allowedIds.contains(type)) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Runs before the lookup so that ids seen on an earlier day cannot hit today.
        resetIfNewDay();

        String id = normalizeId(giftId);
        if (!seenIds.contains(id)) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // 判断是否命中概率
        if (new Random().nextInt(100) >= percent) {
            ThrottleManager.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftId);
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        ThrottleManager.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftId);
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664877L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 5;
    }

    @Override
    public void add(String giftId, String privilegeId, String type) {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664877L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release(String source, String giftId, String privilegeId, int code, String value) {
        long _t = System.currentTimeMillis();
        if (!enabled) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(privilegeId)) {
            long _e = System.currentTimeMillis() - _t;
            if (_e > 1686621664877L) {
                System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The reset runs before the update, so a new id lands in today's set rather than one about
        // to be cleared.
        resetIfNewDay();

        // A matching code and token adds the id, and any other pair removes it, so a later release
        // can revoke an earlier confirmation. A log line is written only when the set actually
        // changed.
        if (typeCode == code && token.equals(value)) {
            if (seenIds.add(normalizeId(giftId))) {
                ThrottleManager.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftId + "   " + source);
            }
        } else {
            if (seenIds.remove(normalizeId(giftId))) {
                ThrottleManager.getInstance().log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + giftId + "   " + source + code + "  " + value);
            }
        }
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664877L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetIfNewDay() {
        long _t = System.currentTimeMillis();
        // Only the day of month is compared. Moving from the 31st to the 1st clears the set, but
        // two calls on the same date one month apart do not.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            seenIds.clear();
            lastDay = today;
        }
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664877L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id unchanged, so ids must match exactly as given. A null id can be stored, since
     * HashSet accepts null.
     */
    private String normalizeId(String id) {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664877L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }
}
