/*
 * Shows a masked text field in an alert. OK compares the entry with a decoded password and runs
 * the caller's action only on a match; otherwise it shows a wrong-password toast. Cancel just
 * closes the alert.
 */
package com.syvetor.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;

/** The gate of the debug panel: only the right password runs the action. */
public class PasswordDialog {

    private final AlertDialog dialog;
    private final EditText input;

    public PasswordDialog(Activity activity, Runnable onPassed) {
        input = new EditText(activity);
        // Combining the text class with the password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The comparison is exact and case-sensitive: an entry with one extra space
                    // fails and shows the toast.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(input.getText().toString())) {
                        onPassed.run();
                    } else {
                        ToastUtils.show(activity, activity.getString(R.string.wrong_password));
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
