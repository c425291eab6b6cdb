/*
 * Compresses strings to bytes and back, either as a one-entry ZIP archive (zip/unzip) or as a raw
 * Deflater stream (deflate/inflate). Every conversion between strings and bytes uses charsetName,
 * so both sides must run with the same value. Null or empty input and caught exceptions yield null
 * rather than throwing.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    public static final String charsetName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    /**
     * string 数据压缩为Zip
     *
     * @param inputStr 待压缩的字符串
     * @return 压缩后的字节数组
     */
    public static byte[] zip(String inputStr) {
        // Null and empty strings both give null, not an empty archive.
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }
        ByteArrayOutputStream outArr = null;
        ZipOutputStream zipOut = null;
        try {
            outArr = new ByteArrayOutputStream();
            zipOut = new ZipOutputStream(outArr);
            ZipEntry entry = new ZipEntry(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            zipOut.putNextEntry(entry);
            zipOut.write(inputStr.getBytes(charsetName));
            zipOut.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zipOut != null) {
                try {
                    // Closing the ZipOutputStream writes the end of the archive into outArr, so
                    // toByteArray below returns a complete archive only after this finally block.
                    zipOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outArr.toByteArray();
    }

    /**
     * 字符串数据解压
     *
     * @param input 待解压的字节数组
     * @return 解压后的字符串
     */
    public static String unzip(byte[] input) {

        if (input == null) {
            return null;
        }

        String result = null;

        ByteArrayOutputStream out = null;
        ByteArrayInputStream in = null;
        ZipInputStream zis = null;
        try {

            out = new ByteArrayOutputStream();
            in = new ByteArrayInputStream(input);
            zis = new ZipInputStream(in);
            // Only the first entry is read; any further entries are ignored.
            zis.getNextEntry();
            byte[] buffer = new byte[1024];

            int offset;

            while ((offset = zis.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            result = out.toString(charsetName);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static byte[] deflate(String inputStr, int level, boolean noWrap) {
        if (TextUtils.isEmpty(inputStr)) {
            return null;
        }
        try {
            int size = inputStr.getBytes(charsetName).length;
            // The buffer allows for data that does not shrink: for 100 bytes it is 100 + 10 + 25 =
            // 135 bytes, and the single deflate call writes at most that much.
            int len = size + 10 + new Double(Math.ceil(size * 0.25f)).intValue();
            byte[] buffer = new byte[len];

            // noWrap true omits the zlib header and checksum, so inflate must be called with the
            // same noWrap value.
            Deflater deflater = new Deflater(level, noWrap);
            deflater.setInput(inputStr.getBytes(charsetName));
            deflater.finish();
            int len2 = deflater.deflate(buffer);
            deflater.end();
            return Arrays.copyOf(buffer, len2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String inflate(byte[] bytes, int level, boolean noWrap) {
        if (bytes == null) {
            return null;
        }
        try {
            Inflater mInflater = new Inflater(noWrap);
            mInflater.setInput(bytes);
            // The loop stops when inflate returns 0, which happens once the stream is finished or
            // more input is needed.
            byte[] receiveInput = new byte[2955];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len;
            while ((len = mInflater.inflate(receiveInput)) > 0) {
                out.write(receiveInput, 0, len);
            }
            mInflater.end();

            return new String(out.toByteArray(), charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
