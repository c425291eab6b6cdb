/*
 * Wraps a BaseWebView in a FrameLayout and adds pull-to-refresh. While refresh is enabled and
 * idle, a downward drag that starts with the page at scroll 0 is intercepted and moves the web
 * view down by half the finger travel. A release past 64dp holds the view at the threshold and
 * calls the refresh listener. The host must then call onRefreshComplete to clear the refreshing
 * flag and animate the view back; until then touches are not intercepted and autoRefresh does
 * nothing.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 * 可下拉刷新的 web view：页面在顶部时下拉超过阈值即触发刷新。
 */
public class CommonPullToRefreshWebView extends FrameLayout implements RefreshLayout {
    /**
     * Release threshold in dp, converted to pixels in the constructor.
     */
    private static final float TRIGGER_DP = 64f;

    private BaseWebView webView;
    private OnRefreshListener onRefreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // For example, on a density 3 screen the threshold is 64 × 3 = 192 px.
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
        // A default web view is created, so getRefreshableView has content right after
        // construction; setRefreshContent can swap it.
        setRefreshContent(new BaseWebView(context));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    public void setRefreshContent(BaseWebView content) {
        if (webView != null) {
            // The old web view is removed so that only one content child exists.
            removeView(webView);
        }
        webView = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void autoRefresh() {
        if (!enableRefresh || refreshing) {
            return;
        }
        // The flag is set before the listener is notified, so a second trigger during that call
        // returns early.
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        refreshing = false;
        if (webView != null) {
            // Animates away, over 200 ms, the translation left by a release past the threshold.
            webView.animate().translationY(0).setDuration(200).start();
        }
    }

    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[]{0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a refresh runs, touches go straight to the web view, so the lowered page still
        // scrolls and takes clicks.
        if (!enableRefresh || refreshing || webView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull counts only when the page itself is at scroll 0 and the finger has moved
                // down more than the touch slop from the down point.
                if (webView.getScrollY() == 0 && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the web view loses the gesture and the following events arrive
        // in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // The offset is half the finger travel and never negative. With the 192 px threshold at
        // density 3, the finger must move 384 px below the down point.
        float offset = Math.max(0, ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                webView.setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A cancel never triggers a refresh, even past the threshold; the view springs
                // back instead.
                if (offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Holds the view at exactly the threshold, not at the overshoot, while the
                    // refresh runs.
                    webView.setTranslationY(triggerDistance);
                    autoRefresh();
                } else {
                    webView.animate().translationY(0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
