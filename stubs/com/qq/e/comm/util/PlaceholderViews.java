// Stand-in for the Tencent GDT ad SDK (com.qq.e, not served): the plain placeholder view a loaded ad renders as; shared by the GDT, CSJ, Baidu, Kuaishou and Sigmob stand-ins.
package com.qq.e.comm.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

public final class PlaceholderViews {
    private PlaceholderViews() {
    }

    /** Runs r on the main thread (how the stand-ins answer a load). */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Answers a load on the main thread: filled or noFill, by the fill setting read at the call. */
    public static void answer(boolean fill, Runnable filled, Runnable noFill) {
        post(fill ? filled : noFill);
    }

    /** A new solid-coloured frame, dressed as below. */
    public static FrameLayout create(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        return dress(new FrameLayout(context), shown, clicked, closed);
    }

    /** Gives the view a solid colour: shown when first attached to a window, clicked on a click, closed (after removing the view) from its "close" child. */
    public static <T extends FrameLayout> T dress(T view, Runnable shown, Runnable clicked, Runnable closed) {
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> run(clicked));
        TextView close = new TextView(view.getContext());
        close.setText("X");
        close.setTag("close");
        close.setOnClickListener(v -> {
            remove(view);
            run(closed);
        });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        onFirstAttach(view, () -> run(shown));
        return view;
    }

    /** Runs r when the view is first attached to a window. */
    public static void onFirstAttach(View view, Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                r.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Runs r on the main thread if the view is attached now, else when it is first attached (a native ad's exposure). */
    public static void whenAttached(View view, Runnable r) {
        if (view.isAttachedToWindow()) {
            post(r);
        } else {
            onFirstAttach(view, r);
        }
    }

    /** Full-screen formats: the view covers the activity's content. */
    public static void showOver(Activity activity, View view) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Full-screen formats: a new placeholder over the given (or top) activity; null when there is none. */
    public static View showFullScreen(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) return null;
        FrameLayout frame = create(activity, shown, clicked, closed);
        showOver(activity, frame);
        return frame;
    }

    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private static void run(Runnable r) {
        if (r != null) {
            r.run();
        }
    }
}
