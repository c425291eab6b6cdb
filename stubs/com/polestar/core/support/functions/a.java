// Stand-in for the maker's ad SDK (com.polestar.core, not served): opens the SDK's settings page. That page is part of
// the SDK and is not rebuilt: the call does nothing.
package com.polestar.core.support.functions;

import android.content.Context;

import com.polestar.core.support.functions.setting.SettingBean;

public class a {

    public static void a(Context context, SettingBean bean) {
    }
}
