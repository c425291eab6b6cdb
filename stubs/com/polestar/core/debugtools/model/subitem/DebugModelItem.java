// Stand-in for the maker's ad SDK (com.polestar.core, not served): one row of the debug panel; it makes its own view.
package com.polestar.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class DebugModelItem {

    /** The row's view, with its action wired. */
    public abstract View createView(Context context);

    static LinearLayout row(Context context, String title, TextView value) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        row.addView(titleView);
        if (value != null) {
            row.addView(value);
        }
        return row;
    }
}
