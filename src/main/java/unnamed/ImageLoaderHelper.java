/*
 * Configures the process-wide Universal Image Loader singleton and supplies the shared display
 * options its callers use. initImageLoader must run before the loader is used. It installs an
 * unlimited disk cache in the configured cache directory, whose file names come from a hash-based
 * generator that can keep the URI's last path segment. It also installs a downloader that returns
 * no stream when reading a local file fails. hasPermissions checks two runtime permissions against
 * the application context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.polestar.core.base.AppContext;
import com.polestar.core.base.common.config.CacheConfig;
import com.polestar.core.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * One shared instance that caches both in memory and on disk; getDisplayOptions hands out this
     * same object on every call.
     */
    private static final DisplayImageOptions defaultOptions = (new DisplayImageOptions.Builder()).cacheOnDisk(true).cacheInMemory(true).build();

    public static DisplayImageOptions getDisplayOptions() {
        long id = System.currentTimeMillis();
        DisplayImageOptions displayImageOptions = defaultOptions;
        // elapsed-time log; the threshold is never reached in practice
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665403L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return displayImageOptions;
    }

    public static void initImageLoader(Context context) {
        long id = System.currentTimeMillis();
        // The cache directory comes from CacheConfig.imageCacheDir and is created by
        // FileUtils.prepareDir only after the loader has been initialised with it.
        ImageLoader.getInstance().init((new ImageLoaderConfiguration.Builder(context)).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(CacheConfig.imageCacheDir), null, new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator() {
            public String generate(String s) {
                long id = System.currentTimeMillis();
                // A null or empty key maps to a fixed decoded name, so all such keys share one
                // cache entry.
                if (s != null && !TextUtils.isEmpty(s)) {
                    Uri uri = Uri.parse(s);
                    // Null when the URI has no path, which skips straight to the plain hashed name
                    // below.
                    String fileName = uri.getLastPathSegment();
                    String str;
                    if (fileName != null) {
                        str = FileUtils.convertFileName(fileName);
                        // When convertFileName changes the segment, the name becomes the hash, a
                        // decoded separator and the unconverted segment, so the original file name
                        // stays visible in the cache file.
                        if (str != null && !str.equals(fileName)) {
                            str = super.generate(s) + StringDecoder.decode(new byte[]{}, new byte[]{}) + fileName;
                            long time = System.currentTimeMillis() - id;
                            if (time > 1686621665402L) {
                                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            return str;
                        }
                    }

                    // The usual case: the key's hash code followed by a decoded suffix, so equal
                    // URIs always map to the same file.
                    str = super.generate(s) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    long time = System.currentTimeMillis() - id;
                    if (time > 1686621665402L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return str;
                } else {
                    String temp = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long time = System.currentTimeMillis() - id;
                    if (time > 1686621665402L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return temp;
                }
            }
        })).imageDownloader(new BaseImageDownloader(context) {
            protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
                long id = System.currentTimeMillis();

                InputStream is;
                try {
                    is  =super.getStreamFromFile(imageUri, extra);
                } catch (IOException e) {
                    // a failed load yields no stream instead of an error
                    long time = System.currentTimeMillis() - id;
                    if (time > 1686621665402L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Callers of the downloader must accept a null stream for a local file that
                    // could not be read.
                    return null;
                }
                long time = System.currentTimeMillis() - id;
                if (time > 1686621665402L) {
                    System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return is;
            }
        }).build());
        FileUtils.prepareDir(CacheConfig.imageCacheDir);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665403L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static boolean hasPermissions() {
        long id = System.currentTimeMillis();
        // Both permissions, named by decoded strings, must return 0, which is PERMISSION_GRANTED,
        // for this to be true; it is checked against the application context rather than an
        // activity.
        boolean permission = (ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) && (ContextCompat.checkSelfPermission(AppContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) == 0);
        long time = System.currentTimeMillis() - id;
        if (time > 1686621665403L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return permission;
    }
}
