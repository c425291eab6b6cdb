/*
 * Starts the device vibrator for a fixed duration or a pattern, looking up the Vibrator service on
 * each call.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtil {
    public static void vibrate(Context ctx, long milliseconds) {
        Vibrator vib = (Vibrator) ctx.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        vib.vibrate(milliseconds);
    }

    public static void vibratePattern(Context ctx, long[] pattern, boolean isRepeat,int second){
        Vibrator vib = (Vibrator) ctx.getSystemService(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The last argument to vibrate is the pattern index to repeat from, and -1 means play
        // once; second is used as that index.
        vib.vibrate(pattern,isRepeat?second:-1);
    }
}
