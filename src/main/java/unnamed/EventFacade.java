/*
 * Exposes static entry points that each forward their arguments unchanged to the ThrottleManager
 * singleton, so callers need no instance. Only recordWithResult returns anything: the int from
 * ThrottleManager.check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

/**
 * 静态入口，委托给 ThrottleManager。
 */
public class EventFacade {

    /**
     * Passes min, max, durationMinutes and blockedSpaces to ThrottleManager.configure. It does not
     * call add.
     */
    public static void recordBatch(int min, int max, int durationMinutes, List<String> blockedSpaces) {
        long nowMs = System.currentTimeMillis();
        ThrottleManager.getInstance().configure(min, max, durationMinutes, blockedSpaces);
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664875L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns check's result as is; strictMode and reportOnFailure are passed through and not read
     * here.
     */
    public static int recordWithResult(String primaryKey, String subKey, String tag, boolean strictMode, boolean reportOnFailure) {
        long nowMs = System.currentTimeMillis();
        int result = ThrottleManager.getInstance().check(primaryKey, subKey, tag, strictMode, reportOnFailure);
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664875L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards the three keys to ThrottleManager.add.
     */
    public static void record(String primaryKey, String subKey, String tag) {
        long nowMs = System.currentTimeMillis();
        ThrottleManager.getInstance().add(primaryKey, subKey, tag);
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664875L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards all five values to ThrottleManager.release.
     */
    public static void recordDetailed(String primaryKey, String subKey, String tag, int errorSpaceValue, String pageName) {
        long nowMs = System.currentTimeMillis();
        ThrottleManager.getInstance().release(primaryKey, subKey, tag, errorSpaceValue, pageName);
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664875L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
