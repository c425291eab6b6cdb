/*
 * Runs each GDT format through the AdPathTestBase helpers and compares the ordered event names,
 * and adds two further checks. The first wraps a template view that already sits in container,
 * then checks that AdContainerWrapper puts its wrapper at the template's index with the template's
 * layout params. The second starts a LocalSdkServer, which points NetUtils.serverUrl at itself and
 * answers the bidding request with a bid whose win and loss URLs lead back to the same server; it
 * then checks the loaded price and the paths requested. GDTAdSdk.fill is static, so the @After
 * method restores it after noFill.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.polestar.core.adcore.ad.data.AdPositionSettings;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.ad.view.style.PlainAdRender;
import com.polestar.core.base.net.proto.bean.NetProtobuf;
import com.polestar.core.gdtcore.GDTSource;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Each GDT ad format through the loader AdWorkerFactory makes for it, on the GDT SDK stand-in; a bidding source. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtAdWorkerFactoryTest extends AdPathTestBase {

    @After
    public void fillAgain() {
        GDTAdSdk.fill = true;
    }

    @Test
    public void splash() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.GDT, "slot", 3));
    }

    @Test
    public void expressBanner() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.GDT, "slot", 7));
    }

    @Test
    public void interstitial() {
        assertEquals(Arrays.asList("loaded", "showed", "closed"), showAndClose(AdSource.GDT, "slot", 9));
    }

    @Test
    public void rewardVideo() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "stimulated", "rewardFinish", "closed"), showAndClose(AdSource.GDT, "slot", 11));
    }

    @Test
    public void fullScreenVideo() {
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "closed"), showAndClose(AdSource.GDT, "slot", 6));
    }

    @Test
    public void feed() {
        load(AdSource.GDT, "slot", 12);
        show();
        container.getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "clicked"), events);
    }

    @Test
    public void templateAlreadyInALayoutIsWrappedInItsPlace() {
        PlainAdRender template = new PlainAdRender(activity, container);
        // The template goes in first with a width of 100, and a second view follows it, so both
        // index 0 and the width show where the wrapper landed.
        container.addView(template.i(), new FrameLayout.LayoutParams(100, 50));
        container.addView(new View(activity));
        // assertSame then requires the wrapper view, not the template itself, to sit at index 0.
        View wrapped = new AdContainerWrapper(template).i();
        assertSame(wrapped, container.getChildAt(0));
        assertEquals(100, wrapped.getLayoutParams().width);
    }

    @Test
    public void biddingSourceLoadsAtItsBidAndSendsTheWinNotice() throws Exception {
        try (LocalSdkServer server = new LocalSdkServer()) {
            // The bid price is the integer 1250, and the loaded ecpm is later asserted as 12.5, so
            // the price reaches the ad info divided by 100.
            GDTS2SBiddingBean.Resp bid = GDTS2SBiddingBean.Resp.newBuilder().setToken("token")
                    .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder().addBid(GDTS2SBiddingBean.Bid.newBuilder()
                            .setPrice(1250).setNurl(server.url("/win")).setLurl(server.url("/loss"))))
                    .build();
            // Only "/" gets this answer; "/win" and "/loss" get an empty 200 reply, because the
            // server's default answer is empty.
            server.answer("/", NetProtobuf.Response.newBuilder().setCode(0).setData(bid.toByteString()).build().toByteArray());
            PositionConfigBean.PositionConfigItem item = AdPositionSettings.add("pos", new GDTSource("", "app"), "slot", 11);
            item.setProperty(5);
            item.setBiddingType(1);

            loadPosition();
            // Waits for two requests, the bidding call to "/" and the win notice; awaitRequests
            // also idles the main looper so the load callback can reach events.
            server.awaitRequests(2);

            assertEquals(Arrays.asList("loaded"), events);
            assertEquals(12.5, worker.getAdInfo().getEcpm(), 0);
            // The list must match exactly, so the loss URL must never be requested and the win
            // notice must come after the bid request.
            assertEquals(Arrays.asList("/", "/win"), server.paths);
        }
    }

    @Test
    public void noFill() {
        GDTAdSdk.fill = false;
        load(AdSource.GDT, "slot", 7);
        assertEquals(Arrays.asList("failed"), events);
    }
}
