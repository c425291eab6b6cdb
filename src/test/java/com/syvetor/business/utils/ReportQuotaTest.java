/*
 * Feeds ReportQuota.isEligible fixed four-number cases and pins each result.
 */
package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The quota rule a device's digit selects: first value = which days (later / first / any), second = which uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportQuotaTest {

    @Test
    public void ruleSelectsDaysAndUses() {
        assertTrue(ReportQuota.isEligible(1, 1, 1, 1));
        // Differs from the first case only in the fourth value, and that alone turns the result
        // false.
        assertFalse(ReportQuota.isEligible(1, 1, 1, 2));
        // Here changing only the third value turns it false.
        assertFalse(ReportQuota.isEligible(1, 1, 2, 1));
        assertTrue(ReportQuota.isEligible(0, 0, 3, 2));
        assertFalse(ReportQuota.isEligible(0, 2, 1, 5));
        assertTrue(ReportQuota.isEligible(2, 2, 1, 1));
        assertFalse(ReportQuota.isEligible(3, 0, 2, 2));
    }
}
