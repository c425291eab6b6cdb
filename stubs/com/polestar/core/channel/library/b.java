// Stand-in for the maker's ad SDK (com.polestar.core, not served): reads the channel the maker's packer writes into
// the APK (obfuscated name `b`). Builds of this project carry none: null, and the caller falls back to its own.
package com.polestar.core.channel.library;

import android.content.Context;

public final class b {
    private b() {
    }

    public static String a(Context context) {
        return null;
    }
}
