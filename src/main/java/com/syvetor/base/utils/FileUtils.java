/*
 * Static file helpers that report failure by return value rather than by throwing. Writers return
 * false, the file and asset readers return null for a bad argument or else the text read so far,
 * and streams are closed through closeQuietly. createFile is the shared step before each write,
 * making parent directories and an empty file, and saveImageToGallery builds on saveBitmap.
 * Reading joins lines without their line breaks, and deleteFile relies on deleteDirectoryContents
 * to empty directories first.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

/**
 * 文件工具类
 *
 */
public class FileUtils {
    /**
     * 把图片存进相册（写文件并通知媒体库扫描）。
     */
    public static boolean saveImageToGallery(final Context context, Bitmap bitmap, boolean showToast, String filePath,
                                             String title, Bitmap.CompressFormat format) {
        // The scan broadcast is sent only after a successful write, so a failed save is not
        // announced to the media scanner.
        final boolean saved = saveBitmap(bitmap, filePath, format);
        if (saved) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        }
        if (showToast) {
            // The toast is posted to the main looper so it shows on the UI thread whatever thread
            // calls this. saved is final so the lambda can read it, and it picks which of the two
            // decoded messages is shown.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.show(context, saved
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return saved;
    }

    /**
     * 读取文件内容
     */
    public static String readFileText(String filePath) {
        String ret = null;
        // An empty path or a missing file gives null. A file that fails partway gives whatever was
        // read before the error, possibly an empty string.
        if(TextUtils.isEmpty(filePath)) return ret;
        File file = new File(filePath);
        if(!file.exists()) return ret;
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            // No charset is given, so bytes are read in the platform default charset.
            isr = new InputStreamReader(new FileInputStream(file));
            reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line separators, so a file holding "a\nb" comes back as "ab".
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * 读取asset内容
     */
    public static String readAssetText(Context context,String fileName) {
        String ret = null;
        // A null context or empty name gives null. An asset that cannot be opened throws inside
        // the try and gives an empty string instead.
        if(context != null && !TextUtils.isEmpty(fileName)) {
            StringBuilder sb = new StringBuilder();
            InputStreamReader isr = null;
            BufferedReader reader = null;
            try {
                isr = new InputStreamReader(context.getResources().getAssets().open(fileName));
                reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                closeQuietly(isr);
                closeQuietly(reader);
            }
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * gzip格式解码
     */
    public static String decodeGzipText(byte[] datas) {
        InputStream is = null;
        // copyOf pads with zeros, so input shorter than two bytes yields head 0 and is read as
        // plain text. A null array throws here, before the try.
        byte[] header = Arrays.copyOf(datas, 2);
        // Packs the first two bytes big-endian, and masking the second stops sign extension: 0x1f,
        // 0x8b gives 0x1f00 | 0x8b = 0x1f8b, the gzip magic number.
        int head = ((header[0] << 8 | header[1] & 0xFF));
        boolean isGzip = (head == 0x1f8b);
        StringBuilder sb = new StringBuilder();
        try {
            is = new ByteArrayInputStream(datas);
            // Other data falls through without decompression, so the same method reads both gzip
            // and plain bodies.
            if(isGzip) {//gzip解码
                is = new GZIPInputStream(is);
            }
            // Text is decoded with the charset named by a decoded string and read through a
            // 1000-character buffer, and lines are joined without separators.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StringDecoder.decode(new byte[]{}, new byte[]{})), 1000);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(is);
        }
        return sb.toString();
    }

    public static boolean writeText(String filePath,String text,boolean append){
        boolean result = false;
        // An empty path or empty text writes nothing and returns false, so this never creates an
        // empty file.
        if(!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(text)) {
            FileWriter write = null;
            try {
                // Missing parent directories are made first, because FileWriter cannot create
                // them. With append false, an existing file is truncated.
                createFile(filePath);
                write =  new FileWriter(filePath,append);
                write.write(text);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                closeQuietly(write);
            }
        }
        return result;
    }

    public static boolean writeBytes(byte[] buff, String filePath,boolean append) {
        boolean result = false;
        // Unlike writeText, a non-null empty array still creates the file.
        if (buff != null && !TextUtils.isEmpty(filePath)) {
            FileOutputStream fos = null;
            try {
                // If createFile fails it returns null, the stream constructor then throws, and the
                // method returns false.
                File file = createFile(filePath);
                fos = new FileOutputStream(file,append);
                fos.write(buff);
                fos.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                closeQuietly(fos);
            }
        }
        return result;
    }

    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        boolean result = false;
        FileOutputStream fos = null;
        try {
            // A recycled bitmap, empty path or null format leaves result false without touching
            // the disk.
            if (bitmap != null && !bitmap.isRecycled() && !TextUtils.isEmpty(filePath) && format != null) {
                createFile(filePath);
                fos = new FileOutputStream(filePath);
                // Quality 100 is the highest for lossy formats such as JPEG, and lossless PNG
                // ignores it. The result is compress's own success flag.
                result = bitmap.compress(format, 100,fos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(fos);
        }
        return result;
    }

    public static File createFile(String filePath) {
        // Returns null for an empty path or any error, otherwise the File, existing or new. An
        // existing file is left as it is, not emptied.
        if(TextUtils.isEmpty(filePath)) return null;
        File file = null;
        try {
            file = new File(filePath);
            // A path with no parent part, such as "a.txt", gives null here. The exception that
            // follows is caught, and null is returned, as it is when createNewFile throws.
            File dir = file.getParentFile();
            if(!dir.exists()) {
                dir.mkdirs();
            }
            if(!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 关闭一个closeable
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件或文件夹
     * @param filePath 文件路径
     */
    public static void deleteFile(String filePath){
        try {
            // File.delete removes only empty directories, so contents go first. For a plain file
            // that call returns false, and the delete below removes the file.
            deleteDirectoryContents(filePath);
            File file = new File(filePath);
            file.delete();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 删除目录下的文件与子目录
     *
     * @param dirPath 目录路径
     * @return 删除过子目录返回 true，否则（含目录不存在或不是目录）返回 false。
     */
    public static boolean deleteDirectoryContents(String dirPath) {
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            return false;
        } else if (!dirFile.isDirectory()) {
            return false;
        }
        String[] arrays = dirFile.list();
        boolean flag = false;
        for (String array : arrays) {
            File file;
            // Joins parent and child with one separator either way: "/a" or "/a/" with "b" both
            // give "/a/b".
            if (dirPath.endsWith(File.separator)) {
                file = new File(dirPath + array);
            } else {
                file = new File(dirPath + File.separator + array);
            }
            if (file.isFile()) {
                file.delete();
            }
            if (file.isDirectory()) {
                // For a subdirectory, the recursive call empties it and deleteFile then removes
                // it. Here the child path is joined with a string from StringDecoder.decode.
                deleteDirectoryContents(dirPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + array);
                deleteFile(dirPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + array);
                // flag records that at least one subdirectory was met, not that every delete
                // succeeded.
                flag = true;
            }
        }
        return flag;
    }
}
