/*
 * Each addCreator overload replaces one of four settings on the shared instance and returns it for
 * chaining. take moves all four into a fresh object and nulls them on the shared one. Settings
 * therefore apply to a single download, and each download must set them again.
 */
package unnamed;

import com.syvetor.business.download.update.DownloadFinishCreator;

/**
 * 下载配置：文件生成、进度回调、安装提示与安装。
 * 共用实例上 addCreator 设好后交给 DownloadManager.start，start 取走这些设置并清空共用实例
 */
public class DownloadConfig {
    private static final DownloadConfig INSTANCE = new DownloadConfig();

    BaseFileCreator fileCreator;
    DownloadListenerFactory listenerFactory;
    BaseInstallNotifier installNotifier;
    DownloadFinishCreator installer;

    public static DownloadConfig getInstance() {
        return INSTANCE;
    }

    public synchronized DownloadConfig addCreator(BaseFileCreator creator) {
        fileCreator = creator;
        return this;
    }

    public synchronized DownloadConfig addCreator(DownloadListenerFactory factory) {
        listenerFactory = factory;
        return this;
    }

    public synchronized DownloadConfig addCreator(BaseInstallNotifier notifier) {
        installNotifier = notifier;
        return this;
    }

    public synchronized DownloadConfig addCreator(DownloadFinishCreator creator) {
        installer = creator;
        return this;
    }

    /**
     * Not synchronized, and it reads the shared field, which is null after take until addCreator
     * sets it again.
     */
    public DownloadFinishCreator getInstaller() {
        return installer;
    }

    /**
     * Copying and clearing happen inside one lock held with every addCreator, so a concurrent
     * setting lands wholly in this snapshot or wholly in the next. Settings never added stay null
     * in the copy.
     */
    synchronized DownloadConfig take() {
        DownloadConfig config = new DownloadConfig();
        config.fileCreator = fileCreator;
        config.listenerFactory = listenerFactory;
        config.installNotifier = installNotifier;
        config.installer = installer;
        fileCreator = null;
        listenerFactory = null;
        installNotifier = null;
        installer = null;
        return config;
    }
}
