/*
 * Delays page-launch runnables while an ad SDK page is active. interceptRun does not use its own
 * state; it forwards to the ADSdkPageLaunchChecker held as the AppSettings config. While the
 * intercept flag is true, check queues each runnable and reports it as intercepted. Setting the
 * flag false runs the queue in order and empties it.
 */
package com.syvetor.business.scenead;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.business.utils.AppSettings;

import unnamed.RunInterceptor;

public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {

    /**
     * While this is true, check queues every runnable it receives instead of letting the caller
     * run it.
     */
    private boolean mIsIntercept = false;

    /**
     * Created lazily on the first queued runnable, so it stays null until interception has
     * happened at least once.
     */
    private List<Runnable> mAdSdkPageLauncherCache;

    /**
     * Returns false when no config is set or the config is another RunInterceptor type, meaning
     * the caller goes ahead and runs the task itself.
     */
    @Override
    public boolean interceptRun(Runnable runnable) {
        RunInterceptor config = AppSettings.getInstance().getConfig();
        if (null != config && config instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker) config).check(runnable);
        }
        return false;
    }

    /**
     * 设置 true 后 所有入口的跳转都需要等待该值设置为false时 才可以执行，否则被拦截
     *
     * @param isIntercept true 异步执行  false 立即执行后面任务
     */
    public void setIsIntercept(boolean isIntercept) {
        mIsIntercept = isIntercept;
        //不需要拦截时 直接执行所有拦截的任务
        if (!mIsIntercept) {
            // The queued tasks run synchronously on whichever thread clears the flag.
            run();
        }
    }

    /**
     * Returns true when the runnable was queued (so the caller must not run it) and false when
     * interception is off.
     */
    public boolean check(Runnable runnable) {
        if (mIsIntercept) {
            add(runnable);
            return true;
        }
        return false;
    }

    private void add(Runnable runnable) {
        // Locks on this instance so queueing and draining do not interleave across threads.
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(runnable);
        }
    }

    private void run() {
        synchronized (this) {
            // Nothing has ever been queued, so there is nothing to run.
            if (mAdSdkPageLauncherCache == null) return;
            for (Runnable runnable : mAdSdkPageLauncherCache) {
                if (runnable != null) {
                    runnable.run();
                }
            }
            // Cleared after the loop so each queued runnable runs only once per release.
            mAdSdkPageLauncherCache.clear();
        }
    }
}
