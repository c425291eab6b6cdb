/*
 * Empty page built in code: a progress bar, an empty-text label and an error label stacked in the
 * centre of a full-size FrameLayout. The private show method keeps exactly one of the three
 * visible. The page starts in the empty state, and only the error label takes clicks, through
 * setOnRefreshClickListener.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 列表空页面：加载中显示进度，失败显示可点击重试的提示，否则显示暂无数据
 */
public class SimpleEmptyAutoColorView extends EmptyView {
    private final ProgressBar loadingView;
    private final TextView emptyText;
    private final TextView errorText;

    public SimpleEmptyAutoColorView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        emptyText = new TextView(context);
        emptyText.setText(R.string.vipgift_list_empty);
        errorText = new TextView(context);
        errorText.setText(R.string.vipgift_list_error);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(loadingView, params);
        // Each child gets its own copy of the params, because a LayoutParams object belongs to the
        // view it is set on.
        addView(emptyText, new LayoutParams(params));
        addView(errorText, new LayoutParams(params));
        // A new page shows the no-data text rather than a spinner.
        hideLoading();
    }

    public void setOnRefreshClickListener(OnClickListener listener) {
        // The listener sits on the error label only, so it is reachable only after showError.
        errorText.setOnClickListener(listener);
    }

    @Override
    public void showLoading() {
        show(loadingView);
    }

    @Override
    public void hideLoading() {
        show(emptyText);
    }

    @Override
    public void showError() {
        show(errorText);
    }

    private void show(View view) {
        // The other two children become GONE so they take no space. For example, show(errorText)
        // leaves both the progress bar and the empty text GONE.
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        emptyText.setVisibility(view == emptyText ? VISIBLE : GONE);
        errorText.setVisibility(view == errorText ? VISIBLE : GONE);
    }
}
