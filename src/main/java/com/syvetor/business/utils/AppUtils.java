package com.syvetor.business.utils;

import android.app.Application;

import com.syvetor.base.utils.Md5Utils;

import java.io.File;

/** The application, and the MD5 of its installed package (sent with requests as an integrity value). */
public class AppUtils {

    public static Application getApplication() {
        return AppHelper.getApplication();
    }

    public static String getMd5() {
        return Md5Utils.fileMd5(new File(getApplication().getApplicationInfo().sourceDir));
    }
}
