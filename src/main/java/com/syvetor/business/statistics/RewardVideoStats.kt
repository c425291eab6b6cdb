/*
 * Counts reward-video ad shows and clicks and sends them, with ad details, to AnalyticsHelper as
 * JSON events. Every public method first checks isRewardVideo and returns at once for any other
 * worker. countShow and countClick raise counters held in the companion object and write them to
 * MMKV. getShowCount and getClickCount load the stored values only while the in-memory counter is
 * 0. reportInstant builds a payload and sends it straight away through sendReport, while
 * reportDelayed builds a similar payload later on MainHandler and adds the page name.
 */
package com.syvetor.business.statistics

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtil
import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.polestar.core.adcore.core.AdWorker
import com.polestar.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainHandler

class   RewardVideoStats {

    /**
     * State lives in the companion object, so every RewardVideoStats instance reads and writes the
     * same counters and keys.
     */
    companion object {
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val reportEventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val showCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * 0 doubles as "not loaded yet": while a counter is 0 its getter reads MMKV again, so a
         * stored 0 is reread on each call.
         */
        private var clickCount: Int = 0
        private var showCount: Int = 0
        /**
         * Created on the first call to getInstanceLazy; SYNCHRONIZED makes concurrent first calls
         * share one instance.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RewardVideoStats() }
        fun getInstanceLazy(): RewardVideoStats {
            return instanceHolder.value
        }
    }

    /*****
     *
     * 累计激励视频展示次数并保存
     *
     */
    fun countShow(worker: AdWorker?) {
        if (!isRewardVideo(worker)) {
            return
        }
        // Loads the stored total before incrementing so the count continues across process
        // restarts: with 4 stored and 0 in memory, this loads 4, increments to 5 and writes 5.
        if (showCount == 0) {
            getShowCount()
        }
        showCount++
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mmkv?.encode(showCountKey, showCount)
        LogUtils.logInfo(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + showCount)
    }

    /*****
     *
     * 累计激励视频点击次数并保存
     *
     */
    fun countClick(worker: AdWorker?) {
        if (!isRewardVideo(worker)) {
            return
        }
        // getClickCount also compares the stored date with today; on a new day it resets the
        // stored count to 0, so this increment starts the day at 1.
        if (clickCount == 0) {
            getClickCount()
        }
        clickCount++
        val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        mmkv?.encode(clickCountKey, clickCount)
        LogUtils.logInfo(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    /*****
     *
     * 延迟 45 秒上报
     * @param action 广告位置，按整数解析
     */
    fun reportDelayed(worker: AdWorker?, action: String) {

        if (!isRewardVideo(worker)) {
            return
        }
        // Logged when the report is scheduled; the log inside the Runnable marks when it actually
        // runs.
        TimeUtils.getNowString()?.let { LogUtils.logInfo(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it) }
        MainHandler.postDelayed(Runnable {
            TimeUtils.getNowString()?.let { LogUtils.logInfo(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it) }
            // Everything below runs after the delay, so the ad details, counts and page reflect
            // the state at run time, not at scheduling time.
            var ecpm = 0.0
            var position = 0
            var sourceName = ""
            if (worker != null) {
                // A non-numeric action such as "abc" leaves position at 0, while "3" gives 3.
                try {
                    position = action.toInt()
                } catch (e: Exception) {
                }
                val adSourceInfo = worker.S()
                // When S() returns null, ecpm stays 0.0 and sourceName stays "".
                if (adSourceInfo != null) {
                    ecpm = adSourceInfo.d()
                    sourceName = adSourceInfo.c()
                }
            }
            // The type value 2 sets this payload apart from sendReport's 1, and the event name is
            // decoded inline rather than taken from reportEventName.
            val json = buildJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            // If any put throws, the remaining fields are skipped and the partial object is still
            // sent.
            try {
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getClickCount())
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceName)
                // Only the delayed report carries the page name.
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getPageName())
            } catch (e: Exception) {
            }
            AnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
        }, 45000)
    }

    /*****
     *
     * 实时上报
     * @param action 广告位置，按整数解析
     */
    fun reportInstant(worker: AdWorker?, action: String) {
        if (!isRewardVideo(worker)) {
            return
        }
        // Same extraction as in reportDelayed, but done at once on the caller's thread.
        var ecpm = 0.0
        var sourceName = ""
        var position = 0
        if (worker != null) {
            try {
                position = action.toInt()
            } catch (e: Exception) {
            }
            val adSourceInfo = worker.S()
            if (adSourceInfo != null) {
                ecpm = adSourceInfo.d()
                sourceName = adSourceInfo.c()
            }
        }
        sendReport(ecpm, position, sourceName)
    }

    /**
     * Both counts are read through the getters, so they are loaded from MMKV if still 0; a put
     * failure is swallowed and the partial JSON is sent.
     */
    private fun sendReport(ecpm: Double, position: Int, sourceName: String) {

        val json = buildJson(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getClickCount())
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), getShowCount())
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ecpm)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), position)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourceName)
        } catch (e: Exception) {
        }

        AnalyticsHelper.trackEvent(reportEventName, json)
    }

    /**
     * Returns one of two decoded labels, depending on whether the top activity's local class name
     * contains a decoded substring; when the app is in the background or has no top activity, it
     * returns a third decoded value.
     */
    private fun getPageName(): String {
        if (AppUtils.isAppForeground()) {
            val curActivity = ActivityUtils.getTopActivity()
            if (curActivity != null) {
                val pageName = curActivity.getLocalClassName()
                return if (pageName.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf());
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    private fun getShowCount(): Int {
        // A null MMKV or a missing key yields 0, which leaves the counter in its not-loaded state.
        if (showCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            showCount = mmkv?.decodeInt(showCountKey, 0) ?: 0
        }
        return showCount
    }

    // 同一天内读取已保存的次数，换天后记录新日期并清零次数
    private fun getClickCount(): Int {
        // The key named deviceIdKey holds the date string from DateUtil.getCurrentDate(); the
        // stored count is used only when that date equals today's.
        if (clickCount == 0) {
            val mmkv = MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // When MMKV is null, nothing is loaded and 0 is returned.
            if (mmkv != null) {
                val lastDeviceId = mmkv.decodeString(deviceIdKey, "")
                if (lastDeviceId == DateUtil.getCurrentDate()) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    // On a new day, or when no date is stored, the date is updated and the stored
                    // count is zeroed; clickCount itself is already 0 here.
                    mmkv.encode(deviceIdKey, DateUtil.getCurrentDate())
                    mmkv.encode(clickCountKey, 0)
                }
                LogUtils.logInfo(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastDeviceId)
            }
        }
        return clickCount

    }


    /**
     * Compares the type reached through S() and b() with AdSourceType.REWARD_VIDEO; a null
     * anywhere in the chain makes the left side null.
     */
    private fun isRewardVideo(worker: AdWorker?): Boolean {
        return worker?.S()?.b()?.type == AdSourceType.REWARD_VIDEO.type
    }

    /**
     * Every payload starts with two fields, the given key string and the integer type; on a
     * JSONException the object is returned with whatever was already added.
     */
    private fun buildJson(key: String, value: Int): JSONObject {
        val json = JSONObject()
        try {
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), key)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

}
