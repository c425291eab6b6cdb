/*
 * Supplies download target files inside a fixed folder under the app's cache directory, and clears
 * that folder on each request. Both create methods follow the same steps and differ only in the
 * decoded prefix placed before the version name.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BaseFileCreator;
import unnamed.UpdateInfo;

public class DownloadStartCreator extends BaseFileCreator {

    private File getDownloadDir() {
        Context context = org.lzh.framework.updatepluginlib.util.ActivityManager.get().getApplicationContext();
        File rootDir = context.getExternalCacheDir();

        // Null means external storage is unavailable, so the internal cache is used instead.
        if (rootDir == null) {
            rootDir = context.getCacheDir();
        }
        return new File(rootDir, StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    @Override
    public File createFile(UpdateInfo info) {
        File rootFile = getDownloadDir();
        // The directory path goes to FileUtils.deleteFile first. mkdirs then makes sure the
        // directory exists again before the file object is returned.
        FileUtils.deleteFile(getDownloadDir().getAbsolutePath());
        rootFile.mkdirs();
        return new File(rootFile, StringDecoder.decode(new byte[] {}, new byte[] {})
                + info.getVersionName());
    }

    @Override
    public File createAlternateFile(UpdateInfo info) {
        File rootFile = getDownloadDir();
        FileUtils.deleteFile(getDownloadDir().getAbsolutePath());
        rootFile.mkdirs();
        return new File(rootFile,
                StringDecoder.decode(new byte[] {}, new byte[] {}) + info.getVersionName());
    }
}
