/*
 * Queues stat work onto a Handler and applies it to the StatRepository database, then uploads
 * stored rows in batches. The package-level request methods only post messages (clear, save JSON,
 * upload, insert one stat). handleMessage then runs them one at a time on the handler's looper
 * through dispatch, so this class's database writes happen on that thread. An upload runs
 * takeStats inside a Room transaction through call(), which reads the rows and then deletes them,
 * and the list goes to BatchUploader. A database-locked failure is re-posted with a delay, and a
 * RetryEnvelope carries the retry count.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.JsonProcessor;
import com.polestar.core.base.services.IModuleSceneAdService;
import com.polestar.core.base.services.ServiceManager;
import com.polestar.core.statistics.cache.repository.Stat;
import com.polestar.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable so the instance itself can be passed to runInTransaction, which makes call()
 * the transaction body.
 */
final class StatUploadHandler implements Handler.Callback, Callable {

    private final BatchUploader batchUploader;

    private final Handler handler;

    /**
     * Asked to schedule with argument 2 whenever an upload request finds stored rows; if null, no
     * scheduling happens.
     */
    private final FlushTrigger uploadListener;

    /**
     * The what-codes handled by dispatch; any other code falls into the empty default branch.
     */
    private static final int MSG_CLEAR = 101;

    private static final int MSG_SAVE_JSON = 102;

    private static final int MSG_UPLOAD = 103;

    private static final int MSG_INSERT_STAT = 104;

    /**
     * Volatile so a hook installed on one thread is seen by the others; it is set only once the
     * tracker's runnable has been wrapped.
     */
    private volatile boolean trackerHooked = false;


    /**
     * Runs as the transaction body started from dispatch, so rows returned here have already been
     * deleted within that same transaction.
     */
    @Override
    public Object call() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> stats = takeStats();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    StatUploadHandler(StatSettings storage, FlushTrigger uploadListener) {
        this.batchUploader = new BatchUploader(storage);
        this.uploadListener = uploadListener;
        // Every message this class sends goes through this handler, and its callback is this
        // instance's handleMessage.
        this.handler = StatUtils.newHandler(StringDecoder.decode(new byte[]{},
                new byte[]{}), this);

    }

    void requestClear() {
        long start = System.currentTimeMillis();
        Message message = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueJson(JSONObject json) {
        long start = System.currentTimeMillis();
        // Processing happens on the caller's thread; only the processed object is posted.
        json = JsonProcessor.process(json);

        Message message = handler.obtainMessage(MSG_SAVE_JSON, json);

        handler.sendMessage(message);

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestUpload() {
        long start = System.currentTimeMillis();
        // A threshold of 0 lets any non-empty table be uploaded.
        requestUploadIfAtLeast(0);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The int is boxed into msg.obj. An upload happens only when the stored row count is at least
     * size; for example, size 50 with 30 rows stored only triggers the listener's schedule.
     */
    void requestUploadIfAtLeast(int size) {
        long start = System.currentTimeMillis();
        Message message = handler.obtainMessage(MSG_UPLOAD, size);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void enqueueStat(String name, JSONObject value) {
        long start = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the database insert is deferred.
        Stat stat = StatUtils.createStat(name, value);
        Message message = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Returns false on every path. SQLiteFullException and SQLiteDiskIOException are printed, and
     * the message is dropped. Any other exception propagates.
     */
    @Override
    public boolean handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Attempted before each message until one attempt succeeds.
        installTracker();
        try {
            dispatch(msg);
        } catch (SQLiteDatabaseLockedException locked) {
            // A copy is needed because the looper recycles msg after this callback returns, so the
            // original cannot be re-sent later.
            retryLater(Message.obtain(msg), locked);
        } catch (SQLiteFullException sqLiteFullException) {
            sqLiteFullException.printStackTrace();
        } catch (SQLiteDiskIOException sqLiteDiskIOException) {
            sqLiteDiskIOException.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Prunes first and then reads every row. If the query fails, the error is logged and an empty
     * list is returned, so nothing is deleted or uploaded.
     */
    public List<Stat> takeStats() throws Exception {
        long start = System.currentTimeMillis();
        List<Stat> statList;
        StatRepository.getDao().prune();
        try {
            statList = StatRepository.getDao().queryAll();
        } catch (Exception e) {
            statList = new ArrayList<>();
            AppLog.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}), e);
        }

        List<String> idList = new ArrayList<>();
        if (statList.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return statList;
        }
        for (Stat stat : statList) {
            idList.add(stat.sessionId);
        }
        // Passes the sessionId of each returned row to the delete. Run inside the transaction, the
        // read and the delete commit together.
        StatRepository.getDao().deleteBySessionIds(idList);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return statList;
    }

    // Wraps a Runnable field of the invalidation tracker so that exceptions thrown by it are logged.
    private void installTracker() {
        long start = System.currentTimeMillis();
        if (trackerHooked) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665349L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            // The field name is looked up by reflection on the tracker's runtime class; any
            // failure lands in the catch below.
            InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            field.setAccessible(true);
            Runnable hook = (Runnable) field.get(tracker);
            // A null runnable leaves trackerHooked false, so the hook is tried again on the next
            // message.
            if (hook == null) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665349L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Replaces the field with a wrapper that delegates to the original runnable.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        hook.run();
                    } catch (Exception exception) {
                        AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), exception);
                    }
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1686621665348L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            trackerHooked = true;
        } catch (Exception exception) {
            AppLog.error(StringDecoder.decode(new byte[]{},
                    new byte[]{}), exception);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void dispatch(Message msg) {
        long start = System.currentTimeMillis();
        Object data = msg.obj;
        switch (msg.what) {
            case MSG_INSERT_STAT:
                // A retried message carries a RetryEnvelope whose payload is the original object,
                // so every case unwraps it the same way.
                Stat stat = data instanceof RetryEnvelope ? (Stat) ((RetryEnvelope) data).payload : (Stat) data;
                try {
                    StatRepository.getDao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            case MSG_SAVE_JSON:
                JSONObject json = data instanceof RetryEnvelope ? (JSONObject) ((RetryEnvelope) data).payload : (JSONObject) data;
                List names = StatUtils.parseNames(json);
                // Null or empty parse results insert nothing and log nothing.
                if (names == null || names.isEmpty()) {
                    break;
                }
                StatRepository.getDao().insertAll(names);
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + names);
                break;
            case MSG_CLEAR:
                // Deletes every row, then prunes.
                StatRepository.getDao().deleteAll();
                StatRepository.getDao().prune();
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_UPLOAD:
                StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A retried upload message holds its Integer inside the envelope.
                int limit = data instanceof RetryEnvelope ? ((Integer) ((RetryEnvelope) data).payload).intValue() : ((Integer) data).intValue();
                int count = 0;
                try {
                    // If the count fails, count stays 0, which skips both scheduling and upload.
                    count = StatRepository.getDao().count();
                } catch (Exception exception) {
                    AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), exception);
                }
                // Scheduling happens for any non-zero count, even one below the limit.
                if (uploadListener != null && count != 0) {
                    uploadListener.schedule(2);
                }
                if (count == 0 || count < limit)
                    break;
                // While the ad service reports Android ID as disabled, stored rows are kept and
                // not uploaded.
                if (ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {

                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // runInTransaction calls call() on this instance. The rows are deleted when
                    // the transaction commits, before the upload, so a batch that BatchUploader
                    // drops is not restored.
                    List<Stat> stats = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                    batchUploader.upload(stats);
                    StatUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // The first lock failure is retried after 3s, the second after 5s (ending a transaction left open); a third is thrown.
    private void retryLater(Message msg, SQLiteDatabaseLockedException exception) {
        long start = System.currentTimeMillis();
        RetryEnvelope retry;
        long delay;
        Object payload = msg.obj;
        if (payload instanceof RetryEnvelope) {
            retry = (RetryEnvelope) payload;
            if (retry.retries != 1) {
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1686621665349L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw exception;
            }
            retry.retries++;
            // Ends a transaction left open by the failed attempt before the message is re-sent.
            if (StatRepository.getDatabase().inTransaction()) {
                StatRepository.getDatabase().endTransaction();
            }
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            delay = 5000 * 1;
            handler.sendMessageDelayed(msg, delay);
        } else {
            // Wraps the first failure's payload so that dispatch can unwrap it and the next
            // failure can see the count.
            retry = new RetryEnvelope();
            retry.retries = 1;
            retry.payload = payload;
            msg.obj = retry;
            AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            delay = 3000 * 1;
            handler.sendMessageDelayed(msg, delay);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665349L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds how many times a locked-database message has been retried, together with the message's
     * original obj.
     */
    private static class RetryEnvelope {
        int retries;

        Object payload;
    }
}
