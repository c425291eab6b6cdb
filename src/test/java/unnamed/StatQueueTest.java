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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The batched statistics queue: events wait below the batch size and leave in one batch on flush. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatQueueTest {

    @Test
    public void queuedEventsWaitAndLeaveInOneBatchOnFlush() throws Exception {
        j.b(RuntimeEnvironment.getApplication(), i.L());
        List<JSONObject> batches = new CopyOnWriteArrayList<>();
        StatScheduler queue = new StatScheduler(batches::add);
        queue.enqueueStat("show", new JSONObject().put("id", 1));
        queue.enqueueStat("click", new JSONObject().put("id", 2));
        Thread.sleep(500);
        assertTrue(batches.isEmpty());

        queue.flush();
        for (int k = 0; k < 50 && batches.isEmpty(); k++) {
            Thread.sleep(100);
        }
        assertEquals(1, batches.size());
        assertEquals(2, events(batches.get(0)));

        queue.flush();
        Thread.sleep(500);
        assertEquals(1, batches.size());
    }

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
