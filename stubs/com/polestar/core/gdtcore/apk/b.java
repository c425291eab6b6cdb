// Stand-in for the maker's ad SDK (com.polestar.core, not served): offers the dialog for apps downloaded through
// GDT ads (obfuscated name `b`). The stand-in downloads no apps, so the answer is NO_APP.
package com.polestar.core.gdtcore.apk;

public final class b {
    private b() {
    }

    public static void a(a listener) {
        if (listener != null) {
            listener.a(GdtApkType.Type.NO_APP);
        }
    }
}
