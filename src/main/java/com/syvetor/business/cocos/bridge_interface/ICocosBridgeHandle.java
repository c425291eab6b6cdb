/*
 * Exposes native Android services to a Cocos script layer through a JavaScript bridge, where each
 * call answers either by return value or through a dsbridge CompletionHandler. The static helpers
 * do the work: most read their arguments from a JSONObject under keys built by StringDecoder, call
 * an app service or library such as ARouter, the preferences wrapper, NetworkUtils, the download
 * manager or Vibrator, and reply with a JSON string or a primitive. The abstract methods declare
 * the entry points an implementing class must provide, mostly tagged with the same bridge names as
 * the helpers. Shared state lives outside the interface: one preferences store under a common key
 * prefix, the DownloadConfig singleton, and a loading dialog the caller keeps between show and
 * hide.
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.base.utils.IntentFileHelper;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.base.utils.IntentUtils2;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.download.update.ApkFileHelper;
import com.syvetor.business.download.update.DelegatingDownloadFactory;
import com.syvetor.business.download.update.DownloadFinishCreator;
import com.syvetor.business.download.update.DownloadStartCreator;
import com.syvetor.business.download.update.NotificationInstallCreator;
import com.syvetor.business.download.update.UpdateNotificationFactory;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadCallback;
import unnamed.DownloadConfig;
import unnamed.DownloadManager;
import unnamed.DownloadRequest;
import unnamed.MainHandler;
import unnamed.ServiceRouter;
import unnamed.TaskExecutor;

import wendu.dsbridge.CompletionHandler;

/**
 * The s-prefixed static methods hold no state of their own, so an implementation must keep
 * anything that spans calls, such as the dialog returned by sShowLoading, and must supply the
 * extra Context, NavCallback or dialog arguments these helpers take.
 */
public interface ICocosBridgeHandle {

    /**
     * 显示没有网络提示框
     *
     * @JSBridge showNoNetworkDialog
     */
    static void sShowNoNetworkDialog(Context context, CompletionHandler completionHandler) {

        // The reply is an empty JSON object sent only when the callback passed to showDialog runs,
        // so the script side waits on the dialog rather than on this call returning.
        ServiceRouter.getInstance().getMainService().showDialog(context,
                () -> completionHandler.complete(new JSONObject().toString()));
    }

    /**
     * 通过第三方浏览器打开url
     *
     * @JSBridge openByBrowser
     */
    static void sOpenByBrowser(Context context, JSONObject info, CompletionHandler completionHandler) {

        // A missing key yields an empty string from optString, and that empty string is still
        // handed to openUri.
        String strUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject boolObject = new JSONObject();

        try {

            // The boolean from openUri is what the script learns, i.e. whether a handler accepted
            // the URI.
            if (IntentUtils2.openUri(context, strUrl)) {

                boolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            } else {

                boolObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        }

        // complete is reached even if put threw, so the script always gets a reply, in that case
        // an object without the flag.
        completionHandler.complete(boolObject.toString());
    }

    /**
     * 获取网络类型，网络未连接时为空字符串。
     *
     * @JSBridge getNetworkState
     */
    static String sGetNetworkState() {

        boolean isConnected = NetworkUtils.isConnected();
        // When disconnected, netType stays empty and the reply still carries the key with an empty
        // value.
        String netType = "";

        if (isConnected) {

            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

            // A network type with no case below also leaves netType empty.
            switch (networkType) {
                case NETWORK_ETHERNET:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_WIFI:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_4G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_3G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_2G:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;

                case NETWORK_UNKNOWN:
                    netType = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
            }
        }

        // The result is wrapped in a single-key JSON object rather than returned bare, so the
        // script reads it by key.
        JSONObject netObject = new JSONObject();

        try {

            netObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return netObject.toString();
    }


    /**
     * 弹出一个 Android Toast 小气泡，仅持续较短的一段时间便会自动消失。
     *
     * @JSBridge toast
     */

    static void sTosat(final JSONObject info) {

        // A null info or an empty message ends the call silently, with no toast and no error.
        if (info == null) {
            return;
        }

        String message = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Posting to the main handler lets the bridge call this from any thread, since a Toast
        // must be created and shown on a looper thread.
        MainHandler.post(new Runnable() {

            @Override
            public void run() {

                // The application context is used, so the toast does not depend on any activity
                // still being alive.
                Toast toast = ToastUtils.makeText(AppHelper.getApplication(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * 打开路由表中的另外一个页面。
     *
     * @JSBridge launch
     */
    static void sLaunch(JSONObject info, NavCallback navCallback) {

        if (info == null) {
            return;
        }

        String route = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optBoolean defaults to false, so omitting the flag takes the plain navigation branch.
        boolean showAnimation = info.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(route)) {
            return;
        }

        try {

            // The route is parsed as a URI and resolved by ARouter; any exception from parsing or
            // navigation is caught and printed, so a bad route simply does nothing.
            Postcard postcard = ARouter.getInstance().build(Uri.parse(route));

            // Only the animated branch passes navCallback, with a null context; the plain branch
            // gives the caller no callback at all.
            if (showAnimation) {

                postcard.navigation(null, navCallback);
            } else {

                postcard.navigation();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 获取本地存储的 key-value 数据。
     *
     * @JSBridge getItem
     */

    static String sGetItem(JSONObject info) {

        String key = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The second key supplies the default returned when nothing is stored under the key.
        String strResult = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // Every key is stored behind the same decoded prefix, matching sSetItem and sRemoveItem;
        // changing the prefix in one place strands data written by the others.
        return SpUtils.getPrefs(AppHelper.getApplication()).getString(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key, strResult);
    }

    /**
     * 设置本地存储的 key-value 数据，返回是否设值成功。
     *
     * @JSBridge setItem
     */
    static boolean sSetItem(JSONObject info) {

        String key = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Missing key or value become empty strings, so an empty key stores under the bare prefix.
        String value = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SpUtils spUtils = SpUtils.getPrefs(AppHelper.getApplication());
        spUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}) + key, value);

        // commit writes synchronously, and its boolean is what the script receives as the result.
        return spUtils.commit();
    }

    /**
     * 删除本地存储的 key-value 数据。
     *
     * @JSBridge removeItem
     */
    static void sRemoveItem(JSONObject info) {

        SpUtils spUtils = SpUtils.getPrefs(AppHelper.getApplication());
        String key = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Removal uses the same prefix; unlike sSetItem, no commit follows here and nothing is
        // returned.
        spUtils.remove(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
    }

    /**
     * 显示加载动画
     *
     * @JSBridge showLoading
     */
    static LoadingV2Dialog sShowLoading(Context context, LoadingV2Dialog loadingDialog, JSONObject info) {

        // A dialog is built only when the caller passes none, so passing back the returned dialog
        // reuses it instead of creating one per call.
        if (loadingDialog == null) {

            Activity currentActivity = ActivityUtils.getActivityByContext(context);

            // If the context is not an activity, the top of ActivityStack is tried; if both fail,
            // nothing is shown and null is returned.
            if (currentActivity == null) {

                currentActivity = ActivityStack.getInstance().getTopActivity();
            }

            if (currentActivity != null) {

                loadingDialog = new LoadingV2Dialog(currentActivity);
            }
        }

        if (loadingDialog != null) {

            // Options are applied on every show, not only when the dialog is created, so a later
            // call can change the image or cancellability.
            if (info != null) {

                String imgUrl = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                // Cancellable defaults to false and the image URL to an empty string when the keys
                // are missing.
                boolean dialogCancellable = info.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                loadingDialog.setImageUrl(imgUrl);
                loadingDialog.setCancelable(dialogCancellable);
            }

            loadingDialog.show();
        }

        // The caller must keep this value and hand it to sHideLoading and to later sShowLoading
        // calls.
        return loadingDialog;
    }

    /**
     * 隐藏加载动画
     *
     * @JSBridge hideLoading
     */
    static void sHideLoading(LoadingV2Dialog loadingDialog) {

        // Null is ignored, which covers the case where showing never managed to create a dialog.
        if (loadingDialog != null) {

            loadingDialog.dismiss();
        }
    }

    /**
     * 获取刘海的高度（dp）
     *
     * @JSBridge notchHeight
     */
    static double sNotchHeight(Activity activity) {

        int height = IntentFileHelper.getNotchHeight(activity);

        // The notch height arrives in pixels and is converted to dp so the script gets a
        // density-independent value.
        return DisplayUtils.pxToDp(height);
    }

    /**
     * 获取用户信息
     *
     * @JSBridge userInfo
     */
    static String sUserInfo() {

        // The account service's user object is serialized with fastjson, so the script sees the
        // fields fastjson exposes for that object.
        return JSON.toJSONString(ServiceRouter.getInstance().getAccountService().getUserInfo());
    }

    /**
     * 下载 APK 文件
     *
     * @JSBridge downloadApk
     */
    static void sDownloadApk(JSONObject info) {
        // Defaults: not silent, an empty URL, and a file name equal to the current time in
        // milliseconds as a decimal string.
        boolean isSilent = info.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        String url = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String fileName = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                String.valueOf(System.currentTimeMillis()));
        DownloadRequest request = new DownloadRequest();
        request.setSilent(isSilent);
        request.setUrl(url);
        request.setFileName(fileName);

        // Creators are added to the shared DownloadConfig instance in a fixed order: start, the
        // optional notification, install, then finish.
        DownloadConfig config = DownloadConfig.getInstance();
        config.addCreator(new DownloadStartCreator());

        // A silent request skips only the notification creator; the install and finish creators
        // are still added.
        if (!isSilent) {
            config.addCreator(new UpdateNotificationFactory());
        }

        config.addCreator(new NotificationInstallCreator());
        config.addCreator(new DownloadFinishCreator());

        // Unlike sDownloadApkByProgressRate, an empty URL is not filtered out before starting.
        DownloadManager.getInstance().start(request, config);
    }

    /**
     * 判断 APP 是否已安装。
     *
     * @JSBridge isAppInstall
     */
    static boolean sIsAppinstall(JSONObject info) {

        // A null info or an empty package name returns false without querying installed apps.
        if (info == null) {
            return false;
        }

        String packageName = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        return AppHelper.isAppInstalled(AppHelper.getApplication(), packageName);
    }

    /**
     * 下载 APK 文件并回传下载进度
     *
     * @JSBridge downloadApkByProgressRate
     */
    static void sDownloadApkByProgressRate(JSONObject info, CompletionHandler completionHandler) {

        String url = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // The file name defaults to the URL, and the directory to a decoded default value.
        String name = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
        String apkPath = info.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty URL returns without touching completionHandler, so the script's handler never
        // fires for that call.
        if (!TextUtils.isEmpty(url)) {

            DownloadRequest request = new DownloadRequest();
            request.setSilent(false);
            request.setUrl(url);
            request.setFileName(name);

            DownloadConfig downloadConfig = DownloadConfig.getInstance();
            // The directory name given to ApkFileHelper is the same value sDownloadApkFile later
            // passes to getCacheFile to find the file.
            downloadConfig.addCreator(new ApkFileHelper(apkPath));
            downloadConfig.addCreator(new DownloadFinishCreator());

            // Each event sends a small JSON object with a status value: start and progress use
            // setProgressData, which keeps the bridge call open, while success and error use
            // complete, which ends it.
            downloadConfig.addCreator(new DelegatingDownloadFactory(new DownloadCallback() {

                @Override
                public void onStart() {

                    JSONObject progressObject = new JSONObject();

                    try {
                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Status 0 marks that the download has started, before any bytes arrive.
                    completionHandler.setProgressData(progressObject.toString());
                }

                @Override
                public void onComplete(File file) {

                    JSONObject progressObject = new JSONObject();

                    try {

                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    // Success ends the call with status 2 only; the downloaded File itself is not
                    // passed to the script.
                    completionHandler.complete(progressObject.toString());
                }

                @Override
                public void onProgress(long current, long total) {

                    JSONObject progressObject = new JSONObject();

                    // Example: 50 of 200 bytes gives 0.25, formatted from 25.0 with a suffix
                    // appended; 210 of 200 gives 1.05 and takes the fixed-string branch.
                    double progress = (double) current / total;
                    String progressStr;
                    if (progress > 1) {
                        progressStr = StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        progressStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progress * 100) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    try {
                        // Raw byte counts go alongside the formatted text, so the script can
                        // compute its own ratio.
                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), current);
                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), total);
                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), progressStr);
                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    completionHandler.setProgressData(progressObject.toString());
                }

                @Override
                public void onError(Throwable throwable) {

                    JSONObject progressObject = new JSONObject();

                    try {
                        // 状态 -1 失败，1 下载中，2 下载完成
                        progressObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The throwable is not passed on; the script sees only the failure status, and
                    // the call ends.
                    completionHandler.complete(progressObject.toString());
                }
            }));

            DownloadManager.getInstance().start(request, downloadConfig);
        }
    }


    /**
     * 获取已下载完成的 APK 文件列表。
     *
     * @JSBridge downloadedApkFileList
     */
    static void sDownloadApkFile(JSONObject info, CompletionHandler handler) {

        // Each array entry describes one APK by URL, name and directory, the same fields the
        // progress download reads.
        JSONArray array = info.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Without an array no reply is sent at all.
        if (array != null) {

            int apkCount = array.length();

            // The scan runs on TaskExecutor because listing directories and validating APKs is
            // file I/O; complete is therefore called from that worker thread.
            TaskExecutor.getInstance().execute(() -> {

                try {
                    JSONArray retArray = new JSONArray();

                    for (int i = 0; i < apkCount; i++) {

                        JSONObject object = array.getJSONObject(i);
                        String url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                        // The name falls back to the URL as in sDownloadApkByProgressRate, so the
                        // same entry resolves to the same file name in both.
                        String name = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), url);

                        String apkDirName = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        File apkDir = ApkFileHelper.getCacheFile(apkDirName);


                        // listFiles returns null when the directory is missing or unreadable; that
                        // entry is then left out of the result.
                        File[] apkFiles = apkDir.listFiles();

                        if (apkFiles != null) {

                            for (File file : apkFiles) {

                                // Files are matched by buildTempName(name), and an entry of that
                                // name that is a directory is passed over.
                                if (file.getName().equals(ApkFileHelper.buildTempName(name))
                                        && !file.isDirectory()) {

                                    // The input object itself is echoed back, not the file path,
                                    // and only when the file parses as a valid APK.
                                    if (AppUtil.isValidApk(AppHelper.getApplication(), file.getAbsolutePath())) {

                                        retArray.put(object);
                                    }

                                    // The loop stops at the first regular file with a matching
                                    // name, whether it was valid or not.
                                    break;
                                }
                            }
                        }
                    }

                    JSONObject res = new JSONObject();

                    res.put(StringDecoder.decode(new byte[]{}, new byte[]{}), retArray);

                    handler.complete(res.toString());
                } catch (Exception e) {
                    // Any exception, such as getJSONObject on an entry that is not an object,
                    // aborts the whole scan and no reply is sent.
                    e.printStackTrace();
                }
            });
        }
    }


    /**
     * 写入当前时间后压缩数据并转成 Base64，失败时返回原始 JSON。
     *
     * @JSBridge saveDateForCompress
     */
    static String sSaveDateForCompress(JSONObject info) {

        String saveData;

        try {

            // The timestamp is written into the caller's info object itself, so that object is
            // changed as a side effect.
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());

            // The bytes come from getBytes() with the platform default charset, UTF-8 on Android.
            byte[] compressed = LzCodec.compress(info.toString().getBytes(), 3);

            // NO_WRAP keeps the Base64 text on one line with no newline characters.
            saveData = new String(Base64.encode(compressed, Base64.NO_WRAP), StandardCharsets.UTF_8);

        } catch (Exception e) {

            // On failure the plain JSON text is returned, with the timestamp if put succeeded, so
            // a reader of saved data must accept both forms.
            saveData = info.toString();
            e.printStackTrace();

        }

        return saveData;
    }

    /**
     * 震动，默认 500 毫秒。
     *
     * @JSBridge vibrate
     */
    static void sVibrate(JSONObject info) {

        // 500 ms is used when the key is missing or its value is not numeric.
        int time = info.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 500);
        Vibrator vibrator = (Vibrator) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // A device without a vibrator is skipped silently.
        if (vibrator.hasVibrator()) {

            vibrator.vibrate(time);
        }
    }

    /**
     * 显示广告
     *
     * @JSBridge showAd
     */
    void showAd(JSONObject info);

    /**
     * 加载广告 Sdk
     *
     * @JSBridge loadAdSdk
     */
    void loadAdSdk(JSONObject info, CompletionHandler completionHandler);

    /**
     * 是否关闭广告。
     *
     * @JSBridge isCloseAd
     */
    boolean isCloseAd(JSONObject info);

    /**
     * 关闭页面
     *
     * @JSBridge close
     */
    void close(JSONObject info);

    /**
     * 是否拦截系统返回键
     *
     * @JSBridge enableOnBackpressed
     */
    void enableOnBackpressed(JSONObject info);

    /**
     * 是否在 onResume 和 onPause 时，通知 Cocos 层
     *
     * @JSBridge enableOnResumeOnPause
     */
    void enableOnResumeOnPause(JSONObject info);

    /**
     * Answers through the completion handler rather than by return value.
     */
    void getLaunchStatus(JSONObject info, CompletionHandler completionHandler);

    /**
     * @JSBridge getPheadString
     */
    String getPheadString(JSONObject info);

    /**
     * 显示广告
     *
     * @JSBridge showAdView
     */
    void showAdView(JSONObject info);

    /**
     * 隐藏广告
     *
     * @JSBridge hideAdView
     */
    void hideAdView(JSONObject info);

    /**
     * 加载广告
     *
     * @JSBridge loadAdView
     */
    void loadAdView(JSONObject info);

    /**
     * 下载 APK 文件
     *
     * @JSBridge downloadApk
     */
    void downloadApk(JSONObject info);

    /**
     * 通过第三方浏览器打开url
     *
     * @JSBridge openByBrowser
     */
    void openByBrowser(JSONObject info, CompletionHandler completionHandler);

    /**
     * 显示没有网络提示框
     *
     * @JSBridge showNoNetworkDialog
     */
    void showNoNetworkDialog(JSONObject info, CompletionHandler completionHandler);

    /**
     * 获取网络类型。
     *
     * @JSBridge getNetworkState
     */
    String getNetworkState(JSONObject info);

    /**
     * 获取网络类型，通过回调返回。
     *
     * @JSBridge getNetworkStateCompletionHandler
     */
    void getNetworkStateCompletionHandler(JSONObject info, CompletionHandler completionHandler);

    /**
     * 弹出一个 Android Toast 小气泡，仅持续较短的一段时间便会自动消失。
     *
     * @JSBridge toast
     */
    void toast(final JSONObject info);

    /**
     * 打开路由表中的另外一个页面。
     *
     * @JSBridge launch
     */
    void launch(JSONObject info);

    /**
     * 获取本地存储的 key-value 数据。
     *
     * @JSBridge getItem
     */
    String getItem(JSONObject info);

    /**
     * 设置本地存储的 key-value 数据，返回是否设值成功。
     *
     * @JSBridge setItem
     */
    boolean setItem(JSONObject info);

    /**
     * 删除本地存储的 key-value 数据。
     *
     * @JSBridge removeItem
     */
    void removeItem(JSONObject info);

    /**
     * 显示加载动画
     *
     * @JSBridge showLoading
     */
    void showLoading(JSONObject info);

    /**
     * 隐藏加载动画
     *
     * @JSBridge hideLoading
     */
    void hideLoading(JSONObject info);

    /**
     * 获取刘海的高度
     *
     * @JSBridge notchHeight
     */
    double notchHeight(JSONObject info);

    /**
     * 获取用户信息
     *
     * @JSBridge userInfo
     */
    String userInfo(JSONObject info);

    /**
     * 判断 APP 是否已安装。
     *
     * @JSBridge isAppInstall
     */
    boolean isAppInstall(JSONObject info);

    /**
     * 下载 APK 文件并回传下载进度
     *
     * @JSBridge downloadApkByProgressRate
     */
    void downloadApkByProgressRate(JSONObject info, CompletionHandler completionHandler);

    /**
     * 获取已下载完成的 APK 文件列表。
     *
     * @JSBridge downloadedApkFileList
     */
    void downloadedApkFileList(JSONObject info, CompletionHandler handler);

    /**
     * 压缩保存数据。
     *
     * @JSBridge saveDateForCompress
     */
    String saveDateForCompress(JSONObject info);

    /**
     * 震动
     *
     * @JSBridge vibrate
     */
    void vibrate(JSONObject info);
}
