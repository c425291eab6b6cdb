/*
 * Starts the crash reporter on a plain Application, lets a worker thread die with an exception,
 * and checks that the resulting notification opens CrashReportDialog with the error text in its
 * extra. The default handler in place before the test is saved at construction and put back
 * afterwards, because start() installs its own process-wide handler.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** An uncaught error, with the reporter set up from the settings, is offered for sending. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // this job only, without the app start
public class CrashReportOfferTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void uncaughtErrorIsOfferedWithItsStackTraceForTheReportDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Started before the settings init, in the same order as the app, so the handler exists
        // when the settings configure it.
        new CrashReporter().start();
        new CrashReportSettings().init(app);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        worker.start();
        // join returns only after the worker has died, and the uncaught handler runs on that
        // thread before it dies, so the notification already exists when it is looked up.
        worker.join();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification offer = shadowOf(nm).getNotification(CrashReportConstants.NOTIFICATION_ID);
        assertNotNull("crash not offered", offer);
        // getSavedIntent reads back the Intent the PendingIntent wraps, which exposes the dialog
        // target and the extra.
        Intent open = shadowOf(offer.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra(CrashReporter.EXTRA_CRASH_INFO).contains("boom in worker"));
    }
}
