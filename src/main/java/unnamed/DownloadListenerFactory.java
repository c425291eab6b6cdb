/*
 * DownloadManager.start sets updateConfig to that download's taken config just before calling
 * createListener.
 */
package unnamed;

import android.app.Activity;

/**
 * 为每次下载创建进度回调；updateConfig 为该次下载的配置
 */
public abstract class DownloadListenerFactory {
    protected DownloadConfig updateConfig;

    public abstract DownloadListener createListener(DownloadRequest request, Activity activity);
}
