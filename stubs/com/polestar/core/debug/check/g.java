// Stand-in for the maker's ad SDK (com.polestar.core, not served): one line of the SDK's integration check
// (a name, b level or Integer.MIN_VALUE when untyped, c text).
package com.polestar.core.debug.check;

public class g {
    public String a;
    public int b;
    public String c;
}
