/*
 * Shared base for the ad loaders in this package, covering bid prices, reporting and ad metadata.
 * parseEcpm turns a price string into the ecpm field, using negative sentinels for a missing or
 * unparsable price. getEcpmStatus later reads that field together with isWinner to pick a status
 * label. buildReportMap and buildBaiduRequestParams turn the winner's price and platform, and the
 * recorded bid parameters, into a report map and Baidu SDK request options. setAdvertisersEvent
 * reads title, description and app details by reflection from the object a subclass returns from
 * fetchAdObject, then stores them in the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.polestar.core.adcore.ad.data.PositionConfigBean;
import com.polestar.core.adcore.ad.loader.AdLoader;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.AdWorkerParams;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;
import com.polestar.core.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

import com.syvetor.vipgift.StringDecoder;

abstract class BaseAdLoader extends AdLoader {
    /**
     * 未获取到价格
     */
    private static final double NO_PRICE = -1;
    /**
     * 价格数据解析失败
     */
    private static final double PARSE_FAILED_PRICE = -2;
    /**
     * 非负的最小浮点数
     */
    private static final double MIN_POSITIVE_PRICE = Double.MIN_VALUE;
    /**
     * Starts at the smallest positive double, which getEcpmStatus reads as never parsed. parseEcpm
     * replaces it with -1, with -2, or with the parsed price divided by 100.
     */
    private double ecpm = MIN_POSITIVE_PRICE;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams adWorkerParams, String bidId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, bidId);
    }

    final boolean isWinner() {
        long l = System.currentTimeMillis();
        // Winner status comes only from the inherited property field being 5; any other value
        // means not a winner.
        boolean winner = property == 5;
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return winner;
    }

    /**
     * Stores and returns the price in one step, so getEcpmStatus reflects the latest call. For
     * example, "1250" gives 12.5, null or "" gives -1, and "abc" gives -2. The division happens
     * after parsing, so "-100" also gives -1 and then reads as a missing price.
     */
    final double parseEcpm(String priceStr) {
        long l = System.currentTimeMillis();
        if (priceStr == null || priceStr.isEmpty()) {
            ecpm = NO_PRICE;
        } else {
            // Double.parseDouble throws NumberFormatException for text that isn't a number; the
            // catch maps that, and any other exception, to -2.
            try {
                ecpm = Double.parseDouble(priceStr);
                ecpm /= 100;
            } catch (Exception e) {
                ecpm = PARSE_FAILED_PRICE;
            }
        }
        double l2 = ecpm;
        long l3 = System.currentTimeMillis() - l;
        if (l3 > 1686621666044L) {
            System.out.println(l3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return l2;
    }


    /**
     * 获取 ecpm 状态
     */
    final String getEcpmStatus() {

        long l = System.currentTimeMillis();
        // A value of -1 selects the first constant. The untouched initial value selects one of two
        // constants by isWinner. Anything else, including the -2 sentinel and every real price,
        // selects the last constant. Exact double equality works here because the sentinels are
        // assigned directly, not computed.
        String status = ecpm == NO_PRICE ? StringDecoder.decode(new byte[]{}, new byte[]{}) :
                (ecpm == MIN_POSITIVE_PRICE ?
                        (isWinner() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})):
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    /**
     * Does nothing without a listener. An IAdListener2 receives the code and message wrapped in
     * ErrorInfo, while a plain IAdListener gets only the no-argument callback and both values are
     * dropped.
     */
    protected void notifyShowFailed(int errorCode, String message) {
        long l = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty map when winLoader is null. Otherwise the winner's ecpm is multiplied by
     * 100 and truncated to int, so 3.999 becomes 399, and its source type is mapped to a platform
     * number.
     */
    protected HashMap<String, Object> buildReportMap(AdLoader winLoader) {
        long l = System.currentTimeMillis();
        HashMap<String, Object> paramsMap = new HashMap<>();
        if (winLoader != null) {
            paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (winLoader.getEcpm() * 100));
            String platform = winLoader.getSource().getSourceType();
            // The constants are tried in order and the first match wins, giving 1 to 5 or 9. Any
            // unmatched type, including null, gets 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(platform)) {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                paramsMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return paramsMap;
    }

    /**
     * Returns the builder unbuilt. When BidRecordManager has no parameters for this position type
     * and winner flag, the builder comes back with no custom extensions added.
     */
    protected RequestParameters.Builder buildBaiduRequestParams() {
        long l = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> params = BidRecordManager.getInstance().getBaiduParams(positionType, isWinner());
        AppLog.verbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                isWinner() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (params != null ? params.toString() : ""));
        if (params != null) {
            // Copies four entries of the looked-up map into custom extension parameters; a key
            // absent from the map passes null as its value.
            builder
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole map's text form is stored as the request id in the statistics bean, so
            // reports carry the same values that were sent.
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Hook that returns the ad object setAdvertisersEvent inspects. This default returns null,
     * which leaves every advertiser field null.
     */
    protected Object fetchAdObject() throws Throwable {
        long l = System.currentTimeMillis();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent() {
        long l = System.currentTimeMillis();
        String appName = null;
        String appPublisher = null;
        String title = null;
        String description = null;
        String appPackage = null;
        Object ad = null;
        // A Throwable from the hook is only logged and treated like a null ad, so the statistics
        // bean below is still updated.
        try {
            ad = fetchAdObject();
        } catch (Throwable e) {
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (ad != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(ad);
            // Six fields are read by name from the ad object. Only values that are actually
            // Strings are kept, so a null or a non-string value leaves the matching local null.
            // The sixth value is only written to the log.
            Object titleObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appPackageObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appPublisherObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descriptionObj = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            if (titleObj instanceof String) {
                title = (String) titleObj;
            }
            if (descObj instanceof String) {
                description = (String) descObj;
            }
            if (appNameObj instanceof String) {
                appName = (String) appNameObj;
            }
            if (appPackageObj instanceof String) {
                appPackage = (String) appPackageObj;
            }
            if (appPublisherObj instanceof String) {
                appPublisher = (String) appPublisherObj;
            }
            AppLog.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + description +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackage + StringDecoder.decode(new byte[]{}, new byte[]{}) + appPublisher +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + descriptionObj);
        }
        // These setters run even when no ad object was found, so in that case they overwrite the
        // bean's earlier values with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(appPublisher);
        mStatisticsAdBean.setAdAppPackageName(appPackage);
        mStatisticsAdBean.setAdDesc(description);
        mStatisticsAdBean.setAdTitle(title);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Lists only the fields declared directly on obj's runtime class, not inherited ones, one per
     * line indented by two spaces. obj must not be null, since getClass is called on it first.
     */
    protected String dumpObjectFields(Object obj) {
        long l = System.currentTimeMillis();
        Class<?> objClass = obj.getClass();
        StringBuilder sb = new StringBuilder();
        // The value of a system property ends each line; if that property is unset, the text null
        // is appended in its place.
        String lineSeparator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(objClass.getName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(lineSeparator);

        java.lang.reflect.Field[] fields = objClass.getDeclaredFields();
        for (java.lang.reflect.Field field : fields) {
            // setAccessible lets private fields be read. If reading still throws
            // IllegalAccessException, the value stays null and is printed as null.
            field.setAccessible(true);
            sb.append("  ")
                    .append(field.getName())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException ignored) {
            }
            sb.append(value).append(lineSeparator);
        }

        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String dump = sb.toString();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1686621666044L) {
            System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

}
