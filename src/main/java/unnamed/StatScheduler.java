/*
 * Batches statistics in a StatUploadHandler buffer and triggers uploads either by count or on a
 * 15-second timer running on its own handler thread. The scheduler passes itself to the buffer as
 * the FlushTrigger, so both the buffer and enqueueStat can call schedule. The flushScheduled flag
 * merges repeated schedule calls into a single delayed post. When that post fires, run clears the
 * flag and asks the buffer to upload.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class StatScheduler implements Runnable, StatSink, FlushTrigger {
	private static final int batchSize = 20;
	/**
	 * Delay between the first schedule call and the resulting run, which is 15000 ms.
	 */
	private static final long flushDelayMillis = TimeUnit.SECONDS.toMillis(15);
	private Handler handler;
	private final StatUploadHandler buffer;
	/**
	 * True from the moment a run is posted until it starts. It is volatile because schedule and
	 * run execute on different threads.
	 */
	private volatile boolean flushScheduled;

	/**
	 * The constructor asks the buffer to clear, requests an upload if at least one stat is held,
	 * and posts the first delayed run.
	 */
	public StatScheduler(StatSettings statSettings) {
		this.buffer = new StatUploadHandler(statSettings, this);
		this.handler = StatUtils.newHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
		this.buffer.requestClear();
		this.buffer.requestUploadIfAtLeast(1);
		schedule(1);
	}

	@Override
	public void enqueueStat(String eventName, JSONObject properties) {
		long start = System.currentTimeMillis();
		this.buffer.enqueueStat(eventName, properties);
		// Once 20 stats are held the upload starts right away. Otherwise the timer sends them; for
		// example, 5 stats go out about 15 s after the first schedule call.
		this.buffer.requestUploadIfAtLeast(20);
		schedule(3);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void flush() {
		long start = System.currentTimeMillis();
		this.buffer.requestUpload();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		// The flag is cleared before uploading, so a schedule call made during the upload posts a
		// new run instead of being skipped.
		this.flushScheduled = false;
		this.buffer.requestUpload();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void schedule(int reason) {
		long start = System.currentTimeMillis();
		StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
		if (this.flushScheduled) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1686621665348L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return;
			}
			return;
		}
		this.flushScheduled = true;
		StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
		this.handler.postDelayed(this, flushDelayMillis);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void enqueue(JSONObject json) {
		long start = System.currentTimeMillis();
		this.buffer.enqueueJson(json);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Acts only while a run is pending: it removes that run and releases the handler.
	 */
	public void cancel() {
		long start = System.currentTimeMillis();
		if (this.flushScheduled && this.handler != null) {
			this.handler.removeCallbacks(this);
			this.handler = null;
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
