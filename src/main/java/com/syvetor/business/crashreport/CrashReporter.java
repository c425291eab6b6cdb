/*
 * A process-wide reporter: the constructor or getInstance sets the shared instance, and setters
 * supply the context, report URI, extras and mode. start() installs the handler and enable() arms
 * it. Without start() nothing is caught, and without enable() and a context no notification is
 * shown. On a crash the stack trace travels as an intent extra. ReportSendTask, an inner thread,
 * reads the outer reportUri when it posts.
 */
package com.syvetor.business.crashreport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.syvetor.vipgift.StringDecoder;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches uncaught exceptions. While enabled (CrashReportSettings), a crash is offered to the user as a
 * notification that opens CrashReportDialog, whose "send" posts the report (ReportSendTask) to the
 * report URI; the crash then goes on to the handler that was there before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Each of these four strings comes from StringDecoder.decode. EXTRA_CRASH_INFO is
     * package-visible, so other classes in this package can use the same extra key.
     */
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String EXTRA_CRASH_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String FIELD_CRASH_INFO = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Every constructor call sets this, so the most recently built reporter is the one getInstance
     * returns.
     */
    private static CrashReporter instance;

    /**
     * start() saves this so a crash still reaches the handler that was in place before.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean enabled;
    private Context context;
    private Uri reportUri;
    /**
     * Holds resource ids under CrashReportSettings keys: the notification icon and the strings for
     * ticker, title and text.
     */
    private Bundle extras = new Bundle();
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;

    public CrashReporter() {
        instance = this;
    }

    /**
     * Synchronized so that two threads asking at once make getInstance build at most one reporter.
     */
    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /** Installs this reporter as the handler of uncaught exceptions. */
    public void start() {
        // Must run before a crash, because until then uncaughtException is never called.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (enabled && context != null && interactionMode == ReportingInteractionMode.NOTIFICATION) {
            try {
                // Any failure while notifying is logged and swallowed, so the previous handler
                // below is still called.
                notifyCrash(ReportLogger.getStackTraceString(ex));
            } catch (Exception e) {
                ReportLogger.e(LOG_TAG, "", e);
            }
        }
        // The notification is posted before the crash is passed on, since the previous handler may
        // end the process.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private void notifyCrash(String crashInfo) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 (O), and the channel uses the title string as its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(extras.getInt(CrashReportSettings.KEY_NOTIFICATION_TITLE)),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK lets the dialog start from a non-activity context.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(EXTRA_CRASH_INFO, crashInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later crash replace the pending intent's
        // extras, so the newest trace is shown. Recent Android versions require an explicit
        // mutability flag such as FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // extras.getInt returns 0 for a missing key, and getString(0) throws
        // Resources.NotFoundException, which uncaughtException catches and logs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(extras.getInt(CrashReportSettings.KEY_NOTIFICATION_ICON))
                .setTicker(context.getString(extras.getInt(CrashReportSettings.KEY_NOTIFICATION_TICKER)))
                .setContentTitle(context.getString(extras.getInt(CrashReportSettings.KEY_NOTIFICATION_TITLE)))
                .setContentText(context.getString(extras.getInt(CrashReportSettings.KEY_NOTIFICATION_TEXT)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // A fixed id means a new crash replaces any earlier crash notification instead of adding
        // one.
        nm.notify(CrashReportConstants.NOTIFICATION_ID, builder.build());
    }

    /** Posts one crash report to the report URI, off the main thread. */
    public class ReportSendTask extends Thread {
        /**
         * crashInfo must be set before start(), since run reads it on the new thread.
         */
        private Context taskContext;
        private String crashInfo;

        public void setContext(Context context) {
            this.taskContext = context;
        }

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        @Override
        public void run() {
            try {
                Map<String, String> params = new HashMap<>();
                // The trace is sent as one form field whose name is FIELD_CRASH_INFO.
                params.put(FIELD_CRASH_INFO, crashInfo);
                // reportUri is the outer reporter's field. If it was never set, String.valueOf
                // gives "null", new URL throws, and the error is only logged.
                HttpPoster.post(params, new URL(String.valueOf(reportUri)));
            } catch (Exception e) {
                ReportLogger.e(LOG_TAG, "", e);
            }
        }
    }
}
