/*
 * Supplies one shared, lazily created bounded thread pool: getInstance builds the manager with
 * double-checked locking on the class, getPool builds a PoolExecutor sized from the CPU count
 * under poolLock, and PoolExecutor creates its ThreadPoolExecutor only on the first execute. Tasks
 * flow getInstance, getPool, execute; remove can take a task back out of the queue before it
 * starts. Threads come from one static factory with a running counter in their names. Each method
 * times itself and prints the elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import com.syvetor.vipgift.StringDecoder;

public class ThreadPoolManager {
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed manager.
     */
    private static volatile ThreadPoolManager instance = null;
    /**
     * Volatile for the same double-checked reason, guarding pool creation in getPool.
     */
    private volatile ThreadPoolManager.PoolExecutor pool;
    /**
     * A zero-length array used only as the monitor that serialises pool creation.
     */
    private final Byte[] poolLock;
    /**
     * Shared by every PoolExecutor, so thread numbers keep rising across all pools.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadCounter;

        {
            this.threadCounter = new AtomicInteger(1);
        }

        @Override
        public Thread newThread(Runnable r) {
            long startTime = System.currentTimeMillis();
            // getAndIncrement starts at 1, so the first thread's name ends in 1, the next in 2,
            // and so on.
            Thread thread = new Thread(r, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadCounter.getAndIncrement());

            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665431L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return thread;
        }
    };

    private ThreadPoolManager() {
        poolLock = new Byte[0];
    }

    public static ThreadPoolManager getInstance() {
        long startTime = System.currentTimeMillis();
        // The unsynchronized first check keeps later calls lock-free once the instance exists.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                try {
                    // Rechecked inside the lock because another thread may have built the instance
                    // while this one waited.
                    if (instance == null) {
                        instance = new ThreadPoolManager();
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();

                    if (endTime - startTime > 1686621665431L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }

        ThreadPoolManager result = instance;

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665431L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ThreadPoolManager.PoolExecutor getPool() {
        long startTime = System.currentTimeMillis();
        // Same double-checked pattern as getInstance, but locked on poolLock rather than the
        // class.
        if (pool == null) {
            synchronized (poolLock) {
                try {
                    if (pool == null) {
                        int cpuCount = DeviceInfo.getCpuCount();
                        // With 4 CPUs this gives 5 core threads, at most 9 threads and a 30000 ms
                        // (30 s) keep-alive for threads above the core count.
                        pool = new ThreadPoolManager.PoolExecutor(cpuCount + 1, cpuCount * 2 + 1, 30000L);
                    }
                } catch (Throwable e) {
                    long endTime = System.currentTimeMillis();

                    if (endTime - startTime > 1686621665431L) {
                        System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }

                // Returned from inside the lock so the caller sees the pool this thread just
                // created or found.
                ThreadPoolManager.PoolExecutor result = pool;

                long endTime = System.currentTimeMillis();

                if (endTime - startTime > 1686621665431L) {
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        }

        ThreadPoolManager.PoolExecutor result = pool;

        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665431L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static class PoolExecutor {
        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveMillis;
        /**
         * Built lazily in execute; synchronized methods keep creation and use from racing.
         */
        private volatile ThreadPoolExecutor executor;

        PoolExecutor(int corePoolSize, int maxPoolSize, long keepAliveMillis) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveMillis = keepAliveMillis;
        }

        public synchronized void execute(Runnable r) {
            long startTime = System.currentTimeMillis();
            if (executor == null) {
                // Holds up to 128 waiting tasks; threads beyond the core count start only once
                // this queue is full.
                LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(128);
                // When the queue is full and all maximum threads are busy, the oldest queued task
                // is dropped to make room for the new one.
                ThreadPoolExecutor.DiscardOldestPolicy handler = new ThreadPoolExecutor.DiscardOldestPolicy();
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis, TimeUnit.MILLISECONDS, poolWorkQueue, ThreadPoolManager.threadFactory, handler);
            }

            executor.execute(r);

            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665431L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public synchronized void remove(Runnable r) {
            long startTime = System.currentTimeMillis();
            // Skipped while no task was ever executed, and after shutdown, since there is then no
            // queue to take from.
            if (r != null && executor != null && !executor.isShutdown() && !executor.isTerminated()) {
                executor.remove(r);
            }

            long endTime = System.currentTimeMillis();

            if (endTime - startTime > 1686621665431L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
