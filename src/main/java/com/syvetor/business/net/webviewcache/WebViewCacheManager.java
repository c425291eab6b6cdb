/*
 * Holds the one interceptor that WebViewCache reads; each init call replaces it with a newly built
 * one.
 */
package com.syvetor.business.net.webviewcache;

/**
 * 应用启动时配置 web 资源缓存，之后由 WebViewCache 使用。
 */
public class WebViewCacheManager {
    private static final WebViewCacheManager INSTANCE = new WebViewCacheManager();

    /**
     * volatile, so a WebView thread sees the interceptor that init set on another thread.
     */
    private volatile MyWebViewCacheInterceptor interceptor;

    public static WebViewCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    MyWebViewCacheInterceptor getInterceptor() {
        return interceptor;
    }
}
