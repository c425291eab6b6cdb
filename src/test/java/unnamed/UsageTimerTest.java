package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The app's usage time (read by the web pages) adds up the time between start and pause, and keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageTimerTest {

    @Test
    public void timeBetweenStartAndPauseIsAddedAndKept() {
        ServiceRouter.getInstance().setAppDelegate((AppDelegate) RuntimeEnvironment::getApplication);
        UsageTimer timer = UsageTimer.getInstance();
        long before = timer.getTotalTime();

        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertEquals(before + 30_000, timer.getTotalTime());
        timer.pause();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        assertEquals(before + 30_000, timer.getTotalTime());
    }

    @After
    public void emptyStores() {
        // every store key is hidden (the same empty key): leave no long there for the next test
        SpUtils.clear(RuntimeEnvironment.getApplication());
    }
}
