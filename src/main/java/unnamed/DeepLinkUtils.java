/*
 * Handles incoming deep-link JSON in stages. dispatchDeepLink first reads an inner object to
 * update the ad source and the statistics user data, and it may start the launch activity. It then
 * offers the raw string to two optional handler methods found by reflection, and finally to
 * DeepLinkRouter if neither claimed it. The reflective methods are looked up once, in the static
 * block, and stay null if their class or method cannot be found. The remaining helpers copy values
 * into Intent extras or build a wrapper JSON string.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 深度链接工具类
 */
public class DeepLinkUtils {

    /**
     * A static method taking (Context, String) and returning boolean; it stays null when the
     * lookup failed, and dispatchDeepLink then skips it.
     */
    private static Method primaryHandler;
    private static Method fallbackHandler;
    
    static {
        try {
            // Each lookup swallows its own failure, so a missing first class does not stop the
            // second lookup.
            Class<?> utilClass1 = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryHandler = utilClass1.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {}
        
        try {
            Class<?> utilClass2 = Class.forName(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            fallbackHandler = utilClass2.getMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception ignored) {}
    }
    
    /**
     * 分发深度链接
     */
    public static void dispatchDeepLink(Context context, String rawData) {
        long __funcStart = System.currentTimeMillis();
        try {
            // Any parse error or other exception in this block is ignored; the handler stages
            // below still run with the same raw string.
            JSONObject root = new JSONObject(rawData);
            JSONObject dataObj = root.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dataObj != null) {
                String source = dataObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only a non-empty source replaces the current one. userData is passed on even
                // when empty, because optString returns an empty string for a missing key.
                if (!TextUtils.isEmpty(source)) {
                    AdConfigManager.setSource(source);
                }

                String userData = dataObj.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                StatisticsHelper.setUserData(userData);
                
                // A missing key defaults to false, so the launch activity starts only when the
                // flag is true and a launch activity is configured.
                boolean showAd = dataObj.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                if (showAd && AdConfigManager.getParams() != null && AdConfigManager.getParams().getLaunchActivity() != null) {
                    Intent launchIntent = new Intent(context, AdConfigManager.getParams().getLaunchActivity());
                    // NEW_TASK lets startActivity work when the context is not an Activity.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                }
            }
        } catch (Exception ignored) {}
        
        boolean handled = false;
        try {
            if (primaryHandler != null) {
                // Invoking with a null target requires the method to be static. The cast unboxes
                // its Boolean result, and any exception, including a null result, leaves handled
                // false.
                handled = (boolean) primaryHandler.invoke(null, context, rawData);
            }
        } catch (Exception ignored) {}
        
        // The fallback runs only when the primary method is absent, threw, or returned false.
        if (!handled) {
            try {
                if (fallbackHandler != null) {
                    handled = (boolean) fallbackHandler.invoke(null, context, rawData);
                }
            } catch (Exception ignored) {}
        }
        
        if (!handled) {
            // The router's result is not used, and dispatchDeepLink returns nothing either way.
            DeepLinkRouter.route(context, rawData);
        }
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加JSON拓展数据到Intent
     */
    public static void putJsonExtra(Intent intent, JSONObject data) {
        long __funcStart = System.currentTimeMillis();
        // Nothing is added when either argument is null; a missing JSON field gives an
        // empty-string extra.
        if (intent != null && data != null) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 添加字符串拓展数据到Intent
     */
    public static void putStringExtras(Intent intent, String data1, String data2) {
        long __funcStart = System.currentTimeMillis();
        // Without a non-empty first value nothing is added. The second value is optional and is
        // added only when non-empty.
        if (intent == null || TextUtils.isEmpty(data1)) {
            {
              long __e = System.currentTimeMillis() - __funcStart;
              if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data1);
        if (!TextUtils.isEmpty(data2)) {
            intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), data2);
        }
        {
          long __e = System.currentTimeMillis() - __funcStart;
          if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 包装JSON数据
     */
    public static String wrapJson(String key, String jsonData) {
        long __funcStart = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // If jsonData is not valid JSON, the exception is printed and the result holds only
            // the first field, so callers still receive a JSON string.
            result.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonData));
        } catch (JSONException e) {
            e.printStackTrace();
        }
      String __result = result.toString();
      {
        long __e = System.currentTimeMillis() - __funcStart;
        if (__e > 1686621665057L) System.out.println(__e + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return __result;
    }
}
