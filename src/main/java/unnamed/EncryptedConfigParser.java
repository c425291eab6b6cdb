/*
 * Turns a server config, a JSON object whose top-level values are RSA-encrypted strings, into
 * readable data using a private key held in this class. parseConfig() decrypts each value with
 * decryptPayload() and passes the plaintext JSON to parseFields(). parseFields() pulls four named
 * string fields in a fixed order, giving a map from each top-level key to a list of those values.
 * reportConfig() takes the same input, only in debug mode, and logs the whole config with every
 * value replaced by its decrypted JSON object. All methods are static and share no state except
 * the key.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器下发的配置，已经被加密，需要先用本地私钥解密，再解析其中的字段。
 */
public class EncryptedConfigParser {

    /**
     * Key passed to every RSAUtils.decryptByPrivate call; parseConfig() and reportConfig() both
     * reach it only through decryptPayload().
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static Map<String, List<String>> parseConfig(String encryptedConfig) {
        final long startTime = System.currentTimeMillis();
        // Created up front so that every exit, including empty or malformed input, returns a
        // non-null map.
        Map<String, List<String>> result = new HashMap<>();
        if (TextUtils.isEmpty(encryptedConfig)) {
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return result;
        }
        try {
            // If the input is not a JSON object, the constructor throws before any key is added,
            // so the caller gets an empty map.
            JSONObject json = new JSONObject(encryptedConfig);
            Iterator<String> keys = json.keys();
            //遍历json的第一层字段
            while (keys.hasNext()) {
                String key = keys.next();
                String encryptedString = json.optString(key);
                // Every key gets an entry. An empty value or an empty decryption result leaves its
                // list empty, so callers must check the size before reading four items; for
                // example {"a":""} yields a -> [].
                List<String> valueList = new ArrayList<>();
                if (!TextUtils.isEmpty(encryptedString)) {
                    String parsedString = decryptPayload(encryptedString);
                    if (!TextUtils.isEmpty(parsedString)) {
                        valueList.addAll(parseFields(parsedString));
                    }
                }
                result.put(key, valueList);
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    /**
     * 使用私钥解密
     */
    public static String decryptPayload(String encryptedString) {
        final long startTime = System.currentTimeMillis();
        // Returns whatever RSAUtils produces; parseConfig() treats a null or empty result as
        // nothing to parse.
        String parsedStr = RSAUtils.decryptByPrivate(encryptedString, privateKey);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return parsedStr;
    }

    /**
     * @param decryptedString 解密后的JSON字符串，从中按顺序取出四个字段。
     */
    private static List<String> parseFields(String decryptedString) {
        final long startTime = System.currentTimeMillis();
        // Holds either all four values or none, because only the constructor below can throw, and
        // it fails before anything is added.
        List<String> valueList = new ArrayList<>();
        try {
            JSONObject decryptedJson = new JSONObject(decryptedString);
            // optString with an empty-string default means a missing field still takes its slot,
            // keeping positions 0 to 3 stable; JSON holding only the second field v yields ["", v,
            // "", ""].
            String firstValue = decryptedJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String secondValue = decryptedJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String thirdValue = decryptedJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            String fourthValue = decryptedJson.optString(StringDecoder.decode(new byte[]{},
                    new byte[]{}), "");
            valueList.add(firstValue);
            valueList.add(secondValue);
            valueList.add(thirdValue);
            valueList.add(fourthValue);
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        }
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return valueList;
    }

    /**
     * 开关关闭时直接返回；否则解密每个字段后把整份配置打印到日志。
     */
    public static void reportConfig(String encryptedConfig) {
        final long startTime = System.currentTimeMillis();
        // Returns before any decryption, so outside debug mode this method decrypts nothing and
        // writes no log.
        if (!AdConfigManager.isDebug()) {
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Empty input only logs a warning, and no JSON parsing is attempted.
        if (TextUtils.isEmpty(encryptedConfig)) {
            AppLog.warn(null,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1686621664871L) {
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        JSONObject decryptedConfig;
        try {
            decryptedConfig = new JSONObject(encryptedConfig);
            Iterator<String> keys = decryptedConfig.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = decryptedConfig.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    String decryptedValue = decryptPayload(value);
                    // Overwrites the existing key with the parsed object, so the set of keys being
                    // iterated does not change. The decrypted text must itself be a JSON object.
                    decryptedConfig.put(key, new JSONObject(decryptedValue));
                }
            }
        } catch (JSONException ignored) {
            ignored.printStackTrace();
            // Any value that fails to parse discards all progress, so the log then shows an empty
            // object instead of a partly decrypted config.
            decryptedConfig = new JSONObject();
        }
        // The logged string carries the decrypted values of every key that parsed.
        String configString = decryptedConfig.toString();
        AppLog.info(null,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + configString);
        final long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664871L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }
}
