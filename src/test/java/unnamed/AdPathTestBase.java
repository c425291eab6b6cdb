package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.polestar.core.adcore.ad.data.AdPositionSettings;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.base.common.ad.SceneAdRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives one ad position through the SDK's AdWorker, which asks the network's factory for the loader. */
public abstract class AdPathTestBase {
    protected Activity activity;
    protected FrameLayout container;
    protected AdWorker worker;
    protected final List<String> events = new ArrayList<>();

    @Before
    public void setUpScreen() {
        AdPositionSettings.clear();
        j.a(RuntimeEnvironment.getApplication(), false); // the SDK's pre-start, as the app's initAds does
        j.b(RuntimeEnvironment.getApplication(), i.L());
        Utils.init(RuntimeEnvironment.getApplication()); // the top activity the stand-ins show over is this test's
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void clearPositions() {
        AdPositionSettings.clear();
    }

    /** Configures the position with one source (the factories match the source type the hidden strings give: "") and loads it. */
    protected void load(String network, String placementId, int adType) {
        AdPositionSettings.add("pos", new AdSource(network, ""), placementId, adType);
        loadPosition();
    }

    /** Loads the position "pos" as AdPositionSettings holds it. */
    protected void loadPosition() {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        worker = new AdWorker(activity, new SceneAdRequest("pos"), params, new Recorder());
        worker.load();
        idle();
    }

    protected void show() {
        worker.a(activity);
        idle();
    }

    /** Loads the position, shows it and closes it by the placeholder's close mark; gives the events heard. */
    protected List<String> showAndClose(String network, String placementId, int adType) {
        load(network, placementId, adType);
        show();
        close();
        return events;
    }

    /** Clicks the close mark of the stand-in's placeholder. */
    protected void close() {
        activity.getWindow().getDecorView().findViewWithTag("close").performClick();
        idle();
    }

    protected void clickAd() {
        View ad = container.getChildAt(container.getChildCount() - 1);
        ad.performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private class Recorder implements IAdListener {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailed(String msg) { events.add("failed"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdShowed() { events.add("showed"); }
        @Override public void onAdShowFailed() { events.add("showFailed"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onRewardFinish() { events.add("rewardFinish"); }
        @Override public void onSkippedVideo() { events.add("skipped"); }
        @Override public void onVideoFinish() { events.add("videoFinish"); }
        @Override public void onStimulateSuccess() { events.add("stimulated"); }
    }
}
