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

    private void showAndClose(int adType, String... expected) {
        load(AdSource.CSJ, "slot", adType);
        show();
        close();
        assertEquals(Arrays.asList(expected), events);
    }

    @Test
    public void splash() {
        showAndClose(3, "loaded", "showed", "closed");
    }

    @Test
    public void expressBanner() {
        showAndClose(7, "loaded", "showed", "closed");
    }

    @Test
    public void interstitial() {
        showAndClose(9, "loaded", "showed", "closed");
    }

    @Test
    public void rewardVideo() {
        showAndClose(11, "loaded", "showed", "videoFinish", "stimulated", "rewardFinish", "closed");
    }

    @Test
    public void fullScreenVideo() {
        showAndClose(6, "loaded", "showed", "videoFinish", "rewardFinish", "closed");
    }

    @Test
    public void feed() {
        load(AdSource.CSJ, "slot", 12);
        show();
        container.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void noFill() {
        TTAdSdk.fill = false;
        load(AdSource.CSJ, "slot", 7);
        assertEquals(Arrays.asList("failed"), events);
    }
}
