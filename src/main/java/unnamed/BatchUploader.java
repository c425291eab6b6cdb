/*
 * Turns a batch of stored Stat rows into one JSON payload and hands it to the settings object for
 * submission. Each instance records the device's elapsed-realtime once, when it is constructed. It
 * passes that value to StatUtils.buildPayload for every batch, so all payloads from one instance
 * share the same start reference.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class BatchUploader {

    private final StatSettings storage;

    /**
     * Captured from SystemClock.elapsedRealtime, a monotonic clock that wall-clock changes do not
     * move.
     */
    private final long startRealtime;

    BatchUploader(StatSettings storage) {
        this.storage = storage;
        startRealtime = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> data) {
        long start = System.currentTimeMillis();
        // Null or empty input does nothing: no payload is built and nothing is submitted.
        if (data == null || data.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665350L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject copy = StatUtils.buildPayload(data, startRealtime);
        // When the builder yields null, the batch is dropped without any call to submit.
        if (copy == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1686621665350L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        storage.submit(copy);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665350L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
