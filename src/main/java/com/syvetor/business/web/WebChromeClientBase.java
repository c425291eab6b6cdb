/*
 * Chrome client that forwards a web page's file-chooser requests to a host callback, both through
 * the single-Uri openFileChooser entry and through the Uri-array onShowFileChooser. Without a
 * callback, the first kind is dropped and the second is declined.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 通用 WebChromeClient：把页面的文件选择请求交给宿主。
 */
public abstract class WebChromeClientBase extends WebChromeClient {
    private final FileChooserCallback fileChooserCallback;

    public WebChromeClientBase(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    // Android 4.1 - 4.4 调用的隐藏方法
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserCallback == null) {
            // Returning false tells the WebView that no chooser will be shown.
            return false;
        }
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        // Returning true hands filePathCallback to the host, which must invoke it, even with null,
        // before another chooser can open.
        return true;
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
