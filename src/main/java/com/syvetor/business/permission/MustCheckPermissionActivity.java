/*
 * Shows a permission statement screen and runs a runtime permission request through
 * MustCheckPermissionDispatcher, reporting requests and results to StatisticsReporter.
 * checkPermission launches it from the application context. onCreate picks one of two request
 * paths, and the dispatcher calls back into the package-private handlers here. Each grant, denial
 * and never-ask-again handler ends in finish. A plain denial stores a timestamp through SpUtils,
 * and hasDenied reads it to skip both the screen and needRequestPermission for 24 hours.
 */
package com.syvetor.business.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.R;
import com.syvetor.business.statistics.StatisticsReporter;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class MustCheckPermissionActivity extends AppCompatActivity {

    public static void checkPermission() {
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, MustCheckPermissionActivity.class);
        // NEW_TASK is required because the start comes from the application context rather than
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean needRequestPermission(Context context) {
        // True only when the permissions are missing and no denial was saved in the last 24 hours.
        return !hasPermission(context) && !hasDenied();
    }

    public static boolean hasPermission(Context context) {
        if (isNotNeedImeiPermission()) {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        } else {
            return PermissionUtils.hasSelfPermissions(context, new String[]{});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Within 24 hours of a saved denial the screen closes at once, and the overridden finish
        // still reports the page finish.
        if (hasDenied()) {
            finish();
        } else {
            setContentView(R.layout.permission_statement);
            TextView storageTitle = findViewById(R.id.permission_storage);
            SpannableString tempSpannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            // Bolds the first five characters of the decoded title; setSpan throws if the decoded
            // text is shorter than the span end.
            tempSpannableString.setSpan(boldSpan, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            storageTitle.setText(tempSpannableString);

            TextView phoneTitle = findViewById(R.id.permission_phonestate);
            tempSpannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boldSpan = new StyleSpan(Typeface.BOLD);
            // The phone-state title is bolded the same way, over its first eight characters.
            tempSpannableString.setSpan(boldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            phoneTitle.setText(tempSpannableString);
            // On API 29 and above, or when AppSettings reports no state change, the phone-state
            // row is hidden and the dispatcher's phone-state path runs; its handlers report only
            // the storage result. Otherwise the storage path runs, and both requests are reported.
            if (isNotNeedImeiPermission()) {
                phoneTitle.setVisibility(View.GONE);
                MustCheckPermissionDispatcher.requestPhoneStatePermission(this);
                StatisticsReporter.reportStoragePermissionRequest();
            } else {
                MustCheckPermissionDispatcher.requestStoragePermission(this);
                StatisticsReporter.reportStoragePermissionRequest();
                StatisticsReporter.reportPhoneStatePermissionRequest();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher routes the system answer by request code to one of the handlers below.
        MustCheckPermissionDispatcher.onRequestResult(this, requestCode, grantResults);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    private boolean hasPhoneStatePermission() {
        return PermissionUtils.hasSelfPermissions(AppHelper.getApplication(), new String[]{});
    }

    /**
     * Reached when the storage path's permissions are granted, either already held or after the
     * dialog, and it reports both results as granted.
     */
    void checkStorageNeedPermission() {
        StatisticsReporter.reportStoragePermissionResult(true);
        StatisticsReporter.reportPhoneStatePermissionResult(true);
        finish();
    }

    void checkStorageNotPhoneStateNeedPermission() {
        StatisticsReporter.reportStoragePermissionResult(true);
        finish();
    }

    /**
     * A plain denial saves the denial time so hasDenied blocks new requests for 24 hours. It then
     * reports each permission's actual current state, since one of them may still be held.
     */
    void onStorageDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermissionResult(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermissionResult(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateDenied() {
        saveDenied();
        StatisticsReporter.reportStoragePermissionResult(false);
        finish();
    }

    /**
     * No rationale is shown; the request goes straight back to the system dialog.
     */
    void onStorageShowRationale(PermissionRequest request) {
        request.proceed();
    }

    void onStorageNotPhoneStateShowRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Unlike the denied handlers, this one does not call saveDenied, so hasDenied will not
     * suppress later requests.
     */
    void onStorageNeverAskAgain() {
        StatisticsReporter.reportStoragePermissionResult(hasStoragePermission());
        StatisticsReporter.reportPhoneStatePermissionResult(hasPhoneStatePermission());
        finish();
    }

    void onStorageNotPhoneStateNeverAskAgain() {
        StatisticsReporter.reportStoragePermissionResult(false);
        finish();
    }

    @Override
    public void finish() {
        StatisticsReporter.reportPermissionPageFinish();
        // Each close reports RESULT_OK, so a caller cannot tell a grant from a denial by the
        // result code.
        setResult(Activity.RESULT_OK, null);
        super.finish();
        // Zero animation resources close the screen without a transition.
        overridePendingTransition(0, 0);
    }

    private static void saveDenied() {
        SpUtils spPrefer = SpUtils.getInstance(AppHelper.getApplication());
        // Stores the denial moment in milliseconds under the same key that hasDenied reads.
        spPrefer.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        spPrefer.save();
    }

    private static boolean hasDenied() {
        SpUtils spPrefer = SpUtils.getInstance(AppHelper.getApplication());
        long deniedTime = spPrefer.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        // A missing key reads as 0, which gives a huge difference and false. For a denial 3 hours
        // ago, 10,800,000 ms is under 86,400,000 ms, so the result is true.
        return System.currentTimeMillis() - deniedTime < 24 * 60 * 60 * 1000; //拒绝后24小时内不再申请
    }


    private static boolean isNotNeedImeiPermission() {
        // Build.VERSION_CODES.Q is API level 29.
        boolean isNotNeedImeiPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !AppSettings.getInstance().hasStateChanged();
        if (isNotNeedImeiPermission) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isNotNeedImeiPermission;
    }
}
