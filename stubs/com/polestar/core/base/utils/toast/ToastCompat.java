// Stand-in for the maker's ad SDK (com.polestar.core, not served): toast maker, hands on to android.widget.Toast.
package com.polestar.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
