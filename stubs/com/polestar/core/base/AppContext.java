// Stand-in for the maker's ad SDK (com.polestar.core, not served): the application context, handed on from utilcode's Utils.
package com.polestar.core.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class AppContext {

    public static Context getContext() {
        return Utils.getApp();
    }
}
