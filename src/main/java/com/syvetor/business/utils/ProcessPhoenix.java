package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;

/** Restarts the app: opens its launch screen in a fresh task and ends the current process. */
public class ProcessPhoenix {

    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        Runtime.getRuntime().exit(0);
    }
}
