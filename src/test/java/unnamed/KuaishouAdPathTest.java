/*
 * Runs each Kuaishou format through the AdPathTestBase load, show and close helpers and compares
 * the ordered event names. The splash, reward, full-screen, interstitial and template-feed tests
 * use showAndClose. The draw, native feed and native interstitial tests load and show directly,
 * and only the draw test clicks. This class sets no fill flag, so every test expects an ad to
 * fill.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.polestar.core.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each Kuaishou ad format through the loader KsAdLoaderFactory makes for it, on the Kuaishou SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KuaishouAdPathTest extends AdPathTestBase {

    @Test
    public void splash() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.KUAISHOU, "1001", 7));
    }

    @Test
    public void rewardVideoRewardsOnClose() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulated", "rewardFinish", "closed"), showAndClose(AdSource.KUAISHOU, "1001", 11));
    }

    @Test
    public void rewardVideoShownAgainAfterItsCloseFailsToShow() {
        // Reuses the loader after its reward video has closed; the second show must record
        // "showFailed" as its last event and must not play again.
        showAndClose(AdSource.KUAISHOU, "1001", 11);
        show();
        // Only the last event is checked, because the earlier part of the list matches the reward
        // test above.
        assertEquals("showFailed", events.get(events.size() - 1));
    }

    @Test
    public void fullScreenVideo() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), showAndClose(AdSource.KUAISHOU, "1001", 1));
    }

    @Test
    public void interstitial() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.KUAISHOU, "1001", 10));
    }

    @Test
    public void templateFeedClosesOnDislike() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.KUAISHOU, "1001", 9));
    }

    @Test
    public void drawFeed() {
        // Besides the show, this path is expected to record a click.
        load(AdSource.KUAISHOU, "1001", 4);
        show();
        clickAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void nativeFeed() {
        load(AdSource.KUAISHOU, "1001", 2);
        show();
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void nativeInterstitial() {
        load(AdSource.KUAISHOU, "1001", 3);
        show();
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }
}
