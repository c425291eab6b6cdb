/*
 * Wraps a network-backed statistics sink as a single process-wide instance, drops events that a
 * pluggable filter intercepts, and forwards the rest. getInstance builds the instance once, using
 * the context from the first call. setFilter installs the filter and also registers an activity
 * lifecycle observer on the application obtained through ServiceLocator. The observer counts
 * started activities and flushes the cached statistics whenever that count falls to zero or below.
 * Because enqueueStat reads the filter directly, setFilter must be called before any event is
 * enqueued.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceLocator;
import com.polestar.core.statistics.cache.net.StatCacheNetController;
import com.polestar.core.statistics.support.StatFilter;

import org.json.JSONObject;

/**
 * 统计管理器
 */
public final class StatCacheManager implements StatSink {

	/**
	 * Volatile so that the double-checked locking in getInstance gives other threads a fully
	 * constructed instance.
	 */
	private static volatile StatCacheManager instance;

	/**
	 * The context is used only on the call that creates the instance, and later calls ignore it.
	 * If the constructor throws, the error is rethrown and instance stays null, so the next call
	 * tries again.
	 */
	public static StatCacheManager getInstance(Context context) {
		long start = System.currentTimeMillis();
		if (instance == null) {
			synchronized (StatCacheManager.class) {
				try {
					if (instance == null) {
						instance = new StatCacheManager(context);
					}
				} catch (Throwable e) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1686621665347L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					throw e;
				}
			}
		}
		StatCacheManager statCacheManager = instance;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665347L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return statCacheManager;
	}

	/**
	 * Every accepted stat and every flush request is passed to this network controller.
	 */
	private final StatSink delegate;

	private StatCacheManager(Context context) {
		this.delegate = new StatCacheNetController(context);
	}

	/**
	 * Assigned only in setFilter and read in enqueueStat without a null check, so setFilter has to
	 * run first.
	 */
	private StatFilter filter;

	/**
	 * Each call registers one more lifecycle observer with its own counter, so calling this twice
	 * makes two observers that each trigger a flush.
	 */
	public void setFilter(StatFilter filter) {
		long start = System.currentTimeMillis();
		this.filter = filter;
		ServiceLocator.getService(IModuleSceneAdService.class)
				.getApplication()
				.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			// Started minus stopped activities since registration. Activities started before
			// registration are not counted, so the value can go negative, and checkBackground
			// treats any value of zero or less as background.
			private int activityCount;

			@Override
			public void onActivityCreated(Activity activity,
					Bundle bundle) {
				long start = System.currentTimeMillis();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onActivityStarted(Activity activity) {
				long start = System.currentTimeMillis();
				this.activityCount++;
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onActivityResumed(Activity activity) {
				long start = System.currentTimeMillis();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {
				long start = System.currentTimeMillis();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onActivityStopped(Activity activity) {
				long start = System.currentTimeMillis();
				// Decrement, then check. For example, with two started activities, the first stop
				// leaves 1 and nothing happens; the second stop leaves 0 and flush runs.
				this.activityCount--;
				checkBackground();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onActivitySaveInstanceState(
					Activity activity, Bundle bundle) {
				long start = System.currentTimeMillis();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				long start = System.currentTimeMillis();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// 没有已启动的界面时（切到后台）上传缓存的统计
			private void checkBackground() {
				long start = System.currentTimeMillis();
				if (this.activityCount > 0) {
					long elapsed = System.currentTimeMillis() - start;
					if (elapsed > 1686621665347L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return;
				}
				StatCacheManager.this.flush();
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1686621665347L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665347L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void enqueueStat(String eventName, JSONObject properties) {
		long start = System.currentTimeMillis();
		// Intercepted events never reach the delegate; they only produce a debug log line.
		if (!this.filter.shouldIntercept(eventName, properties)) {
			this.delegate.enqueueStat(eventName, properties);
		} else {
			AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665347L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void flush() {
		long start = System.currentTimeMillis();
		this.delegate.flush();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665347L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
