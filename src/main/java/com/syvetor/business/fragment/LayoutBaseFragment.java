package com.syvetor.business.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * A page made from a layout and hosted by an activity, which forwards to it its resume, pause,
 * back key and destroy.
 */
public abstract class LayoutBaseFragment {

    private Activity hostActivity;

    protected abstract int getLayoutId();

    protected abstract void onViewCreated(View view);

    /** Inflates the page for the host activity and returns its view. */
    public View create(Activity activity) {
        hostActivity = activity;
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        onViewCreated(view);
        return view;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** @return true when the page took the back key */
    public boolean onBackPressed() {
        return false;
    }

    public void runOnUiThread(Runnable action) {
        hostActivity.runOnUiThread(action);
    }
}
