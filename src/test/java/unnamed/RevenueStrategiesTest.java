/*
 * Feeds hand-made AdLoader instances to three revenue reporters and checks what each one passes to
 * a callback that appends the string to results. shownAd builds a CSJ position item, sets its
 * position type, and sets the loader's current ecpm inside an instance initialiser of an anonymous
 * AdLoader subclass. CountingAdStrategy reports for types 6 and 1 but not for 4, each report one
 * higher than the one before. PriceReporter reports only type 5, with the ecpm as its value.
 * AdRevenueStats reports a value of at least 10 for a type-1 show at ecpm 100.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The revenue strategies of ReporterGroup: each reports only the ad positions it is for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RevenueStrategiesTest {

    private final List<String> results = new ArrayList<>();
    private final AdStrategy.AdCallback callback = results::add;

    @Test
    public void countingStrategyCountsRewardAndFullVideoPositionsOnly() {
        CountingAdStrategy counting = new CountingAdStrategy();
        counting.recordShow(shownAd(6, 100), callback);
        counting.recordShow(shownAd(1, 100), callback);
        counting.recordShow(shownAd(4, 100), callback);
        assertEquals(2, results.size());
        // Types 6, 1 and 4 are shown, so two reports arrive, and the second number is the first
        // plus one: for example "3" then "4".
        assertEquals(Integer.parseInt(results.get(0)) + 1, Integer.parseInt(results.get(1)));
    }

    @Test
    public void priceReporterReportsTheEcpmOfPositionTypeFive() {
        PriceReporter price = new PriceReporter();
        price.recordShow(shownAd(6, 80), callback);
        price.recordShow(shownAd(5, 80), callback);
        assertEquals(1, results.size());
        assertEquals(80.0, Double.parseDouble(results.get(0)), 0);
    }

    @Test
    public void revenueStatsReportsTheDaysFirstArpu() {
        AdRevenueStats.getInstance().recordShow(shownAd(1, 100), callback);
        assertEquals(1, results.size());
        // Passing the reported string as the message puts it in the failure output if the check
        // fails.
        assertTrue(results.get(0), Double.parseDouble(results.get(0)) >= 10.0);
    }

    private static AdLoader shownAd(int positionType, double ecpm) {
        PositionConfigBean.PositionConfigItem item =
                new PositionConfigBean.PositionConfigItem(new AdSource(AdSource.CSJ, "1"), "pos", 1);
        item.setAdPositionType(positionType);
        return new AdLoader(RuntimeEnvironment.getApplication(), item.getSource(), item, null, null, "scene") {
            {
                // Runs during construction, so the ecpm is set before the loader is handed to any
                // strategy.
                setCurADSourceEcpmPrice(ecpm);
            }
        };
    }
}
