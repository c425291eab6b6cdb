/*
 * Default methods shared by the web activity and the web fragment, each of which only supplies its
 * QuanWebView. Most calls are passed straight to that view, and the resume and pause notices reach
 * the page as scripts run through WebViewHelper. The statistics and tip calls do nothing, and the
 * two id getters return null. subscribe is the one place where a host joins or leaves the default
 * EventBus.
 */
package com.syvetor.web;

import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 只有一个 QuanWebView 的容器（页面与内嵌 Fragment）：直接转给 QuanWebView 的那些调用。
 */
interface QuanWebContainer extends WebContainer {

    QuanWebView quanWebView();

    /** 订阅索引里的方法名是隐藏字符串，只在页面要求时才注册 */
    static void subscribe(Object page, boolean enable) {
        // EventBus rejects a second registration of the same subscriber, so the isRegistered
        // checks turn a repeated enable or disable into a no-op.
        if (enable && !EventBus.getDefault().isRegistered(page)) {
            EventBus.getDefault().register(page);
        } else if (!enable && EventBus.getDefault().isRegistered(page)) {
            EventBus.getDefault().unregister(page);
        }
    }

    default void evaluateScript(String script) {
        // The view's web view is cast to BaseWebView, so every host must hold a QuanWebView whose
        // web view is one.
        WebViewHelper.evaluateScript((BaseWebView) quanWebView().getWebView(), script);
    }

    /** 宿主恢复时：恢复 web view，页面要求时通知页面 */
    default void resumeWebView(boolean notifyPage) {
        // The web view is resumed before the page is notified, so the notice script runs in a view
        // that is already active.
        quanWebView().resumeWebView();
        if (notifyPage) {
            evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** 宿主暂停时：暂停 web view，页面要求时通知页面 */
    default void pauseWebView(boolean notifyPage) {
        quanWebView().pauseWebView();
        if (notifyPage) {
            evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    default void reload() {
        quanWebView().reload();
    }

    @Override
    default void showLoadingPage() {
        quanWebView().showLoadingPage();
    }

    @Override
    default void hideLoadingPage() {
        quanWebView().hideLoadingPage();
    }

    @Override
    default void enablePullToRefresh(boolean enable) {
        quanWebView().enablePullToRefresh(enable);
    }

    @Override
    default void pullToRefresh() {
        quanWebView().pullToRefresh();
    }

    @Override
    default void onRefreshComplete() {
        quanWebView().onRefreshComplete();
    }

    /**
     * Statistics uploads and tip status are not used by these hosts, so the two calls do nothing.
     */
    @Override
    default void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    default void updateTipStatus(int status) {
    }

    /**
     * Neither host has a path id or a push arrival id, so both getters return null.
     */
    @Override
    default String getPathId() {
        return null;
    }

    @Override
    default String getPushArriveId() {
        return null;
    }

    @Override
    default FeedAdContainerView getFeedAdContainer() {
        return quanWebView().getFeedAdContainer();
    }

    @Override
    default int[] getWebViewLocationOnScreen() {
        return quanWebView().getWebViewLocationOnScreen();
    }
}
