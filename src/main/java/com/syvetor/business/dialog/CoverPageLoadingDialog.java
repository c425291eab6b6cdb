/*
 * Full-screen loading cover built entirely in its constructor. Views come from BaseDialog's
 * already inflated layout, and the window is stretched to fill the screen.
 */
package com.syvetor.business.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 盖住整个页面的加载层：显示一段文字，可选转圈；backFlag 决定能否用返回键关闭。
 */
public class CoverPageLoadingDialog extends BaseDialog {

    public CoverPageLoadingDialog(Activity activity, String text, boolean backFlag, boolean showProgress) {
        super(activity, R.layout.business_dialog_cover_page_loading);
        ((TextView) contentView.findViewById(R.id.cover_loading_text)).setText(text);
        // GONE rather than INVISIBLE, so the hidden spinner takes no space.
        contentView.findViewById(R.id.cover_loading_progress).setVisibility(showProgress ? View.VISIBLE : View.GONE);
        // backFlag only governs the back key, and taps outside never close it.
        setCancelable(backFlag);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
