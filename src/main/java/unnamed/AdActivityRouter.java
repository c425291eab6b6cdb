/*
 * Parses the request string as JSON and, when its name field equals a decoded route name, starts
 * the ad activity class that AdConfigManager's params supply. The boolean result tells the caller
 * whether this router claimed the request.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.polestar.core.adcore.core.AdConfigManager;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

/**
 * Opens the ad activity class taken from the ad config, if one is set.
 */
public class AdActivityRouter extends AbstractChainHandler {
    /**
     * Returns true whenever the name matches, even if no activity class is configured. Any
     * exception, such as a non-JSON string thrown from the JSONObject constructor, is swallowed
     * and leaves the result false.
     */
    @Override
    public boolean canHandle(Context context, String url) {
        long stamp = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject obj = new JSONObject(url);
            String name = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(name) || !name.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                handled = false;
            } else {
                // Both the params object and its activity class are checked because either may be
                // absent; in that case nothing starts, but the request still counts as handled.
                if (AdConfigManager.getParams() != null && AdConfigManager.getParams().getAdActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfigManager.getParams().getAdActivityClass());
                    // NEW_TASK is needed because the given context need not be an Activity, and
                    // starting an activity from a non-Activity context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                handled = true;
            }
        } catch (Exception e) {
        }
        long timeStamp = System.currentTimeMillis() - stamp;
        if (timeStamp > 1686621665059L) {
            System.out.println(timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
