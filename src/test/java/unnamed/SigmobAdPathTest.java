package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.polestar.core.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each Sigmob ad format through the loader AdLoaderFactory4 makes for it, on the Sigmob SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigmobAdPathTest extends AdPathTestBase {

    @Test
    public void splash() {
        load(AdSource.SIGMOB, "1001", 1);
        show();
        close();
        assertEquals(Arrays.asList("loaded", "showed", "rewardFinish", "closed"), events);
    }

    @Test
    public void rewardVideoRewardsOnClose() {
        load(AdSource.SIGMOB, "1001", 2);
        show();
        close();
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulated", "rewardFinish", "closed"), events);
    }

    @Test
    public void interstitial() {
        load(AdSource.SIGMOB, "1001", 3);
        show();
        close();
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), events);
    }

    @Test
    public void nativeAd() {
        load(AdSource.SIGMOB, "1001", 4);
        show();
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }
}
