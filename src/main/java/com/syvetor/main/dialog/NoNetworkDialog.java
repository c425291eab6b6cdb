package com.syvetor.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.main.R;

import unnamed.DialogCallback;

/** Tells the user there is no network; the caller hears when it is closed. */
public class NoNetworkDialog {

    public static void showNoNetworkDialog(Context context, DialogCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.no_network)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onDismiss();
            }
        });
        dialog.show();
    }
}
