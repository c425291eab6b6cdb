// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter, 2.x not served; 3.x dropped this
// load-more API): a RecyclerView adapter over a data list with an empty view and a load-more footer that asks
// its listener for the next page when the list is scrolled near its end.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected List<T> mData;
    private RecyclerView recyclerView;
    private RequestLoadMoreListener loadMoreListener;
    private LoadMoreView loadMoreView;
    private View emptyView;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;
    private int preLoadNumber = 1;
    private int loadMoreStatus = LoadMoreView.STATUS_DEFAULT;

    public BaseQuickAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract void convert(RecyclerView.ViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnable = true;
        nextLoadEnable = true;
        loading = false;
    }

    public void setEnableLoadMore(boolean enable) {
        int old = getLoadMoreViewCount();
        loadMoreEnable = enable;
        int now = getLoadMoreViewCount();
        if (old == 1 && now == 0) {
            notifyItemRemoved(mData.size());
        } else if (old == 0 && now == 1) {
            loadMoreStatus = LoadMoreView.STATUS_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) {
            this.preLoadNumber = preLoadNumber;
        }
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /** This adapter has no header or footer views, so nothing is shown beside the empty view either way. */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    }

    /** This adapter has no header or footer views, so nothing is shown beside the empty view either way. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = true;
        setStatus(LoadMoreView.STATUS_DEFAULT);
    }

    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        nextLoadEnable = false;
        setStatus(LoadMoreView.STATUS_END);
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        loading = false;
        setStatus(LoadMoreView.STATUS_FAIL);
    }

    private void setStatus(int status) {
        loadMoreStatus = status;
        notifyItemChanged(mData.size());
    }

    private int getLoadMoreViewCount() {
        // BRVAH 2.x also drops the footer after loadMoreEnd when its LoadMoreView hides the end
        // state; this LoadMoreView has no such setting, so here the footer stays.
        if (loadMoreListener == null || !loadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private boolean showsEmptyView() {
        return emptyView != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }
        if (viewType == LOADING_VIEW) {
            // With no load-more view set, the footer here is a blank View, so no loading, fail or
            // end state shows; BRVAH 2.x falls back to a SimpleLoadMoreView by default.
            View footer = loadMoreView == null ? new View(parent.getContext())
                    : LayoutInflater.from(parent.getContext()).inflate(loadMoreView.getLayoutId(), parent, false);
            footer.setOnClickListener(v -> {
                if (loadMoreStatus == LoadMoreView.STATUS_FAIL) {
                    setStatus(LoadMoreView.STATUS_DEFAULT); // tap to retry
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            return;
        }
        autoLoadMore(position);
        if (viewType == LOADING_VIEW) {
            if (loadMoreView != null) {
                loadMoreView.setLoadMoreStatus(loadMoreStatus);
                loadMoreView.convert(holder);
            }
            return;
        }
        convert(holder, mData.get(position));
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || !nextLoadEnable || position < getItemCount() - preLoadNumber
                || loadMoreStatus != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        loadMoreStatus = LoadMoreView.STATUS_LOADING;
        if (!loading) {
            loading = true;
            if (recyclerView != null) {
                recyclerView.post(() -> loadMoreListener.onLoadMoreRequested());
            } else {
                loadMoreListener.onLoadMoreRequested();
            }
        }
    }
}
