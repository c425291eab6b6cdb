/*
 * Builds every toast through makeText. show guards against a null context or empty text, and
 * makeToast and showToast only forward to makeText and show.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.toast.Api25Toast;

/** Toasts for the app; on API 25 the toast's handler is wrapped so that it cannot crash. */
public class ToastUtils {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps the toast from holding on to an activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        // Only API 25 (N_MR1) gets the replaced handler.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            Api25Toast.replaceHandler(toast);
        }
        return toast;
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static void show(Context context, CharSequence text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }
}
