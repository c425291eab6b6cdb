// Stand-in for the maker's ad SDK (com.polestar.core, not served): the listener of the GDT app dialog
// (obfuscated name `a`): a(type) when the dialog is offered, b(type) when the user acted on it.
package com.polestar.core.gdtcore.apk;

public interface a {
    void a(GdtApkType.Type type);

    void b(GdtApkType.Type type);
}
