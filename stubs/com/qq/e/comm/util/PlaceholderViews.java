// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the plain placeholder view a loaded ad renders as (shared by its ad classes).
package com.qq.e.comm.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class PlaceholderViews {
    private PlaceholderViews() {
    }

    /** Gives the view a solid colour: onShow when first attached to a window, onClick on a click, onClose from its close view (tag "close"). */
    public static <T extends FrameLayout> T dress(T view, Runnable onShow, Runnable onClick, Runnable onClose) {
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        View close = new View(view.getContext());
        close.setBackgroundColor(Color.DKGRAY);
        close.setTag("close");
        close.setOnClickListener(v -> onClose.run());
        view.addView(close, new FrameLayout.LayoutParams(48, 48, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** Full-screen formats: the view covers the activity's content. */
    public static void showOver(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
