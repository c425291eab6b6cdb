/*
 * Supplies the files an update download writes to, inside a named folder under the app's cache
 * directory. Each create call returns a file named after the update's version name. It also queues
 * a task on TaskExecutor that deletes every other plain file in that folder, so older downloads do
 * not pile up.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseFileCreator;
import unnamed.TaskExecutor;
import unnamed.UpdateInfo;

public class ApkFileHelper extends BaseFileCreator {
    private final String dirName;

    public ApkFileHelper(String dirName) {
        this.dirName = dirName;
    }

    public static File getCacheFile(String fileName) {
        // Prefers the external cache directory. When getExternalCacheDir returns null because
        // external storage is unavailable, the internal cache is used.
        File rootDir = AppHelper.getContext().getExternalCacheDir();
        if (rootDir == null) {
            rootDir = AppHelper.getContext().getCacheDir();
        }
        return new File(
                rootDir.getAbsolutePath() + StringDecoder.decode(new byte[] {}, new byte[] {}),
                fileName);
    }

    public static String buildTempName(String url) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + url;
    }

    public static String buildFinalName(String url) {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) + url;
    }

    @Override
    public File createFile(UpdateInfo info) {
        // The name given to prepareDirectory is the same one returned below, so the cleanup keeps
        // exactly the file being handed out.
        File rootFile = prepareDirectory(buildTempName(info.getVersionName()));
        rootFile.mkdirs();
        return new File(rootFile, buildTempName(info.getVersionName()));
    }

    @Override
    public File createAlternateFile(UpdateInfo info) {
        File rootFile = prepareDirectory(buildFinalName(info.getVersionName()));
        rootFile.mkdirs();
        return new File(rootFile, buildFinalName(info.getVersionName()));
    }

    private File prepareDirectory(String fileName) {
        File rootFile = getCacheFile(dirName);
        // The cleanup runs asynchronously and may finish after mkdirs or after this method has
        // returned.
        TaskExecutor.getInstance().execute(() -> deleteStaleFiles(rootFile, fileName));
        return rootFile;
    }

    /**
     * 删除目录中除指定文件外的其他文件
     * 
     * @param dir 目录
     * @param keepFileName 不删除的文件名
     */
    private static void deleteStaleFiles(File dir, String keepFileName) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory does not exist or cannot be read, and then
        // nothing is deleted.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are left alone, and a failed delete is ignored.
            if (!file.isDirectory() && !file.getName().equals(keepFileName)) {
                file.delete();
            }
        }
    }
}
