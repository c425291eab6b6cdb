/*
 * Builds a JSON object from Build's manufacturer and model and from DeviceInfo's Android id,
 * screen size, network type and language, and returns its text form.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** The device description sent (encoded) with the user-info report, as JSON text. */
public class DeviceInfoUtils {

    public static String getInfoString(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            // JSONObject.put with a null value removes the name, so a null value leaves its key
            // out of the result.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getAndroidId(context));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getScreenSize(context));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getNetworkType(context));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.getLanguageCountry(context));
        } catch (JSONException e) {
            // On a JSONException the fields put so far are still returned, and the later ones are
            // missing.
            e.printStackTrace();
        }
        return info.toString();
    }
}
