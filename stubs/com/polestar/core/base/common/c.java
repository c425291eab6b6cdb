// Stand-in for the maker's ad SDK (com.polestar.core, not served): base type of the SDK's config entries (type use only).
package com.polestar.core.base.common;

public interface c {
}
