/*
 * Builds ad analytics events (show, click, request, fill, fail and custom) as JSON and hands them
 * to ThirdPartyStatistics for upload. Each public report method picks a numeric event source and
 * funnels into the eight-argument sendEvent. That method gathers the scene, ad identifiers,
 * request source details, caller parameters, the logged-in user's current city and stored show and
 * click counts. uploadEvent then maps the event source to an upload key and spreads one nested
 * object into the top level before uploading. requestConfig separately forwards to StatsNetRequest
 * with two logging callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.base.services.ISdkConfigService;
import com.polestar.core.base.services.IUserService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter2 {
    /**
     * Set once under the class lock; volatile so other threads see a fully constructed instance
     * without taking the lock.
     */
    private static volatile AdStatsReporter2 instance = null;

    private Context appContext;
    private StatsNetRequest statsRequest;

    /**
     * Only the application context is kept, so the singleton never holds on to an Activity passed
     * in; both fields stay fixed after construction.
     */
    private AdStatsReporter2(Context context) {
        appContext = context.getApplicationContext();
        statsRequest = new StatsNetRequest(context.getApplicationContext());
    }
    /**
     * Double-checked locking: the first caller's context builds the instance, and contexts passed
     * on later calls are ignored.
     */
    public static AdStatsReporter2 getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdStatsReporter2.class) {
                if (instance == null) {
                    instance = new AdStatsReporter2(context);
                }
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Event source 0; the scene comes from the request itself, so sceneAdRequest must be non-null
     * because its scene id is read first.
     */
    public void reportAdShow(SceneAdRequest sceneAdRequest, String adCode, String adUnit, int adPage, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(sceneAdRequest.getSceneId(), adCode, adUnit, adPage, 0, sceneAdRequest, innerParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Same as the five-argument form but also nests outterParams; the caller's map is modified in
     * place and gains the city entry added in sendEvent.
     */
    public void reportAdShow(SceneAdRequest sceneAdRequest, String adCode, String adUnit, int adPage, Map<String, Object> innerParams, Map<String, Object> outterParams) {
        long start = System.currentTimeMillis();
        sendEvent(sceneAdRequest.getSceneId(), adCode, adUnit, adPage, 0, sceneAdRequest, innerParams, outterParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Event source 1, otherwise built exactly like reportAdShow.
     */
    public void reportAdClick(SceneAdRequest sceneAdRequest, String adCode, String adUnit, int adPage, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(sceneAdRequest.getSceneId(), adCode, adUnit, adPage, 1, sceneAdRequest, innerParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public void reportAdClick(SceneAdRequest sceneAdRequest, String adCode, String adUnit, int adPage, Map<String, Object> innerParams, Map<String, Object> outterParams) {
        long start = System.currentTimeMillis();
        sendEvent(sceneAdRequest.getSceneId(), adCode, adUnit, adPage, 1, sceneAdRequest, innerParams, outterParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Event source 2 with no request details; uploadEvent has no key for 2, so this event is built
     * but never uploaded.
     */
    public void reportRequestEvent(String scene, String adCode, String adUnit, int adPage, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(scene, adCode, adUnit, adPage, 2, null, innerParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Event source 3; with no SceneAdRequest, no source info or source detail fields are added.
     */
    public void reportFillEvent(String scene, String adCode, String adUnit, int adPage, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(scene, adCode, adUnit, adPage, 3, null, innerParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Event source 4, otherwise identical to reportFillEvent.
     */
    public void reportFailEvent(String scene, String adCode, String adUnit, int adPage, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(scene, adCode, adUnit, adPage, 4, null, innerParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Event source 5: a fixed decoded value takes the ad-code slot and eventKey travels in the
     * ad-unit slot, so the custom key lands in the same JSON field as an ad unit.
     */
    public void reportCustomEvent(String scene, String eventKey, int adPage, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(scene, StringDecoder.decode(new byte[]{}, new byte[]{}), eventKey, adPage, 5, null, innerParams);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Overload that passes no outer parameters; the full sendEvent then creates an empty map for
     * them.
     */
    private void sendEvent(String scene, String adCode, String adUnit, int adPage, int eventSrc, SceneAdRequest sceneAdRequest, Map<String, Object> innerParams) {
        long start = System.currentTimeMillis();
        sendEvent(scene, adCode, adUnit, adPage, eventSrc, sceneAdRequest, innerParams, null);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665357L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the event JSON in a fixed order so later puts win: base fields, then source info,
     * then innerParams, then the nested outer object, then the show and click counts.
     */
    private void sendEvent(String scene, String adCode, String adUnit, int adPage, int eventSrc, SceneAdRequest sceneAdRequest, Map<String, Object> innerParams, Map<String, Object> outterParams) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // Non-numeric or null scenes fall back to -1; for example "abc" yields -1 while "12"
            // yields 12.
            int sceneKey = -1;
            try {
                sceneKey = Integer.parseInt(scene);
            } catch (Exception e) {
            }
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneKey);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCode);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventSrc);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnit);
            // A page number of zero or below is sent as an empty string; 3 is sent as "3".
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPage > 0? String.valueOf(adPage) : "");
            // Picks one of two decoded values depending on whether adCode equals a decoded
            // constant.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(adCode, StringDecoder.decode(new byte[]{}, new byte[]{}) ) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            //广告信息
            if (sceneAdRequest != null) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getSourceInfo());
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdRequest.getSourceDetail());
            }
            //其他参数
            if (innerParams != null) {
                // These keys go straight into the top level and replace any same-named field
                // written above.
                for (Map.Entry<String, Object> entry : innerParams.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                }
            }
            //外部扩展参数
            if (outterParams == null) {
                // A fresh map lets the city entry be added even when no outer parameters were
                // given.
                outterParams = new HashMap<>();
            }

            IUserService userService = com.polestar.core.base.services.ServiceRegistry.getService(IUserService.class);
            // Only the current city is read from the user info; with no user info the city entry
            // is put as null.
            WxUserLoginResult userInfo = userService.getWxUserInfo();
            String currentCity = null;
            if(userInfo != null){
                currentCity = userInfo.getCurrentCity();
            }
            outterParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            // The outer parameters sit under a single nested key; uploadEvent may later spread
            // them back to the top level.
            JSONObject innerJson = new JSONObject(outterParams);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), innerJson);
            ISdkConfigService sdkConfigService = com.polestar.core.base.services.ServiceRegistry.getService(ISdkConfigService.class);
            // Counts are added only when positive, so a zero count leaves the field absent rather
            // than sending 0.
            int showTime = sdkConfigService.getAdShowTimes(appContext);
            if (showTime > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTime);
            }
            
            int clickTime = sdkConfigService.getAdClickTimes(appContext);
            if (clickTime > 0) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickTime);
            }
            
        } catch (JSONException e) {
            // A JSON failure stops building, but the partly filled object is still uploaded below.
            e.printStackTrace();
        }
        uploadEvent(json, eventSrc);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报事件
     */
    private void uploadEvent(JSONObject json, int eventType) {
        long start = System.currentTimeMillis();
        String eventKey = "";
        // Sources 0, 1, 3, 4 and 5 each get their own decoded key; source 2 and any other value
        // leave the key empty.
        switch (eventType) {
            case 3:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 0:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        // An empty key means nothing is uploaded, as happens for every request event (source 2).
        if (TextUtils.isEmpty(eventKey)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1686621665358L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        //合并newJson
        JSONObject newJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (newJson != null) {
            // The nested entry is removed first, and each copied key overwrites a same-named
            // top-level field.
            json.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator it = newJson.keys();
                while (it.hasNext()){
                    String key = (String) it.next();
                    Object obj = newJson.opt(key);
                    json.put(key, obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Upload goes through the ThirdPartyStatistics singleton with the application context and
        // the chosen key.
        com.polestar.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, eventKey, json);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error listener passed by requestConfig; logs the Volley error message after a decoded
     * prefix.
     */
    private static void logVolleyError(VolleyError error) {
        long start = System.currentTimeMillis();
        LogUtils.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Success listener passed by requestConfig; logs a fixed decoded message and ignores the
     * response body.
     */
    private static void logResponse(JSONObject jsonObject) {
        long start = System.currentTimeMillis();
        LogUtils.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Hands its arguments to StatsNetRequest.postEvent together with logResponse and
     * logVolleyError as the success and error listeners.
     */
    public void requestConfig(int event, String scene, String name, String version, String eid) {
        long start = System.currentTimeMillis();
        statsRequest.postEvent(
                event,
                scene,
                name, 
                version, 
                eid,
                AdStatsReporter2::logResponse,
                AdStatsReporter2::logVolleyError
        );
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
