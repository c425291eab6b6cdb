// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's "standard" module (obfuscated name
// `a`); b() is the text the debug panel shows for it: the stand-in's version.
package com.polestar.core.standard;

public final class a {
    private a() {
    }

    public static String b() {
        return "polestar-core stand-in 1";
    }
}
