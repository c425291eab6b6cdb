/*
 * Runs submitted tasks one at a time, in submission order, on a single worker thread shared
 * through a lazily built holder instance. post reaches that instance through getInstance and
 * forwards the task to execute; each public method times itself and prints the elapsed
 * milliseconds only above a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleExecutor {
    private final ExecutorService executor;

    public SingleExecutor() {
        // The single-thread executor queues tasks without bound, so a long task delays every later
        // one.
        executor = Executors.newSingleThreadExecutor();
    }

    public static void post(Runnable task) {
        long startTime = System.currentTimeMillis();
        SingleExecutor.getInstance().execute(task);
        long endTime = System.currentTimeMillis();

        if (endTime - startTime > 1686621665430L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static SingleExecutor getInstance() {
        long startTime = System.currentTimeMillis();
        SingleExecutor instance = SingleExecutor.InstanceHolder.instance;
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
     * Loaded on first getInstance call; because the constructor is public, other instances with
     * their own worker threads can also exist, but post always uses this one.
     */
    private static class InstanceHolder {
        private static final SingleExecutor instance = new SingleExecutor();
    }
}
