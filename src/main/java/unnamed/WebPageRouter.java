/*
 * Turns a JSON request whose name matches a decoded route name into an Intent for one of two web
 * view activities. Many optional fields of the nested param object are copied into extras, each
 * with its own default. The page address is also rebuilt with the ad path and ad id through
 * StatisticsUrlHelper. The window style value picks the target activity, and the boolean result
 * reports whether an activity was started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.polestar.core.adcore.web.CommonWebViewActivity;
import com.polestar.core.adcore.web.CommonWebViewStyle1Activity;
import com.polestar.core.base.common.ad.SceneAdPath;
import com.polestar.core.statistics.StatisticsUrlHelper;
import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class WebPageRouter extends AbstractChainHandler {

    /**
     * All three must hold: a non-empty name, a name that matches, and a present param object.
     * Anything else, or any exception while building or starting the Intent, leaves the result
     * false.
     */
    @Override
    public boolean canHandle(Context context, String url) {
        long stamp = System.currentTimeMillis();
        boolean handled = false;
        try {
            JSONObject obj = new JSONObject(url);
            String name = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The param object is read before the checks; optJSONObject gives null for a missing
            // or non-object value, which the condition below rejects.
            JSONObject param = obj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(name) && name.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && param != null) {
                // Missing or non-numeric style becomes 0, which later selects
                // CommonWebViewActivity.
                int winStyle = param.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), winStyle);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String uri = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                // Each optBoolean here carries its own default when the key is missing. For
                // example, this one yields true and the next yields false.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // Without an explicit default, optBoolean yields false for a missing key.
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
               intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                String adPath = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String adId = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPath);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
                // The page address is combined with the ad path and ad id into a second address,
                // stored under its own extra next to the plain one.
                String udv = StatisticsUrlHelper.buildUrlWithAdPath(uri, new SceneAdPath(adPath, adId));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), udv);
                // setFlags replaces any flags already set rather than adding to them. NEW_TASK is
                // needed because the context may not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), param.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));
                // The whole param object and the page address are also handed to DeepLinkUtils,
                // which adds its own extras to the same Intent.
                DeepLinkUtils.putJsonExtra(intent, param);
                DeepLinkUtils.putStringExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                // Only style 1 opens CommonWebViewStyle1Activity. Any other value, 0 from a
                // missing key included, opens CommonWebViewActivity.
                if (winStyle == 1) {
                    intent.setClass(context, CommonWebViewStyle1Activity.class);
                    // These two extras are set to false for style 1 only. Intent.putExtra replaces
                    // an earlier value under the same key, so they win over any matching extras
                    // written above.
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                } else {
                    String h5Type = param.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.setClass(context, CommonWebViewActivity.class);
                }
                // The target class is set in both branches, so the Intent is always explicit when
                // started.
                context.startActivity(intent);
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long timeStamp = System.currentTimeMillis() - stamp;
        if (timeStamp > 1686621665058L) {
            System.out.println(timeStamp + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return handled;
    }
}
