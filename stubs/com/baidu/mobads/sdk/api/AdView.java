// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api, not served): the banner view type (the project's banner loader never loads one).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
