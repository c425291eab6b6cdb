/*
 * Runs a process-wide singleton that downloads APK files through Android's DownloadManager,
 * installs each one when it finishes, and can launch the installed package afterwards.
 * startDownload enqueues on a worker thread and records the download id and package name in
 * concurrent collections. The two receivers registered at construction consume that state as
 * broadcasts arrive. When no ids, downloads or launches are pending, stopIfIdle unregisters both
 * receivers, clears everything and drops the instance, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.base.utils.AppUtil;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {
    private BroadcastReceiver installReceiver;
    private DownloadManager downloadManager;
    /**
     * Subdirectory under the public Downloads type name, used both for the pre-delete path and as
     * the request's destination subpath.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Package names whose download has not yet been handled by the completion receiver.
     */
    private List<String> pendingDownloads;
    /**
     * Package names to launch once their install broadcast arrives; each entry keeps the helper
     * alive until then.
     */
    private List<String> pendingInstalls;
    /**
     * Maps a DownloadManager id to the package name given when it was enqueued.
     */
    private ConcurrentHashMap<Long, String> downloadKeys;
    /**
     * Ids this helper enqueued, used to ignore completion broadcasts for other apps' downloads.
     */
    private Set<Long> enqueuedIds;
    private Context context;
    private BroadcastReceiver downloadReceiver;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DownloadHelper instance;

    private DownloadHelper(Context context) {
        // Application context, so the singleton and its receivers outlive any one Activity.
        this.context = context.getApplicationContext();
        this.pendingDownloads = Collections.synchronizedList(new ArrayList<String>());
        this.pendingInstalls = Collections.synchronizedList(new ArrayList<String>());
        this.downloadKeys = new ConcurrentHashMap<>();
        this.enqueuedIds = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        this.registerReceivers();
    }

    /**
     * The context argument only matters when a new instance is created; later calls ignore it
     * until reset clears the instance.
     */
    public static DownloadHelper getInstance(Context context) {
        if (DownloadHelper.instance == null) {
            synchronized (DownloadHelper.class) {
                if (DownloadHelper.instance == null) {
                    DownloadHelper.instance = new DownloadHelper(context);
                }
            }
        }
        return DownloadHelper.instance;
    }

    private void registerReceivers() {
        // Reacts once a package that was downloaded with the open flag has been installed
        this.installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the broadcast data URI is the value matched
                    // against the stored package names.
                    final String schemeSpecificPart = intent.getData().getSchemeSpecificPart();
                    if (pendingInstalls.contains(schemeSpecificPart)) {
                        AppUtil.launchApp(context, schemeSpecificPart);
                        pendingInstalls.remove(schemeSpecificPart);
                        // Removing the last pending launch may tear down the whole helper,
                        // receivers included.
                        stopIfIdle();
                    }
                }
            }
        };
        final IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(this.installReceiver, filter);
        // Reacts when a download has finished and hands the downloaded file over for installation
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Defaults to -1 when the extra is absent; -1 is never enqueued, so such
                    // broadcasts return early.
                    final long longExtra = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    // Removing the id both filters foreign downloads and consumes it, so a
                    // repeated broadcast for the same id is ignored.
                    if (!DownloadHelper.this.enqueuedIds.remove(longExtra)) {
                        return;
                    }
                    final DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(longExtra);
                    String localUri = null;
                    Cursor cursor = null;
                    try {
                        cursor = DownloadHelper.this.downloadManager.query(query);
                        // Only the first row is read. If the query throws, localUri stays null and
                        // no install starts, but the bookkeeping below still runs.
                        if (cursor.moveToFirst()) {
                            localUri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (localUri != null) {
                        AppHelper.installApk(localUri, DownloadHelper.this.context);
                    }
                    // Null when the download was enqueued with an empty package name; removing
                    // null from the list then changes nothing.
                    final String packageName = DownloadHelper.this.downloadKeys.get(longExtra);
                    DownloadHelper.this.pendingDownloads.remove(packageName);
                    DownloadHelper.this.stopIfIdle();
                }
            }
        };
        context.registerReceiver(this.downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns at once. Failures surface only as a toast posted from the worker thread.
     */
    public void startDownload(final String apkName, final String url, final String packageName, final boolean openAfterInstall) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadHelper.this.enqueueDownload(apkName, url, packageName, openAfterInstall);
            }
        }).start();
    }

    private void enqueueDownload(final String apkName, final String url, final String packageName, final boolean openAfterInstall) {
        if (this.downloadManager == null) {
            // Fetched lazily on the first download rather than in the constructor.
            this.downloadManager = (DownloadManager) this.context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            final Uri uri = Uri.parse(url);
            final DownloadManager.Request request = new DownloadManager.Request(uri);
            String baseName;
            // With no name given, the current time in milliseconds becomes the file name.
            if (apkName == null) {
                baseName = String.valueOf(System.currentTimeMillis());
            }
            else {
                baseName = apkName;
            }
            String fileName = baseName;
            // Appends the decoded suffix only when the name lacks it, so a name that already ends
            // with it is kept as is.
            if (!baseName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = baseName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // getExternalFilesDir creates a directory at this path if it is absent, so it is
            // deleted to leave the destination free for the download. If it returns null, the
            // exception lands in the catch below.
            final File externalFilesDir = this.context.getExternalFilesDir(DownloadHelper.downloadDir + File.separator + fileName);
            if (externalFilesDir.exists()) {
                externalFilesDir.delete();
            }
            request.setDestinationInExternalFilesDir(this.context, DownloadHelper.downloadDir, fileName);
            String description;
            if (apkName != null) {
                description = apkName;
            }
            else {
                description = "";
            }
            request.setDescription(description + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification stays after
            // completion.
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            final long enqueue = this.downloadManager.enqueue(request);
            // Recorded before the package bookkeeping, so a download with an empty package name is
            // still installed when it completes.
            this.enqueuedIds.add(enqueue);
            if (!TextUtils.isEmpty(packageName)) {
                this.downloadKeys.put(enqueue, packageName);
                this.pendingDownloads.add(packageName);
                if (openAfterInstall) {
                    this.pendingInstalls.add(packageName);
                }
            }
        }
        catch (Exception ex) {
            // The catch runs on the worker thread, so the toast is posted to the main looper; a
            // null apkName is concatenated as the text "null".
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(DownloadHelper.this.context, apkName + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                }
            });
        }
    }

    /**
     * downloadKeys is not checked, so leftover id-to-package entries never keep the helper alive.
     */
    private void stopIfIdle() {
        if (this.enqueuedIds.isEmpty() && this.pendingDownloads.isEmpty() && this.pendingInstalls.isEmpty()) {
            this.reset();
        }
    }

    /**
     * Unregisters both receivers and clears all state, then nulls the singleton so getInstance
     * registers new receivers next time.
     */
    private void reset() {
        this.context.unregisterReceiver(this.installReceiver);
        this.context.unregisterReceiver(this.downloadReceiver);
        this.pendingDownloads.clear();
        this.pendingInstalls.clear();
        this.downloadKeys.clear();
        this.enqueuedIds.clear();
        DownloadHelper.instance = null;
    }

    /**
     * Tears the helper down immediately, dropping any downloads or launches still pending.
     */
    public static void release() {
        if (DownloadHelper.instance != null) {
            DownloadHelper.instance.reset();
        }
    }
}
