/*
 * Hands Runnable tasks to one process-wide cached thread pool: post fetches the shared instance
 * through getInstance, which reads the lazily built holder field, and execute forwards the task to
 * that pool. Each public method reads the clock before and after its work and prints the elapsed
 * milliseconds, followed by text from StringDecoder, only when the difference exceeds a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedExecutor {
    private final ExecutorService executor;

    private CachedExecutor() {
        // A cached pool starts a new thread whenever no idle one is free and reuses idle threads,
        // so a submitted task does not wait behind earlier ones.
        executor = Executors.newCachedThreadPool();
    }

    public static void post(Runnable task) {
        long startTime = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(task);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static CachedExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        CachedExecutor instance = CachedExecutor.InstanceHolder.instance;
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    public void execute(Runnable task) {
        long startTime = System.currentTimeMillis();
        executor.execute(task);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The JVM builds this holder's static field on first access, from getInstance, which yields a
     * single instance without explicit locking.
     */
    private static class InstanceHolder {
        private static final CachedExecutor instance = new CachedExecutor();
    }
}
