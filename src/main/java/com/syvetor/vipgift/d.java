package com.syvetor.vipgift;

/** Same call as {@link StringDecoder#a(byte[], byte[])}. */
public final class d {

    private d() {
    }

    public static String a(byte[] data, byte[] key) {
        return StringDecoder.a(data, key);
    }
}
