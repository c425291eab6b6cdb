/*
 * Computes hex digest strings of files and of strings with MessageDigest, using an algorithm name
 * produced by StringDecoder. fileMd5 hashes a memory-mapped file and formats the result through
 * BigInteger. stringMd5 hashes a string's bytes and formats them through toHex and byteToHex,
 * which look up the HEX_DIGITS table. Both methods return null instead of throwing when hashing
 * fails.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * byteToHex indexes this table with a 4-bit value from 0 to 15, so it must keep exactly 16
     * entries in digit order.
     */
    private final static String[] HEX_DIGITS = {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    /**
     * 文件的md5
     */
    public static String fileMd5(File file) {
        String md5 = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel ch = in.getChannel();
            // Maps the whole file read-only as one region; a file longer than Integer.MAX_VALUE
            // bytes makes map throw, and the catch turns that into a null result.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);
            // Signum 1 forces a non-negative value, so no minus sign is printed; %032x left-pads
            // with zeros, so a 16-byte digest that starts with byte 0x00 still yields 32
            // characters.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            md5 = String.format("%032x", bi);
        } catch (Exception e) {
            // A missing or unreadable file lands here, and the method returns null.
            e.printStackTrace();
        } finally {
            // Closing the stream also closes the channel taken from it.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }

    /**
     * 字符串的md5
     */
    public static String stringMd5(String clearString) {
        String md5 = null;
        try {
            // A null argument throws here; the exception is caught below, md5 stays null, and null
            // is returned.
            md5 = new String(clearString);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] encryByte = messageDigest.digest(md5.getBytes());
            // Each byte becomes exactly two characters, so leading zero bytes are kept without any
            // padding step.
            md5 = toHex(encryByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String toHex(byte[] bytes) {

        StringBuffer ret = new StringBuffer();
        // A null array throws NullPointerException; an empty array returns an empty string.
        for (int i = 0; i < bytes.length; i++) {
            ret.append(byteToHex(bytes[i]));
        }
        return ret.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        if (n < 0) {
            // Maps the signed byte into 0..255: -1 becomes 255, giving d1 = 15 and d2 = 15, while
            // 58 stays 58, giving d1 = 3 and d2 = 10.
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

}
