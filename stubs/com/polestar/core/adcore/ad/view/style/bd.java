// Stand-in for the maker's ad SDK (com.polestar.core, not served): the draw-video template (obfuscated name `bd`)
// with a coloured button.
package com.polestar.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

public class bd extends PlainAdRender {

    public bd(Context context, ViewGroup container) {
        super(context, container);
    }

    /** Button background colour (the first of the colours given). */
    public void a(int[] colors) {
        if (colors != null && colors.length > 0) {
            button.setBackgroundColor(colors[0]);
        }
    }

    /** Button text colour. */
    public void a(int textColor) {
        button.setTextColor(textColor);
    }
}
