package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.common.config.CacheConfig;
import com.polestar.core.base.utils.toast.ToastCompat;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper2 {
    private Context appContext;
    private DownloadManager downloadManager;
    private BroadcastReceiver packageRemovedReceiver;
    private BroadcastReceiver downloadCompleteReceiver;
    private List<String> pendingNames;
    private List<String> silentNames;
    private ConcurrentHashMap<Long, String> idToName;

    private static volatile DownloadHelper2 instance;

    private DownloadHelper2(Context context) {
        this.appContext = context.getApplicationContext();
        this.pendingNames = Collections.synchronizedList(new ArrayList<String>());
        this.silentNames = Collections.synchronizedList(new ArrayList<String>());
        this.idToName = new ConcurrentHashMap<>();
        this.registerReceivers();
    }

    public static DownloadHelper2 getInstance(Context ctx) {
        long l = System.currentTimeMillis();
        if (instance == null) {
            synchronized (DownloadHelper2.class) {
                try {
                    if (instance == null) {
                        instance = new DownloadHelper2(ctx);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1686621665079L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }

        DownloadHelper2 current = instance;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return current;
    }

    private void registerReceivers() {
        long l = System.currentTimeMillis();
        this.packageRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long l = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Launch the freshly installed app if it was marked for it
                    if (DownloadHelper2.this.silentNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        DownloadHelper2.this.silentNames.remove(packageName);
                        DownloadHelper2.this.releaseIfIdle();
                    }
                }

                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1686621665077L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.appContext.registerReceiver(this.packageRemovedReceiver, filter);
        this.downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long l = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String path = null;

                    try {
                        cursor = DownloadHelper2.this.downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            if (Build.VERSION.SDK_INT <= 23) {
                                path = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String uriString = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                path = uriString != null ? Uri.parse(uriString).getPath() : null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                    }

                    if (path != null) {
                        AppUtils2.installApk(DownloadHelper2.this.appContext, new File(path));
                    }

                    String name = (String) DownloadHelper2.this.idToName.get(downloadId);
                    DownloadHelper2.this.pendingNames.remove(name);
                    DownloadHelper2.this.releaseIfIdle();
                }

                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1686621665078L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        };
        this.appContext.registerReceiver(this.downloadCompleteReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void download(final String title, final String url, final String name, final boolean silent) {
        long l = System.currentTimeMillis();
        (new Thread(new Runnable() {
            @Override
            public void run() {
                long l = System.currentTimeMillis();
                DownloadHelper2.this.enqueueDownload(title, url, name, silent);
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1686621665078L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        })).start();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void enqueueDownload(final String title, String url, String name, boolean silent) {
        long l = System.currentTimeMillis();
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) this.appContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = title;
            if (title == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }

            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            request.setDestinationInExternalPublicDir(((CacheConfig) null).DOWNLOAD_DIR, fileName);
            request.setDescription((title != null ? title : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(1);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = this.downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(name)) {
                this.idToName.put(downloadId, name);
                this.pendingNames.add(name);
                if (silent) {
                    this.silentNames.add(name);
                }
            }
        } catch (Exception e) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    long l = System.currentTimeMillis();
                    ToastCompat.makeText(DownloadHelper2.this.appContext, title + StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1686621665078L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                }
            });
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void releaseIfIdle() {
        long l = System.currentTimeMillis();
        if (this.pendingNames.isEmpty() && this.silentNames.isEmpty()) {
            this.release();
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void release() {
        long l = System.currentTimeMillis();
        this.appContext.unregisterReceiver(this.packageRemovedReceiver);
        this.appContext.unregisterReceiver(this.downloadCompleteReceiver);
        this.pendingNames.clear();
        this.silentNames.clear();
        this.idToName.clear();
        instance = null;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public static void releaseInstance() {
        long l = System.currentTimeMillis();
        if (instance != null) {
            instance.release();
        }

        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665079L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
