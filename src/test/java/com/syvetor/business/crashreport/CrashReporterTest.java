package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The crash reporter as the app starts it (MainInitializer) and CrashReportSettings configures it: a crash
 * is offered as a notification while reporting is enabled, never when disabled, and always goes on to the
 * handler that was installed before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
    private Throwable passedOn;

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void crashIsOfferedAsNotificationOnlyWhileEnabledAndAlwaysPassedOn() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn = e);
        new CrashReporter().start();
        new CrashReportSettings().init(app);

        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertSame(crash, passedOn);

        nm.cancelAll();
        CrashReporter.getInstance().disable();
        RuntimeException second = new RuntimeException("again");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), second);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertSame(second, passedOn);
    }
}
