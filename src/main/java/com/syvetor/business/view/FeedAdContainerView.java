/*
 * Overlay layer holding ad views above a web page. addAdView reparents an ad into this FrameLayout
 * invisibly, showAdView places it at window coordinates and makes it visible, and hideAdView hides
 * it again. Two collections carry state between those calls: ads that a show hid, so a later hide
 * can restore them, and visible ads whose area swallows touches. showAdView acts only on ads
 * already added here.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 盖在 H5 页面上的信息流广告层：广告加载后先隐藏放入，页面要求时显示在页面给出的位置。
 */
public class FeedAdContainerView extends FrameLayout {
    /**
     * Ads made invisible by showAdView with hideOtherAd. The list is emptied only by hideAdView
     * with showOtherAd or by removeAllViews.
     */
    private final List<View> hiddenByShow = new ArrayList<>();
    /**
     * Ads whose hit rectangle is intercepted, so that taps never reach them.
     */
    private final Set<View> noTouchViews = new HashSet<>();

    public FeedAdContainerView(Context context) {
        super(context);
    }

    public FeedAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 放入一个已加载的广告视图，先不可见（仍参与布局，以便量出高度）。 */
    public void addAdView(int width, ViewGroup adView) {
        ViewParent parent = adView.getParent();
        // If the ad is already a child, nothing changes, not even its visibility or size.
        if (parent == this) {
            return;
        }
        // A view can have only one parent, so the ad is detached from any earlier container first.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        // INVISIBLE rather than GONE keeps the ad measured, so its height is known before it is
        // shown.
        adView.setVisibility(INVISIBLE);
        // A width of 0 or less means the full container width.
        addView(adView, new LayoutParams(width > 0 ? width : LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 把广告显示在窗口坐标 (x, y)；hideOtherAd 时先隐藏其他广告，preventTouch 时广告不接收点击。 */
    public void showAdView(ViewGroup adView, int x, int y, boolean hideOtherAd, boolean preventTouch) {
        if (adView.getParent() != this) {
            return;
        }
        if (hideOtherAd) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != adView && child.getVisibility() == VISIBLE) {
                    child.setVisibility(INVISIBLE);
                    hiddenByShow.add(child);
                }
            }
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        // x and y are window coordinates; subtracting this container's window position makes them
        // local. For example, a container at window y 200 with y = 500 puts the ad at local y 300.
        adView.setX(x - location[0]);
        adView.setY(y - location[1]);
        if (preventTouch) {
            noTouchViews.add(adView);
        } else {
            noTouchViews.remove(adView);
        }
        adView.setVisibility(VISIBLE);
    }

    /** 隐藏广告；showOtherAd 时恢复之前因它而隐藏的其他广告。 */
    public void hideAdView(ViewGroup adView, boolean showOtherAd) {
        if (adView == null) {
            return;
        }
        adView.setVisibility(INVISIBLE);
        noTouchViews.remove(adView);
        if (showOtherAd) {
            // Only children still attached here are shown again, and the list is cleared either
            // way.
            for (View child : hiddenByShow) {
                if (child.getParent() == this) {
                    child.setVisibility(VISIBLE);
                }
            }
            hiddenByShow.clear();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : noTouchViews) {
            if (view.getVisibility() == VISIBLE) {
                view.getHitRect(rect);
                // Hit rectangles and event coordinates are both in this container's space, so an
                // ad moved with setX/setY is matched where it is drawn.
                if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void removeAllViews() {
        // The bookkeeping is cleared along with the children, so no removed view is restored or
        // intercepted later.
        hiddenByShow.clear();
        noTouchViews.clear();
        super.removeAllViews();
    }
}
