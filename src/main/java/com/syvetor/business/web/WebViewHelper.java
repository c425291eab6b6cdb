/*
 * Sets up DWebView instances for H5 pages and keeps a registry of weak references to the
 * configured views, so that network image blocking can be switched for every live one at once. It
 * also routes navigation URLs, posts JSON, runs scripts and tears views down. configureWebView is
 * the entry point: it applies the settings, registers the view, removes named interfaces on old
 * API levels and passes the view and its user agent to analytics and device helpers. The registry
 * is read and changed only inside synchronized(WebViewHelper.class), and each pass prunes entries
 * whose views have been collected.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DeviceUtils;

import wendu.dsbridge.DWebView;

/**
 * Web 模块辅助类：
 * <ul>
 *   <li>WebView 配置</li>
 *   <li>DWebView 注册表及批量无图开关</li>
 *   <li>Android 低版本 JSInterface 移除</li>
 *   <li>跳转 URL 分发</li>
 *   <li>JSON 数据以 POST 方式发送给 H5</li>
 *   <li>WebView 资源销毁</li>
 *   <li>执行 JavaScript</li>
 * </ul>
 */
public class WebViewHelper {
    /**
     * Created lazily by registerWebView and guarded by the class lock. The references are weak, so
     * registering a view does not keep it alive. While this is null, setBlockNetworkImages does
     * nothing.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * setWebContentsDebuggingEnabled is static, so isApk turns debugging on or off for every
     * WebView in the process, not just this one. If getSettings returns null, the method returns
     * before the view is registered.
     */
    public static void configureWebView(Context context, DWebView webView, boolean isApk) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            DWebView.setWebContentsDebuggingEnabled(isApk);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        // 是否允许执行js
        webSettings.setJavaScriptEnabled(true);
        // 是否允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用应用缓存
        webSettings.setAppCacheEnabled(true);
        // 启用 DOM 存储
        webSettings.setDomStorageEnabled(true);
        // 是否根据 viewport 属性来调整布局的大小
        webSettings.setUseWideViewPort(true);
        // Together with the wide viewport setting, pages first open zoomed out to fit the view
        // width.
        webSettings.setLoadWithOverviewMode(true);
        // 是否允许缩放
        webSettings.setSupportZoom(true);
        // 设置内置缩放控件，若该值为false，则缩放无效
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom from the built-in controls stays on, but the on-screen zoom buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false);
        // 是否允许文件访问
        webSettings.setAllowFileAccess(true);
        // 是否允许ContentProvider访问文件
        webSettings.setAllowContentAccess(true);
        // 不允许 file 协议页面通过脚本访问其他 file 协议资源
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 不允许 file 协议页面通过脚本访问任意来源的资源
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // default true
        webSettings.setLoadsImagesAutomatically(true);
        // default LOAD_DEFAULT
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 是否支持多窗口
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // context must be non-null. getDir creates the private directory if it is absent, and its
        // path becomes the database path.
        webSettings.setDatabasePath(context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationEnabled(true);
        // Registration happens before the remaining setup, so the view stays registered even if a
        // later step throws.
        registerWebView(webView);
        // 5.0 及以上按兼容模式处理混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJavascriptInterfaces((WebView) webView);
        AnalyticsHelper.showWebView(webView);
        DeviceUtils.setChannel(webSettings.getUserAgentString());
        // 允许无需用户手势即可播放媒体
        webSettings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Adds a view only once. One scan checks for the view by identity and collects null or cleared
     * references. Those are removed only when the view is new, because a duplicate returns before
     * pruning. Example: with [ref(A), ref(cleared)], registering B leaves [ref(A), ref(B)].
     */
    public static void registerWebView(DWebView webView) {
        if (webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList<>();
            }
            List<WeakReference<DWebView>> removeList = new ArrayList<>();
            for (WeakReference<DWebView> iter : webViewRefs) {
                if (iter == null) {
                    removeList.add(iter);
                    continue;
                }
                DWebView item = iter.get();
                if (item == null) {
                    removeList.add(iter);
                    continue;
                }
                // 已注册则不重复添加
                if (item == webView) {
                    return;
                }
            }
            webViewRefs.removeAll(removeList);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * Applies block to each live registered view and prunes dead references in the same pass. The
     * value is not stored, so views registered later, and views that were never registered, keep
     * their own setting.
     */
    public static void setBlockNetworkImages(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                return;
            }
            List<WeakReference<DWebView>> removeList = new ArrayList<>();
            for (WeakReference<DWebView> iter : webViewRefs) {
                if (iter == null) {
                    removeList.add(iter);
                    continue;
                }
                DWebView item = iter.get();
                if (item == null) {
                    removeList.add(iter);
                    continue;
                }
                WebSettings webSettings = item.getSettings();
                if (webSettings != null) {
                    webSettings.setBlockNetworkImage(block);
                }
            }
            webViewRefs.removeAll(removeList);
        }
    }

    /**
     * This acts only below API 17 and removes three interfaces whose names StringDecoder supplies.
     * On 17 and above it does nothing.
     */
    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when url starts with either of two decoded prefixes, which lets the WebView
     * load it. Otherwise it returns true, meaning the URL was handled, whether it was a skipped
     * scheme or was sent out as an Intent. url must be non-null, because startsWith runs before
     * any null check.
     */
    public static boolean dispatchUrl(Context context, String url) {
        boolean matchesPrimaryPrefix = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean matchesSecondaryPrefix = url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 匹配这两种前缀的地址交给 WebView 自行加载
        if (matchesPrimaryPrefix || matchesSecondaryPrefix) {
            return false;
        }
        boolean skip = isSkippedScheme(url);
        if (skip) {
            return true;
        }
        try {
            // The Intent uses a decoded action with the URL as its data. Any failure, such as no
            // activity able to handle it, is swallowed, and the URL still counts as handled.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * True for null or for a URL starting with any of four decoded prefixes. dispatchUrl consumes
     * such URLs without launching anything.
     */
    private static boolean isSkippedScheme(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps data under one key next to two keys set to 0 and encodes the wrapper as UTF-8. It then
     * loads url by POST with that body and reports the same bytes to the Sensors Data tracker. A
     * failed put is only printed, so a partly built wrapper can still be sent. webView must be
     * non-null.
     */
    public static void postJson(WebView webView, String url, JSONObject data) {
        JSONObject postData = new JSONObject();
        try {
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            postData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postArray = postData.toString().getBytes(StandardCharsets.UTF_8);
        webView.postUrl(url, postArray);
        // 神策埋点对 postUrl 的回调
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postArray);
    }

    /**
     * Below API 15 the view is not detached from its parent. Otherwise the cast expects the parent
     * to be a ViewGroup. The registry entry is not removed here; it is pruned only after the view
     * is collected.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 15) {
            ViewParent parentView = webView.getParent();
            if (parentView != null) {
                ViewGroup parent = (ViewGroup) parentView;
                parent.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Null, empty and whitespace-only scripts are skipped, but the script runs untrimmed. Any
     * exception is printed and not rethrown.
     */
    public static void evaluateScript(BaseWebView webView, String script) {
        try {
            if (webView == null) {
                return;
            }
            if (script == null) {
                return;
            }
            if (TextUtils.isEmpty(script.trim())) {
                return;
            }
            webView.evaluateJavascript(script);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when url is non-null and contains either of two decoded substrings anywhere in it, not
     * only at the start.
     */
    public static boolean containsMarker(String url) {
        return url != null && (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
}
