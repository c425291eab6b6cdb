/*
 * Drives WeChat pay from both ends: WxPayHelper.pay when WeChat cannot take the order, and
 * WXPayEntryActivity.onResp when WeChat's answer arrives. setUp hands ServiceRouter the
 * Robolectric application and registers this test on the default EventBus, so onPayEvent collects
 * each posted PayEvent code. tearDown unregisters and clears WxPayManager's callback, so a
 * callback left waiting by one test never reaches the next.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import com.beltetia.cyxny.wxapi.WXPayEntryActivity;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceRouter;

/**
 * WeChat pay: without WeChat installed a payment ends unknown at once; WeChat's answer, handed to the
 * callback screen, is mapped to success / cancel / fail and posted as a PayEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WxPayTest {
    /**
     * Holds the first element of each Pair the pay callback receives, in arrival order, so one
     * list comparison checks both the mapping and the order.
     */
    private final List<Integer> callbackCodes = new ArrayList<>();
    private final List<Integer> eventCodes = new ArrayList<>();

    @Subscribe
    public void onPayEvent(PayEvent event) {
        eventCodes.add(event.code);
    }

    @Before
    public void setUp() {
        ServiceRouter.getInstance().setAppDelegate(RuntimeEnvironment::getApplication);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        WxPayManager.getInstance().setCallback(null);
    }

    @Test
    public void payWithoutWeixinEndsUnknown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean order = new AppWXPayBean();
        order.appId = "wx0";
        order.prepayId = "prepay";
        // The assertion follows at once, so the callback must already have run by the time pay
        // returns.
        WxPayHelper.pay(activity, order, result -> callbackCodes.add(result.first));
        // No WeChat is installed under Robolectric, so exactly one UNKNOWN arrives.
        assertEquals(List.of(PayEvent.PayStatus.UNKNOWN), callbackCodes);
        assertNull(WxPayManager.getInstance().getCallback());
    }

    @Test
    public void weixinAnswerIsMappedAndPosted() {
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        // Expected mapping, traced by position: 0 gives SUCCESS, -2 gives CANCEL and -1 gives
        // FAIL.
        for (int errCode : new int[]{0, -2, -1}) {
            // the callback a payment leaves waiting (set by WxPayHelper.pay when WeChat takes the order)
            WxPayManager.getInstance().setCallback((Pair<Integer, String> result) -> callbackCodes.add(result.first));
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            // The same screen answers all three times, and each answer also posts a PayEvent.
            screen.onResp(resp);
        }
        List<Integer> expected = List.of(PayEvent.PayStatus.SUCCESS, PayEvent.PayStatus.CANCEL, PayEvent.PayStatus.FAIL);
        assertEquals(expected, callbackCodes);
        assertEquals(expected, eventCodes);
        assertNull(WxPayManager.getInstance().getCallback());
        // Handling an answer finishes the callback screen.
        assertTrue(screen.isFinishing());
    }
}
