// Stand-in for the maker's ad SDK (com.polestar.core, not served): the display style of a native ad (only its type is used).
package com.polestar.core.adcore.ad.view.style;

public interface AdViewStyle {
}
