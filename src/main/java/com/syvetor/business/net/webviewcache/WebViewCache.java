/*
 * Entry point for WebView clients: both overloads fetch the interceptor from WebViewCacheManager
 * on each call, so they return null until init has run.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * WebView 请求拦截入口：已配置缓存时把请求交给缓存，否则返回 null 由 WebView 自己加载。
 */
public class WebViewCache {
    private static final WebViewCache INSTANCE = new WebViewCache();

    public static WebViewCache getInstance() {
        return INSTANCE;
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        MyWebViewCacheInterceptor interceptor = WebViewCacheManager.getInstance().getInterceptor();
        // Only GET requests go to the cache; other methods, whose bodies the interceptor never
        // sees, are loaded by the WebView.
        if (interceptor == null || request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptor.interceptRequest(request.getUrl().toString(), request.getRequestHeaders());
    }

    public WebResourceResponse intercept(String url) {
        MyWebViewCacheInterceptor interceptor = WebViewCacheManager.getInstance().getInterceptor();
        if (interceptor == null) {
            return null;
        }
        // The URL-only form sends no headers and does no method check.
        return interceptor.interceptRequest(url, null);
    }
}
