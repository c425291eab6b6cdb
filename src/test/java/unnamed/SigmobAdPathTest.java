/*
 * Runs each Sigmob format through the AdPathTestBase helpers and compares the ordered event names.
 * The splash and interstitial paths also expect "rewardFinish", and the native ad is only loaded
 * and shown. StandIn.fill is static; the no-fill test clears it, and the @After method sets it
 * again so later tests can load.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.polestar.core.adcore.ad.source.AdSource;
import com.sigmob.windad.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each Sigmob ad format through the loader SigmobAdLoaderFactory makes for it, on the Sigmob SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigmobAdPathTest extends AdPathTestBase {

    @After
    public void fillAgain() {
        StandIn.fill = true;
    }

    @Test
    public void splash() {
        // Unlike the other sources' splash tests, "rewardFinish" comes between "showed" and
        // "closed" here.
        assertEquals(Arrays.asList("loaded", "showed", "rewardFinish", "closed"), showAndClose(AdSource.SIGMOB, "1001", 1));
    }

    @Test
    public void rewardVideoRewardsOnClose() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulated", "rewardFinish", "closed"), showAndClose(AdSource.SIGMOB, "1001", 2));
    }

    @Test
    public void interstitial() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), showAndClose(AdSource.SIGMOB, "1001", 3));
    }

    @Test
    public void nativeAd() {
        load(AdSource.SIGMOB, "1001", 4);
        show();
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void nativeAdNoFillFailsThePosition() {
        // With fill off, the native load ends with "failed" alone, and show is never called.
        StandIn.fill = false;
        load(AdSource.SIGMOB, "1001", 4);
        assertEquals(Arrays.asList("failed"), events);
    }
}
