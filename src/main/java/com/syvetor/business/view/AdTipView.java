/*
 * Shows a tip bar inflated from a layout and pinned across the top of the activity's decor view
 * until dismiss removes it. Each show call first dismisses the bar it attached before, so one
 * instance keeps at most one bar on screen. The activity is held for the object's whole lifetime
 * and is checked only in show.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * 看广告前给出的提示条，盖在页面顶部，直到 dismiss。
 */
public class AdTipView {
    private final Activity activity;
    private View tipView;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void show(String title, String content, String highlight) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Removes the earlier bar so that repeated calls replace it instead of stacking copies on
        // the decor view.
        dismiss();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The view is inflated without attaching so that it can be added below with top-gravity,
        // full-width params.
        tipView = LayoutInflater.from(activity).inflate(R.layout.business_ad_tip_view, decor, false);
        setText(R.id.ad_tip_title, title);
        setText(R.id.ad_tip_content, content);
        setText(R.id.ad_tip_highlight, highlight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        decor.addView(tipView, params);
    }

    private void setText(int id, String text) {
        TextView textView = tipView.findViewById(id);
        textView.setText(text);
        // An empty or null string hides that line. For example, show("Tip", "", null) leaves only
        // the title visible.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void dismiss() {
        // If nothing is shown, or the bar was already detached elsewhere, this only clears the
        // field.
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }
}
