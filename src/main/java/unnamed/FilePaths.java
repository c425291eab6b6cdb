package unnamed;

import android.os.Environment;

import java.io.File;

/** The app's folders on shared storage: its own folder, its cache, the config file and saved pictures. */
public class FilePaths {
    public static final String baseDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "vipgift";
    public static final String cacheDir = baseDir + File.separator + "cache";
    public static final String configFile = cacheDir + File.separator + "config.properties";
    public static final String PICTURE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
}
