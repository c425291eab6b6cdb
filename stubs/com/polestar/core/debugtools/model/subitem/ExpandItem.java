// Stand-in for the maker's ad SDK (com.polestar.core, not served): one choice of a debug "change" row.
package com.polestar.core.debugtools.model.subitem;

public interface ExpandItem<T> {

    String showTitle();

    T data();
}
