// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated short-toast helper.
package com.polestar.core.base.utils.toast;

import android.app.Activity;

public class b {

    public static void a(Activity activity, String text) {
        ToastUtils.showToast(activity, text, false);
    }
}
