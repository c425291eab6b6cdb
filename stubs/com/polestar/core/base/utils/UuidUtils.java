// Stand-in for the maker's ad SDK (com.polestar.core, not served): an install-wide uuid, made once and kept in MMKV.
package com.polestar.core.base.utils;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class UuidUtils {

    private static String uuid;

    public static synchronized String getUuid() {
        if (uuid == null) {
            MMKV store = d.a(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String key = StringDecoder.decode(new byte[]{}, new byte[]{});
            uuid = store.decodeString(key);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                store.encode(key, uuid);
            }
        }
        return uuid;
    }
}
