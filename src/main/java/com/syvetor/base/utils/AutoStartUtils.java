/*
 * Opens a manufacturer-specific settings screen for the device, picked by matching
 * Build.MANUFACTURER against a chain of names produced by StringDecoder. openAutoStartSettings
 * fills one Intent with either an explicit component or an action. Manufacturers with no match get
 * an action plus a Uri naming this app's own package. A toast follows a launch that does not
 * throw. Any exception switches to a second Intent that carries only an action.
 */
package com.syvetor.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

public class AutoStartUtils {

    /**
     * Returns Build.MANUFACTURER unchanged; the branches below compare it with equals, so a match
     * must be exact and case-sensitive.
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 跳转到厂商自启动界面
     */
    public static void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity Context, such as
            // an Application or Service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());
            ComponentName componentName = null;
            // Branches are tried in order and the first exact match wins; each one either sets
            // componentName for an explicit launch or sets an action and leaves componentName
            // null.
            if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Builds the component from separate package and class strings rather than one
                // combined string.
                componentName = new ComponentName(StringDecoder.decode(new byte[]{15, 45, 1, 108, 1, 43, 25, 43, 66, 49, 9, 33, 25, 48, 5, 54, 21, 33, 9, 44, 24, 39, 30}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(new byte[]{78, -13, 64, -78, 65, -7, 89, -22, 3, -3, 67, -8, 95, -13, 68, -8, 3, -20, 72, -18, 64, -11, 94, -17, 68, -13, 67, -3, 88, -24, 66, -2, 66, -13, 89}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // unflattenFromString parses a single package/class string and returns null when
                // it has no '/' separator.
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-1, -80, -15, -15, -17, -66, -15, -84, -23, -79, -5, -15, -3, -79, -8, -83, -13, -74, -8, -15, -17, -78, -77, -15, -3, -81, -20, -15, -8, -66, -17, -73, -2, -80, -3, -83, -8, -15, -49, -78, -3, -83, -24, -110, -3, -79, -3, -72, -7, -83, -40, -66, -17, -73, -34, -80, -3, -83, -8, -98, -1, -85, -11, -87, -11, -85, -27}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-127, 124, -113, 61, -118, 102, -125, 100, -121, 122, -52, 96, -101, 96, -106, 118, -113, 126, -125, 125, -125, 116, -121, 97, -51, 61, -111, 103, -125, 97, -106, 102, -110, 126, -123, 97, -52, 102, -117, 61, -79, 103, -125, 97, -106, 102, -110, 93, -115, 97, -113, 114, -114, 82, -110, 99, -82, 122, -111, 103, -93, 112, -106, 122, -108, 122, -106, 106}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-124, 19, -118, 82, -111, 21, -111, 19, -55, 12, -126, 14, -118, 21, -108, 15, -114, 19, -119, 17, -122, 18, -122, 27, -126, 14, -56, 82, -122, 31, -109, 21, -111, 21, -109, 5, -55, 62, -128, 47, -109, 29, -107, 8, -78, 12, -86, 29, -119, 29, -128, 25, -107, 61, -124, 8, -114, 10, -114, 8, -98}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{117, 96, 123, 33, 123, 106, 127, 117, 99, 33, 101, 110, 112, 106, 57, 33, 102, 106, 100, 98, 127, 124, 101, 102, 121, 97, 56, 92, 123, 110, 100, 123, 84, 72, 87, 108, 98, 102, 96, 102, 98, 118}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{-73, -49, -71, -114, -73, -49, -72, -49, -90, -49, -89, -114, -89, -63, -78, -59, -73, -59, -70, -44, -79, -46, -5, -114, -89, -44, -75, -46, -96, -43, -92, -63, -92, -48, -6, -13, -96, -63, -90, -44, -95, -48, -107, -48, -92, -20, -67, -45, -96, -31, -73, -44, -67, -42, -67, -44, -83}, new byte[]{}));
            } else if (getManufacturer().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{110, 8, 96, 73, 116, 18, 97, 8, 99, 0, 35, 6, 99, 3, 127, 8, 100, 3, 35, 4, 98, 8, 97, 20, 108, 1, 104}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {//其他手机
                Log.e(StringDecoder.decode(new byte[]{-111, -98, -120, -115, -118, -90, -85, -89, -66, -75, -75, -73}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Unmatched manufacturers get an action plus data, so the screen that opens is
                // tied to this app rather than to the whole device.
                intent.setAction(StringDecoder.decode(new byte[]{-5, 41, -2, 53, -11, 46, -2, 105, -23, 34, -18, 51, -13, 41, -3, 52, -76, 6, -54, 23, -42, 14, -39, 6, -50, 14, -43, 9, -59, 3, -33, 19, -37, 14, -42, 20, -59, 20, -33, 19, -50, 14, -44, 0, -55}, new byte[]{}));
                // The Uri combines the decoded scheme with this app's package name and has no
                // fragment.
                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
            // Runs on every path; for the action-only branches componentName is still null, so the
            // Intent stays resolved by its action (and data) alone.
            intent.setComponent(componentName);
            // Throws ActivityNotFoundException when nothing resolves the Intent, for example when
            // the manufacturer matched but that component is absent on the device; control then
            // jumps to the catch and skips the toast.
            context.startActivity(intent);


            // Reached only after startActivity returned without throwing.
            ToastUtils.show(context, StringDecoder.decode(new byte[]{76, 103, 23, 5, 41, 101, 79, 101, 58, 9, 21, 108, 65, 107, 3, 9, 57, 67, 76, 102, 1, -110}, new byte[]{}));
        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            String action = StringDecoder.decode(new byte[]{}, new byte[]{});
            // The fallback Intent has only an action and NEW_TASK; if it cannot be resolved
            // either, that exception is not caught here and reaches the caller.
            context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
