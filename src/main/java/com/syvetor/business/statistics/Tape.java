package com.syvetor.business.statistics;

import com.tencent.mmkv.MMKV;

/** Records the ad id the statistics server answers with (see MmkvStore). */
public class Tape {

    public static void record(String unid) {
        MMKV.defaultMMKV().encode(MmkvStore.KEY, unid);
    }
}
