/*
 * Drives Baidu ad positions through the AdPathTestBase helpers and checks, for each format, the
 * ordered list of callback names that ends up in events. Each test either calls showAndClose,
 * which returns the events of a load, show and close, or calls load and show itself and then reads
 * events. StandIn.fill is static state shared by every test, and one test turns it off, so the
 * @After method turns it back on before the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.mobads.sdk.api.StandIn;
import com.polestar.core.adcore.ad.source.AdSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each Baidu ad format through the loader AdLoaderFactory makes for it, on the Baidu SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdPathTest extends AdPathTestBase {

    /**
     * Runs after every test, failed ones included, so the no-fill test cannot leave later tests
     * without ads.
     */
    @After
    public void fillAgain() {
        StandIn.fill = true;
    }

    @Test
    public void splash() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.BAIDU, "1001", 3));
    }

    @Test
    public void feedShowsAndCountsClicks() {
        // This path has no close step, so the test loads and shows directly and then clicks; the
        // click comes after show so that "clicked" follows "showed".
        load(AdSource.BAIDU, "1001", 2);
        show();
        clickAd();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void expressFeed() {
        load(AdSource.BAIDU, "1001", 9);
        show();
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void nativeInterstitial() {
        load(AdSource.BAIDU, "1001", 13);
        show();
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void expressInterstitial() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.BAIDU, "1001", 10));
    }

    @Test
    public void fullScreenVideo() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "closed"), showAndClose(AdSource.BAIDU, "1001", 6));
    }

    @Test
    public void rewardVideoRewardsOnClose() {
        // Here "rewardFinish" comes before "stimulated"; the CSJ, GDT, Kuaishou and Sigmob reward
        // tests expect the opposite order.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "stimulated", "closed"), showAndClose(AdSource.BAIDU, "1001", 11));
    }

    @Test
    public void noFillFailsThePosition() {
        // With fill off, the load alone ends in "failed"; show is never called, so nothing else is
        // recorded.
        StandIn.fill = false;
        load(AdSource.BAIDU, "1001", 11);
        assertEquals(Arrays.asList("failed"), events);
    }
}
