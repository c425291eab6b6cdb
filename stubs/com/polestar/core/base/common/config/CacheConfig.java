// Stand-in for the maker's ad SDK (com.polestar.core, not served): where the SDK keeps its files.
package com.polestar.core.base.common.config;

import android.os.Environment;

import java.io.File;

public class CacheConfig {

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "sdk";

    public static final String logFilePath = ROOT + File.separator + "log.txt";
    public static final String imageCacheDir = ROOT + File.separator + "image";
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;
}
