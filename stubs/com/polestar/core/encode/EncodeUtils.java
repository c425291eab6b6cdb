// Stand-in for the maker's ad SDK (com.polestar.core, not served): body encryption and header signing of the SDK's
// JSON requests, over javax.crypto and java.security. The key and salt are hidden (empty at run time).
package com.polestar.core.encode;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

public class EncodeUtils {

    public static String encrypt(String content) {
        return AESUtils.encrypt(content, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String decrypt(String content) {
        return AESUtils.decrypt(content, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** SHA-256 hex of the header JSON and the salt. */
    public static String sign(JSONObject json) {
        try {
            String text = json.toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
