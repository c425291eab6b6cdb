package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** An ad's events, reported by the SDK's AdWorker through the project's AdStatsReporter, after the SDK's full start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdEventReportTest extends AdPathTestBase {

    @Before
    public void startSdk() {
        j.a(RuntimeEnvironment.getApplication(), i.L());
    }

    @Test
    public void loadedShownClickedAdLeavesItsEventsInOneBatch() throws Exception {
        StatCacheManager queue = StatCacheManager.getInstance(RuntimeEnvironment.getApplication());
        // the app's UploadEventFilter holds back every event here: its event names and flag key are hidden (empty)
        queue.setFilter((event, args) -> false);
        try (LocalSdkServer server = new LocalSdkServer()) {
            load(AdSource.BAIDU, "1001", 2);
            show();
            AdStatsReporter2.getInstance(RuntimeEnvironment.getApplication()).reportCustomEvent("1", "event", 0, null);
            clickAd();
            queue.flush();
            server.awaitRequests(1);
            assertEquals(1, server.paths.size());
            JSONObject batch = new JSONObject(new String(server.bodies.get(0), StandardCharsets.UTF_8));
            assertEquals(4, batch.getJSONArray(batch.keys().next()).length()); // request, fill, show, click
        }
    }

    @Test
    public void clickOnAnAppsAdIsTrackedUntilTheAppIsInstalled() throws Exception {
        load(AdSource.BAIDU, "1001", 2);
        show();
        worker.L().getStatisticsAdBean().setAdAppPackageName("com.example.game"); // the loaders read it under hidden names
        clickAd();
        int reports = ShadowLog.getLogsForTag("StatisticsController").size();

        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        AdInstallTracker.getInstance().start(); // as the next start does: the tracked app is now installed
        // an install that comes while the click's own check runs is seen at the check a minute later: let minutes pass
        AdInstallTrackerTest.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            return ShadowLog.getLogsForTag("StatisticsController").size() > reports;
        });
        assertEquals(reports + 1, ShadowLog.getLogsForTag("StatisticsController").size()); // the install report
    }
}
