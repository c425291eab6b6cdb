/*
 * Sends one fixed analytics event through AnalyticsHelper, with a JSON payload that buildJson
 * fills with a decoded key string and the integer 26.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.AnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object SimpleStatsReporter {

    private val eventKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    fun reportEvent() {
        val eventJson = buildJson(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            26
        )
        AnalyticsHelper.trackEvent(eventKey, eventJson)
    }

    /**
     * A JSONException is printed and the object is returned with any fields already added.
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
