/*
 * Builds the request and web-page URLs the app loads, and opens two routed screens through
 * ARouter. Nearly every builder decodes a base-address literal and fetches the shared parameter
 * string from NetParams.getBaseParams with FeatureSwitch's context. It then appends one of the
 * decoded parameter constants and any caller values, URL-encodes that whole query part, and
 * concatenates it after the base address. The signed variants also append a decoded marker
 * followed by a second encoding of the full unencoded URL. The only shared state is the static
 * decoded constants, fixed once at class initialization, while each builder calls getBaseParams
 * afresh instead of caching it.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * All members are static, so callers use the builders directly without holding any instance state.
 */
public class ApiUrls {

    /**
     * Each constant is computed once, during class initialization, by StringDecoder.decode. The
     * builders below only concatenate these values, so changing one changes every URL that appends
     * it.
     */
    public static final String baseParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String shareUrlParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String adParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String aboutParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String feedbackParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String orderParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String pageParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String deviceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sessionParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String baseInfoParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String couponParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String member_Param = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String memberParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String charsetParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String topicParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String queryParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rechargeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String priceParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String versionParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String updateParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String helpParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String agreementParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingsParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String privacyParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String servicePathParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String contactParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String categoryParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String userInfoParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String noticeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String detailParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String itemParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String commentParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String reserveParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String markerParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String rankParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String shareParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String inviteParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * formatParam feeds only getEncodedFormatUrl, homeParam only getHomeUrl, and suffixParam only
     * getSuffixedUrl.
     */
    private static final String formatParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String homeParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String suffixParam = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Compares the whole base-parameter string with a decoded literal using equals, so any
     * difference in content selects the second literal. The result depends only on that string,
     * not on any server call.
     */
    public static String getLoginStatus() {

        String state = NetParams.getBaseParams(FeatureSwitch.getContext());
        if (state.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Chooses between two decoded literals according to NetParams.isTestServer(), so the result
     * changes with that switch and nothing else.
     */
    public static String getConnectionState() {

        if (NetParams.isTestServer()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * The single-argument URLEncoder.encode uses the platform default charset and escapes the
     * separators inside the query. For example, "a=1&b=2" becomes "a%3D1%26b%3D2", so the server
     * sees the whole query as one encoded value placed after the base address.
     */
    public static String getShareUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + shareUrlParam);
    }

    public static String getUserInfoUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + userInfoParam);
    }

    /**
     * Builds the same shape as getShareUrl using sessionParam. It logs the full result at error
     * level under a decoded tag before returning it, so the encoding runs twice with the same
     * input.
     */
    public static String buildAndLogUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param = NetParams.getBaseParams(FeatureSwitch.getContext()) + sessionParam;
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url + URLEncoder.encode(param));
        return url + URLEncoder.encode(param);
    }

    public static String getFeedbackUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + feedbackParam);
    }

    /**
     * The page number is appended after a decoded separator before encoding. For page 3 the query
     * ends in that separator followed by "3", and the digits pass through URLEncoder unchanged.
     */
    public static String getPageUrl(int page) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + baseParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + page);
    }

    /**
     * Builds a signed shape: prefix plus the encoded parameter part, then a decoded marker and
     * URLEncoder.encode(prefix + paramPart). The unencoded prefix therefore appears a second time,
     * encoded. With paramPart "x=1", the tail is marker + encode(prefix + "x=1"), in which '='
     * becomes %3D.
     */
    public static String getSignedUrl(int status) {

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramPart = NetParams.getBaseParams(FeatureSwitch.getContext()) + signParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + status;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + paramPart);
        return prefix + URLEncoder.encode(paramPart) + key;
    }

    /**
     * Same construction as getSignedUrl, with its own decoded prefix, separator and marker
     * literals.
     */
    public static String getSignedPageUrl(int status) {

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramPart = NetParams.getBaseParams(FeatureSwitch.getContext()) + signParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + status;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + paramPart);
        return prefix + URLEncoder.encode(paramPart) + key;
    }

    public static String getOrderUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + orderParam);
    }

    /**
     * Encodes the string from getBaseParamString, so both methods share one definition of the
     * base-info query.
     */
    public static String getEncodedAppUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(getBaseParamString());
    }

    /**
     * Returns the query unencoded and without a base address, so a caller that puts it in a URL
     * must encode it itself.
     */
    public static String getBaseParamString() {

        return NetParams.getBaseParams(FeatureSwitch.getContext()) + baseInfoParam;
    }

    /**
     * Encodes with an explicit decoded charset name instead of the platform default. If that name
     * is unsupported, the exception is printed and result stays null, so the returned string is
     * the base address followed by the text "null".
     */
    public static String getEncodedCharsetUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = null;
        try {
            result = URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + charsetParam,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url + result;
    }

    /**
     * Appends NetConstants.VIP_PARAM after topicParam, and both are encoded together with the base
     * parameters.
     */
    public static String getVipUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + topicParam + NetConstants.VIP_PARAM);
    }

    /**
     * This query does not include NetParams.getBaseParams; it is built only from decoded literals
     * around NetConstants.VIP_PARAM.
     */
    public static String getVipRightsUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + NetConstants.VIP_PARAM
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getRechargeUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + rechargeParam);
    }

    /**
     * The double is appended through Java's Double.toString, so 9.9 yields "9.9" and 10 yields
     * "10.0". No rounding or currency formatting is applied.
     */
    public static String getPriceUrl(double price) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + priceParam + price);
    }

    public static String getCouponUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + couponParam);
    }

    public static String getMemberUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + member_Param);
    }

    /**
     * The path is appended raw and is never encoded, so it must already be URL-safe. Only the base
     * parameters, pageParam and the index are encoded, after two decoded separators.
     */
    public static String buildPathUrl(String path, int index) {

        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(path);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + pageParam + index));
        return sb.toString();
    }

    /**
     * Each value follows its own decoded separator inside the encoded query.
     * StringBuffer.append(boolean) writes isLast as "true" or "false", and num and total are
     * written as plain decimal digits.
     */
    public static String buildQueryUrl(String path, int num, int total, boolean isLast) {

        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(
                new StringBuffer(NetParams.getBaseParams(FeatureSwitch.getContext())).append(queryParam)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(path).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(num).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(total).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(isLast).toString()));
        return sb.toString();
    }

    /**
     * Uses the same queryParam layout as buildQueryUrl, but with a type and two coordinates.
     * Doubles are written through Double.toString, so 31.5 appears as "31.5", and the '.' survives
     * URL encoding unchanged.
     */
    public static String buildLocationUrl(String type, double lat, double lng, boolean isLast) {

        StringBuffer sb = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(URLEncoder.encode(new StringBuffer(NetParams.getBaseParams(FeatureSwitch.getContext())).append(queryParam)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lat)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(lng)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(isLast).toString()));
        return sb.toString();
    }

    public static String getAdUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + adParam);
    }

    public static String getBannerUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + bannerParam);
    }

    public static String getHelpUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + helpParam);
    }

    public static String getAgreementUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + agreementParam);
    }

    /**
     * The name is concatenated before encoding, so its characters are escaped along with the rest.
     * For example, "a b" becomes "a+b" and "&" becomes "%26".
     */
    public static String getSearchUrl(String name) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + agreementParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
    }

    public static String getPrivacyUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + settingsParam);
    }

    /**
     * The caller's value goes after settingsParam and a decoded separator, and is encoded with the
     * rest of the query.
     */
    public static String getTopicUrl(String param) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + settingsParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + param);
    }

    public static String getAboutUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + updateParam);
    }

    public static String getVersionUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + versionParam);
    }

    public static String getUpdateUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + aboutParam);
    }

    public static String getContactUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + contactParam);
    }

    /**
     * hot is sent as 1 or 0 rather than as a boolean word. For routineCount 5 and hot true, the
     * query ends with a separator, "5", another separator and "1".
     */
    public static String getCategoryUrl(int routineCount, boolean hot) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + categoryParam
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + routineCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (hot ? 1 : 0));
    }

    public static String getNoticeUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + noticeParam);
    }

    /**
     * The id is appended directly after detailParam with no separator literal, so detailParam
     * itself must end in whatever the server expects before the value.
     */
    public static String getDetailUrl(int i) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + detailParam + i);
    }

    /**
     * As in getDetailUrl, the value follows itemParam directly with no separator literal.
     */
    public static String getItemUrl(String param) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + itemParam + param);
    }

    /**
     * Same direct append as getItemUrl, using commentParam.
     */
    public static String getCommentUrl(String param) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + commentParam + param);
    }

    /**
     * Picks one of two decoded query literals according to NetParams.isTestServer() and adds no
     * base parameters.
     */
    public static String getServiceUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (NetParams.isTestServer()) {
            return url + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return url + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null takes the empty-name branch in getFormattedUrl, because TextUtils.isEmpty
     * treats null and "" alike.
     */
    public static String getDefaultWebUrl() {

        return getFormattedUrl(null);
    }

    /**
     * An empty or null name leaves out the separator and name entirely. The encoded query is
     * substituted into a decoded format string, and the whole formatted URL is then encoded again
     * after a decoded marker, as in the signed builders.
     */
    public static String getFormattedUrl(String name) {

        String base = TextUtils.isEmpty(name) ?
                URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + servicePathParam) :
                URLEncoder.encode(
                        NetParams.getBaseParams(FeatureSwitch.getContext()) + servicePathParam
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
        String url = String.format(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                base);
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(url);
        return url + key;
    }

    public static String getSettingsUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + markerParam);
    }

    /**
     * Builds an ARouter request for a decoded route and attaches both ints as extras under decoded
     * keys. navigation() then starts the target at once.
     */
    public static void navigateWithIds(int topicId, int type) {

        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), topicId)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), type).navigation();
    }

    public static String getHomeUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + homeParam);
    }

    /**
     * Signed shape as in getSignedUrl, using privacyParam and no extra caller value.
     */
    public static String getRankUrl() {

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramPart = NetParams.getBaseParams(FeatureSwitch.getContext()) + privacyParam;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + paramPart);
        return prefix + URLEncoder.encode(paramPart) + key;
    }

    /**
     * Same signed shape as getRankUrl, but with rankParam as the parameter part.
     */
    public static String getRecordUrl() {

        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String paramPart = NetParams.getBaseParams(FeatureSwitch.getContext()) + rankParam;
        String key = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + paramPart);
        return prefix + URLEncoder.encode(paramPart) + key;
    }

    /**
     * Channel comes before link, and both are encoded with the base parameters, so reserved
     * characters in the link are escaped. For example, "a/b?c=d" becomes "a%2Fb%3Fc%3Dd".
     */
    public static String getShareLinkUrl(String link, String channel) {

        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                URLEncoder.encode(
                        NetParams.getBaseParams(FeatureSwitch.getContext()) + shareParam
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + link);
    }

    public static String getInviteUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + inviteParam);
    }

    /**
     * Sends three fixed boolean extras, true, false and true, plus the caller's page path, to one
     * decoded route. It navigates immediately.
     */
    public static void navigateWithFlags(String pagePath) {

        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), pagePath).navigation();
    }

    /**
     * Plain substring test against markerParam, the same constant getSettingsUrl appends. A null
     * keyword throws NullPointerException.
     */
    public static boolean containsMarker(String keyword) {

        return keyword.contains(markerParam);
    }

    /**
     * Returns an unencoded query without a base address, with the caller's value appended directly
     * after suffixParam.
     */
    public static String getSuffixedUrl(String param) {

        return NetParams.getBaseParams(FeatureSwitch.getContext()) + suffixParam + param;
    }

    /**
     * Uses Android's Uri.encode rather than URLEncoder, so spaces become %20 instead of "+". The
     * decoded format string receives five arguments in this order: the base parameters,
     * formatParam, type, id and timestamp.
     */
    public static String getEncodedFormatUrl(String type, String id, long timestamp) {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + Uri.encode(String.format(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                NetParams.getBaseParams(FeatureSwitch.getContext()), formatParam, type, id, timestamp));
    }

    /**
     * Appends the same orderParam as getOrderUrl, but after its own decoded base address.
     */
    public static String getPayUrl() {

        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        return url + URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext()) + orderParam);
    }

    /**
     * The base parameters are followed by a decoded literal rather than a named constant, and the
     * result is encoded after the decoded base.
     */
    public static String getSupportUrl() {

        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String param1 = URLEncoder.encode(NetParams.getBaseParams(FeatureSwitch.getContext())
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return base + param1;
    }
}
