/*
 * Turns onSuccess into onComplete, so subclasses still implement onStart, onProgress and onError
 * themselves.
 */
package unnamed;

import java.io.File;

/**
 * 下载回调：下载成功时回调 onComplete
 */
public abstract class DownloadCallback implements DownloadListener {

    public abstract void onComplete(File file);

    @Override
    public void onSuccess(File file) {
        onComplete(file);
    }
}
