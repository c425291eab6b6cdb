/*
 * Error page that centres an inflated layout in a vertical LinearLayout and lets the host hook a
 * click handler onto its retry button.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvetor.business.R;

/**
 * 页面加载失败时显示的错误视图，点击“重试”重新加载。
 */
public class CommonErrorView extends LinearLayout {

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The layout is inflated straight into this view, and setOnRetryClickListener looks the
        // retry button up among these children.
        LayoutInflater.from(context).inflate(R.layout.business_common_error_view, this);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        findViewById(R.id.error_retry_button).setOnClickListener(listener);
    }
}
