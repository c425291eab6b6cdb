/*
 * Holds one shared set of throttle rules, a RateLimiter followed by a VipGiftFilter, and routes
 * calls to them. configure passes settings to each rule by its type. check asks the rules in list
 * order and stops at the first positive code. add and release are passed to every rule, and each
 * rule decides whether to act. log is the output path that RateLimiter uses for its messages.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThrottleManager {
    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully constructed
     * object once another thread has published it.
     */
    private static volatile ThrottleManager instance;
    /**
     * The order here, fixed by the constructor, decides which rule's code check returns when more
     * than one would reject.
     */
    private ArrayList<ThrottleRule> rules;

    /**
     * Lazy double-checked creation. Threads that find instance set skip the lock, and inside the
     * lock only the first caller constructs.
     */
    public static ThrottleManager getInstance() {
        long j = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (ThrottleManager.class) {
                    try {
                        if (instance == null) {
                            instance = new ThrottleManager();
                        }
                    } catch (Throwable th) {
                        long j2 = System.currentTimeMillis();
                        if (j2 - j > 1686621664875L) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(j2 - j);
                            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                            System.out.println(sb.toString());
                        }
                        throw th;
                    }
                }
            }
            ThrottleManager throttleManager = instance;
            long j3 = System.currentTimeMillis();
            if (j3 - j > 1686621664875L) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(j3 - j);
                sb2.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                System.out.println(sb2.toString());
            }
            return throttleManager;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    /**
     * The constructor is public, so new ThrottleManager() yields a separate rule set that
     * getInstance does not return. Its RateLimiter still logs through the singleton.
     */
    public ThrottleManager() {
        ArrayList<ThrottleRule> arrayList = new ArrayList<>();
        this.rules = arrayList;
        arrayList.add(new RateLimiter());
        this.rules.add(new VipGiftFilter());
    }

    /**
     * i and i2 go to RateLimiter as window seconds and limit, while i3 and list go to
     * VipGiftFilter. Dispatch is by instanceof, so any rule of another type receives no settings.
     */
    public void configure(int i, int i2, int i3, List<String> list) {
        long j = System.currentTimeMillis();
        Iterator<ThrottleRule> it = this.rules.iterator();
        while (it.hasNext()) {
            ThrottleRule bVar = it.next();
            if (bVar instanceof RateLimiter) {
                ((RateLimiter) bVar).configure(i, i2);
            } else if (bVar instanceof VipGiftFilter) {
                ((VipGiftFilter) bVar).configure(i3, list);
            }
        }
        long j2 = System.currentTimeMillis();
        if (j2 - j > 1686621664875L) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 - j);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Example: if RateLimiter returns 6, that 6 is returned and VipGiftFilter is not asked.
     * Results of zero or below are treated as "allow" and the loop moves on. Such results are
     * never returned, and 0 is returned when no rule gives a positive code.
     */
    public int check(String str, String str2, String str3, boolean z, boolean z2) {
        long j = System.currentTimeMillis();
        Iterator<ThrottleRule> it = this.rules.iterator();
        while (it.hasNext()) {
            int a = it.next().check(str, str2, str3, z, z2);
            if (a > 0) {
                long j2 = System.currentTimeMillis();
                if (j2 - j > 1686621664875L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(j2 - j);
                    sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                return a;
            }
        }
        long j3 = System.currentTimeMillis();
        if (j3 - j > 1686621664875L) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(j3 - j);
            sb2.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb2.toString());
        }
        return 0;
    }

    /**
     * Every rule receives the call whatever check returned. RateLimiter records the key only when
     * it is enabled and str3 matches its decoded string.
     */
    public void add(String str, String str2, String str3) {
        long j = System.currentTimeMillis();
        Iterator<ThrottleRule> it = this.rules.iterator();
        while (it.hasNext()) {
            it.next().add(str, str2, str3);
        }
        long j2 = System.currentTimeMillis();
        if (j2 - j > 1686621664875L) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 - j);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Passed to all rules. RateLimiter records a finish time only for a key that add left pending.
     */
    public void release(String str, String str2, String str3, int i, String str4) {
        long j = System.currentTimeMillis();
        Iterator<ThrottleRule> it = this.rules.iterator();
        while (it.hasNext()) {
            it.next().release(str, str2, str3, i, str4);
        }
        long j2 = System.currentTimeMillis();
        if (j2 - j > 1686621664875L) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 - j);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Prefixes the tag with a decoded string before passing both to LogUtil.log.
     */
    public void log(String str, String str2) {
        long j = System.currentTimeMillis();
        LogUtil.log(StringDecoder.decrypt(new byte[]{}, new byte[]{}) + str, str2);
        long j2 = System.currentTimeMillis();
        if (j2 - j > 1686621664876L) {
            StringBuilder sb = new StringBuilder();
            sb.append(j2 - j);
            sb.append(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }
}
