// Stand-in for the maker's ad SDK (com.polestar.core, not served): an optional app hook of the start parameters
// (obfuscated name `b`; the app passes null, so it has no members here).
package com.polestar.core.adcore.core;

public interface b {
}
