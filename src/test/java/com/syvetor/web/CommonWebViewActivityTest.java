package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.R;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.QuanWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;
import java.time.Duration;

import unnamed.ServiceRouter;

/**
 * Opens a local page in the web screen and calls the bridge the way the page does: through the
 * window._dsbridge object the DSBridge web view gives the page. The page's keys are hidden strings
 * (empty at run time), so the test sends its values under the empty key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the screen on its own, without the app's start-up
public class CommonWebViewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CommonWebViewActivity activity;
    private ShadowWebView webView;
    private Object jsBridge;
    private String pageUrl;

    @Before
    public void openPage() throws Exception {
        File page = folder.newFile("page.html");
        try (FileWriter out = new FileWriter(page)) {
            out.write("<html><body><script>window._dsbridge.call('hideLoadingPage', '{}');</script></body></html>");
        }
        pageUrl = "file://" + page.getAbsolutePath();
        // done by the app at start
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceRouter.getInstance().setAppDelegate(RuntimeEnvironment::getApplication);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewActivity.KEY_URL, pageUrl);
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // The screen loads its URL with the device header, whose account token comes from a service found by a
        // hidden (empty) route path; the page is loaded here without that header.
        QuanWebView quanWebView = activity.findViewById(R.id.quan_webview);
        quanWebView.loadUrl(activity.url, false);
        BaseWebView view = (BaseWebView) quanWebView.getWebView();
        webView = shadowOf(view);
        jsBridge = webView.getJavascriptInterface("_dsbridge");
    }

    /** What the page's window._dsbridge.call(method, args) returns. */
    private String call(String method, String args) throws Exception {
        Method call = jsBridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String result = (String) call.invoke(jsBridge, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void pageControlsItsScreen() throws Exception {
        assertEquals(pageUrl, webView.getLastLoadedUrl());
        assertNotNull(jsBridge);

        // loading page shown by the page, hidden again
        call("showLoadingPage", "{}");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        call("hideLoadingPage", "{}");
        assertEquals(View.GONE, activity.findViewById(R.id.page_loading).getVisibility());

        // action bar buttons: a text button that runs the page's script when tapped
        call("setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"openRules()\"}]}");
        LinearLayout menu = activity.findViewById(R.id.web_menu_container);
        assertEquals(1, menu.getChildCount());
        View button = menu.getChildAt(0);
        assertEquals("Rules", ((TextView) button.findViewById(R.id.text)).getText().toString());
        button.performClick();
        assertEquals("openRules()", webView.getLastEvaluatedJavascript());

        // covered title bar: answered through the page's callback with the bar heights in dp
        call("updateCoveredTitleBar", "{\"_dscbstub\":\"cb_bar\"}");
        String script = webView.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb_bar") && script.contains("48"));

        // the page takes over the back key, then closes the screen
        call("enableOnBackpressed", "{\"\":true}");
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        call("close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreButtonShowsThePagesLatestButtons() throws Exception {
        call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"Old\",\"javascript\":\"old()\"},"
                + "{\"type\":1,\"src\":\"Older\",\"javascript\":\"older()\"}]}");
        call("setActionButtons", "{\"moreType\":true,\"buttons\":[{\"type\":1,\"src\":\"New\",\"javascript\":\"fresh()\"}]}");
        LinearLayout menu = activity.findViewById(R.id.web_menu_container);
        menu.getChildAt(0).performClick();
        LinearLayout rows = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(1, rows.getChildCount());
        assertEquals("New", ((TextView) rows.getChildAt(0).findViewById(R.id.text2)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("fresh()", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void aKilledRendererIsReplacedAndThePageLoadedAgain() {
        QuanWebView quanWebView = activity.findViewById(R.id.quan_webview);
        WebView gone = quanWebView.getWebView();
        RenderProcessGoneDetail killed = new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return false; }
            @Override public int rendererPriorityAtExit() { return 0; }
        };
        assertTrue(webView.getWebViewClient().onRenderProcessGone(gone, killed));
        assertNotSame(gone, quanWebView.getWebView());
        assertEquals(pageUrl, shadowOf(quanWebView.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void aRetryAfterATimeoutKeepsThePageOnceItHasLoaded() {
        QuanWebView quanWebView = activity.findViewById(R.id.quan_webview);
        View error = quanWebView.findViewById(R.id.no_data_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, error.getVisibility());

        error.findViewById(R.id.error_retry_button).performClick();
        WebView page = quanWebView.getWebView();
        webView.getWebChromeClient().onProgressChanged(page, 100);
        webView.getWebViewClient().onPageFinished(page, pageUrl);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, page.getVisibility());
        assertNotEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void adLoadIsReportedToThePage() throws Exception {
        // a reward-video position with no ad source configured: the load fails and the page hears status 2
        call("loadAdSdk", "{\"_dscbstub\":\"cb_ad\",\"\":\"no-such-position\"}");
        String script = webView.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb_ad") && script.contains(":2}"));
        // a second load of the same position is answered to its own caller
        call("loadAdSdk", "{\"_dscbstub\":\"cb_again\",\"\":\"no-such-position\"}");
        script = webView.getLastEvaluatedJavascript();
        assertTrue(script, script.contains("cb_again") && script.contains(":2}"));
    }

    @Test
    public void storageCalls() throws Exception {
        // key-value storage: the key and the value share the (hidden) empty key, so the value is stored under itself
        assertEquals("true", call("setItem", "{\"\":\"level-3\"}"));
        SpUtils prefs = SpUtils.getPrefs(RuntimeEnvironment.getApplication());
        assertEquals("level-3", prefs.getString("level-3", null));
        call("removeItem", "{\"\":\"level-3\"}");
        assertEquals(null, prefs.getString("level-3", null));
    }

    @Test
    public void deviceToolCalls() throws Exception {
        // launching an app that is not installed answers 0, an installed one 1
        call("launchApp", "{\"_dscbstub\":\"cb_launch\",\"\":\"com.example.absent\"}");
        assertTrue(webView.getLastEvaluatedJavascript().contains(":0}"));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.game";
        info.activityInfo.name = "com.example.game.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);
        call("launchApp", "{\"_dscbstub\":\"cb_launch\",\"\":\"com.example.game\"}");
        assertTrue(webView.getLastEvaluatedJavascript().contains(":1}"));
        assertEquals("com.example.game", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // status bar height goes back through the page's callback
        call("getStatusBarHeight", "{\"_dscbstub\":\"cb_bar\"}");
        assertTrue(webView.getLastEvaluatedJavascript().contains("cb_bar"));
    }
}
