/*
 * Hosts the home page in a CommonWebViewFragment and reacts to app-wide EventBus events. The
 * scheme read from the launch intent waits for a sticky ConfigEvent and is then opened once
 * through RouteNavigator. A page asking for the launch status gets an answer at once if the launch
 * has finished; otherwise its handler is queued until an AdStateEvent marks the launch finished.
 * Login and refresh events reload the page.
 */
package com.syvetor.main;

import android.os.Bundle;
import android.text.TextUtils;

import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.web.CommonWebViewFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStateEvent;
import unnamed.ConfigEvent;
import unnamed.LaunchStatusEvent;
import unnamed.LoginEvent;
import unnamed.RefreshEvent;
import wendu.dsbridge.CompletionHandler;

/**
 * The main screen: the app's home page in the project's web view. The launch hands it the scheme of
 * a push or deep link, opened once the page is ready; pages ask it whether the launch has finished.
 */
public class MainActivity extends BaseActivity {

    private CommonWebViewFragment webFragment;
    private String scheme;
    /**
     * Only onAdState sets this, and nothing clears it, so once it is true every later status
     * request is answered immediately.
     */
    private boolean launchFinished;
    /**
     * Handlers of status requests that arrived before the launch finished; onAdState answers every
     * one and then empties the list.
     */
    private final List<CompletionHandler> waitingForLaunch = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        scheme = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webFragment = CommonWebViewFragment.newInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        getFragmentManager().beginTransaction().replace(R.id.main_container, webFragment).commit();
        // Registering after the scheme is read means a sticky ConfigEvent posted earlier is
        // delivered here at once and already finds the scheme.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchStatus(LaunchStatusEvent event) {
        if (launchFinished) {
            answerLaunchStatus(event.handler);
        } else {
            waitingForLaunch.add(event.handler);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onConfig(ConfigEvent event) {
        // Removing the sticky event stops it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (!TextUtils.isEmpty(scheme)) {
            RouteNavigator.navigate(scheme, this);
            // Clearing the scheme means a second ConfigEvent does not open the same link again.
            scheme = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        webFragment.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        webFragment.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdState(AdStateEvent event) {
        launchFinished = true;
        // Each queued handler is answered with the flag just set to true, so waiting pages all get
        // a finished status.
        for (CompletionHandler handler : waitingForLaunch) {
            answerLaunchStatus(handler);
        }
        waitingForLaunch.clear();
        // The page reloads only when the event asks for it; the status answers above are sent
        // either way.
        if (event.refresh) {
            webFragment.reload();
        }
    }

    private void answerLaunchStatus(CompletionHandler handler) {
        JSONObject status = new JSONObject();
        try {
            // The status is a JSON object whose single entry, under a decoded key, holds
            // launchFinished.
            status.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchFinished);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler is completed even if put threw, so a waiting page always gets an answer.
        handler.complete(status.toString());
    }
}
