/*
 * Reports a download's start, bytes loaded against total, finished file or failure.
 */
package unnamed;

import java.io.File;

/**
 * 下载过程回调，在主线程调用
 */
public interface DownloadListener {
    void onStart();

    void onProgress(long loaded, long total);

    void onSuccess(File file);

    void onError(Throwable e);
}
