// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter, 2.x not served): the load-more footer, one layout with a child view per state.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the child view of the current state. */
    public void convert(RecyclerView.ViewHolder holder) {
        // Unlike the library's convert, which takes its own BaseViewHolder, this stub takes any
        // RecyclerView.ViewHolder and skips a state whose child view is not found.
        show(holder.itemView, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        show(holder.itemView, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder.itemView, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(View root, int id, boolean visible) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
