/*
 * A web page embedded in a host activity. The fragment inflates a QuanWebView, binds itself as the
 * page's web interface and loads the URL from its arguments. It shares the QuanWebContainer
 * behaviour with CommonWebViewActivity but has no title bar of its own, so the back, action-button
 * and covered-bar requests do nothing here. The fragment is on EventBus only after the page
 * enables login reloads, and only while it is registered are account events and push messages
 * passed to the page.
 */
package com.syvetor.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.R;
import com.syvetor.business.push.PushStringList;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 嵌在页面里的 H5（如首页的一个标签）：QuanWebView 加桥，收到的推送消息转给页面。
 */
public class CommonWebViewFragment extends Fragment implements QuanWebContainer {

    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private QuanWebView quanWebView;
    private boolean callbackWhenResumAndPause;
    private boolean reloadWhenLogin;

    /**
     * Only the URL is put into the arguments; KEY_WITH_HEAD is read with a default of true, so a
     * fragment built here loads with the header flag on.
     */
    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public QuanWebView quanWebView() {
        return quanWebView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quanWebView = (QuanWebView) inflater.inflate(R.layout.business_quan_webview, container, false);
        quanWebView.bindWebInterface(this);
        Bundle args = getArguments();
        // Without arguments nothing is loaded, and the web view stays blank.
        if (args != null) {
            quanWebView.loadUrl(args.getString(KEY_URL), args.getBoolean(KEY_WITH_HEAD, true));
        }
        return quanWebView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        if (reloadWhenLogin && quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushStringList(PushStringList event) {
        // A push that arrives before the view is created is dropped.
        if (quanWebView != null) {
            // The push payload is placed between two decoded script pieces, so the page receives
            // it inside one evaluated script.
            evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}) + event.getData() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        // close finishes the whole host activity, not just this fragment; getActivity is null once
        // the fragment is detached, and then nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void showLoadingDialog() {
        // The loading dialog calls are mapped to the web view's own loading page.
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingDialog() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
        QuanWebContainer.subscribe(this, enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    /**
     * The fragment has no back handling, title bar or covered action bar, so these three page
     * requests are accepted and ignored.
     */
    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
    }

    @Override
    public String getWebviewTitle() {
        // With no title of its own, the fragment reports the web view's document title, or an
        // empty string when there is no web view.
        return quanWebView.getWebView() != null ? quanWebView.getWebView().getTitle() : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeWebView(callbackWhenResumAndPause);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWebView(callbackWhenResumAndPause);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops EventBus from delivering events to a fragment
        // whose web view is destroyed on the next line.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        quanWebView.destroy();
    }
}
