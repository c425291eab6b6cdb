// Stand-in for the maker's ad SDK (com.polestar.core, not served): the kinds of GDT-downloaded app the SDK's
// dialog offers (install a downloaded app, open an installed one, none).
package com.polestar.core.gdtcore.apk;

public class GdtApkType {
    public enum Type {
        INSTALL, OPEN, NO_APP
    }
}
