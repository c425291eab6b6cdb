/*
 * Shows a web page in a translucent, dialog-style activity. onCreate reads the URL, payload and
 * flags from the intent, arms a 30-second timeout on the handler, and loads the URL either as a
 * posted JSON body or through a map passed to loadUrl. The progress callback, the error callback
 * and the timeout runnable share hasError, timeout and loadSuccess, and these decide whether the
 * page or a retryable error view is shown. The activity also acts as the WebContainer for the
 * JavaScript bridge. It forwards resume, pause and back to page scripts when the page has turned
 * that on.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FeatureSwitch;
import unnamed.LogUtils;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebContainer {

    /**
     * Intent extra keys that initData reads, so callers building the launch intent use these
     * constants.
     */
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String KEY_URL = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String KEY_DATA = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Gates debug logging and is passed to WebViewHelper when the WebView is configured.
     */
    private final boolean DEBUG = FeatureSwitch.isDebug();

    private final String TAG = getClass().getSimpleName();

    /**
     * Time in milliseconds (30 seconds) a load may take before the timeout runnable swaps in the
     * error view.
     */
    private final long LOAD_TIME_OUT = 30000L;

    private ImageView closeButton;

    private BaseWebView contentWebView;

    private View backgroundView;

    private CommonErrorView errorView;

    /**
     * Selects the JSON-post path in postUrlData; initData defaults it to true when the extra is
     * missing.
     */
    protected boolean usePost;

    protected boolean withHead;

    /**
     * Set by injection or by the page through enableOnBackPressed; onBackPressed reads it.
     */
    protected boolean takeOverBackPressed;

    protected boolean callbackWhenResumAndPause;

    protected String data;

    protected String url;

    private BaseWebInterface webAppInterface;

    private Runnable timeoutRunnable;

    private Handler handler = new Handler();

    /**
     * Set by onReceivedError, by the progress callback when offline, and by the timeout; read when
     * progress reaches 100 to choose between page and error view.
     */
    private boolean hasError = false;

    /**
     * Becomes true only after a load reaches 100% with no error; onBackPressed requires it before
     * handing back presses to the page.
     */
    private boolean loadSuccess = false;

    /**
     * Set by the timeout so the late 100% progress of the abandoned load is ignored and the error
     * view stays visible.
     */
    private boolean timeout = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade-in transition for opening; finish applies the same pair on exit.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        initData();
        initTimeoutRunable();
        initView();
        // Starts in the loading state with the page hidden until progress reaches 100.
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing before posting keeps at most one timeout pending.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            // A missing extra leaves both flags true, while url and data become null.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView=findViewById(R.id.dialog_webview_layout);
        // The dimmed backdrop stays transparent until the page finishes loading, when the progress
        // callback sets alpha to 255.
        backgroundView.getBackground().setAlpha(0);
        // Tapping the area around the dialog closes the activity.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = this.findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        errorView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing once the WebView or bridge has been released; otherwise it
                // clears the flags, rearms the timeout and reloads.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;
                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }
                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        contentWebView = (BaseWebView) this.findViewById(R.id.dialog_webview);
        // Clears the WebView background so the dialog backdrop shows through the page.
        contentWebView.setBackgroundColor(0);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        WebViewHelper.configureWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int newProgress) {
                if (DEBUG) {
                    LogUtils.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}) + newProgress);
                }

                // Example: the timeout fires at 30 s and sets timeout and hasError, then the page
                // hits 100% at 35 s. The first branch clears timeout and returns, leaving the
                // error view shown.
                if (newProgress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    if (timeout) {
                        timeout = false;
                        return;
                    } else if (!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    } else {
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        hasError = false;
                    }

                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else if(!DeviceInfo.isNetworkConnected(getApplicationContext())){
                    hasError = true;
                }
            }
        });

        contentWebView.setWebViewClient(new WebViewClient() {
            // 防止加载网页时调起系统浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewHelper.dispatchUrl handles are consumed. Any other URL loads in
                // this WebView with the flags reset, so its own completion decides the view.
                if (WebViewHelper.dispatchUrl(CommonDialogWebViewActivity.this, url)) {
                    return true;
                }
                loadSuccess = false;
                hasError = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    LogUtils.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                // Only flags the failure; the view switch happens when progress reaches 100.
                hasError = true;
            }

        });
    }

    private void initWebViewInterface() {
        if (contentWebView == null) {
            return;
        }
        // The bridge receives this activity as its container, so the WebContainer methods below
        // are what it has to act on.
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    /**
     * Resets the load flags, then sends url with the base parameters (when withHead) and the
     * caller's data, as JSON or as a string map depending on usePost.
     */
    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        if (usePost) {
            JSONObject json = new JSONObject();
            try {
                if (withHead) {
                    // Base request parameters go under a single decoded key as a nested JSON
                    // object.
                    json.put(StringDecoder.decode(new byte[]{},new byte[]{}), NetParams.buildBaseParams(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    // Top-level keys of data are merged into the body. Example: data
                    // {"a":1,"b":"x"} adds keys a and b beside the base-parameter entry, and a
                    // duplicate key replaces that entry. Malformed data throws here and is only
                    // logged, so the body is sent with what was added before.
                    JSONObject jsonData = new JSONObject(data);
                    for (Iterator<String> it = jsonData.keys(); it.hasNext(); ) {
                        String key = it.next();
                        json.put(key, jsonData.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, json);
        } else {
            HashMap<String, String> params = new HashMap<>();
            if (withHead) {
                // Here the base parameters are sent as their JSON string form rather than a nested
                // object.
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}), NetParams.buildBaseParams(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                params.put(StringDecoder.decode(new byte[]{},new byte[]{}), data);
            }

            // With no base parameters and no data, the plain single-argument loadUrl is used.
            if (params.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, params);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, params);
            }
        }
    }

    private void initTimeoutRunable() {
        // Posted to the handler the activity creates, so it runs on the UI thread. It marks both
        // timeout and error, then shows the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    LogUtils.tag(TAG).d(StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        // INVISIBLE keeps the WebView's layout space while loading, unlike the error view, which
        // is removed with GONE.
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (errorView != null && errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (errorView != null && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the page close the dialog; finish also plays the exit fade.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public void enablePullToRefresh(boolean disabled) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        // Turns the script calls made in onResume and onPause on or off.
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableReloadWhenLogin(boolean disabled) {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void reload() {
        // Reruns postUrlData only; visible views and the pending timeout are left as they are.
        postUrlData();
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {

    }

    @Override
    public void updateTipStatus(int count) {
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    /**
     * Returns window coordinates from getLocationInWindow, or {0, 0} once the WebView has been
     * released.
     */
    @Override
    public int[] getWebViewLocationOnScreen() {
        final int[] position = {0, 0};
        BaseWebView webView = contentWebView;
        if (webView == null) {
            return position;
        }
        webView.getLocationInWindow(position);
        return position;
    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }


    /**
     * Nulling the field makes a second call, from onDetachedFromWindow and onDestroy, a no-op.
     */
    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            // When the page enabled it, a decoded script is evaluated in the page on each resume,
            // and another on each pause below.
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{},new byte[]{}));
        }

    }

    @Override
    public void onBackPressed() {
        // Back is handed to a page script only when enabled, the WebView is alive and the last
        // load succeeded without error; otherwise the default back handling runs.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateScript(contentWebView, StringDecoder.decode(new byte[]{},new byte[]{}));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;

        if (errorView != null) {
            errorView.setOnRetryClickListener(null);
            errorView = null;
        }

        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in,R.anim.web_common_dialog_webview_alpha_out);
    }
}
