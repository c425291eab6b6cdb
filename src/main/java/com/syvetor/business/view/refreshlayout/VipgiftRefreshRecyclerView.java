/*
 * Refresh layout that hosts a RecyclerView whose adapter is a BaseQuickAdapter. Pull-to-refresh
 * comes from the parent layout, while load-more is handled by the adapter: the parent's own
 * load-more is turned off at construction and enabled only through setOutsideEnableLoadMore. The
 * required order is constructor, then onFinishInflate, then setAdapter. The constructor reads XML
 * attributes into a layout manager, an empty view and a load-more view. onFinishInflate creates
 * the RecyclerView and adds it before the parent's inflate handling. setAdapter then pushes the
 * stored flags, views and load-more listener onto the adapter. A scroll listener converts scroll
 * events into top-reached, scroll-up and position-of-total calls on an optional callback.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class VipgiftRefreshRecyclerView extends VipgiftRefreshLayout {

    /**
     * Values of the layout_manager XML attribute; only the linear value builds a manager here.
     */
    private static final int LINEAR_LAYOUT_MANAGER = 0;
    private static final int GRID_LAYOUT_MANAGER = 1;

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Stored so setAdapter can apply them; changing them later goes straight to the adapter if one
     * is set.
     */
    private boolean isHeadAndEmptyEnable;
    private boolean isFootAndEmptyEnable;


    private BaseQuickAdapter adapter;
    private EmptyView emptyView;
    private LoadMoreDataView loadMoreDataView;
    private RecyclerView recyclerView;
    /**
     * Written by setEnableRefresh but not read anywhere else in this class.
     */
    private boolean isEnableRefresh = true;
    /**
     * Adapter-level load-more switch; it is kept apart from the parent layout's load-more, which
     * stays off unless setOutsideEnableLoadMore is called.
     */
    private boolean isEnableLoadMore = true;

    /**
     * Receives reading-position updates from the scroll listener built in onFinishInflate.
     */
    public interface UpdateFlowNumCallback {
        void onTopReached();

        void onPositionChanged(int nowFlow, int allFlow);

        void onScrollUp();
    }
    private UpdateFlowNumCallback updateFlowNumCallback;

    public VipgiftRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        // Calls the parent directly because this class overrides setEnableLoadMore to affect only
        // the adapter; the layout's own footer load-more is turned off here.
        super.setEnableLoadMore(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // Without XML attributes, no empty view, load-more view or layout manager is created, and
        // the caller must supply them through the setters.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.VipgiftRefreshRecyclerView);
            int layoutManager = ta.getInt(R.styleable.VipgiftRefreshRecyclerView_layout_manager, LINEAR_LAYOUT_MANAGER);
            boolean hasLoadMoreDataView = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_no_more_data_view, true);
            boolean hasEmptyView = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_empty_view, true);
            isHeadAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_head_and_empty, false);
            isFootAndEmptyEnable = ta.getBoolean(R.styleable.VipgiftRefreshRecyclerView_is_foot_and_empty, false);
            String hintText = ta.getString(R.styleable.VipgiftRefreshRecyclerView_common_no_more_hint);
            ta.recycle();

            if (hasLoadMoreDataView) {
                // An empty or missing common_no_more_hint attribute falls back to the decoded
                // default text.
                if (TextUtils.isEmpty(hintText)) {
                    hintText = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                loadMoreDataView = new LoadMoreDataView();
                loadMoreDataView.setNoMoreText(hintText);
            }

            if (hasEmptyView) {
                emptyView = new SimpleEmptyAutoColorView(getContext());
                ((SimpleEmptyAutoColorView) emptyView).setOnRefreshClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingRefresh();
                    }
                });
            }

            // For the grid value (or any other value) mLayoutManager stays null until
            // setLayoutManager is called.
            if (layoutManager == LINEAR_LAYOUT_MANAGER) {
                mLayoutManager = new LinearLayoutManager(getContext());
            }
        }
    }

    @Override
    public void onFinishInflate() {
        // The list is built in code and added as a child before super.onFinishInflate, so the
        // parent sees it as its content view when it sorts its children.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Nothing is computed unless a callback has been registered.
                if (updateFlowNumCallback != null) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        //判断是当前layoutManager是否为LinearLayoutManager
                        // 获取第一个可见的ItemPosition
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Counts as top when item 0 is on screen and its top edge is less than a
                        // third of the screen height above or below the list's top; for example,
                        // with a 1800 px screen, a top of -500 reports top but -700 falls through
                        // to dispatchScroll.
                        if (lastVisibleItem == 0) {
                            View stickyInfoView = layoutManager.findViewByPosition(0);
                            if (stickyInfoView != null && Math.abs(stickyInfoView.getTop()) < DisplayUtils.getScreenHeight() / 3) {
                                updateFlowNumCallback.onTopReached();
                            } else {
                                dispatchScroll(dy, updateFlowNumCallback);
                            }
                        } else {
                            dispatchScroll(dy, updateFlowNumCallback);
                        }
                    }
                }
            }

            // Scrolling toward the start (negative dy) only reports onScrollUp. Otherwise it
            // reports a one-based position clamped to the data size. With a first visible index of
            // 4 and 3 data items, it reports 3 of 3. It reads the adapter's data, so it relies on
            // setAdapter having been called.
            private void dispatchScroll(int dy, UpdateFlowNumCallback updateFlowNumCallback) {
                if (dy < 0) {
                    updateFlowNumCallback.onScrollUp();
                } else {
                    int allFlowNum = adapter.getData().size();
                    if (allFlowNum > 0) {
                        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                        if (mLayoutManager instanceof LinearLayoutManager) {
                            int nowFlowNum = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition() + 1;
                            nowFlowNum = Math.min(nowFlowNum, allFlowNum);
                            // findFirstVisibleItemPosition returns -1 when nothing is shown, which
                            // gives 0 here and skips the report.
                            if (nowFlowNum > 0) {
                                updateFlowNumCallback.onPositionChanged(nowFlowNum, allFlowNum);
                            }
                        }
                    } else {
                        // With no data items there is no position to report, so the list is
                        // treated as being at its top.
                        updateFlowNumCallback.onTopReached();
                    }
                }
            }
        });
        addView(recyclerView);

        super.onFinishInflate();

        // Replaces any footer with VipgiftEmptyClassicsFoot once the parent has processed the
        // inflated children.
        super.setRefreshFooter(new VipgiftEmptyClassicsFoot(getContext()));
    }



    public void setUpdateFlowNumCallback(UpdateFlowNumCallback callback) {
        this.updateFlowNumCallback = callback;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /**
     * Works before or after inflate. After inflate it also rebinds an existing adapter, so the
     * adapter's load-more and empty view attach to the list again.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            if (adapter != null) {
                adapter.bindToRecyclerView(getRecyclerView());
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * The listener is always stored, and it is only attached to the adapter when one exists;
     * setAdapter attaches a listener stored earlier.
     */
    @Override
    public void setOnVipgiftLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        this.onVipgiftLoadMoreListener = listener;
        if (adapter != null) {
            setOnLoadMoreListener(listener);
        }
    }

    @Override
    public void setOnVipgiftRefreshListener(final OnVipgiftRefreshListener listener) {
        // Wraps the caller's listener so that the empty view switches to loading before each
        // refresh callback runs.
        super.setOnVipgiftRefreshListener(new OnVipgiftRefreshListener() {
            @Override
            public void onVipgiftRefresh(VipgiftRefreshLayout layout) {
                showLoading();
                listener.onVipgiftRefresh(layout);
            }
        });
    }

    private void setOnLoadMoreListener(final OnVipgiftLoadMoreListener listener) {
        if (listener == null) {
            return;
        }
        if (adapter != null) {
            // BaseQuickAdapter triggers this when the list scrolls near its end while adapter
            // load-more is enabled.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    listener.onVipgiftLoadMore(VipgiftRefreshRecyclerView.this);
                }
            }, recyclerView);
        }
    }

    @Override
    public boolean autoRefresh() {

        showLoading();
        return super.autoRefresh();
    }

    @Override
    public VipgiftRefreshLayout finishRefresh() {
        super.finishRefresh();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    @Override
    public VipgiftRefreshRecyclerView finishLoadMore() {
        adapter.loadMoreComplete();
        if (emptyView != null) {
            emptyView.hideLoading();
        }
        return this;
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        // Each setting is applied to the new adapter before it is attached to the list, so flags
        // and views set earlier carry over to it.
        this.adapter = adapter;

        this.adapter.setEnableLoadMore(isEnableLoadMore);
        this.adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, isFootAndEmptyEnable);
        if (onVipgiftLoadMoreListener != null) {
            setOnVipgiftLoadMoreListener(onVipgiftLoadMoreListener);
        }
        if (emptyView != null) {
            setEmptyView(emptyView);
        }
        if (loadMoreDataView != null) {
            this.adapter.setLoadMoreView(loadMoreDataView);
        }

        // The adapter asks for more data once the list gets within 3 items of its end instead of
        // waiting for the last row.
        this.adapter.setPreLoadNumber(3);
        // recyclerView exists only after onFinishInflate, so this must not be called earlier.
        this.recyclerView.setAdapter(adapter);
    }

    public void setHeaderAndEmptyEnable(boolean headerAndEmptyEnable) {
        isHeadAndEmptyEnable = headerAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderAndEmpty(headerAndEmptyEnable);
        }
    }

    /**
     * Passes the stored header flag along with the new footer flag because the adapter sets both
     * together.
     */
    public void setFootAndEmptyEnable(boolean footAndEmptyEnable) {
        isFootAndEmptyEnable = footAndEmptyEnable;
        if (adapter != null) {
            adapter.setHeaderFooterEmpty(isHeadAndEmptyEnable, footAndEmptyEnable);
        }
    }

    public void setLoadMoreView(LoadMoreDataView loadMoreDataView) {
        this.loadMoreDataView = loadMoreDataView;
        if (adapter != null) {
            adapter.setLoadMoreView(loadMoreDataView);
        }
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
        if (adapter != null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * The message goes to the load-more view, if any, before the adapter switches to its failed
     * state.
     */
    public void showLoadMoreFail(String msg) {
        if (loadMoreDataView != null) {
            loadMoreDataView.showFailText(msg);
        }
        showLoadMoreFail();
    }

    public void showLoadMoreFail() {
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }


    @Override
    public VipgiftRefreshRecyclerView setEnableRefresh(boolean enabled) {
        isEnableRefresh = enabled;
        super.setEnableRefresh(enabled);
        return this;
    }

    /**
     * Only toggles the adapter's load-more; the parent layout's footer load-more is controlled
     * through setOutsideEnableLoadMore.
     */
    @Override
    public VipgiftRefreshRecyclerView setEnableLoadMore(boolean enabled) {
        isEnableLoadMore = enabled;
        if (adapter != null) {
            adapter.setEnableLoadMore(enabled);
        }
        return this;
    }


    public VipgiftRefreshRecyclerView setOutsideEnableLoadMore(boolean enabled) {
        super.setEnableLoadMore(enabled);
        return this;
    }

    /**
     * 对于没有展示下拉刷新的接口，需要单独调该方法进行结束去展示上拉加载更多
     */
    public VipgiftRefreshRecyclerView finishOutsideLoadMore() {
        super.finishLoadMore();
        return this;
    }

    /**
     * Does nothing when no empty view was configured.
     */
    public void showLoading() {
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * Called by the empty view's refresh click: shows loading and re-runs the registered refresh
     * listener with this view.
     */
    public void showLoadingRefresh() {
        showLoading();
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onVipgiftRefresh(this);
        }
    }

    public void showErrorPage(String msg) {
        if (emptyView != null) {
            emptyView.showError();
        }
    }


    public void openDefaultAnimator() {
        getRecyclerView().setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Setting every duration to 0 makes item updates happen at once. Disabling change animations
     * also stops the cross-fade when an item is rebound. openDefaultAnimator installs a fresh
     * DefaultItemAnimator to undo this.
     */
    public void closeDefaultAnimator() {
        RecyclerView.ItemAnimator animator = getRecyclerView().getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if(animator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
    }
}
