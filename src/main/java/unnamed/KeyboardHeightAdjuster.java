/*
 * Resizes an Activity's root content view so it fits the area left visible when the soft keyboard
 * shows. The constructor finds the first child of the android.R.id.content frame and registers a
 * global layout listener on it. On each layout pass, updateLayout compares the window's visible
 * height with the frame's measured height and sets the child's layout height to match. detach
 * removes the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 软键盘高度调整, 适用于Activity
 */

public class KeyboardHeightAdjuster {

        /**
         * The Activity's content frame; its measured height is the full height the child is reset
         * to when the keyboard hides.
         */
        private final FrameLayout contentFrame;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;
        /**
         * Visible height at the last resize; starts at 0, so the first layout pass with a nonzero
         * visible height always sets the height.
         */
        private int lastHeight;
        private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

        /**
         * Requires the content frame to have a child at index 0 whose layout params are
         * FrameLayout.LayoutParams, or the cast fails.
         */
        public KeyboardHeightAdjuster(Activity activity) {
            contentFrame = (FrameLayout) activity.findViewById(android.R.id.content);
            contentView = contentFrame.getChildAt(0);
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    long startTime = System.currentTimeMillis();
                    updateLayout();
                    long endTime = System.currentTimeMillis();
                    long elapse = endTime - startTime;
                    if (elapse > 1686621665072L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        }

        /**
         * Example: frame 2000 px, visible 1200 px gives a gap of 800, which is more than 2000 / 4
         * = 500, so the height becomes 1200 (plus the status bar height on API 19+). Visible 1950
         * gives a gap of 50, so the height goes back to 2000.
         */
        private void updateLayout() {
            long startTime = System.currentTimeMillis();
            int height = computeVisibleHeight();
            if (height != lastHeight) {
                int contentHeight = contentFrame.getMeasuredHeight();
                int diff = contentHeight - height;
                if (diff > contentHeight / 4) { // keyboard probably just became visible
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        contentParams.height = contentHeight - diff + StatusBarUtils.getStatusBarHeight(contentFrame.getResources());
                    } else {
                        contentParams.height = contentHeight - diff;
                    }
                } else { // keyboard probably just became hidden
                    contentParams.height = contentHeight;
                }
                // Changing the layout params alone does not resize the view; requestLayout makes
                // the new height take effect.
                contentView.requestLayout();
                lastHeight = height;
            }
            long endTime = System.currentTimeMillis();
            long elapse = endTime - startTime;
            if (elapse > 1686621665072L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Returns the height of the window's visible display frame, which shrinks when the
         * keyboard covers part of the window.
         */
        private int computeVisibleHeight() {
            long startTime = System.currentTimeMillis();
            Rect r = new Rect();
            contentView.getWindowVisibleDisplayFrame(r);
            long endTime = System.currentTimeMillis();
            long elapse = endTime - startTime;
            if (elapse > 1686621665072L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return r.bottom - r.top;
        }

        /**
         * Stops further resizing; the listener is nulled, so later calls do nothing.
         */
        public void detach() {
            long startTime = System.currentTimeMillis();
            if (layoutListener != null && contentView != null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = null;
            }
            long endTime = System.currentTimeMillis();
            long elapse = endTime - startTime;
            if (elapse > 1686621665072L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
