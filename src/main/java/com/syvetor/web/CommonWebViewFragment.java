package com.syvetor.web;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.business.R;
import com.syvetor.business.push.PushStringList;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 嵌在页面里的 H5（如首页的一个标签）：QuanWebView 加桥，收到的推送消息转给页面。
 */
public class CommonWebViewFragment extends Fragment implements WebContainer {

    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});

    private QuanWebView quanWebView;
    private boolean callbackWhenResumAndPause;
    private boolean reloadWhenLogin;

    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quanWebView = (QuanWebView) inflater.inflate(R.layout.business_quan_webview, container, false);
        quanWebView.bindWebInterface(this);
        Bundle args = getArguments();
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
        if (quanWebView != null) {
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + event.getData() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void reload() {
        quanWebView.reload();
    }

    @Override
    public void showLoadingPage() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingPage() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void showLoadingDialog() {
        quanWebView.showLoadingPage();
    }

    @Override
    public void hideLoadingDialog() {
        quanWebView.hideLoadingPage();
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        quanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void pullToRefresh() {
        quanWebView.pullToRefresh();
    }

    @Override
    public void onRefreshComplete() {
        quanWebView.onRefreshComplete();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
        // 订阅索引里的方法名是隐藏字符串，只在页面要求时才注册
        if (enable && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!enable && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public String getWebviewTitle() {
        return quanWebView.getWebView() != null ? quanWebView.getWebView().getTitle() : "";
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return quanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        quanWebView.resumeWebView();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        quanWebView.pauseWebView();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript((BaseWebView) quanWebView.getWebView(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        quanWebView.destroy();
    }
}
