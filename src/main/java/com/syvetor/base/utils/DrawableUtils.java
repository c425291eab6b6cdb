/*
 * Loads drawables with their bounds already set to their intrinsic size, and conditionally appends
 * a fixed suffix to an id string.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvetor.vipgift.StringDecoder;

public class DrawableUtils {

    public static Drawable getScaledDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static String appendSuffixIfMissing(String id) {
        // The suffix is added only when the id contains the first marker and neither of the other
        // two, so calling this again on its own result leaves the id unchanged.
        if (id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && !id.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))){
            id += StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return id;
    }
}
