/*
 * Reads the screen's width and height in pixels and its density in dpi from the given Resources
 * into a new JSONObject, through one shared instance.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** The screen's metrics, as sent with the request parameters. */
public class DisplayMetricsUtils {
    private static final DisplayMetricsUtils instance = new DisplayMetricsUtils();

    public static DisplayMetricsUtils getInstance() {
        return instance;
    }

    public JSONObject getDisplayInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        JSONObject info = new JSONObject();
        // If a put throws JSONException, the stack trace is printed and the object is still
        // returned with the keys added so far. The result is never null, but it may be partly
        // filled.
        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metrics.widthPixels);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metrics.heightPixels);
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), metrics.densityDpi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
