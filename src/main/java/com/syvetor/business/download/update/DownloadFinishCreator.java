/*
 * Keeps the APK file given to setApkFile and passes it to AppUtils2.installApk; apkFile stays null
 * until setApkFile is called, so call it before install.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.content.Context;

import com.syvetor.business.utils.AppHelper;

import java.io.File;

import unnamed.AppUtils2;

/**
 * 下载完成后的安装：把下载好的 APK 交给系统安装
 */
public class DownloadFinishCreator {
    private File apkFile;

    public void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    public void install(Activity activity) {
        // With no activity, the install is started from the application context instead.
        Context context = activity != null ? activity : AppHelper.getApplication();
        AppUtils2.installApk(context, apkFile);
    }
}
