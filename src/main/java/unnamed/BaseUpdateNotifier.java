/*
 * Subclasses build the prompt dialog; confirming passes the request and config, as they stand, to
 * the DownloadManager singleton, and cancelling clears only the request.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * 有新版本时提示下载；用户确认时 sendDownloadRequest 开始下载 request，取消时 sendUserCancel
 */
public abstract class BaseUpdateNotifier {
    protected DownloadRequest request;
    protected DownloadConfig config;

    public abstract Dialog create(Activity activity);

    public void sendDownloadRequest() {
        DownloadManager.getInstance().start(request, config);
    }

    public void sendUserCancel() {
        request = null;
    }
}
