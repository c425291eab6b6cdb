// Stand-in for the maker's ad SDK (com.polestar.core, not served): the privacy agreement screen at launch, a dialog.
// show() asks once: agreeing is remembered and told as onAgreed(); every user action is told to onAction
// (ACTION_SHOWN, ACTION_AGREE, ACTION_DISAGREE). Disagreeing closes the launching activity; the next launch asks again.
package com.polestar.core.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.polestar.core.R;

public class PrivacyAgreementDialog {

    public static final int ACTION_SHOWN = 0;
    public static final int ACTION_AGREE = 1;
    public static final int ACTION_DISAGREE = 2;

    private static final String PREFS = "polestar_privacy_agreement";
    private static final String KEY_AGREED = "agreed";

    public static boolean isAgreed(Context context) {
        return context != null && prefs(context).getBoolean(KEY_AGREED, false);
    }

    /** Tells onAgreed() at once when the agreement was accepted before, else shows the dialog. */
    public static void show(Activity activity, PrivacyAgreementCallback callback) {
        if (isAgreed(activity)) {
            callback.onAgreed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_agreement_title)
                .setMessage(R.string.privacy_agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agreement_agree, (dialog, which) -> {
                    prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
                    callback.onAction(ACTION_AGREE);
                    callback.onAgreed();
                })
                .setNegativeButton(R.string.privacy_agreement_disagree, (dialog, which) -> {
                    callback.onAction(ACTION_DISAGREE);
                    activity.finish();
                })
                .show();
        callback.onAction(ACTION_SHOWN);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
