/*
 * Starts the SDK through j.a with the result of i.L(), then queues two events in StatCacheManager
 * while a LocalSdkServer records every request; its constructor points NetUtils.serverUrl at
 * itself. Nothing is sent while only two events wait. A flush sends one request whose JSON body
 * holds an array of both events, and a second flush, with the queue now empty, sends nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;

import org.json.JSONObject;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/** The SDK's statistics queue (StatCacheManager): events wait below the batch size and reach the server in one batch on flush. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatQueueTest {

    @Test
    public void queuedEventsWaitAndLeaveInOneBatchOnFlush() throws Exception {
        try (LocalSdkServer server = new LocalSdkServer()) {
            j.a(RuntimeEnvironment.getApplication(), i.L()); // the full start sets up the queue
            StatCacheManager queue = StatCacheManager.getInstance(RuntimeEnvironment.getApplication());
            queue.enqueueStat("show", new JSONObject().put("id", 1));
            queue.enqueueStat("click", new JSONObject().put("id", 2));
            // Half a second gives any send started by queuing time to reach the server before the
            // check that none did.
            Thread.sleep(500);
            assertTrue(server.paths.isEmpty());

            queue.flush();
            server.awaitRequests(1);
            assertEquals(1, server.paths.size());
            // Two events in one body confirms that both queued events left together in a single
            // request.
            assertEquals(2, events(new JSONObject(new String(server.bodies.get(0), StandardCharsets.UTF_8))));

            queue.flush();
            // The second flush finds the queue already emptied by the first, so the request count
            // stays at one.
            Thread.sleep(500);
            assertEquals(1, server.paths.size());
        }
    }

    /**
     * Returns the length of the first JSON array among the batch's top-level values, so the batch
     * key's name does not matter; returns 0 if there is no array.
     */
    private static int events(JSONObject batch) {
        java.util.Iterator<String> keys = batch.keys();
        while (keys.hasNext()) {
            org.json.JSONArray list = batch.optJSONArray(keys.next());
            if (list != null) {
                return list.length();
            }
        }
        return 0;
    }
}
