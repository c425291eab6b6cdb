/*
 * Holds the installer and activity that a subclass's dialog acts on; confirming passes the
 * activity to the installer, and cancelling only drops the activity.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.download.update.DownloadFinishCreator;

/**
 * 下载完成后提示安装；用户确认时 sendToInstall，取消时 sendUserCancel
 */
public abstract class BaseInstallNotifier {
    DownloadFinishCreator installer;
    Activity activity;

    public abstract Dialog create(Activity activity);

    public void sendToInstall() {
        installer.install(activity);
    }

    public void sendUserCancel() {
        activity = null;
    }
}
