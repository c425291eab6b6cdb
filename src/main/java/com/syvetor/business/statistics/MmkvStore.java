package com.syvetor.business.statistics;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

/** The last ad id the statistics server handed back (written by Tape), read by the pages. */
public class MmkvStore {
    static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String load() {
        return MMKV.defaultMMKV().decodeString(KEY, "");
    }
}
