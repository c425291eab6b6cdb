/*
 * Network client built on BaseNetClient for statistics calls. getServicePath supplies a decoded
 * service path to the base client. postJson builds a URL with buildUrl from two decoded segments
 * and sends the JSON body through the base request builder as a POST, delivering results to the
 * given listeners. AdStatsReporter2 creates one with the application context and calls postEvent.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.net.BaseNetClient;

import org.json.JSONObject;

public class StatsNetRequest extends BaseNetClient {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Protected, so instances come from this package or from subclasses, as AdStatsReporter2 does
     * with the application context.
     */
    protected StatsNetRequest(Context context) {
        super(context);
    }

    /**
     * Decodes the path afresh on each call rather than reading the endpoint field.
     */
    @Override
    protected String getServicePath() {
        long start = System.currentTimeMillis();
        String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return endpoint;
    }

    protected void postJson(JSONObject jsonObject, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long start = System.currentTimeMillis();
        String apiName = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // requestMethod(1) is Volley's Request.Method.POST value.
        newRequestBuilder().url(apiName).json(jsonObject).success(success).fail(error).requestMethod(1).build().send();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void postEvent(int event, String scene, String name, String version, String eid, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1686621665358L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
