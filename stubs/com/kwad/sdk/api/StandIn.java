// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api, not served): the local setting the stand-ins answer from, and the placeholder view they render.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

public final class StandIn {
    /** Whether a load request fills (true) or answers "no ad" (false). */
    public static boolean fill = true;
    /** The eCPM a filled ad reports (cents). */
    public static int ecpm = 0;
    /** The bid request token the load manager hands out. */
    public static String bidToken = "stand-in";

    private StandIn() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void run(Runnable r) {
        if (r != null) r.run();
    }

    /** A solid-coloured frame: shown when attached, clicked on the frame, closed (and removed) by its "close" child. */
    static FrameLayout placeholder(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(Color.LTGRAY);
        TextView label = new TextView(context);
        label.setText("Kuaishou ad placeholder");
        frame.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView close = new TextView(context);
        close.setText("X");
        close.setTag("close");
        frame.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        frame.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean done;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!done) {
                    done = true;
                    run(shown);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        frame.setOnClickListener(v -> run(clicked));
        close.setOnClickListener(v -> {
            remove(frame);
            run(closed);
        });
        return frame;
    }

    /** Full-screen ads: the placeholder over the content of the given (or top) activity. */
    static View showFullScreen(Context context, Runnable shown, Runnable clicked, Runnable closed) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) return null;
        FrameLayout frame = placeholder(activity, shown, clicked, closed);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(frame, -1, -1);
        return frame;
    }

    static void remove(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(view);
    }
}
