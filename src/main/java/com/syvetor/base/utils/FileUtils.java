package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

/**
 * 把图片存进相册（写文件并通知媒体库扫描）。
 */
public class FileUtils {

    public static boolean saveImageToGallery(final Context context, Bitmap bitmap, boolean showToast, String filePath,
                                             String title, Bitmap.CompressFormat format) {
        final boolean saved = FileUtils2.saveBitmap(bitmap, filePath, format);
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        }
        if (showToast) {
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(context, saved
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return saved;
    }
}
