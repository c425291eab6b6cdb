/*
 * Despite the encrypt and decrypt names, the code compresses and decompresses bytes with LzCodec
 * and performs no cipher step. The Base64 methods are thin wrappers: encryptToBase64 turns text
 * into bytes, compresses them and Base64-encodes the result, while decryptFromBase64 runs the same
 * steps in reverse. The charset in both comes from a StringDecoder call, so the two must agree for
 * text to survive a round trip. Each method times itself, but the elapsed-time check never changes
 * what it returns.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.base.utils.LzCodec;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherCodec {

    /**
     * Returns LzCodec's compressed output for the input, passing 1 as the second argument; the
     * timing branch only prints.
     */
    public static byte[] encrypt(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] bytes = LzCodec.compress(data, 1);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665647L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    /**
     * Inverse of encrypt: the input must be bytes that LzCodec.compress produced, or the outcome
     * depends on LzCodec.
     */
    public static byte[] decrypt(byte[] data) {
        long start = System.currentTimeMillis();
        byte[] bytes = LzCodec.decompress(data);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665647L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    /**
     * A null argument throws NullPointerException from getBytes. Base64.DEFAULT inserts line
     * breaks into long output, and decryptFromBase64 accepts them.
     */
    public static String encryptToBase64(String data) {
        long start = System.currentTimeMillis();
        String str = null;
        try {
            str = Base64.encodeToString(encrypt(data.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665647L) {
                System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665647L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public static String decryptFromBase64(String data) {
        long start = System.currentTimeMillis();
        String str = null;
        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which this
            // catch does not handle. Only an unknown charset leads to the null return.
            str = new String(decrypt(Base64.decode(data, Base64.DEFAULT)), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665647L) {
                System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665647L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Decodes a string supplied by StringDecoder and prints the recovered text, or null if the
     * charset lookup failed.
     */
    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        String decryptFromBase64 = decryptFromBase64(StringDecoder.decode(new byte[]{}, new byte[]{}));
        System.out.println(decryptFromBase64);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665647L) {
            System.out.println(String.valueOf(elapsed) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
