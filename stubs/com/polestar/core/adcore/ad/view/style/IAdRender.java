// Stand-in for the maker's ad SDK (com.polestar.core, not served): a native ad template as a loader's
// wrapperRender(IAdRender) hook receives it (the same template as g under another of the SDK's names).
package com.polestar.core.adcore.ad.view.style;

public interface IAdRender extends g {
}
