/*
 * Keeps one progress dialog per screen, made on first use and reused afterwards. onDestroy hides
 * it before the activity goes.
 */
package com.syvetor.business.activity;

import android.app.ProgressDialog;

/** A screen that can show a loading dialog over its content. */
public abstract class BaseLoadingActivity extends BaseActivity {

    private ProgressDialog loadingDialog;

    public void showLoadingDialog() {
        // Showing a window over a finishing activity can fail, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // The back key can dismiss it.
            loadingDialog.setCancelable(true);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
