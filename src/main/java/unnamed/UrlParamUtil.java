/*
 * Sets query parameters on a URL, replacing the values of keys that are already present and
 * appending the rest. appendParams sorts each key into one of two groups. Keys with a non-empty
 * current value are rewritten in place by replaceParam's regex. The others are collected and added
 * in one Uri.Builder pass at the end.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtil {
    /**
     * 追加参数到url中，如果参数已存在，将覆盖原有值
     * @param url 原始url
     * @param params 需要追加的参数
     * @return 追加参数后的url
     */
    public static String appendParams(String url, Map<String,String> params) {
        long time = System.currentTimeMillis();
        Uri uri = Uri.parse(url);

        Map<String, String> adds = new HashMap<>();

        // params must not be null. A key present with an empty value, as in "a=", goes to adds and
        // is appended again. For example, "x?a=&b=1" with {a=2, b=3} rewrites b to 3 and appends
        // a=2, leaving both "a=" and "a=2".
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = uri.getQueryParameter(key);
            if (TextUtils.isEmpty(value)) {
                adds.put(key, entry.getValue());
            } else {
                // url changes on each replacement, but uri was parsed once before the loop, so
                // lookups always see the original query.
                url = replaceParam(url, key, entry.getValue());
            }
        }

        if (adds.size() > 0) {
            // adds is a HashMap, so the order of the appended parameters is not guaranteed.
            Uri.Builder builder = Uri.parse(url).buildUpon();

            for (Map.Entry<String, String> entry : adds.entrySet()) {
                // appendQueryParameter percent-encodes both the key and the value.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }

            url = builder.toString();
        }

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    private static String replaceParam(String url, String key, String value) {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
            // Pattern.quote and Matcher.quoteReplacement make regex characters in the key or the
            // value literal. The value is percent-encoded with Uri.encode, and String.valueOf
            // turns a null value into the text "null".
            url = url.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(key)
                    + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Matcher.quoteReplacement(key) + StringDecoder.decode(new byte[]{}, new byte[]{}) + Matcher.quoteReplacement(Uri.encode(String.valueOf(value))));
        }

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }
}
