/*
 * Decides from values cached in shared preferences whether this device passes a rule, optionally
 * recording one use first. checkAndCountUsage reads a stored day index, a per-day count, a stored
 * date and a JSON rule list, picks the rule whose code equals the last character of the stored
 * device id, and measures the days between today and the stored date. When asked to record, it
 * bumps or resets the count and persists it, then passes the rule values and the current index and
 * count to isEligible. Any missing value, unmatched rule, failed date comparison or exception
 * makes the result false rather than an error.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.net.NetParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.RuleEntry;

public class ReportQuota {

    /**
     * With doRecord true the call counts as one use and persists it before evaluating; with false
     * it only evaluates the stored values as read.
     */
    public static boolean checkAndCountUsage(boolean doRecord) {
        SpUtils spUtils = SpUtils.getInstance(AppHelper.getApplication());

        int cachedDayIndex = spUtils.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int cachedDayCount = spUtils.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String cachedDate = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String rawRules = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDayIndex
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDayCount
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDate);
        LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rawRules);

        // The defaults passed to the reads above mark a value that was never stored; if any one of
        // the four is missing nothing is evaluated or recorded.
        if (TextUtils.isEmpty(cachedDate) || cachedDayIndex == -1 || cachedDayCount == -1 || TextUtils.isEmpty(rawRules)) {
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        try {
            // A null list is handled separately from a parse exception, which the catch at the end
            // turns into false.
            List<RuleEntry> ruleList = JSON.parseArray(rawRules, RuleEntry.class);
            if (ruleList == null) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String deviceId = NetParams.getStoredDeviceId(AppHelper.getApplication());
            if (TextUtils.isEmpty(deviceId)) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Only the last character selects the rule: an id ending in 7 matches the entry whose
            // code is 7, and the break keeps the first match if codes repeat. The empty-id check
            // above keeps substring from failing.
            String deviceSuffix = deviceId.substring(deviceId.length() - 1);
            Integer dayRule = null;
            Integer countRule = null;
            for (RuleEntry entry : ruleList) {
                if (deviceSuffix.equals(entry.code)) {
                    dayRule = entry.first;
                    countRule = entry.second;
                    LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.code
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + dayRule
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + countRule);
                    break;
                }
            }
            // Null here means no entry matched the suffix, so isEligible is never reached without
            // both rule values.
            if (dayRule == null || countRule == null) {
                return false;
            }
            String todayStr = com.syvetor.base.utils.date.DateUtils.formatYmd(new Date());
            // The day index is daysApart plus one, so a result of 0 maps to index 1; a result of
            // -1 is treated as a failed comparison and stops evaluation.
            int daysApart = com.syvetor.base.utils.date.DateUtils.daysBetween(todayStr, cachedDate);
            LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + todayStr
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDate
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + daysApart);
            if (daysApart == -1) {
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (doRecord) {
                // Same index means the use falls on the same day and the count grows; otherwise
                // the new index is stored and the count restarts. Example: stored index 2, count
                // 3, daysApart 1 gives index 2, count 4; daysApart 2 gives index 3, count 1.
                if (cachedDayIndex == daysApart + 1) {
                    cachedDayCount++;
                } else {
                    spUtils.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), daysApart + 1);
                    cachedDayIndex = daysApart + 1;
                    cachedDayCount = 1;
                }
                // The count is written in both branches and commit persists it together with any
                // new index; the locals are updated too so isEligible sees the values after
                // recording.
                spUtils.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), cachedDayCount);
                spUtils.commit();
                LogUtils.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDayCount
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDayIndex);
            }
            boolean eligible = isEligible(dayRule, countRule, cachedDayIndex, cachedDayCount);
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + eligible);
            return eligible;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // First rule: 0 = day index above 1, 1 = day index 1, 2 = any day.
    // Second rule: 0 = count above 1, 1 = count of 1, 2 = any count.
    public static boolean isEligible(int dayRule, int countRule, int cachedDayIndex, int cachedDayCount) {
        // Each of the nine pairs of rule values from 0 to 2 maps to one test. Example: dayRule 1,
        // countRule 0 with index 1 and count 3 gives true, while the same rule with count 1 gives
        // false.
        if (dayRule == 0 && countRule == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayIndex > 1 && cachedDayCount > 1;
        } else if (dayRule == 0 && countRule == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayIndex > 1 && cachedDayCount == 1;
        } else if (dayRule == 0 && countRule == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayIndex > 1;
        } else if (dayRule == 1 && countRule == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayIndex == 1 && cachedDayCount > 1;
        } else if (dayRule == 1 && countRule == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayIndex == 1 && cachedDayCount == 1;
        } else if (dayRule == 1 && countRule == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayIndex == 1;
        } else if (dayRule == 2 && countRule == 0) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayCount > 1;
        } else if (dayRule == 2 && countRule == 1) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return cachedDayCount == 1;
        } else if (dayRule == 2 && countRule == 2) {
            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            // A rule value outside 0 to 2 in either position reaches here and is never eligible.
            return false;
        }
    }
}
