/*
 * Runs each CSJ format through the AdPathTestBase load, show and close helpers and compares the
 * ordered event names. The reward test expects "stimulated" before "rewardFinish", and the
 * full-screen test expects "rewardFinish" with no "stimulated" at all. TTAdSdk.fill is static and
 * shared; noFill clears it, and the @After method restores it so later tests get ads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.polestar.core.adcore.ad.source.AdSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each CSJ ad format through the loader CsjAdLoaderFactory makes for it, on the CSJ SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsjAdLoaderFactoryTest extends AdPathTestBase {

    @After
    public void fillAgain() {
        TTAdSdk.fill = true;
    }

    @Test
    public void splash() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.CSJ, "slot", 3));
    }

    @Test
    public void expressBanner() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.CSJ, "slot", 7));
    }

    @Test
    public void interstitial() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.CSJ, "slot", 9));
    }

    @Test
    public void rewardVideo() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulated", "rewardFinish", "closed"), showAndClose(AdSource.CSJ, "slot", 11));
    }

    @Test
    public void fullScreenVideo() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), showAndClose(AdSource.CSJ, "slot", 6));
    }

    @Test
    public void feed() {
        load(AdSource.CSJ, "slot", 12);
        show();
        // The feed is clicked through the first child of container, where show placed the ad view;
        // idle then runs before the check, so queued work from the click can record "clicked".
        container.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void noFill() {
        TTAdSdk.fill = false;
        // With fill off, the load ends in "failed" and the test never calls show.
        load(AdSource.CSJ, "slot", 7);
        assertEquals(Arrays.asList("failed"), events);
    }
}
