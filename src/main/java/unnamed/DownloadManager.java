/*
 * start takes the shared DownloadConfig, builds an optional listener and the target file, then
 * runs fetch on TaskExecutor. fetch streams the URL into the file and posts every listener
 * callback to the main thread through one Handler. On success, finish runs on the main thread: it
 * gives the file to the installer and tells the listener. Then it either hands over to the install
 * notifier or installs directly.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 下载 request 的地址到文件生成器给出的文件，回调进度；完成后交给安装提示，没有安装提示时直接安装
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public void start(DownloadRequest request, DownloadConfig sharedConfig) {
        // take empties the shared config, so the settings used below belong to this download
        // alone.
        DownloadConfig config = sharedConfig.take();
        Activity activity = ActivityUtils.getTopActivity();
        DownloadListener listener = null;
        // Without a listener factory the download runs with no callbacks; each later listener call
        // checks for null.
        if (config.listenerFactory != null) {
            config.listenerFactory.updateConfig = config;
            listener = config.listenerFactory.createListener(request, activity);
        }
        UpdateInfo info = new UpdateInfo(request.getFileName());
        // A file creator must have been added before start, since it is used without a check.
        // Silent requests get its alternate file.
        File file = request.isSilent() ? config.fileCreator.createAlternateFile(info)
                : config.fileCreator.createFile(info);
        // A final copy of listener, so the lambda below can capture it.
        DownloadListener target = listener;
        TaskExecutor.getInstance().execute(() -> fetch(request.getUrl(), file, target, config, activity));
    }

    private void fetch(String url, File file, DownloadListener listener, DownloadConfig config, Activity activity) {
        if (listener != null) {
            mainHandler.post(listener::onStart);
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            // getContentLengthLong gives -1 when the server sends no length; that value reaches
            // onProgress unchanged.
            long total = connection.getContentLengthLong();
            // The mkdirs result is ignored; if the folder can't be made, opening the
            // FileOutputStream throws and the catch below handles it.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long loaded = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    loaded += count;
                    if (listener != null) {
                        // progress freezes loaded for this chunk, because loaded keeps changing.
                        // For example, full 8192-byte reads of a 20000-byte file post 8192, 16384
                        // and 20000.
                        long progress = loaded;
                        mainHandler.post(() -> listener.onProgress(progress, total));
                    }
                }
            }
            // Posted only after both streams close, so the file is complete when finish and
            // onSuccess see it.
            mainHandler.post(() -> finish(file, listener, config, activity));
        } catch (Exception e) {
            // Any failure, including a bad URL or a read error, deletes the partial file before
            // onError is posted.
            file.delete();
            if (listener != null) {
                mainHandler.post(() -> listener.onError(e));
            }
        }
    }

    private void finish(File file, DownloadListener listener, DownloadConfig config, Activity activity) {
        // The installer gets the file first, so the listener and notifier that follow can rely on
        // it.
        if (config.installer != null) {
            config.installer.setApkFile(file);
        }
        if (listener != null) {
            listener.onSuccess(file);
        }
        // A notifier takes precedence: it receives the installer and activity and shows itself.
        // Only without a notifier does the installer run at once, and with neither nothing is
        // installed.
        if (config.installNotifier != null) {
            config.installNotifier.installer = config.installer;
            config.installNotifier.activity = activity;
            config.installNotifier.create(activity);
        } else if (config.installer != null) {
            config.installer.install(activity);
        }
    }
}
