/*
 * Load-more footer for the adapter library's LoadMoreView. The base class switches between the
 * loading, fail and end views by the ids returned here. convert adds the caller-set texts for the
 * no-more line and the fail prompt.
 */
package com.syvetor.business.view.refreshlayout;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;

/**
 * 列表底部的加载更多（布局根为 CommonFooterView）：加载中、失败提示、没有更多
 */
public class LoadMoreDataView extends LoadMoreView {
    private String noMoreText;
    private String failText;

    public void setNoMoreText(String text) {
        noMoreText = text;
    }

    public void showFailText(String text) {
        failText = text;
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder) {
        // The base call shows the view for the current load-more status before the texts are
        // filled in.
        super.convert(holder);
        ((TextView) holder.itemView.findViewById(R.id.tv_no_more)).setText(noMoreText);
        // An empty or null failText leaves whatever text the layout or an earlier bind already put
        // in the prompt.
        if (!TextUtils.isEmpty(failText)) {
            ((TextView) holder.itemView.findViewById(R.id.tv_fail_prompt)).setText(failText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.business_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
