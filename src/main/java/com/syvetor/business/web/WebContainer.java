/*
 * Host operations that an H5 page can drive: closing and reloading, loading page and dialog,
 * pull-to-refresh, opt-in switches for login reload, resume/pause, back press and ad statistics,
 * and title-bar buttons and covered bar. It also gives the page its title, ids, the feed ad layer
 * and the web view's screen position.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载 H5 页面的容器（页面、弹窗页面、内嵌 web view），BaseWebInterface 通过它控制宿主。
 */
public interface WebContainer {

    Activity getActivity();

    void close();

    void reload();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void setActionButtons(String buttons);

    void updateCoveredActionBar(JSONObject config);

    void updateTipStatus(int status);

    String getWebviewTitle();

    String getPathId();

    String getPushArriveId();

    FeedAdContainerView getFeedAdContainer();

    int[] getWebViewLocationOnScreen();
}
