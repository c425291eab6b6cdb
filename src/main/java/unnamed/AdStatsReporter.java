/*
 * Collects ad lifecycle events (request, load, fill, show, click, reward, close and others) from
 * StatisticsAdBean and AdImpressionInfo objects and turns each one into an org.json payload for
 * the statistics pipeline. Each public report method fills a fresh JSONObject, usually through the
 * shared helpers putPositionParams and putAdParams. It then merges the bean's own event data last
 * through putSensorsData and hands the object to the singleton's sendAndUpload or sendReport. Both
 * senders run buildReportJson, which starts from the device and app fields captured once in
 * baseParams, adds per-call network, city and time fields, and merges in the caller's payload
 * before StatisticsController records it. sendAndUpload also forwards two event names to
 * ThirdPartyStatistics. JSON errors are caught inside each method, so a failing field either drops
 * the whole event or sends what was filled so far, depending on whether the send sits inside or
 * after the try block.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.controller.StatisticsController;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.config.LoaderConfig;
import com.polestar.core.adcore.ad.statistics.bean.AdImpressionInfo;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.base.services.ServiceLocator;
import com.polestar.core.base.utils.UuidUtils;
import com.polestar.core.sensorsdata.SensorsDataUtils;
import com.polestar.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static facade over one lazily created instance whose only state is baseParams. Every static
 * report method reaches that state through getInstance() instead of holding any state of its own.
 */
public class AdStatsReporter {

    /**
     * Holder idiom: the JVM initialises InstanceHolder, and so runs the constructor and
     * buildCommonParams, only on the first getInstance() call. Class initialisation guarantees
     * this happens once even when several threads report at the same moment.
     */
    private static class InstanceHolder {
        private static final AdStatsReporter instance = new AdStatsReporter();
    }

    /**
     * Tag for the debug dumps written by reportSourceRequest and buildReportJson. It is public and
     * not final, so other code can read or reassign it after the static initialiser has set it.
     */
    public static String logTag;
    /**
     * Device and app fields computed once by buildCommonParams and wrapped unmodifiable.
     * buildReportJson copies them into every payload, so values such as screen size or app version
     * stay as they were when the instance was created, for the rest of the process.
     */
    private final Map<String, Object> baseParams;

    /**
     * Lookup used only by matchesErrorCode to decide which source-request results are uploaded for
     * one strategy type. It is filled once in the static initialiser and never changed afterwards.
     */
    private static final Map<Integer, String> codeMessages;

    static {
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        codeMessages = new HashMap<>();

        // Each registered code maps to one message, or to several messages joined by the separator
        // that matchesErrorCode splits on. A code missing from this map never matches.
        codeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        codeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Code 200 maps to an empty value, and matchesErrorCode returns true for an empty value
        // whatever the message is, so a 200 result always passes the filter.
        codeMessages.put(200, "");
    }

    /**
     * Builds the common fields during construction, so the first getInstance() call pays for the
     * package, display and device id lookups in buildCommonParams. AdConfigManager.getContext()
     * must therefore be usable by the time any report method first runs.
     */
    private AdStatsReporter() {
        this.baseParams = buildCommonParams();
    }

    /**
     * Returns the holder's instance. The first call triggers construction, as described on
     * InstanceHolder.
     */
    private static AdStatsReporter getInstance() {

        long method_start = System.currentTimeMillis();

        AdStatsReporter result = InstanceHolder.instance;

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 6) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns UuidUtils.getUuid() unchanged and does not touch the singleton, so it does not
     * trigger buildCommonParams.
     */
    public static String getUuid() {
        long method_start = System.currentTimeMillis();

        String result = UuidUtils.getUuid();

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 6) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }



    /**
     * Serialises the whole event bean with fastjson, restricted by a ClassPropertyFilter built for
     * the bean's runtime class, then reparses the text into an org.json JSONObject because the
     * senders take that type. bean must be non-null since getClass() is called on it. If reparsing
     * throws, the stack trace is printed and no event is sent.
     */
    public static void reportBeanJson(StatisticsEventBean bean) {

        long method_start = System.currentTimeMillis();

        String json = JSON.toJSONString(bean, new ClassPropertyFilter(bean.getClass()), new SerializerFeature[0]);

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 6) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void recordAdEvent(StatisticsAdBean dataBean) {

        long method_start = System.currentTimeMillis();

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;
        if(method_cost > 1686621664951L + 6) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a small request event: position id, session id and two global config values. The send
     * sits after the try block, so if a put throws, the event still goes out with only the fields
     * added before the failure.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // These two values come from LoaderConfig and AdConfigManager at call time, not from
            // the bean, so they reflect the global setting at the moment of reporting.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoaderConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getParams().getReportValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Merged after the fixed fields so that the bean's extra event data ends up in the payload
        // that is sent.
        putSensorsData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reports the load stage with position fields, strategy and module details, config result,
     * request timing and session id, then the limit fields. As in reportAdRequest, the send
     * follows the try block, so a failing put still sends a partial event.
     */
    public static void reportAdLoad(StatisticsAdBean bean) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            // putPositionParams catches its own JSONException, so a failure inside it does not
            // stop the strategy fields below from being added.
            putPositionParams(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            // Optional limit fields are added last. putLimitParams lets its JSONException escape
            // into the catch below.
            putLimitParams(jsonObject, bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, bean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a fill using the three timing values passed in by the caller rather than values read
     * from the bean. Unlike reportAdLoad, the send is inside the try block, so any failing put
     * drops the whole event. Several values use sentinels: ecpm fields are skipped when -1, cache
     * take when not positive, and list or string fields when null or empty.
     */
    public static void reportAdFill(StatisticsAdBean bean, long fillTime,long fillStratifyRequestTime,long fillSourceRequestTime) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putPositionParams(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillStratifyRequestTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillSourceRequestTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheSourceId());
            // -1 marks an unknown cached ecpm, so the key is left out instead of sending -1. Any
            // other value, including 0, is sent.
            if(bean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentSourceId());
            // Same -1 rule for the current placement's ecpm.
            if(bean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCurrentPlacementPriority());
            // Only a strictly positive cache take is sent, so 0 and negative values are both
            // omitted.
            if(bean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitType());
            // The limit strategy is sent only when it is neither null nor empty.
            if (!TextUtils.isEmpty(bean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
            }
            // Null and empty lists are treated alike: the key is added only when the list has at
            // least one element.
            if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
            }
            if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
            }
            // The secondary session id is added only when present, so many fills carry no such
            // key.
            if(!TextUtils.isEmpty(bean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            // isPredict is always sent above; the predicted ecpm and prediction id are added only
            // when non-empty.
            if(!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }

            // putLimitParams checks the same three bean values again, applying the same null and
            // emptiness rules.
            putLimitParams(jsonObject, bean);

            // Bean event data is merged only after all fixed fields are in place, and the send
            // stays inside the try so that a failed put above skips both steps.
            putSensorsData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds the limit strategy, ad id list and platform list from the bean, each only when present.
     * JSONException propagates to the caller, which then decides whether the partial event is
     * still sent. The values are normally placed on the bean earlier by applyPositionConfig.
     */
    private static void putLimitParams(JSONObject jsonObject, StatisticsAdBean bean) throws JSONException {

        long method_start = System.currentTimeMillis();

        if (!TextUtils.isEmpty(bean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitStg());
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLimitPlatform());
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // code 已登记且对应值为空，或 key 与对应值（可能被拆分为多个）之一相同时返回 true
    private static boolean matchesErrorCode(int code, String key) {

        long method_start = System.currentTimeMillis();

        Map<Integer, String> map = codeMessages;

        // Example: matchesErrorCode(200, null) reaches the empty entry and returns true, while
        // matchesErrorCode(1, "x") finds no entry for code 1 and returns false.
        if (map.containsKey(code)) {
            String code2 = map.get(code);
            if (TextUtils.isEmpty(code2)) {

                long method_end = System.currentTimeMillis();
                long method_cost = method_end - method_start;

                if(method_cost > 1686621664951L + 7) {
                    System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return true;
            }
            if (code2 != null) {
                // A value without the separator is compared whole. equals with a null key returns
                // false, so a null message matches only through an empty entry.
                if (!code2.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

                    boolean result = code2.equals(key);

                    long method_end = System.currentTimeMillis();
                    long method_cost = method_end - method_start;

                    if(method_cost > 1686621664951L + 7) {
                        System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return result;
                }
                // split treats the separator as a regular expression. Each part is compared
                // exactly, with no trimming or case folding, and the first equal part returns
                // true; if no part is equal, control falls through to false.
                String[] split = code2.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (int i = 0; i < split.length; i++) {
                    if (split[i].equals(key)) {

                        long method_end = System.currentTimeMillis();
                        long method_cost = method_end - method_start;

                        if(method_cost > 1686621664951L + 7) {
                            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return true;
                    }
                }
            }
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return false;
    }

    /**
     * Merges the bean's optional extra event JSON into the payload, so a bean without it leaves
     * the payload unchanged. bean must be non-null. Callers invoke it after their own fields so
     * the merge works on the finished payload.
     */
    private static void putSensorsData(JSONObject jsonObject, StatisticsAdBean bean) {

        long method_start = System.currentTimeMillis();

        if (bean.getEventDataJsonObject() != null) {
            SensorsDataUtils.mergeJSONObject(bean.getEventDataJsonObject(), jsonObject);
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decides whether a source-level request result is uploaded, and uploads it when allowed. A
     * null bean returns at once. A bean not flagged for source-request upload is only shown in the
     * debug log. Otherwise, for one particular strategy type, the result is uploaded only when the
     * priority equals a set value or matchesErrorCode accepts code and msg; every other strategy
     * type is always uploaded.
     */
    public static void reportSourceRequest(StatisticsAdBean statisticsAdBean, int code, String msg) {

        long method_start = System.currentTimeMillis();

        if (statisticsAdBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // Upload is disabled for this bean. When AdConfigManager.isDebug() is true the would-be
        // payload is built, wrapped and pretty-printed with JsonUtils, and in every case the
        // method returns without reporting.
        if(!statisticsAdBean.isSourceRequestUpload()) {

            if (AdConfigManager.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdParams(statisticsAdBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                    // Only positive S2S take values are added, so 0 or negative means the key is
                    // omitted.
                    if(statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if(statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    // tmp pairs a fixed label with the payload, so a single formatted log entry
                    // shows both together.
                    JSONObject tmp = new JSONObject();
                    tmp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    tmp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                    AppLog.debug(logTag, JsonUtils.formatJson(tmp.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // getStgType() is dereferenced here, so it must be non-null whenever upload is enabled for
        // the bean.
        if(statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The constant is the receiver of equals, so a null priority simply fails this test.
            // When it matches, an info line is logged and control falls through to the upload
            // below instead of returning.
            if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if(!matchesErrorCode(code, msg)) {
                if (AdConfigManager.isDebug()) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        putAdParams(statisticsAdBean, jsonObject);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                        if(statisticsAdBean.getS2SRequestPriceTake() > 0) {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                        }
                        if(statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                        }
                        JSONObject tmp = new JSONObject();
                        tmp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        tmp.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                        AppLog.debug(logTag, JsonUtils.formatJson(tmp.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                long method_end = System.currentTimeMillis();
                long method_cost = method_end - method_start;

                if(method_cost > 1686621664951L + 7) {
                    System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // Reached when upload is enabled and either the strategy type differs, the priority
        // matched, or the code matched. The send is inside the try, so a failing put drops the
        // event.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            if(statisticsAdBean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
            }
            if(statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
            }

            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a placement-level request with its timing and result code. A null bean logs a
     * warning and returns. The code is sent as a string, while reportRequestResult and
     * reportSourceRequest send an int, so these events carry differently typed code values.
     */
    public static void reportPlacementRequest(StatisticsAdBean bean, int code) {

        long method_start = System.currentTimeMillis();

        if(bean == null) {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // The debug line with the placement id is built and logged before the payload exists, so
        // it appears even if the send later fails.
        AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));

        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));


            putSensorsData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the full ad field set plus start, finish and elapsed request times. A null bean sends
     * nothing.
     */
    public static void reportRequestTiming(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdRequestTake());
            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same payload as reportRequestTiming with the integer result code added.
     */
    public static void reportRequestResult(StatisticsAdBean mAdUnitBean, int code) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a show served from the ad pool. The code is always sent; the message, the pool
     * description argument and the bean's cache pool snapshot are sent only when non-empty. The
     * pool position id is sent only when non-null, and the cached ecpm only when not -1.
     * Impression counters for today and in total close the fixed fields.
     */
    public static void reportAdPoolShow(StatisticsAdBean bean, String adpoolInfos, int code, String codeMsg) {

        long method_start = System.currentTimeMillis();

        if(bean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            if (!TextUtils.isEmpty(codeMsg)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), codeMsg);
            }
            if (!TextUtils.isEmpty(adpoolInfos)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adpoolInfos);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            // getAdpoolAdposId() is checked for null rather than emptiness, so an empty id is
            // still sent.
            if(bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }
            if(bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            putSensorsData(jsonObject, bean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an impression attempt. Besides the ad fields it adds show timing, details from the
     * optional AdImpressionInfo and impression counters. It also adds three device flags from
     * DeviceInfo.isAdbEnabled, DeviceInfo.isUnknownSourcesEnabled and
     * NetworkUtils2.hasMatchingInterface, evaluated at call time rather than taken from
     * baseParams.
     */
    public static void reportAdShow(StatisticsAdBean bean, AdImpressionInfo impression, int code, String codeMsg) {

        long method_start = System.currentTimeMillis();

        if (bean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            // codeMsg is put without a check; if it is null, Android's JSONObject.put removes the
            // key instead of storing a null.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), codeMsg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFinishRequestTime());

            if(bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdpoolAdposId());
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdImpressionTake());
            if(bean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPoolCachePlacementEcpm());
            }
            // Only a positive impressing duration is sent; 0 or negative means the key is omitted.
            long adImpressingTake = bean.getAdImpressingTake();
            if(adImpressingTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
            }

            // impression may be null. Its session id is added only when non-empty and its show
            // result only when non-null.
            if(impression != null) {
                if(!TextUtils.isEmpty(impression.getSessionId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impression.getSessionId());
                }
                if(impression.getShowResult() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impression.getShowResult());
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTotalImpTimes());
            // Both flags are boxed values, so null means not known and the key is left out.
            if(bean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsShowWithView());
            }
            if(bean.getIsSameResource() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getIsSameResource());
            }
            
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isAdbEnabled(AdConfigManager.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isUnknownSourcesEnabled(AdConfigManager.getContext()));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasMatchingInterface());
            putSensorsData(jsonObject, bean);

            // The event name is chosen by whether code is exactly 200. Any other value, including
            // other 2xx codes, takes the second branch.
            if(code == 200) {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } else {
                getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a click with request counters, timing, click duration and install flag. The pool
     * position id and the same-click flag are added only when non-null. A null bean sends nothing.
     */
    public static void reportAdClick(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());
            if(mAdUnitBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdClickTake());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.isInstall());
            if(mAdUnitBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getIsCilckSame());
            }
            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same fields as reportAdClick except the same-click flag, and the duration value also comes
     * from getAdClickTake().
     */
    public static void reportAdInstall(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());
            if(mAdUnitBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.isInstall());
            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends only the common ad fields plus merged event data under its own event name. No try
     * block is needed because neither putAdParams nor putSensorsData declares JSONException.
     */
    public static void reportAdVideoStart(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdParams(mAdUnitBean, jsonObject);
        putSensorsData(jsonObject, mAdUnitBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportAdVideoStart under a different event name; a null bean sends nothing.
     */
    public static void reportAdVideoEnd(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdParams(mAdUnitBean, jsonObject);
        putSensorsData(jsonObject, mAdUnitBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Same shape as reportAdVideoStart under a different event name; a null bean sends nothing.
     */
    public static void reportAdSkip(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdParams(mAdUnitBean, jsonObject);
        putSensorsData(jsonObject, mAdUnitBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportAdVideoStart under a different event name; a null bean sends nothing.
     */
    public static void reportAdPlayStart(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        putAdParams(mAdUnitBean, jsonObject);
        putSensorsData(jsonObject, mAdUnitBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a reward with request counters, timing and reward duration. The show-with-view flag
     * is added only when non-null.
     */
    public static void reportAdReward(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdRewardTake());
            if(mAdUnitBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getIsShowWithView());
            }
            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an error with the code and message from errorInfo, which must be non-null because it
     * is read without a check. The duration value here is taken from getAdRewardTake().
     */
    public static void reportAdError(StatisticsAdBean mAdUnitBean, ErrorInfo errorInfo) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdRewardTake());

            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664951L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a reward close with request counters, timing and the duration from
     * getAdRewardCloseTake().
     */
    public static void reportAdRewardClose(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664951L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdRewardCloseTake());

            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports a reward completion with request counters, timing and the duration from
     * getAdRewardTake().
     */
    public static void reportAdRewardComplete(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664952L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdRewardTake());

            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reports an ad close with request counters, timing and the duration from getAdCloseTake().
     * The same-click flag is added only when non-null.
     */
    public static void reportAdClose(StatisticsAdBean mAdUnitBean) {

        long method_start = System.currentTimeMillis();

        if (mAdUnitBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664952L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdParams(mAdUnitBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getFinishRequestTime());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getAdCloseTake());
            if(mAdUnitBean.getIsCilckSame() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), mAdUnitBean.getIsCilckSame());
            }
            putSensorsData(jsonObject, mAdUnitBean);
            getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fills the position-level fields shared by every ad event: ids, names, type, show and ecpm
     * limits, two global config values, load mode, optional request ids, the user's current IP and
     * city when available, and the target worker hash. Its own catch means a failing put stops the
     * remaining position fields but lets the caller go on.
     */
    private static void putPositionParams(StatisticsAdBean bean, JSONObject jsonObject) {

        long method_start = System.currentTimeMillis();

        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosDbId());
            // The virtual position id wins when present. When it is empty, the real id and name go
            // under the same two keys instead. Example: vAdPosId "" with adPosId "A1" writes A1
            // here, matching the id already added from getAdPosId(); vAdPosId "V9" writes V9 here.
            String str = bean.getvAdPosId();
            if (TextUtils.isEmpty(str)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getShowLimit());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoaderConfig.getInstance().getConfigValue());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getParams().getReportValue());

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getLoadMode());

            // Both request ids are optional and added only when non-empty.
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementRequestId());
            }

            // The user service is optional: with no service registered or no login result, the IP
            // and city keys are simply absent.
            IUserService userService = ServiceLocator.getService(IUserService.class);
            WxUserLoginResult wxUserLoginResult = null;
            if (userService != null) {
                wxUserLoginResult = userService.getWxUserInfo();
                if (wxUserLoginResult != null) {
                    String current_ip = wxUserLoginResult.getCurrentIp();
                    String current_city = wxUserLoginResult.getCurrentCity();

                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current_ip);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current_city);
                }
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full ad-level field set on top of putPositionParams: source and placement ids,
     * mediation, strategy and module, optional creative details, ecpm values, type and style,
     * priority, weight, session ids, SDK version, fill source, share and prediction fields. Most
     * optional strings are added only when non-empty, so the payload's set of keys varies between
     * ads.
     */
    private static void putAdParams(StatisticsAdBean bean, JSONObject jsonObject) {

        long method_start = System.currentTimeMillis();

        putPositionParams(bean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getStgType());
            // -1 marks no best-waiting value; 0 and positive values are sent.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            if (!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAderIds());
            }

            if(!TextUtils.isEmpty(bean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdFromId());
            }
            if(!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppName());
            }
            if(!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppPackageName());
            }
            if(!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdAppDeveloperName());
            }
            if(!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdReflectionAbnormalClassName());
            }
            if(!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdvertiser());
            }
            if(!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdTitle());
            }
            if(!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdDesc());
            }
            // The promotion ecpm is a nullable object, so it is sent only when set.
            if (bean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdType());
            String adStyleName = bean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getReqSessionId());
            // The source session id is added only when non-empty.
            if (!TextUtils.isEmpty(bean.getSourceSessionId()))
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getSourceSessionId());
            // The version code is tied to the version name: both are added only when the name is
            // non-empty, even if a code exists.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getAdSdkVersionName());
            }

            // Same pairing for fill data: the fill type is sent only together with a non-empty
            // fill position.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getFillAdpos());
            }

            // The bean's own share flag is always sent, but the share value is added only when
            // LoaderConfig reports sharing enabled and returns a non-null value. The two checks
            // are independent, so a payload can carry a true bean flag without any value.
            boolean isOpenShare =  LoaderConfig.isShareEnabled();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isOpenShare());
            if(isOpenShare) {
                Double shareVal = LoaderConfig.getShareValue();
                if(shareVal != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareVal.doubleValue());
                }
            }
            // isPredict is always sent; the predicted ecpm and prediction id only when non-empty,
            // the same rule reportAdFill applies.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.isPredict());
            if(!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.getPredictId());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies a position's limit settings onto the bean before the limit fields are reported;
     * config must be non-null. limitType becomes 7 when a limit strategy is set and 0 otherwise,
     * so every call resets it. The strategy and the two lists are only overwritten when the config
     * has a value, so a bean reused across configs keeps its earlier ones.
     */
    public static void applyPositionConfig(StatisticsAdBean statisticsAdBean, PositionConfigBean config) {

        long method_start = System.currentTimeMillis();

        if (!TextUtils.isEmpty(config.getLimitStg())) {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getLimitStg());
            statisticsAdBean.setLimitStg(config.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        if (config.getLimitAdId() != null && config.getLimitAdId().size() > 0) {
            // The lists are serialised with fastjson only for the debug log line.
            if (AdConfigManager.isDebug()) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(config.getLimitAdId());
        }
        if (config.getLimitPlatform() != null && config.getLimitPlatform().size() > 0) {
            if (AdConfigManager.isDebug()) {
                AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(config.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(config.getLimitPlatform());
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Public entry for arbitrary events. It goes through sendReport, so the payload gets the
     * common fields but is never forwarded to ThirdPartyStatistics.
     */
    public static void reportEvent(String event, JSONObject json) {

        long method_start = System.currentTimeMillis();

        getInstance().sendReport(event, json);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the final report. It copies baseParams, adds per-call network type, current city
     * and a timestamp, and merges in the caller's payload. It then writes three fields after the
     * merge, so they overwrite any caller value under the same keys. JSONObject(Map) copies the
     * entries, so baseParams itself is never modified.
     */
    private JSONObject buildReportJson(String event, JSONObject json) throws JSONException {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject(baseParams);

        // The network type name is later compared with equals, so it must be non-null.
        String textNetworkTypeName = NetworkTypeNames.networkTypeName(AdConfigManager.getContext());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), textNetworkTypeName);

        IUserService userService = ServiceLocator.getService(IUserService.class);
        WxUserLoginResult wxUserLoginResult = userService != null ? userService.getWxUserInfo() : null;
        // The city is null when no user service or no login result exists, and Android's
        // JSONObject.put then removes the key instead of storing a null.
        String current_city = wxUserLoginResult != null ? wxUserLoginResult.getCurrentCity() : null;
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current_city);
        // java.sql.Timestamp.toString gives local time as yyyy-mm-dd hh:mm:ss.fffffffff, taken
        // when the report is built rather than when the event happened.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());

        // Caller fields are merged onto the copy after the common ones.
        SensorsDataUtils.mergeJSONObject(json, jsonObject);

        // This boolean records whether the network type name equals one fixed value. Like the two
        // puts after it, it comes after the merge and so cannot be replaced by caller data.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), textNetworkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), textNetworkTypeName);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        // In debug mode, events whose name starts with a fixed prefix log only the caller's
        // payload; every other event logs the complete merged object.
        if (AdConfigManager.isDebug()) {
            JSONObject jsonObject2 = new JSONObject();
            if(event.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                jsonObject2.put(event, json);
            } else {
                jsonObject2.put(event, jsonObject);
            }

            AppLog.debug(logTag, JsonUtils.formatJson(jsonObject2.toString()));
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return jsonObject;
    }

    /**
     * Sends position, session and source ids from an AdImpressionInfo through sendReport. adInfo
     * must be non-null, and a failed put still sends the partial object because the send follows
     * the try block.
     */
    public static void reportAdInfo(AdImpressionInfo adInfo) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getSourceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the impression base fields plus the detail code and message. The send follows the try,
     * so a failure in putAdInfoParams still sends what was added before it.
     */
    public static void reportAdDetail(AdImpressionInfo adInfo) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfoParams(adInfo, jsonObject);

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDetailCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getDetailMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends the impression base fields plus item details, action duration, content and area, and
     * the selected and view indexes, with a debug trace of the action values.
     */
    public static void reportAdFullInfo(AdImpressionInfo adInfo) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfoParams(adInfo, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getItemId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getItemName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getItemType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getItemPosition());
            // Only a positive action duration is sent.
            long actionTake = adInfo.getActionTake();
            if (actionTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionTake);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getActionContent());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getActionArea());

            int selectedIndex = adInfo.getSelectedIndex();
            // A negative selected index is replaced by a fixed string, so this key holds a number
            // for 0 and above and text otherwise. Example: 2 sends 2, while -1 sends the fallback
            // string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), selectedIndex >= 0 ? selectedIndex : StringDecoder.decode(new byte[]{}, new byte[]{}));

            int viewIndex = adInfo.getViewIndex();
            // The view index uses a different rule: only values above 0 pass, and 0 or negative
            // becomes -1. Example: 0 sends -1, 4 sends 4.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viewIndex > 0 ? viewIndex : -1);


            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The concatenation is evaluated before AppLog.debug is called, so the string is built
            // on every call.
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + actionTake + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getActionContent() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getActionArea() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + viewIndex + StringDecoder.decode(new byte[]{}, new byte[]{}));

            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent after the try, so even if a put fails the fields gathered so far are reported.
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps a single key and value into a two-field payload. If either is null, Android's
     * JSONObject.put leaves that field out.
     */
    public static void reportKeyValue(String key, String value) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Shared base fields for AdImpressionInfo events. Unlike putPositionParams it lets
     * JSONException reach the caller, which then sends whatever was added.
     */
    private static void putAdInfoParams(AdImpressionInfo adUnitInfo, JSONObject jsonObject) throws JSONException {

        long method_start = System.currentTimeMillis();

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getSessionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAdPosName());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAdPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAdPositionTypeName());

        // Same virtual-id rule as in putPositionParams: an empty virtual id falls back to the real
        // id and name.
        if (TextUtils.isEmpty(adUnitInfo.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getVAdPosName());
        }

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getAbnormalFlag());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getViewId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getViewSize());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getViewType());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getExtraType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adUnitInfo.getExtraData());

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full report and passes it to StatisticsController for the configured context. A
     * JSONException while building discards the event without logging it.
     */
    public void sendReport(String event, JSONObject json) {

        long method_start = System.currentTimeMillis();

        try {
            JSONObject jsonObject = buildReportJson(event, json);
            StatisticsController.getInstance(AdConfigManager.getContext()).report(event, jsonObject);
        } catch (JSONException ignored) {
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as sendReport, with an extra forward to ThirdPartyStatistics for certain events. The
     * same merged object goes to both receivers.
     */
    public void sendAndUpload(String event, JSONObject json) {

        long method_start = System.currentTimeMillis();

        try {
            JSONObject jsonObject = buildReportJson(event, json);
            StatisticsController.getInstance(AdConfigManager.getContext()).report(event, jsonObject);
            // Only two fixed event names reach ThirdPartyStatistics, and only after
            // StatisticsController has already been given the object.
            if (event.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || event.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdConfigManager.getContext(),event,jsonObject);
            }
        } catch (JSONException ignored) {
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a code and message pair through reportEvent, so it gets the common fields but no
     * third-party forward.
     */
    public static void reportCodeMessage(int code, String message) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException ignored) {
        }

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Collects device and app fields once: OS version, manufacturer, brand, model, app version,
     * screen size, Android id, app id and fixed values. Many values are stored under two keys.
     * Failures in the package lookup or the display lookup are absorbed, so the map is always
     * built, with the version keys missing or raw sizes in place of the rotated ones.
     */
    private Map<String, Object> buildCommonParams() {

        long method_start = System.currentTimeMillis();

        HashMap<String, Object> builder = new HashMap<>();

        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null Build.VERSION.RELEASE is replaced by a fixed string.
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);

        // A null or empty model gets a fixed placeholder; otherwise surrounding whitespace is
        // trimmed.
        if (TextUtils.isEmpty(Build.MODEL)) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        // Any lookup failure, including the package not being found, just leaves the version
        // fields out.
        try {
            PackageInfo packageInfo = AdConfigManager.getContext().getPackageManager().getPackageInfo(AdConfigManager.getContext().getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception ignored) {
        }

        // Starts from the DisplayMetrics sizes, which can leave out areas such as system bars.
        // These stay in use if the real-size query below is skipped or fails.
        DisplayMetrics displayMetrics = AdConfigManager.getContext().getResources().getDisplayMetrics();

        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        try {
            Display defaultDisplay = ((WindowManager) AdConfigManager.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            // getRealSize is only available from API 17, so older versions keep the DisplayMetrics
            // values.
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                displayWidth = point.x;
                displayHeight = point.y;
            }
            // The rotation read above is passed with the measured size to
            // SensorsDataUtils.getNaturalWidth and getNaturalHeight, and each result is stored
            // under two keys.
            builder.put(StringDecoder.decode(new byte[]{124, -121, 59, -122, 61, -111, 54, -85, 47, -99, 60, -128, 48}, new byte[]{}), SensorsDataUtils.getNaturalWidth(rotation, displayWidth, displayHeight));
            builder.put(StringDecoder.decode(new byte[]{0x79,0x64,0x3e,0x65,0x38,0x72,0x33,0x48,0x35,0x72,0x34,0x70,0x35,0x63}, new byte[]{}), SensorsDataUtils.getNaturalHeight(rotation, displayWidth, displayHeight));
            builder.put(StringDecoder.decode(new byte[]{-57, 60, -32, 34, -36, 35, -38, 52, -47, 14, -56, 56, -37, 37, -41}, new byte[]{}), SensorsDataUtils.getNaturalWidth(rotation, displayWidth, displayHeight));
            builder.put(StringDecoder.decode(new byte[]{82, -109, 117, -115, 73, -116, 79, -101, 68, -95, 66, -101, 67, -103, 66, -118}, new byte[]{}), SensorsDataUtils.getNaturalHeight(rotation, displayWidth, displayHeight));
        } catch (Exception e) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayWidth);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayHeight);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayWidth);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), displayHeight);
        }

        // The Android id is added under two keys only when non-empty.
        String androidId = DeviceInfo.getAndroidId(AdConfigManager.getContext());
        if (!TextUtils.isEmpty(androidId)) {
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }

        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfigManager.getAppId());
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23131);
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Wrapped unmodifiable because this one map is shared by every report through
        // buildReportJson.
        Map<String, Object> result = Collections.unmodifiableMap(builder);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Reports whether a source came from preload, with the ecpm result type as a string plus
     * source, placement and ecpm. A null bean sends nothing.
     */
    public static void reportAdSourceFlag(StatisticsAdBean statisticsAdBean, boolean preLoad, int ecpmResultType) {

        long method_start = System.currentTimeMillis();

        if (statisticsAdBean == null) {
            long method_end = System.currentTimeMillis();
            long method_cost = method_end - method_start;

            if(method_cost > 1686621664952L + 7) {
                System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        JSONObject jsonObject = new JSONObject();

        try {
            // preLoad picks between two fixed strings, so this field is text rather than a
            // boolean.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), preLoad ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ecpmResultType));

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            // Session id preference: the request session id, then the session id, then an empty
            // string, so the key is always present. Example: reqSessionId null and sessionId "s1"
            // sends "s1".
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends four caller strings as a status event through sendReport. Null arguments leave their
     * keys out, because Android's JSONObject.put removes a key whose value is null.
     */
    public static void reportAdStatusEvent(String event_name, String event_detail, String adposId, String placement) {

        long method_start = System.currentTimeMillis();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_name);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), event_detail);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adposId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);

        long method_end = System.currentTimeMillis();
        long method_cost = method_end - method_start;

        if(method_cost > 1686621664952L + 7) {
            System.out.println(method_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
