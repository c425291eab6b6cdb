/*
 * Pull-to-refresh FrameLayout. After inflation, the child that implements RefreshHeader becomes
 * the header and the first other child becomes the content. trackDrag, shared by interception and
 * touch handling, starts a drag when a downward move passes the touch slop while the content
 * cannot scroll up. Moves then translate the content and header by half the finger travel and set
 * PullDownToRefresh or ReleaseToRefresh. A release in ReleaseToRefresh calls autoRefresh, and
 * finishRefresh brings the layout back to None and offset 0. Every state change goes through
 * setState, which forwards it to the header.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 下拉刷新布局：内容到顶时下拉，超过头部高度松手即刷新；头部（RefreshHeader）来自布局中的子 View
 */
public class VipgiftRefreshLayout extends FrameLayout implements RefreshLayout {

    protected OnVipgiftRefreshListener onVipgiftRefreshListener;
    protected OnVipgiftLoadMoreListener onVipgiftLoadMoreListener;

    private final int touchSlop;
    /**
     * Fallback header height of 60dp in pixels, used while the header is missing or not laid out
     * yet.
     */
    private final int defaultHeaderHeight;
    private View headerView;
    private RefreshHeader header;
    private View contentView;
    private View footerView;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * Changed only through setState, so the header hears each transition once.
     */
    private RefreshState state = RefreshState.None;
    private boolean dragging;
    private float downY;

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, density 2.75 gives (int) 165.0 = 165 px.
        defaultHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation are sorted. If several implement RefreshHeader the
        // last one wins, and a footer added later through setRefreshFooter is never taken as
        // content.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                headerView = child;
                header = (RefreshHeader) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps an idle header tucked just above the top edge after each layout; during a drag or
        // refresh the translation set by moveTo is left alone.
        if (headerView != null && state == RefreshState.None && !dragging) {
            headerView.setTranslationY(-headerView.getHeight());
        }
    }

    public void setRefreshFooter(VipgiftEmptyClassicsFoot footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer;
        // The footer is pinned to the bottom edge and shown only while load-more is enabled.
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        footer.setVisibility(enableLoadMore ? VISIBLE : GONE);
    }

    public VipgiftRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public VipgiftRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (footerView != null) {
            footerView.setVisibility(enabled ? VISIBLE : GONE);
        }
        return this;
    }

    public void setOnVipgiftRefreshListener(OnVipgiftRefreshListener listener) {
        onVipgiftRefreshListener = listener;
    }

    public void setOnVipgiftLoadMoreListener(OnVipgiftLoadMoreListener listener) {
        onVipgiftLoadMoreListener = listener;
    }

    public boolean autoRefresh() {
        // Returns false and does nothing while refresh is disabled or already running.
        if (!enableRefresh || state == RefreshState.Refreshing) {
            return false;
        }
        // Moving first means onMoving reports the full header height before the header is told
        // about Refreshing.
        moveTo(getHeaderHeight());
        setState(RefreshState.Refreshing);
        if (onVipgiftRefreshListener != null) {
            onVipgiftRefreshListener.onVipgiftRefresh(this);
        }
        return true;
    }

    public VipgiftRefreshLayout finishRefresh() {
        // The header's onFinish runs only when a refresh was actually running; otherwise this just
        // resets state and position.
        if (state == RefreshState.Refreshing && header != null) {
            header.onFinish(this, true);
        }
        setState(RefreshState.None);
        moveTo(0);
        return this;
    }

    public VipgiftRefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        // Returns true once trackDrag has started a drag, which takes the rest of the gesture from
        // the content.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        if (!dragging) {
            // With no drag yet, consuming the event while refresh is enabled keeps the gesture's
            // later moves coming here, so trackDrag can still start one.
            return enableRefresh;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // For example, with a 165 px header, 240 px of travel past downY gives offset 120
                // and PullDownToRefresh, while 330 px or more gives ReleaseToRefresh.
                int offset = (int) Math.max(0, (ev.getY() - downY) / 2);
                moveTo(offset);
                setState(offset >= getHeaderHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel, or a release short of the header height, springs back instead of
                // refreshing.
                if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (header != null) {
                        // The header sees the release before autoRefresh moves it to the
                        // Refreshing state.
                        header.onReleased(this, getHeaderHeight(), getHeight());
                    }
                    autoRefresh();
                } else {
                    setState(RefreshState.None);
                    moveTo(0);
                }
                break;
        }
        return true;
    }

    /**
     * A down event resets the drag. A move starts a drag at most once per gesture and resets downY
     * to that point, so the offset in onTouchEvent starts at zero rather than jumping by the slop.
     */
    private void trackDrag(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && enableRefresh
                && state != RefreshState.Refreshing && ev.getY() - downY > touchSlop
                && (contentView == null || !contentView.canScrollVertically(-1))) {
            dragging = true;
            downY = ev.getY();
        }
    }

    private int getHeaderHeight() {
        // Uses the measured height once the header is laid out, and the 60dp fallback before that.
        return headerView != null && headerView.getHeight() > 0 ? headerView.getHeight() : defaultHeaderHeight;
    }

    private void moveTo(int offset) {
        int height = getHeaderHeight();
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            // The header's bottom edge follows the content top: offset 0 hides it fully above, and
            // an offset equal to its height shows it fully.
            headerView.setTranslationY(offset - height);
            // The percent is offset over height; for example, 120 / 165 ≈ 0.73.
            header.onMoving(dragging, offset / (float) height, offset, height, getHeight());
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        // Repeats of the same state, such as many moves in PullDownToRefresh, do not repeat
        // onStateChanged.
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
    }
}
