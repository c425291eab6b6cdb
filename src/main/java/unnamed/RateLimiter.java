/*
 * Counts "pending plus recently finished" items in a sliding time window and rejects new ones once
 * that count reaches a limit. configure sets the window length and the limit, and enables the rule
 * only when both are positive. add stores a key built by buildKey. release moves that key out of
 * the pending set and records its finish time. check first calls pruneExpired to drop finish times
 * older than the window, then compares finished plus pending against maxCount. add and release act
 * only when their third argument equals a fixed decoded string, while check tests its second
 * argument against such a string.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class RateLimiter implements ThrottleRule {

    /**
     * Window length in seconds. pruneExpired multiplies it by 1000 in int arithmetic to compare
     * with elapsedRealtime milliseconds, so the product stays in int range only for values up to
     * 2147483.
     */
    private int windowSeconds = 0;

    /**
     * Limit on finished-within-window plus pending. check rejects when the sum is equal to or
     * greater than this value, so a value of 1 allows nothing new while one item is pending.
     */
    private int maxCount = 0;

    /**
     * Keys from add that have not yet been released. Being a set, adding the same str/str2 pair
     * twice counts once, and a single release clears it.
     */
    private Set pending = new HashSet<>();

    /**
     * Release times in elapsedRealtime milliseconds, appended at the tail in call order. The
     * oldest entry is therefore at the head, which is what lets pruneExpired stop at the first
     * entry still inside the window.
     */
    private LinkedList<Long> finishedTimes = new LinkedList<>();

    /**
     * False until configure receives two positive values. While false, check returns 0 and add and
     * release return without touching any state.
     */
    private boolean enabled = false;

    /**
     * For example, configure(60, 5) enables a 60-second window with a limit of 5, and configure(0,
     * 5) disables the rule. Neither case clears pending or finishedTimes, so entries recorded
     * earlier still count if the rule is re-enabled later.
     */
    public void configure(int i, int i2) {
        long j = System.currentTimeMillis();
        this.windowSeconds = i;
        this.maxCount = i2;
        this.enabled = i > 0 && i2 > 0;
        // Reports both new values and the resulting enabled state through ThrottleManager.log.
        ThrottleManager.getInstance().log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).append(i2).append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).append(this.enabled ? StringDecoder.decrypt(new byte[]{-104, 90, -3, 3, -19, 73}, new byte[]{}) : StringDecoder.decrypt(new byte[]{112, 119, 38, 27, 2, 95}, new byte[]{})).append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).toString());
        long j2 = System.currentTimeMillis();
        if (j2 - j > 1686621664876L) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 - j);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Returns 0 (allow) when the rule is disabled, when str2 does not match the decoded string, or
     * when z is true. Otherwise it returns 6 once the windowed count reaches maxCount. A rejection
     * does not add anything to pending, and check never changes pending itself. It does, however,
     * trim finishedTimes through pruneExpired.
     */
    @Override
    public int check(String str, String str2, String str3, boolean z, boolean z2) {
        long j = System.currentTimeMillis();
        if (!this.enabled) {
            long j2 = System.currentTimeMillis();
            if (j2 - j > 1686621664876L) {
                StringBuilder sb = new StringBuilder();
                sb.append(j2 - j);
                sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return 0;
        } else if (!StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(str2)) {
            long j3 = System.currentTimeMillis();
            if (j3 - j > 1686621664876L) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(j3 - j);
                sb2.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb2.toString());
            }
            return 0;
        } else if (z) {
            long j4 = System.currentTimeMillis();
            if (j4 - j > 1686621664876L) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(j4 - j);
                sb3.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb3.toString());
            }
            return 0;
        } else {
            // Pruning runs before counting, so only releases inside the current window are
            // included in size.
            pruneExpired();
            // recently finished plus still pending count against the limit
            int size = this.finishedTimes.size() + this.pending.size();
            // Assembles a log line with str and the two separate counts. It is logged with an
            // extra suffix on rejection and without one on acceptance.
            StringBuffer stringBuffer = new StringBuffer(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            stringBuffer.append(str);
            stringBuffer.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            stringBuffer.append(this.finishedTimes.size());
            stringBuffer.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            stringBuffer.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            stringBuffer.append(this.pending.size());
            stringBuffer.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // Example: with maxCount 5, three releases within the window and two pending keys give
            // size 5, so 5 >= 5 and the call returns 6. With one fewer pending key, size is 4 and
            // the call returns 0.
            if (size >= this.maxCount) {
                ThrottleManager.getInstance().log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), stringBuffer.append(StringDecoder.decrypt(new byte[]{}, new byte[]{})).toString());
                long j5 = System.currentTimeMillis();
                if (j5 - j > 1686621664876L) {
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(j5 - j);
                    sb4.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    System.out.println(sb4.toString());
                }
                return 6;
            }
            ThrottleManager.getInstance().log(StringDecoder.decrypt(new byte[]{}, new byte[]{}), stringBuffer.toString());
            long j6 = System.currentTimeMillis();
            if (j6 - j > 1686621664876L) {
                StringBuilder sb5 = new StringBuilder();
                sb5.append(j6 - j);
                sb5.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb5.toString());
            }
            return 0;
        }
    }

    /**
     * Registers str/str2 as pending, but only while enabled and only when str3 matches the decoded
     * string. A pending key keeps counting against the limit until a matching release, with no
     * time limit.
     */
    @Override
    public void add(String str, String str2, String str3) {
        long j = System.currentTimeMillis();
        if (!this.enabled) {
            long j2 = System.currentTimeMillis();
            if (j2 - j > 1686621664876L) {
                StringBuilder sb = new StringBuilder();
                sb.append(j2 - j);
                sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
                return;
            }
            return;
        }
        if (!StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(str3)) {
            long j3 = System.currentTimeMillis();
            if (j3 - j > 1686621664876L) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(j3 - j);
                sb2.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb2.toString());
                return;
            }
            return;
        }
        // buildKey is used here and in release, so the same str/str2 pair must be passed to both
        // for the release to find the key.
        this.pending.add(buildKey(str, str2));
        long j4 = System.currentTimeMillis();
        if (j4 - j > 1686621664876L) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(j4 - j);
            sb3.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb3.toString());
        }
    }

    /**
     * Ends a pending item under the same enabled and str3 conditions as add. Only the key derived
     * from str and str2 is consulted.
     */
    @Override
    public void release(String str, String str2, String str3, int i, String str4) {
        long j = System.currentTimeMillis();
        if (!this.enabled) {
            long j2 = System.currentTimeMillis();
            if (j2 - j > 1686621664876L) {
                StringBuilder sb = new StringBuilder();
                sb.append(j2 - j);
                sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
                return;
            }
            return;
        }
        if (!StringDecoder.decrypt(new byte[]{}, new byte[]{}).equals(str3)) {
            long j3 = System.currentTimeMillis();
            if (j3 - j > 1686621664876L) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(j3 - j);
                sb2.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb2.toString());
                return;
            }
            return;
        }
        // A timestamp is recorded only when the key was actually pending. A release without a
        // prior add, or a second release of the same key, leaves the quota unchanged.
        if (this.pending.remove(buildKey(str, str2))) {
            // elapsedRealtime counts from boot and is not moved by wall-clock changes, so window
            // ages stay consistent if the user changes the time.
            this.finishedTimes.offer(SystemClock.elapsedRealtime());
        }
        long j4 = System.currentTimeMillis();
        if (j4 - j > 1686621664876L) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(j4 - j);
            sb3.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb3.toString());
        }
    }

    // drops finish times that are older than the window
    private void pruneExpired() {
        // Example: with a 60-second window, a head entry at 10000 ms and now at 75000 ms gives an
        // age of 65000, which is not below 60000, so it is polled. A head entry at 20000 ms gives
        // 55000, which ends the loop. An empty list ends it at once.
        long j = System.currentTimeMillis();
        while (true) {
            Long l = this.finishedTimes.peekFirst();
            if (l == null || SystemClock.elapsedRealtime() - l < this.windowSeconds * 1000) {
                long j2 = System.currentTimeMillis();
                if (j2 - j > 1686621664876L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(j2 - j);
                    sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                    return;
                }
                return;
            }
            this.finishedTimes.poll();
        }
    }

    /**
     * Joins the two parts with a decoded separator. The result is the identity used for pending in
     * both add and release.
     */
    private String buildKey(String str, String str2) {
        long j = System.currentTimeMillis();
        String str3 = str + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + str2;
        long j2 = System.currentTimeMillis();
        if (j2 - j > 1686621664876L) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 - j);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        return str3;
    }
}
