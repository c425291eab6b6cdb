/*
 * Counts report calls and sends the running total, but only while the user's attribution time lies
 * within the last 24 hours. The count is loaded from an MMKV store when the object is built. Each
 * report call raises it under a write lock, passes it to the callback as a decimal string and
 * writes it back to the store. recordShow does no counting, so only ReporterGroup.dispatchAll,
 * which calls report, moves this counter.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceLocator;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 计数器：每次上报时计数+1并上传（仅限用户归因24小时内）
 */
public class AdShowCounter implements AdStrategy {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Guards count so that concurrent report calls each get a distinct value and save it in turn.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Starts from the persisted value, or 0 on a fresh store.
     */
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void recordShow(AdLoader loader, AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 86400000 ms is 24 hours. If no IUserService is registered, the age gate is skipped and the
     * call still counts. Example: a stored count of 4 makes the next call pass "5" to the callback
     * and save 5.
     */
    @Override
    public void report(AdCallback cb) {
        long t1, t2;
        t2 = System.currentTimeMillis();
        final IUserService service = ServiceLocator.getService(IUserService.class);
        if (null != service) {
            final long first = service.getUserAttributionTime();
            // 用户归因超过24小时后不再计数
            if (System.currentTimeMillis() - first > 86400000L) {
                AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                t1 = System.currentTimeMillis();
                if (t1 - t2 > 1686621665054L)
                    System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        lock.writeLock().lock();
        try {
            ++count;
            AppLog.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback runs while the write lock is held and before the store write. A
            // callback that throws leaves the new count in memory but unsaved; the finally block
            // still releases the lock.
            cb.onResult(String.valueOf(count));
            store.encode(countKey, count);
        } finally {
            lock.writeLock().unlock();
            t1 = System.currentTimeMillis();
            if (t1 - t2 > 1686621665054L)
                System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long t1, t2;
        t2 = System.currentTimeMillis();
        t1 = System.currentTimeMillis();
        if (t1 - t2 > 1686621665054L)
            System.out.println(t1 - t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // ReporterGroup sends this value as the event id for every result this strategy produces.
        return 10030;
    }
}
