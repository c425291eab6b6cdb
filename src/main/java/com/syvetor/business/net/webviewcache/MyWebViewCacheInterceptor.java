/*
 * Serves http(s) resources to a WebView from disk files named by the MD5 of their URL.
 * interceptRequest checks the scheme and extension and looks in cacheDir, then extraCacheDir. It
 * returns a file on disk only in FORCE mode; otherwise it downloads through OkHttp into a temp
 * file in cacheDir, renames it, then trims the directory by age to cacheSize. Any failure yields
 * null, so the WebView loads the resource itself.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;

import com.syvetor.business.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * 把页面里指定扩展名的静态资源存到磁盘，之后直接从磁盘返回给 WebView。
 */
public class MyWebViewCacheInterceptor {
    private static final String TAG = "WebViewCache";

    private final File cacheDir;
    private final File extraCacheDir;
    private final long cacheSize;
    private final CacheType cacheType;
    private final CacheExtensionConfig extensionConfig;
    private final boolean debug;
    private final OkHttpClient client;

    private MyWebViewCacheInterceptor(Builder builder) {
        // The default is webview_cache under the app cache dir; download and trim only touch this
        // directory, and extraCacheDir is only read.
        cacheDir = builder.cacheDir != null ? builder.cacheDir : new File(builder.context.getCacheDir(), "webview_cache");
        extraCacheDir = builder.extraCacheDir;
        cacheSize = builder.cacheSize;
        cacheType = builder.cacheType;
        // With no config given, a fresh CacheExtensionConfig decides which extensions canCache
        // accepts.
        extensionConfig = builder.extensionConfig != null ? builder.extensionConfig : new CacheExtensionConfig();
        debug = builder.debug;
        // Builder timeouts are in seconds; the default 20 allows 20 s to connect and 20 s per
        // read.
        client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** @return 磁盘上的资源，不缓存的请求返回 null（WebView 自己加载）。 */
    public WebResourceResponse interceptRequest(String url, Map<String, String> headers) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return null;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        // The extension is taken from the URL path and lower-cased before the check, so a path
        // with no extension (one ending in a slash, say) is never cached.
        if (TextUtils.isEmpty(extension) || !extensionConfig.canCache(extension.toLowerCase())) {
            return null;
        }
        // This may be null for an extension MimeTypeMap does not know; the response is built with
        // it anyway.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        try {
            String name = md5(url);
            File cached = new File(cacheDir, name);
            if (!cached.exists() && extraCacheDir != null) {
                cached = new File(extraCacheDir, name);
            }
            // With any cacheType but FORCE, a file on disk is ignored and the resource is fetched
            // again on each request, refreshing cacheDir.
            if (cached.exists() && cacheType == CacheType.FORCE) {
                log("hit " + url);
                return new WebResourceResponse(mimeType, null, new FileInputStream(cached));
            }
            // The download sends the WebView's own headers; a null result (bad status, no body,
            // unusable dir, failed rename) hands the load back to the WebView.
            File file = download(url, headers, name);
            if (file == null) {
                return null;
            }
            return new WebResourceResponse(mimeType, null, new FileInputStream(file));
        } catch (Exception e) {
            log("failed " + url + ": " + e);
            return null;
        }
    }

    private File download(String url, Map<String, String> headers, String name) throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        try (Response response = client.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return null;
            }
            // Writing to a uniquely named temp file and renaming it keeps a partly written
            // download from being read under the final name.
            File tmp = File.createTempFile(name, ".tmp", cacheDir);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            File file = new File(cacheDir, name);
            if (!tmp.renameTo(file)) {
                return null;
            }
            log("stored " + url);
            // Trim runs only after a store, so the size limit is checked only when a new file
            // arrives.
            trim();
            return file;
        }
    }

    /** 超出容量时先删最旧的文件。 */
    private void trim() {
        File[] files = cacheDir.listFiles();
        // A cacheSize of zero or less turns trimming off; listFiles gives null when the directory
        // cannot be listed.
        if (files == null || cacheSize <= 0) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        // Oldest modification time first; serving a hit does not change a file's time.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        // Example: 120 MB on disk with the default 100 MB limit deletes the oldest files until the
        // sum is at most 100 MB. The new file is deleted last, and only if it alone is over the
        // limit.
        for (int i = 0; i < files.length && total > cacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // Signum 1 reads the digest as unsigned, and %032x pads the leading zeros back, so every
        // name is 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private void log(String msg) {
        if (debug) {
            LogUtils.debug(TAG, msg);
        }
    }

    /**
     * Unset fields keep the defaults below; each build() gives a new interceptor with its own
     * OkHttp client.
     */
    public static class Builder {
        private final Context context;
        private File cacheDir;
        private File extraCacheDir;
        /**
         * 100 MiB, the cap trim keeps cacheDir under.
         */
        private long cacheSize = 100 * 1024 * 1024;
        private long connectTimeout = 20;
        private long readTimeout = 20;
        private CacheType cacheType = CacheType.FORCE;
        private CacheExtensionConfig extensionConfig;
        private boolean debug;

        public Builder(Context context) {
            // Keeps the application context when there is one, so the builder holds no activity.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setExtraCacheDir(File extraCacheDir) {
            this.extraCacheDir = extraCacheDir;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder setReadTimeout(long seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setExtensionConfig(CacheExtensionConfig extensionConfig) {
            this.extensionConfig = extensionConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public MyWebViewCacheInterceptor build() {
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
