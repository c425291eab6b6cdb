/*
 * Sends two kinds of plain JSON requests through the inherited network base: one with a single
 * string field, and one with a time value and two integers. Both methods resolve a URL through the
 * inherited b method and hand the body and listeners to the chain started by d(). A caught
 * exception is passed to AppLog.error under the class's decoded tag and is not rethrown.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

public class GiftApiRequest extends com.polestar.core.base.net.b {
    /**
     * logTag and requestPath are decoded once when the class loads; postTimedParams reuses
     * requestPath, while postSingleParam decodes its path inline on every call.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String requestPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected GiftApiRequest(Context context) {
        super(context);
    }

    @Override
    protected String e_() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTime = System.currentTimeMillis();
        // Prints the elapsed time only when the two readings differ by more than this constant, so
        // normal runs print nothing.
        if (currentTime - startTime > 1686621665660L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    void postSingleParam(String key, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject body = new JSONObject();
            // A null key drops the field, because JSONObject.put with null removes the mapping,
            // which leaves the body empty.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            this.d().a(url).a(body).a(listener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            AppLog.error(logTag, e);
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665660L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void postTimedParams(long time, int secondKey, int firstKey, com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = this.b(requestPath);
        JSONObject body;
        try {
            body = new JSONObject();
            // Inserts secondKey before time and firstKey, so the insertion order differs from the
            // argument order; each value still goes under its own decoded key.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondKey);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), time);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), firstKey);
            this.d().a(url).a(body).a(listener).a(errorListener).a(1).a().a();
        } catch (Exception e) {
            // A failure here is both passed to AppLog.error and printed as a stack trace, unlike
            // postSingleParam, which only passes it to AppLog.error.
            AppLog.error(logTag, e);
            e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 1686621665660L) {
            System.out.println(currentTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
