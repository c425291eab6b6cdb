// Stand-in for the maker's ad SDK (com.polestar.core, not served): property helpers for Sensors events, handing on to
// the served Sensors Analytics SDK where it has them.
package com.polestar.core.sensorsdata;

import android.view.Surface;

import com.sensorsdata.analytics.android.sdk.util.DeviceUtils;

import org.json.JSONObject;

public class SensorsDataUtils {

    /** Copies every property of source into dest. */
    public static void mergeJSONObject(JSONObject source, JSONObject dest) {
        com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils.mergeJSONObject(source, dest);
    }

    public static String getManufacturer() {
        return DeviceUtils.getManufacturer();
    }

    /** The screen width in the natural (unrotated) orientation. */
    public static int getNaturalWidth(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? height : width;
    }

    /** The screen height in the natural (unrotated) orientation. */
    public static int getNaturalHeight(int rotation, int width, int height) {
        return rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270 ? width : height;
    }
}
