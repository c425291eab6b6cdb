/*
 * Encrypts strings to Base64 text and decrypts Base64 text back to strings with a block cipher
 * that takes a key and an IV. Both public methods first bring the key and the IV to exactly 16
 * characters through normalizeIv, then build the key spec and cipher from strings returned by
 * com.syvetor.vipgift.d.a. Callers must pass the same key and IV to decrypt that were used to
 * encrypt, because both are normalized the same way.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static String encrypt(String sSrc, String key, String iv) throws Exception {
        iv = normalizeIv(iv);

        // The key also goes through normalizeIv, so a key of any length becomes 16 characters;
        // getBytes() uses the platform default charset, so it yields 16 bytes only when every
        // character encodes as one byte.
        byte[] raw = normalizeIv(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes(StandardCharsets.UTF_8));

        // NO_WRAP keeps the output on one line with no line breaks; trim() then drops any leading
        // or trailing whitespace.
        byte[] encoded = Base64.encode(encrypted, Base64.NO_WRAP);
        return new String(encoded, StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String sSrc, String key, String iv) throws Exception {

        iv = normalizeIv(iv);

        byte[] raw = normalizeIv(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        // DEFAULT decoding accepts input with or without line breaks, so output from encrypt
        // decodes as well as wrapped Base64.
        byte[] encrypted1 = Base64.decode(sSrc,Base64.DEFAULT);
        // A wrong key, IV or corrupted input makes doFinal throw, and the exception reaches the
        // caller.
        byte[] original = cipher.doFinal(encrypted1);

        return new String(original, StandardCharsets.UTF_8);
    }

    // 长度不足16时在前面补充填充字符串，超过16时截取前16位
    private static String normalizeIv(String iv){
        // Negative means too short, positive too long. Example: "abc" gives -13, so the padding
        // string is appended 13 times before "abc". A null argument throws NullPointerException
        // here.
        int length = iv.length() - 16;
        if(length < 0){
            StringBuilder sb = new StringBuilder("");
            for(int i = 0;i<-length;i++){
                sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            sb.append(iv);
            return sb.toString();
        }else if(length > 0){
            return iv.substring(0,16);
        }
        return  iv;
    }
}
