/*
 * Shows a title-less crash report screen for crash text passed in the launching intent, and
 * cancels the crash notification as it opens. The confirm button hands the text to a CrashReporter
 * send task and closes the screen, and the cancel button only closes it. If the intent carries no
 * crash text, finish() is requested, but onCreate still goes on to wire the buttons and cancel the
 * notification.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });

    /**
     * Crash text read from the intent in onCreate. It stays null when the extra is absent and is
     * cleared again in onDestroy.
     */
    String crashInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_crash);
        crashInfo = getIntent().getStringExtra(StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        }));
        if (crashInfo == null) {
            finish();
        }

        Button positiveButton = (Button) findViewById(R.id.sure_report);
        Button negativeButton = (Button) findViewById(R.id.cancel_report);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //cancel notification
        cancelNotification();
    }

    /**
     * Cancels the notification posted under CrashReportConstants.NOTIFICATION_ID, so the prompt
     * does not stay in the shade once this screen is showing.
     */
    protected void cancelNotification() {
        NotificationManager nm = (NotificationManager) this.getSystemService(StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        }));
        nm.cancel(CrashReportConstants.NOTIFICATION_ID);
    }

    /**
     * Builds an inner ReportSendTask bound to the CrashReporter singleton, gives it the crash text
     * and the application context, and starts it. The application context means the task keeps no
     * reference to this activity after finish(). Any exception is logged, and the activity
     * finishes either way.
     */
    private void sendReport() {
        try {
            CrashReporter reporter = CrashReporter.getInstance();
            CrashReporter.ReportSendTask reportTask = reporter.new ReportSendTask();
            reportTask.setCrashInfo(crashInfo);
            reportTask.setContext(this.getApplicationContext());
            reportTask.start();
        } catch (Exception e) {
            ReportLogger.e(LOG_TAG, "", e);
        }

        finish();
    }

    private void dismiss() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        crashInfo = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The crash text is read only in onCreate, so a new intent delivered here does not change
        // crashInfo.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
