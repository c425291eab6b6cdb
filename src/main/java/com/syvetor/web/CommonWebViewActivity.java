/*
 * A full-screen web page with its own title bar, a covered action bar driven by scrolling, and a
 * QuanWebView that the page controls through the QuanWebContainer calls. onCreate reads the URL,
 * title, post data and flags from the intent, wires the views, then loads the URL as a plain load
 * or as a POST carrying the data. The page can switch on login reloads, resume and pause notices,
 * back-button takeover and action buttons; each sets a field that the lifecycle methods read
 * later. A file request from the page opens a system picker, and its result is handed to whichever
 * callback is waiting.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebChromeClientBase;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;
import com.syvetor.vipgift.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarHelper;

/**
 * 通用 H5 页面：标题栏 + QuanWebView，页面通过 BaseWebInterface 控制本页。
 */
public class CommonWebViewActivity extends BaseLoadingActivity implements QuanWebContainer, WebChromeClientBase.FileChooserCallback {

    /**
     * Intent extra keys read by initData; a caller starting this activity puts its values under
     * these same constants.
     */
    public static final String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SHOW_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The request code that lets onActivityResult pick out the file picker result from other
     * results.
     */
    private static final int REQUEST_FILE_CHOOSER = 1001;

    protected String url;
    protected String title;
    protected String data;
    protected boolean usePost;
    /**
     * Defaults used when the matching extra is absent: withHead and showTitle are true, and
     * usePost is false.
     */
    protected boolean withHead = true;
    protected boolean showTitle = true;

    private QuanWebView quanWebView;
    private View titleBar;
    private TextView titleView;
    private LinearLayout menuContainer;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController buttonController;

    /**
     * These flags are set only through the page's enable calls. The first hands back presses to
     * the page, the second adds page notices on resume and pause, and the third reloads on account
     * events.
     */
    private boolean takeOverBackPressed;
    private boolean callbackWhenResumAndPause;
    private boolean reloadWhenLogin;
    /**
     * Pending picker callbacks, one of each kind; onActivityResult answers any that are set and
     * clears them.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    public QuanWebView quanWebView() {
        return quanWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_activity_common_webview);
        // initData must run first, because initView puts the title and showTitle on the views; the
        // load after it needs the quanWebView that initView finds.
        initData();
        initView();
        if (usePost) {
            quanWebView.loadUrlWithParams(url, data, withHead);
        } else {
            quanWebView.loadUrl(url, withHead);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // With no intent every field keeps its default value.
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra(KEY_URL);
        title = intent.getStringExtra(KEY_TITLE);
        data = intent.getStringExtra(KEY_DATA);
        // Each flag falls back to its current field value, so the defaults above apply when an
        // extra is missing.
        usePost = intent.getBooleanExtra(KEY_USE_POST, usePost);
        withHead = intent.getBooleanExtra(KEY_WITH_HEAD, withHead);
        showTitle = intent.getBooleanExtra(KEY_SHOW_TITLE, showTitle);
    }

    private void initView() {
        titleBar = findViewById(R.id.web_title_bar);
        titleView = findViewById(R.id.web_title);
        menuContainer = findViewById(R.id.web_menu_container);
        titleView.setText(title);
        titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());

        quanWebView = findViewById(R.id.quan_webview);
        // Binding this activity as the web interface is what lets the page's bridge calls reach
        // the container methods below.
        quanWebView.bindWebInterface(this);
        quanWebView.setFileChooserListener(this);

        coveredActionBar = findViewById(R.id.web_covered_action_bar);
        coveredActionBar.showBackButton();
        coveredActionBar.setOnBackClickListener(v -> onBackPressed());
        // The covered bar decides when the plain title bar should show or hide and whether the
        // status bar should be light or dark; this listener only applies those choices.
        coveredActionBar.setupWithListener(title, new CommonCoveredActionBar.ActionBarListener() {
            @Override
            public void onAlphaChanged(int titleBarVisibility) {
                titleBar.setVisibility(titleBarVisibility);
            }

            @Override
            public void onLightStatusChanged(boolean isLight) {
                if (isLight) {
                    StatusBarHelper.setLightStatusBar(CommonWebViewActivity.this);
                } else {
                    StatusBarHelper.setDarkStatusBar(CommonWebViewActivity.this);
                }
            }

            @Override
            public void onStyleChanged(int titleBarVisibility) {
                titleBar.setVisibility(titleBarVisibility);
            }
        });
        // Every scroll offset goes to the covered bar, which works out its alpha from it.
        quanWebView.setScrollListener(scrollY -> coveredActionBar.updateScrollAlpha(scrollY));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        // The page reloads only while it has asked for reloads on login.
        if (reloadWhenLogin && quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
        // Registering on EventBus is what makes onAccountEvent receive events at all; disabling it
        // unregisters the activity.
        QuanWebContainer.subscribe(this, enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void setActionButtons(String buttons) {
        // The controller is made on first use and reused by later calls; onDestroy releases it.
        if (buttonController == null) {
            buttonController = new ActionBarButtonController(this);
        }
        // Buttons go into the covered bar's menu while that bar is visible, and otherwise into the
        // plain title bar's menu.
        LinearLayout container = coveredActionBar.getVisibility() == View.VISIBLE ? coveredActionBar.getMenuContainer() : menuContainer;
        buttonController.render(JSON.parseObject(buttons, ActionBarButtonList.class), container, (BaseWebView) quanWebView.getWebView());
    }

    @Override
    public void updateCoveredActionBar(JSONObject config) {
        coveredActionBar.bindConfig(config);
    }

    @Override
    public String getWebviewTitle() {
        // A title from the intent wins; without one, the web view's document title is used, or an
        // empty string if there is no web view.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return quanWebView.getWebView() != null ? quanWebView.getWebView().getTitle() : "";
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        uploadMessage = uploadMsg;
        // An empty accept type widens the picker to any type of file.
        startFileChooser(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> callback) {
        // A callback still waiting from an earlier request is answered with null before it is
        // replaced, so it is never left unanswered.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        startFileChooser("*/*");
    }

    private void startFileChooser(String type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(type);
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        // A cancelled pick or a result without data gives null; a picked file gives its single
        // Uri.
        Uri result = resultCode == RESULT_OK && intent != null ? intent.getData() : null;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
        if (filePathCallback != null) {
            // The array form wraps that one Uri; a null result is passed on as null.
            filePathCallback.onReceiveValue(result != null ? new Uri[]{result} : null);
            filePathCallback = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is sent a notice only when it enabled resume and pause callbacks; the web view
        // resumes in every case.
        resumeWebView(callbackWhenResumAndPause);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseWebView(callbackWhenResumAndPause);
    }

    @Override
    public void onBackPressed() {
        // The order matters: takeover by the page comes first, then the web history, then the
        // normal back, which closes the activity. For example, with takeover off and one page of
        // history, a back press returns to the earlier page instead of closing.
        if (takeOverBackPressed) {
            // With takeover on, the back press only runs a decoded script in the page; it neither
            // goes back nor closes the activity.
            evaluateScript(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (quanWebView.canGoBack()) {
            quanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is registered only if the page enabled login reloads, so it is unregistered
        // only when the check shows it was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (buttonController != null) {
            buttonController.release();
            buttonController = null;
        }
        // The web view is destroyed last, after the event and button hooks that could still reach
        // it are released.
        quanWebView.destroy();
    }
}
