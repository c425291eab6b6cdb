/*
 * Wraps an alert whose only button runs the caller's retry action; callers build it once, then
 * call show.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.main.R;

/** Shown when the device activation at launch failed; retrying relaunches the app. */
public class LaunchAppFailDialog {

    private final AlertDialog dialog;

    public LaunchAppFailDialog(Activity activity, Runnable retry) {
        // The alert is not cancelable, so back presses and outside taps leave it open, and the OK
        // button, which runs retry, is the only way to close it.
        dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.launch_app_fail)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, which) -> retry.run())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
