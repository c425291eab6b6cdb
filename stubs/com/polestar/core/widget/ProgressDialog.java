// Stand-in for the maker's ad SDK (com.polestar.core, not served): a plain waiting dialog with a spinner.
package com.polestar.core.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class ProgressDialog extends AlertDialog {

    public ProgressDialog(Context context) {
        super(context);
        setView(new ProgressBar(context));
    }
}
