package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/** The app's folders on shared storage: its own folder, its cache, the config file and saved pictures. */
public class FilePaths {
    public static final String baseDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cacheDir = baseDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String configFile = cacheDir + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PICTURE_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
}
