/*
 * Helpers that start Android activities: launching an installed app by package name, opening a URI
 * (given whole or built from a fixed prefix plus a suffix), and opening a preset URI with a
 * fallback. Activity starts that go through startActivitySafely or startActivityForResultSafely
 * catch any exception and report it as a false result instead of throwing. Intent actions, URI
 * prefixes and preset strings come from StringDecoder.decode calls.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentUtils2 {
    /**
     * 根据包名打开应用
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 是否开启成功
     */
    public static boolean launchAppByPackage(Context context, String packageName) {
        // Any exception from the package lookup or the start is printed, and the method then
        // returns false.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 以固定前缀拼接参数后打开页面
     *
     * @param suffix 拼接在前缀后的内容
     * @return 是否成功
     */
    public static boolean openPrefixedUri(Context context, String suffix) {
        // A null context or an empty suffix returns false before any intent is built.
        if (context == null || TextUtils.isEmpty(suffix)) {
            return false;
        }
        // The suffix is appended as given, with no encoding, so it must already be valid URI text.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+suffix);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),uri);
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity, such as an
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * 打开页面
     *
     * @param uri uri
     * @return 是否成功
     */
    public static boolean openUri(Context context, String uri) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri data = Uri.parse(uri);
        if (data != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    /**
     * 打开预设页面，失败时改用带前缀的页面
     */
    public static void openPresetUri(Context context) {
        String uriString = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Only when the preset URI cannot be started does it fall back to the prefixed page; the
        // fallback's own result is not returned.
        if (!startActivitySafely(context,new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uriString)))) {
            openPrefixedUri(context,StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only means startActivity returned without throwing, not that the target page did
     * anything.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean result = false;
        try {
            context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * requestCode is passed through unchanged so the caller can match it in onActivityResult.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent,int requestCode) {
        boolean result = false;
        try {
            activity.startActivityForResult(intent,requestCode);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void initHandler(){
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    public static void releaseHandler(){
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void sendLog(String url, String logJson, boolean isSuc,boolean showMessage,boolean showPopup,boolean showScan,boolean showCamera) {
        String data = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The url is URL-encoded before being substituted into the format; any exception from
        // encoding or formatting is caught and ignored.
        try {
            String.format(data,
                    URLEncoder.encode(url, StringDecoder.decode(new byte[]{}, new byte[]{})),
                    logJson, isSuc,showMessage,showPopup,showScan,showCamera);
        } catch (Exception e) {
        }
    }
}
