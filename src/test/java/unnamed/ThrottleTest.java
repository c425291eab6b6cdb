/*
 * Exercises EventFacade's static rules. recordBatch sets the limits, record and recordDetailed
 * count events, and recordWithResult returns 0 when an event is allowed and a code when it is
 * blocked. The limits and counts are static, and time comes from Robolectric's clock, which
 * ShadowSystemClock moves forward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/** EventFacade's rules: the rate limit over a time window, and the repeat filter for non-VIP users. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThrottleTest {

    @Test
    public void rateLimitBlocksWhileTheWindowIsFull() {
        // Sets a 60 s window that holds 2 events; after "a" and "b" the window is full, so "c"
        // gets code 6 unless the fourth argument is true.
        EventFacade.recordBatch(60, 2, 0, null);
        EventFacade.record("a", "", "");
        EventFacade.record("b", "", "");
        assertEquals(6, EventFacade.recordWithResult("c", "", "", false, false));
        assertEquals(0, EventFacade.recordWithResult("c", "", "", true, false));

        // recordDetailed fills the window in the same way; moving the clock 61 s, past the 60 s
        // window, lets "c" through again.
        EventFacade.recordDetailed("a", "", "", 0, "");
        EventFacade.recordDetailed("b", "", "", 0, "");
        assertEquals(6, EventFacade.recordWithResult("c", "", "", false, false));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, EventFacade.recordWithResult("c", "", "", false, false));
    }

    @Test
    public void repeatFilterBlocksAGiftSeenTodayUnlessVip() {
        // Only "t" is listed. After a detailed record for "g1" with 20001, a later "g1" on "t"
        // returns 5, while the VIP flag or a different third argument returns 0.
        EventFacade.recordBatch(0, 0, 100, Collections.singletonList("t"));
        assertEquals(0, EventFacade.recordWithResult("g1", "", "t", false, false));

        EventFacade.recordDetailed("src", "g1", "", 20001, "");
        assertEquals(5, EventFacade.recordWithResult("g1", "", "t", false, false));
        assertEquals(0, EventFacade.recordWithResult("g1", "", "t", true, false));
        assertEquals(0, EventFacade.recordWithResult("g1", "", "other", false, false));

        // Recording "g1" again with 1 instead of 20001 lifts the block, so the same call now
        // returns 0.
        EventFacade.recordDetailed("src", "g1", "", 1, "");
        assertEquals(0, EventFacade.recordWithResult("g1", "", "t", false, false));
    }
}
