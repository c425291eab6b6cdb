/*
 * Wraps a pull-to-refresh WebView with a loading overlay, an error view with retry, and a
 * 30-second load timeout, so a page can be opened and its failures shown without extra code in the
 * caller. After inflation, initViews and initComponents find the child views, set up the WebView
 * clients and arm the timeout machinery. Callers bind a BaseWebInterface, then call loadUrl or
 * loadUrlWithParams; both store the request and go through loadPage. The flags loadFailed,
 * timedOut and pageLoaded are shared by the timeout runnable, the WebViewClient and the
 * WebChromeClient to choose between showing the page and showing the error view. The container
 * also forwards file-chooser, refresh, scroll, relogin and resume/pause events to optional
 * listeners.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.net.webviewcache.WebViewCache;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebChromeClientBase;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.Logger;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.ViewVisibilityUtil;

/**
 * 通用web view的包装，可灵活方便的加载网页并处理各种情况
 *
 */
public class QuanWebView extends RelativeLayout implements WebContainer, WebChromeClientBase.FileChooserCallback {
    protected final String tag = getClass().getSimpleName();
    /**
     * 30 * 1000 gives 30000 ms, the delay loadPage passes to postDelayed for timeoutRunnable.
     */
    protected final long timeoutMs = 30 * 1000;

    protected View loadingPage;
    protected View loadingPageGame;
    protected BaseWebView webView;
    protected CommonPullToRefreshWebView pullToRefreshView;
    protected CommonErrorView errorView;
    protected FeedAdContainerView feedAdContainer;
    protected BaseWebInterface webInterface;

    protected Handler handler;
    protected Runnable timeoutRunnable;

    protected String url;
    /**
     * Read once at construction; it turns on debug logging for received errors and is passed to
     * WebViewHelper.configureWebView.
     */
    protected boolean debugMode = FeatureSwitch.isEnabled();
    /**
     * Set by onReceivedError, by a progress update while the device is offline, or by the timeout.
     * onPageFinished reads it to pick the error layout and then clears it, so one failure affects
     * only one finished load.
     */
    protected boolean loadFailed = false;
    /**
     * Set only by the timeout runnable. The next progress-100 callback clears it and returns early
     * instead of cancelling a timeout that has already fired.
     */
    protected boolean timedOut = false;
    /**
     * True after a successful onPageFinished. While true, loadPage leaves the current page on
     * screen instead of switching to the loading overlay.
     */
    protected boolean pageLoaded = false;
    protected boolean includeDeviceInfo = true;
    /**
     * True sends the parameters as a JSON POST body; false sends a GET with the device info in a
     * header. loadUrlWithParams and loadUrl each set it before loading.
     */
    private boolean postMode = true;
    private String extraParams;
    /**
     * Only stops showLoadingPage from showing the overlay; hideLoadingPage still hides it.
     */
    private boolean loadingDisabled;
    private RefreshListener refreshListener;
    private LoadedListener loadedListener;
    private WebChromeClientBase.FileChooserCallback fileChooserListener;
    private ResumePauseListener resumePauseListener;
    private ReloginListener reloginListener;
    private ScrollListener scrollListener;

    public void setLoadingDisabled(boolean loadingDisabled) {
        this.loadingDisabled = loadingDisabled;
    }

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The child views exist only after the layout has been inflated, so all lookups, WebView setup
     * and the main-thread Handler are created here and not in the constructors.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initViews();
        initComponents();
    }

    private void initComponents() {
        initHandler();
        initTimeoutRunnable();
    }

    private void initHandler() {
        // Bound to the main looper, so the timeout runnable changes view visibility on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    protected void initViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainer = (FeedAdContainerView) findViewById(R.id.ad_container_view);
        // Retry runs loadPage again with the stored url, mode and parameters.
        errorView.setOnRetryClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        loadingPageGame = findViewById(R.id.page_loading_game);
        pullToRefreshView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts off; pages can turn it on through the WebContainer
        // enablePullToRefresh call.
        enablePullToRefresh(false);
        initWebView();
    }

    /**
     * Also called again after the renderer is replaced. webView is then already non-null, so the
     * new instance keeps its identity and only gets the clients and listeners attached again.
     */
    protected void initWebView() {
        if(webView == null){
            webView = pullToRefreshView.getRefreshableView();
        }

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        WebViewHelper.configureWebView(getContext().getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new WebChromeClientBase(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 ends the load from the container's view, with or without an error.
                // The pending timeout is cancelled only when it has not already fired.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }
                    onRefreshComplete();
                    if(timedOut){
                        timedOut = false;
                        return;
                    }
                    if(handler != null && timeoutRunnable != null){
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    // A progress update while offline marks the load as failed so that
                    // onPageFinished shows the error view.
                    if (!DeviceInfo.isNetworkConnected(getContext())) {
                        loadFailed = true;
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that WebViewHelper.dispatchUrl handles are consumed. Any other link is
                // loaded in this same WebView, with the state flags reset so that a later loadPage
                // shows the loading overlay again.
                if (WebViewHelper.dispatchUrl(getContext(), url)) {
                    return true;
                }
                pageLoaded = false;
                loadFailed = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            // Both overloads defer to the shared WebViewCache. The string variant is the one the
            // platform calls on older API levels.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCache.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCache.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (debugMode) {
                    Logger.forTag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only records the failure; the layout switch happens in onPageFinished.
                loadFailed = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝证书无效的网页
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Failure path: show only the error view, then clear the flag so the next load
                // starts clean.
                if (loadFailed) {
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hideRefreshView();
                    loadFailed = false;
                    return;
                } else {
                    pageLoaded = true;
                    hideErrorView();
                    showWebView();
                    showRefreshView();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                // Sends an analytics event that records whether the renderer crashed. Any JSON or
                // tracking exception is printed and does not stop recovery.
                try{
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
                }catch (Exception e){
                    e.printStackTrace();
                }

                // The recovery path needs API 26 or higher, where RenderProcessGoneDetail is
                // available. On lower levels the default handling applies.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
                    if(FeatureSwitch.isEnabled()){
                        LogUtils.print(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils.show(getContext(),StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }

                    // When didCrash is false, a fresh BaseWebView replaces the lost one inside the
                    // refresh view. It keeps the current webInterface, gets its clients through
                    // initWebView and reloads the stored request. Returning true tells the
                    // platform the loss was handled. A real crash returns false, which leaves it
                    // to the platform.
                    if(!detail.didCrash()){
                        if(webView != null){
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullToRefreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);

                        initWebView();
                        loadPage();
                        return true;
                    }else{
                        return false;
                    }
                }

                return super.onRenderProcessGone(view, detail);
            }
        });

        pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Uses WebView.reload rather than loadPage, so a pull-to-refresh does not arm the
                // timeout or rebuild the request parameters.
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String contentFileName = null;
                if (!TextUtils.isEmpty(contentDisposition)) {
                    // The file name is taken as the text starting nine characters after the
                    // matched marker in Content-Disposition. If the header is empty or has no
                    // marker, the name stays null and downloadFile gets null.
                    int idx = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (idx >= 0) {
                        contentFileName = contentDisposition.substring(idx + 9);
                    }
                }
                // downloadFile throws if webInterface is null or fails; either way the download is
                // silently dropped.
                try {
                    webInterface.downloadFile(contentFileName, url);
                } catch (Exception e) {
                    // download errors are ignored
                }
            }
        });

        webView.setScrollListener(new BaseWebView.OnScrollListener() {

            @Override
            public void onScrolled(int scXaxis, int scYaxis, int oldx, int oldy) {
                if (scrollListener != null) {
                    scrollListener.onScrolled(scYaxis);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener){
        this.loadedListener = loadedListener;
    }
    public void clearWebInterfaceListener(){
        bindWebInterface(null);
    }
    /**
     * Ignored until the WebView exists, which means after inflation. A null container makes this
     * view receive the bridge callbacks. loadPage does nothing until this has been called once.
     */
    public void bindWebInterface(WebContainer webContainer){
        if(webView == null){
            return;
        }
        if(webContainer == null){
            this.webInterface = new BaseWebInterface(getContext(), webView, this);
        }else{
            this.webInterface = new BaseWebInterface(getContext(), webView, webContainer);
        }
        webView.setJavascriptInterface(this.webInterface);
    }

    protected void initTimeoutRunnable(){
        // Fires 30 s after loadPage unless progress 100 cancels it first. It marks the load as
        // failed and timed out, stops any refresh animation and shows the error view in place of
        // the page.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                timedOut = true;
                loadFailed = true;

                if(pullToRefreshView != null){
                    pullToRefreshView.onRefreshComplete();
                }

                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * POST mode: extraParams is kept and merged into the JSON body on every later loadPage,
     * including retries.
     */
    public void loadUrlWithParams(String url, String extraParams, boolean includeDeviceInfo) {
        this.url = url;
        this.postMode = true;
        this.includeDeviceInfo = includeDeviceInfo;
        this.extraParams = extraParams;
        loadPage();
    }

    /**
     * GET mode keeps the existing extraParams field. loadPage still merges it into jsonPost, which
     * decides whether headers are sent.
     */
    public void loadUrl(String url, boolean includeDeviceInfo) {
        this.postMode = false;
        this.url = url;
        this.includeDeviceInfo = includeDeviceInfo;
        loadPage();
    }

    /**
     * Does nothing unless both webView and webInterface are set. On the first load, or after a
     * link navigation, it shows the loading overlay and hides the page and error view. On a reload
     * of a page that loaded successfully, the page stays visible.
     */
    protected void loadPage() {
        if(webView == null || webInterface == null){
            return;
        }
        if (pageLoaded == false) {
            loadFailed = false;
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }
        onRefreshComplete();

        // Any pending timeout is replaced, so only the most recent load can time out. For example,
        // two quick calls still end in a single timeout 30 s after the second.
        if(handler != null && timeoutRunnable != null){
            timedOut = false;
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMs);
        }
        try {
            JSONObject jsonPost = new JSONObject();
            HashMap<String, String> jsonHeader = new HashMap<>();
            // Device parameters go into the POST body as a JSON object and, built again from the
            // view context, into a request header as a string. Only the GET branch uses the header
            // map.
            if (includeDeviceInfo) {
                jsonPost.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , NetParams.buildBaseParams(getContext().getApplicationContext()));
                jsonHeader.put(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , NetParams.buildBaseParams(getContext()).toString());
            }
            // Each top-level key of extraParams is copied into the body and overwrites a key of
            // the same name. If extraParams is malformed JSON, the parser throws here and nothing
            // is loaded; the error view appears only when the timeout fires.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject extraJson = new JSONObject(extraParams);
                Iterator<String> it = extraJson.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonPost.put(key, extraJson.get(key));
                }
            }
            if(postMode){
                WebViewHelper.postJson(webView, url, jsonPost);
            }else{
                String postContent = jsonPost.toString();
                // If the serialized body is empty or matches a fixed StringDecoder string, the URL
                // is loaded without extra headers. Otherwise the device-info header map goes with
                // the request.
                if (postContent == null || TextUtils.isEmpty(postContent) || postContent.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, jsonHeader);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, jsonHeader);
                }
            }
        } catch (Exception e) {
            // load errors are ignored
        }
    }

    public boolean canGoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewVisibilityUtil.show(webView);
    }

    protected void hideWebView() {
        ViewVisibilityUtil.hide(webView);
    }

    protected void showRefreshView() {
        ViewVisibilityUtil.show(pullToRefreshView);
    }

    protected void hideRefreshView() {
        ViewVisibilityUtil.hide(pullToRefreshView);
    }

    @Override
    public void showLoadingPage() {
        if (!loadingDisabled) {
            ViewVisibilityUtil.show(loadingPage);
        }
    }

    @Override
    public void hideLoadingPage() {
        // Hides both loading variants, though showLoadingPage only ever shows the regular one.
        ViewVisibilityUtil.hide(loadingPageGame);
        ViewVisibilityUtil.hide(loadingPage);
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void enablePullToRefresh(boolean enabled) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enabled);
        }
    }

    /**
     * Only forwards the flag to the relogin listener; the reload itself is left to that listener.
     */
    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if(reloginListener != null){
            reloginListener.onReloginChanged(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if(resumePauseListener != null){
            resumePauseListener.onResumePauseChanged(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if(pullToRefreshView != null){
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    protected void showErrorView() {
        ViewVisibilityUtil.show(errorView);
    }

    protected void hideErrorView() {
        ViewVisibilityUtil.hide(errorView);
    }

    @Override
    public void reload() {
        loadPage();
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void close() {

    }
    private ViewGroup contentContainer;

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void enableOnBackPressed(boolean enableOnBackPressed) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enableUpload) {
    }

    protected JSONObject getExtraInfo() {
        return null;
    }
    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} once destroy has cleared the refresh view.
        int[] result = new int[]{0, 0};
        if (pullToRefreshView == null) {
            return result;
        }

        return pullToRefreshView.getWebViewLocationOnScreen();
    }

    /**
     * Releases the views, the WebView and the bridge, then drops listeners, the handler and the
     * runnable. After this, loadPage returns at once because webView is null, so the instance
     * cannot load again.
     */
    public void destroy() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }
        setLoadedListener(null);
        setFileChooserListener(null);
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void updateCoveredActionBar(final JSONObject extra) {
    }


    /**
     * The WebChromeClientBase created in initWebView reports file-chooser requests to this view,
     * which passes them to the listener. With no listener set, the callback is never answered.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        if(fileChooserListener != null){
            fileChooserListener.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if(fileChooserListener != null){
            fileChooserListener.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserListener(WebChromeClientBase.FileChooserCallback fileChooserListener) {
        this.fileChooserListener = fileChooserListener;
    }

    public interface LoadedListener {
        void onLoaded();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface ReloginListener {
        void onReloginChanged(boolean enable);
    }

    public interface ResumePauseListener {
        void onResumePauseChanged(boolean enable);
    }

    public interface ScrollListener {
        public void onScrolled(int scYaxis);
    }

    public void setResumePauseListener(ResumePauseListener resumePauseListener) {
        this.resumePauseListener = resumePauseListener;
    }

    public void setReloginListener(ReloginListener reloginListener) {
        this.reloginListener = reloginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Owners call these from their lifecycle methods. Both do nothing after destroy.
     */
    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
