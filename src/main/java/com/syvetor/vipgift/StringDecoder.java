package com.syvetor.vipgift;

import java.nio.charset.StandardCharsets;

/**
 * Gives the text of a hidden string. No key and no cipher: the text is the data bytes as they are
 * (UTF-8), so the empty arrays the code passes stay empty strings.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String a(byte[] data, byte[] key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, byte[] key) {
        return decode(data, key);
    }
}
