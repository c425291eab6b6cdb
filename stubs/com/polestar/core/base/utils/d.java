// Stand-in for the maker's ad SDK (com.polestar.core, not served): obfuscated MMKV helper, opens a named store.
package com.polestar.core.base.utils;

import com.tencent.mmkv.MMKV;

public class d {

    public static MMKV a(String name) {
        return MMKV.mmkvWithID(name);
    }
}
