/*
 * Sends a version number to StatisticsClient only when it is higher than the last one
 * acknowledged, and remembers it. checkVersion compares the argument with cachedVersion, which is
 * loaded lazily from the default MMKV, and calls sendStatistics only when the argument is larger.
 * VersionResponseListener saves the version on success. VersionErrorListener only logs, so a
 * failed version is sent again on the next check.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.android.volley.VolleyError
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object VersionSyncManager {

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    const val NEG_CODE_FOUR: Int = -4
    const val NEG_CODE_THREE: Int = -3
    const val NEG_CODE_TWO: Int = -2
    const val NEG_CODE_ONE: Int = -1

    /**
     * -5 marks "not loaded": loadCachedVersion rereads MMKV while the field holds that value, and
     * a missing key or a null MMKV also yields -5.
     */
    private var cachedVersion: Int = -5

    private fun loadCachedVersion(): Int {
        if (cachedVersion == -5) {
            val defaultMMKV = MMKV.defaultMMKV()
            cachedVersion = defaultMMKV?.getInt(versionKey, -5) ?: -5
        }
        return cachedVersion
    }

    /**
     * Memory is updated first, so later checks in this process see the new version even when
     * defaultMMKV returns null and the write is skipped.
     */
    private fun saveVersion(version: Int) {
        this.cachedVersion = version
        val defaultMMKV = MMKV.defaultMMKV()
        defaultMMKV?.putInt(versionKey, version)
        LogUtils.logInfo(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    fun checkVersion(version: Int) {
        LogUtils.logInfo(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadCachedVersion())
        // With 3 cached, a check for 3 returns here and a check for 4 sends a request.
        if (version <= loadCachedVersion()) {
            LogUtils.logInfo(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        // A failure to get the client or to start the request is logged, and nothing is saved.
        try {
            val statisticsClient = StatisticsClient.instance
            statisticsClient.sendStatistics(
                version,
                VersionResponseListener(version),
                VersionErrorListener(version)
            )
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.logWarn(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }
    }

    internal class VersionResponseListener(
        private val version: Int
    ) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject) {
            onVersionResponse(response)
        }

        /**
         * Any response counts as success; its contents are not read.
         */
        fun onVersionResponse(response: JSONObject) {
            LogUtils.logInfo(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
            saveVersion(version)
        }
    }

    internal class VersionErrorListener(
        private val version: Int
    ) : Response.ErrorListener {
        /**
         * Nothing is saved, so the cached version stays lower and the same version passes the next
         * check.
         */
        override fun onErrorResponse(error: VolleyError) {
            LogUtils.logError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
        }
    }
}
