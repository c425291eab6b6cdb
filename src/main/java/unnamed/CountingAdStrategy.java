/*
 * Counts shows of ads whose position type is 4 or 6 and keeps the running total in an MMKV store,
 * so it survives restarts. Each new total goes to the caller's callback as a string. The
 * constructor reads the starting count from the store. recordShow increments the count and writes
 * it back while holding the write lock. report does nothing, and getId identifies this strategy as
 * 5.
 */
package unnamed;

import com.polestar.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 计数统计策略 - 对指定类型广告位累计计数并持久化
 */
public class CountingAdStrategy implements AdStrategy {

    private static final String logTag = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Running total; it starts from the stored value and changes only while the write lock is
     * held.
     */
    private int showCount;
    /**
     * Only the write side of this lock is used in this class.
     */
    private final ReadWriteLock rwLock;
    private final MMKV store;

    private static final String statsKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public CountingAdStrategy() {
        rwLock = new ReentrantReadWriteLock();
        store = MmkvUtils.getMmkv(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The default of 0 applies when nothing has been stored, so counting then starts from
        // zero.
        showCount = store.getInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void recordShow(AdLoader loader, AdCallback callback) {
        long __funcStart = System.currentTimeMillis();
        // A null loader returns at once, without counting, calling the callback or writing
        // anything.
        if (loader == null) {
            {
              long __e = System.currentTimeMillis() - __funcStart;
              if (__e > 1686621665055L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        int posType = loader.getPositionType();
        // Other position types are ignored: no increment, no callback and no write.
        if (posType == 6 || posType == 4) {
            rwLock.writeLock().lock();
            try {
                // Example: with a count of 3, one type-6 show makes it 4; the callback receives
                // "4" and 4 is then encoded to the store.
                showCount += 1;
                String positionName = loader.getPositionId();
                AppLog.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionName);
                AppLog.debug(logTag, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
                // The callback runs before the value is persisted. If it throws, the store write
                // is skipped and the new count exists only in memory.
                callback.onResult(String.valueOf(showCount));
                store.encode(countKey, showCount);
            } catch (Throwable t) {
                // Releases the lock on failure and then rethrows; the success path unlocks after
                // the try, so each path releases it exactly once.
                rwLock.writeLock().unlock();
                {
                  long __e = System.currentTimeMillis() - __funcStart;
                  if (__e > 1686621665055L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw t;
            }
            rwLock.writeLock().unlock();
        }
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665055L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(AdCallback callback) {
      long __funcStart = System.currentTimeMillis();
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665055L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    @Override
    public int getId() {
      long __funcStart = System.currentTimeMillis();
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665055L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return 5;
    }
}
