/*
 * Works like a CountDownLatch that counts each int id only once. markDone records ids in a flag
 * array and counts down on the first mark of each id. await and awaitTimeout block until the given
 * number of distinct ids has been marked.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Similar to CountDownLatch but supports marking.
 */
public class MultiLatch {

	private final CountDownLatch latch;
	/**
	 * Ids already counted. It is read and written only from markDone, under its lock.
	 */
	private final SparseBooleanArray doneFlags;

	public MultiLatch(int size) {
		latch = new CountDownLatch(size);
		doneFlags = new SparseBooleanArray();
	}

	/**
	 * Synchronized so the check and the set happen together; duplicates are ignored. Example with
	 * size 3: marking 5, 5, 7, 9 releases waiters after 9.
	 */
	public synchronized void markDone(int id) {
		long startTime = System.currentTimeMillis();
		if (!isDone(id)) {
			setDone(id);
			latch.countDown();
		}
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Returns at once if the size was 0 or enough distinct ids were already marked.
	 */
	public void await() throws Exception {
		long startTime = System.currentTimeMillis();
		latch.await();
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public boolean awaitTimeout(long timeout, TimeUnit unit) throws Exception {
		long startTime = System.currentTimeMillis();
		// False if the timeout passes before the count reaches zero.
		boolean awaitResult = latch.await(timeout, unit);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return awaitResult;
	}

	private boolean isDone(int id) {
		long startTime = System.currentTimeMillis();
		// Ids never marked read as false.
		boolean done = doneFlags.get(id);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return done;
	}

	private void setDone(int id) {
		long startTime = System.currentTimeMillis();
		doneFlags.put(id, true);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
}
