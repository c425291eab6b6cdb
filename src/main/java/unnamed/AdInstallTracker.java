/*
 * Tracks ad clicks until the advertised app is installed, then reports that install. Click records
 * are kept in a map keyed by package name, loaded from MMKV when the tracker is built and saved
 * back after every check. A background HandlerThread runs checkPending right away whenever a
 * record is added or start() finds saved records. It then runs again every 60 seconds while
 * records remain. Each check drops expired records, and for installed packages it rebuilds the
 * stored StatisticsAdBean, marks it installed and passes it to AdStatsReporter. addRecord,
 * checkPending and persist are synchronized on the tracker, so those map reads and writes share
 * one lock across the caller, handler and executor threads.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.polestar.core.adcore.core.AdConfigManager;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is responsible for tracking ad clicks and determining if they result in a
 * package installation. It persists records, periodically checks if the ad's target
 * app has been installed, and reports the successful installation conversion.
 */
public class AdInstallTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created lazily by scheduleCheck on the first record or on a start() that finds records. It
     * stays null until then, so scheduleTask must not be called through it earlier.
     */
    private DelayedWorker worker;
    /**
     * One record per package name, so a second click on the same app replaces the earlier click
     * time and bean. Written only inside the synchronized methods.
     */
    private final Map<String, StoredAdRecord> records = new HashMap();

    /**
     * Backing store for the JSON form of records, written by persist and read once in the
     * constructor.
     */
    private final MMKV storage = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Holder idiom: the tracker, and with it the stored records, is built on the first getInstance
     * call. Class initialization makes that creation run once even across threads.
     */
    private static class InstanceHolder {
        private static final AdInstallTracker instance = new AdInstallTracker();
    }

    public static AdInstallTracker getInstance() {
        long nowMs = System.currentTimeMillis();
        AdInstallTracker result = InstanceHolder.instance;
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private AdInstallTracker() {
        // Reads the JSON that persist saved earlier; an absent or empty string leaves the map
        // empty.
        String recordsJson = this.storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(recordsJson)) {
            // The anonymous TypeToken keeps the generic map type, so Gson builds StoredAdRecord
            // values. A null parse result, as for the JSON text null, is skipped.
            Map<String, StoredAdRecord> storedRecords = GsonUtils.fromJson(recordsJson, new TypeToken<Map<String, StoredAdRecord>>() { }.getType());
            if (storedRecords != null) {
                this.records.putAll(storedRecords);
            }
        }
    }

    /**
     * Resumes polling for records loaded from storage. It does nothing when install tracking is
     * disabled in AdConfigManager or no records were loaded.
     */
    public void start() {
        long nowMs = System.currentTimeMillis();
        if (!AdConfigManager.getInstance().isInstallTrackEnabled()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664874L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (this.records.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664874L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.scheduleCheck();
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry point for a new click. It is gated by the same config flag as start(), and a null
     * record is ignored, so the null that PendingAdRecord.create returns for unusable beans can be
     * passed straight in.
     */
    public void track(PendingAdRecord pendingAdRecord) {
        long nowMs = System.currentTimeMillis();
        if (!AdConfigManager.getInstance().isInstallTrackEnabled()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664874L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (pendingAdRecord == null) {
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664874L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.addRecord(pendingAdRecord);
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Skips apps that are already installed, since such an install cannot follow from this click.
     * Otherwise it stores the package, the record's creation time as click time, and the bean as
     * JSON, then triggers an immediate check.
     */
    private synchronized void addRecord(PendingAdRecord pendingAdRecord) {
        long nowMs = System.currentTimeMillis();
        StoredAdRecord newRecord = new StoredAdRecord();
        String packageName = pendingAdRecord.getPackageName();
        if (AppUtils.isAppInstalled(packageName)) {
            AppLog.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664874L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        newRecord.setAppPackageName(packageName);
        newRecord.setClickTime(pendingAdRecord.getCreateTime());
        // The bean is kept as a JSON string so the whole map serializes cleanly; checkPending
        // parses it back before reporting.
        newRecord.setBeanJson(GsonUtils.toJson(pendingAdRecord.bean));
        this.records.put(packageName, newRecord);
        this.scheduleCheck();
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * startThread blocks until the worker's looper exists, so the handler is ready before
     * scheduleTask uses it. No check is posted when the map is empty.
     */
    private void scheduleCheck() {
        long nowMs = System.currentTimeMillis();
        if (this.worker == null) {
            this.worker = new DelayedWorker(() -> this.checkPending());
            this.worker.startThread();
        }
        if (!this.records.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // scheduleTask first clears queued callbacks, so a pending 60-second poll is replaced
            // by this immediate one instead of running twice.
            this.worker.scheduleTask(0L);
        }
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs on the worker thread. It holds the tracker lock for the whole pass, so track callers
     * wait until it finishes.
     */
    private synchronized void checkPending() {
        long nowMs = System.currentTimeMillis();
        if (this.records.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664874L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdConfigManager.isDebugEnabled()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.records);
        }
        // Removals are collected and applied after the loop, because removing from the HashMap
        // while iterating its key set would throw ConcurrentModificationException.
        Iterator<String> it = this.records.keySet().iterator();
        List<String> packagesToRemove = new ArrayList();
        while (it.hasNext()) {
            String pkg = it.next();
            StoredAdRecord record = (StoredAdRecord)this.records.get(pkg);
            // Expiry is checked before install status, so an install found after the window closes
            // is dropped without a report. Example: with a click at time T, a check at T plus 72
            // hours gives a difference of 259200000, which is expired.
            if (record.isExpired()) {
                AppLog.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                packagesToRemove.add(pkg);
            } else if (AppUtils.isAppInstalled(pkg)) {
                AppLog.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String jsonStr = record.getBeanJson();
                // A record without bean JSON is still removed once its app is installed, but
                // nothing is reported for it.
                if (jsonStr != null) {
                    StatisticsAdBean bean = (StatisticsAdBean)GsonUtils.fromJson(jsonStr, StatisticsAdBean.class);
                    bean.setInstall(true);
                    AdStatsReporter.reportAdInstall(bean);
                }
                packagesToRemove.add(pkg);
            } else {
                AppLog.info(TAG, pkg + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }

        Iterator removeIterator = packagesToRemove.iterator();

        while(removeIterator.hasNext()) {
            String pkg = (String)removeIterator.next();
            this.records.remove(pkg);
        }

        // Saves even when nothing changed. persist is synchronized, so the executor's write waits
        // until this pass releases the lock and then sees the pruned map.
        this.persistAsync();
        if (!this.records.isEmpty()) {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Polling repeats until the map empties. Example: a record added at time 0 is checked
            // at 0, 60 s, 120 s and so on, up to 259200000 / 60000 = 4320 polls before it expires.
            this.worker.scheduleTask(60000L);
        } else {
            AppLog.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the storage write to CachedExecutor so the worker thread does not block on it.
     */
    private void persistAsync() {
        long nowMs = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(() -> this.persist());
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private synchronized void persist() {
        long nowMs = System.currentTimeMillis();
        this.storage.encode(STORAGE_KEY, GsonUtils.toJson(this.records));
        long duration = System.currentTimeMillis() - nowMs;
        if (duration > 1686621664874L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Single-purpose HandlerThread that runs one fixed task, posted through a handler bound to its
     * own looper.
     */
    private static class DelayedWorker extends HandlerThread {
        private Handler handler;
        private final Runnable task;

        public DelayedWorker(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * start() must come before getLooper, which waits until the thread has prepared its
         * looper. Thread.start throws IllegalThreadStateException on a second call, and the
         * tracker creates and starts each worker only once.
         */
        private void startThread() {
            long nowMs = System.currentTimeMillis();
            this.start();
            if (this.handler == null) {
                this.handler = new Handler(this.getLooper());
            }
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664873L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Requires startThread to have run, or handler is null. Passing null clears every queued
         * callback and message before posting, so at most one run of task is ever pending.
         */
        private void scheduleTask(long delayMillis) {
            long nowMs = System.currentTimeMillis();
            this.handler.removeCallbacksAndMessages(null);
            this.handler.postDelayed(this.task, delayMillis);
            long duration = System.currentTimeMillis() - nowMs;
            if (duration > 1686621664873L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
