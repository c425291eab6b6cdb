/*
 * Checks the hooks the ad SDK calls back into: a page-launch gate and a channel check. setUp gives
 * ServiceRouter the application, clears the preference stores, and passes j.b the application
 * together with a chain naming ADSdkPageLaunchChecker.class and a new NatureChannelChecker. The
 * gate test shows interceptRunnable holding runnables while intercepting and running them on
 * release. The channel test reads answers through activate(), which wraps
 * AdConfigManager.activate's callback.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.deviceActivate.DeviceActivateBean;
import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.RunnableInterceptorHolder;
import unnamed.ServiceRouter;

/** The hooks the ad SDK calls, registered as MainInitializer.buildAdConfig() does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HostHooksTest {

    @Before
    public void start() {
        ServiceRouter.getInstance().setAppDelegate((AppDelegate) RuntimeEnvironment::getApplication);
        SpUtils.clear(RuntimeEnvironment.getApplication()); // stores cached by other tests (every key is the same hidden one)
        j.b(RuntimeEnvironment.getApplication(),
                i.L().d(ADSdkPageLaunchChecker.class).a(new NatureChannelChecker()).a());
    }

    @Test
    public void heldPageLaunchRunsWhenReleased() {
        ADSdkPageLaunchChecker gate = new ADSdkPageLaunchChecker();
        // The gate goes into AppSettings before use; from then on, interceptRunnable follows its
        // setIsIntercept state.
        AppSettings.getInstance().setConfig(gate);
        AtomicInteger opened = new AtomicInteger();
        Runnable page = opened::incrementAndGet;

        gate.setIsIntercept(true);
        // While the gate intercepts, a runnable is held and reported as taken, but not run.
        assertTrue(RunnableInterceptorHolder.interceptRunnable(page));
        assertEquals(0, opened.get());
        // Releasing runs the held runnable, so the count goes from 0 to 1. Afterwards
        // interceptRunnable returns false and leaves running to the caller.
        gate.setIsIntercept(false);
        assertEquals(1, opened.get());
        assertFalse(RunnableInterceptorHolder.interceptRunnable(page));

        gate.setIsIntercept(true); // a page launch that only the gate holds is still run when released
        assertTrue(RunnableInterceptorHolder.interceptRunnable(() -> opened.incrementAndGet()));
        // The only reference to the held lambda is inside the gate, so a collection here must not
        // drop it; the count still reaches 2.
        System.gc();
        gate.setIsIntercept(false);
        assertEquals(2, opened.get());
    }

    @Test
    public void channelCheckAnswersFromTheServerValueOrAfterWaiting() {
        NatureChannelChecker.setNatureChannel(true);
        assertTrue(activate().isNatureChannel);

        // With no server value, the answer is false and comes only after at least 1000 ms.
        NatureChannelChecker.natureChannel = null;
        long begin = System.currentTimeMillis();
        assertFalse(activate().isNatureChannel);
        assertTrue(System.currentTimeMillis() - begin >= 1000);
    }

    /**
     * Reads the answer right after activate returns, so it relies on the callback having run by
     * then; otherwise the result is null.
     */
    private static DeviceActivateBean activate() {
        AtomicReference<DeviceActivateBean> answer = new AtomicReference<>();
        AdConfigManager.activate(0, answer::set);
        return answer.get();
    }
}
