/*
 * Builds URIs for local files and attaches them to intents, using content URIs from the app's file
 * provider on Android N and above and plain file URIs below that. The provider authority is the
 * package name plus a fixed suffix. The intent helpers add read permission, and write permission
 * when asked, only on N and above. getOrCreateFile makes missing parent directories and an empty
 * file.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class UriHelper {

    private UriHelper() {
    }

    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Returns a content URI on any API level; getUriForFile resolves the file against the provider
     * registered under this authority, so the suffix has to match that registration.
     */
    public static Uri getFileProviderUri(Context context, File file) {
        return VipGiftFileProvider.getUriForFile(context,
            context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}),
            file);
    }

    public static void setIntentData(Context context, Intent intent, String mimeType,
                                     File file, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getFileProviderUri(context, file), mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        }
    }

    /**
     * Unlike setIntentData the URI is used exactly as given; permission flags are added only on N
     * and above.
     */
    public static void setIntentDataUri(Intent intent, String mimeType, Uri uri, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, mimeType);
    }

    /**
     * Adds only the grant flags and leaves the intent's data and type untouched.
     */
    public static void addUriFlags(Intent intent, boolean grantWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (grantWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * A failure in mkdirs or createNewFile is printed and the File is returned anyway, so the
     * caller may get a path that does not exist.
     */
    public static File getOrCreateFile(String dir, String fileName) {
        File file = new File(dir + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
