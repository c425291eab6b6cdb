/*
 * Sends a statistics level to the server as an encrypted JSON request through the inherited
 * request queue, using one lazily created shared client. sendStatistics signs a path against
 * baseUrl, wraps the context's parameters plus the level into JSON, queues the request and returns
 * a NetTask handle for it.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.NetBaseApi
import com.syvetor.business.net.NetParams
import com.syvetor.business.net.NetTask
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.AppHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.FeatureSwitch

class StatisticsClient : NetBaseApi(AppHelper.getApplication()) {

    companion object {
        /**
         * Synchronized lazy creation gives concurrent first callers the same single instance.
         */
        val instance: StatisticsClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = {
            StatisticsClient()
        })
    }

    override fun baseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun sendStatistics(level: Int, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener?): NetTask {
        var signedPath = NetParams.buildSignedPath(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                baseUrl(),
                FeatureSwitch.isEnabled())
        var paramsWithVersion = NetParams.buildWrappedParams(context)
        // The level is added as one more entry alongside the wrapped context parameters.
        paramsWithVersion.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)
        val jsonObjectRequest = ServerJsonRequest(signedPath,
                NetParams.wrapJson(paramsWithVersion, FeatureSwitch.isEnabled()),
                listener,
                errorListener)
        jsonObjectRequest.setEncrypted(true)
        return NetTask.of(requestQueue.add(jsonObjectRequest))
    }
}
