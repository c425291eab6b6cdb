/*
 * Tests AdInstallTracker. Tracking an ad's bean records its app package in an MMKV store. Once
 * that package is installed and the tracker is started again, the tracker reports it, which shows
 * up as a StatisticsController log, and the record is removed. This work does not finish within
 * the calls themselves, so each check polls with waitFor, which AdEventReportTest also uses.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.Utils;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/** Install tracking from the SDK's full start: an ad's app is recorded, and once it is installed the ad event is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdInstallTrackerTest {

    @Test
    public void recordedAppIsReportedOnceInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initializes the utility library with this test's Application before the tracker runs.
        Utils.init(app);
        j.a(app, i.L());
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdAppPackageName("com.example.game");

        // PendingAdRecord.create wraps the bean carrying the package name that the tracker stores.
        AdInstallTracker.getInstance().track(PendingAdRecord.create(bean));
        MMKV store = MmkvUtils.getMmkv(""); // the tracker's store name and key are hidden (empty)
        // String.valueOf turns a missing entry into "null", so contains returns false instead of
        // throwing while the record is not yet written.
        assertTrue("not recorded", waitFor(() -> String.valueOf(store.decodeString("")).contains("com.example.game")));

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // The shadow package manager now lists the package as installed, which is what start()
        // finds.
        shadowOf(app.getPackageManager()).installPackage(game);
        AdInstallTracker.getInstance().start(); // as the next start does
        // Any log under the StatisticsController tag counts as the report.
        assertTrue("not reported", waitFor(() -> !ShadowLog.getLogsForTag("StatisticsController").isEmpty()));
        assertTrue("still recorded", waitFor(() -> !String.valueOf(store.decodeString("")).contains("com.example.game")));
    }

    /**
     * Polls the condition up to 100 times with 50 ms sleeps, about 5 seconds in all, then checks
     * it once more. It returns false on timeout and leaves the assertion to the caller. A
     * condition with side effects can run up to 101 times, for example advancing the clock 101
     * minutes in AdEventReportTest.
     */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 100 && !condition.getAsBoolean(); k++) {
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
