/*
 * Two Robolectric checks of the app's start. The first runs Start.run and reads
 * TestVipgiftApplication.startStop, the exception the start-up caught, to check that it was a
 * NullPointerException thrown in MainInitializer after the Application had set its proxy. The
 * second builds LaunchActivity and expects a NullPointerException whose stack passes through
 * upLoadActionRecord, with a dialog already showing.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.syvetor.vipgift.application.MainInitializer;
import com.syvetor.vipgift.application.TestVipgiftApplication;
import com.syvetor.vipgift.application.VipgiftApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The app's start from the manifest, and the launch screen's first step. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startRunsTheApplicationUntilTheHiddenMainServiceRoute() {
        // Start.run reports the superclass of the running application, so the prefix names
        // VipgiftApplication and not the test subclass.
        String seen = Start.run();
        assertTrue(seen, seen.startsWith("application: " + VipgiftApplication.class.getName()));
        // the Application handed itself on and built its initializer before the start-up stopped
        assertTrue(VipgiftApplication.vipgiftApplication.getApplicationProxy() instanceof MainInitializer);
        // The top frame must be in MainInitializer, meaning the exception was thrown there and not
        // in something it called.
        StackTraceElement stop = TestVipgiftApplication.startStop.getStackTrace()[0];
        assertEquals(MainInitializer.class.getName(), stop.getClassName());
        assertTrue(TestVipgiftApplication.startStop instanceof NullPointerException);
    }

    @Test
    public void launchShowsThePrivacyAgreementAndReportsItThroughTheHiddenMainServiceRoute() {
        // setup() runs the activity through create, start and resume, so the exception escapes
        // from whichever step raises it.
        NullPointerException stop = assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(LaunchActivity.class).setup());
        // The dialog was shown before the exception, so it is still the latest one and still
        // showing.
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        boolean reported = false;
        // Only method names are compared, and any frame anywhere in the stack counts.
        for (StackTraceElement line : stop.getStackTrace()) {
            reported |= line.getMethodName().equals("upLoadActionRecord");
        }
        assertTrue(reported);
    }
}
