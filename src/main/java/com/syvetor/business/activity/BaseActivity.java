package com.syvetor.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.UsageTimer;

/** Base of the app's screens: injects routed extras and, where asked, draws under the status bar. */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (isNeedTranslateBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    // the app's usage time (read by the web pages) runs while one of its screens is in front
    @Override
    protected void onResume() {
        super.onResume();
        UsageTimer.getInstance().start();
    }

    @Override
    protected void onPause() {
        UsageTimer.getInstance().pause();
        super.onPause();
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }
}
