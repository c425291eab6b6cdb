/*
 * Provides a single shared HTTP client on top of BaseNetClient for two calls: fetchJson sends a
 * request built from the product id, the channel and an optional extra parameter, and hands the
 * caller a nested JSON object; submitReport posts a JSON event body and only logs the outcome.
 * Both resolve their URLs through buildUrl, which joins the host, this class's endpoint and a
 * path. Volley listeners carry the replies back: parseResponse turns a raw string into either a
 * success or an error, and deliverError passes failures through unchanged. Each method also times
 * itself.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;
import com.polestar.core.base.net.BaseNetClient;
import com.polestar.core.base.net.NetStringRequest;
import com.polestar.core.base.net.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient extends BaseNetClient
{
	/**
	 * Returns the lazily created shared instance. The holder class initializes on first access, so
	 * the constructor runs once per process without explicit locking.
	 */
	public static JsonApiClient getInstance() {
		long currentTimeMillis = System.currentTimeMillis();
		JsonApiClient instance = InstanceHolder.INSTANCE;
		// Prints the elapsed time only when it exceeds the fixed threshold; otherwise nothing is
		// output.
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return instance;
	}

	protected JsonApiClient() {
		// The base client takes whatever context AdConfigManager holds at the moment the instance
		// is first created.
		super(AdConfigManager.getContext());
	}

	@Override // BaseNetClient
	protected String buildUrl(final String s) {
		long currentTimeMillis = System.currentTimeMillis();
		// Joins the host, this class's endpoint and the given path via NetUtils. fetchJson and
		// submitReport both route their paths through here.
		String result = NetUtils.buildUrl(NetUtils.getHost(), this.getEndpoint(), s);
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Sends the request to buildUrl(path), routing the raw string reply to parseResponse and
	 * Volley failures to deliverError, so the caller's listeners only ever receive a JSON object
	 * or an error.
	 */
	public void fetchJson(final String extraParam, final Response.Listener<JSONObject> success, final Response.ErrorListener error) {
		long currentTimeMillis = System.currentTimeMillis();
		// Falls back to the default channel id when the configured one is null or empty, since
		// TextUtils.isEmpty treats both as empty.
		String channelId = TextUtils.isEmpty(AdConfigManager.getChannelId()) ? AdConfigManager.getDefaultChannelId() : AdConfigManager.getChannelId();
		// The relative path is a decoded prefix, the product id, a decoded separator, then the
		// channel id.
		String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdConfigManager.getParams().getProductId()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId;
		// extraParam is appended with its own separator only when it is non-empty; null or ""
		// leaves the path unchanged.
		if (!TextUtils.isEmpty(extraParam)) {
			url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraParam;
		}

		((NetStringRequest) NetStringRequest.create(AdConfigManager.getContext()).setUrl(this.buildUrl(url))
				.setSuccessListener((Response.Listener<String>) response -> parseResponse(success, error, response))
				.setErrorListener((Response.ErrorListener) volleyError -> deliverError(error, volleyError)).build()).send();

		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Passes the object stored under a decoded key to the listener. A body that is not valid JSON,
	 * lacks that key, or holds a non-object there falls through to a single error report. For
	 * example, if the key maps to a string, optJSONObject returns null and the error path runs.
	 */
	private static void parseResponse(final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, final String response) {
		long currentTimeMillis = System.currentTimeMillis();
		try {
			JSONObject jSONObject = new JSONObject(response).optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
			if (jSONObject != null) {
				listener.onResponse(jSONObject);
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1686621665156L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				// Returning here keeps the error listener from also firing after a success.
				return;
			}
		} catch (JSONException jSONException) {
			// malformed body is reported through the error listener below
		}
		// Reached both after a JSONException and when the nested object is missing. The caught
		// exception is not passed on; only a new VolleyError with a decoded message is.
		errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Forwards Volley's error object unchanged to the caller's listener.
	 */
	private static void deliverError(final Response.ErrorListener errorListener, VolleyError volleyError) {
		long currentTimeMillis = System.currentTimeMillis();
		errorListener.onErrorResponse(volleyError);
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Posts the event name, the optional extra info and the class name as a JSON body to the
	 * decoded report path. The result goes only to the debug log and never reaches the caller.
	 */
	public void submitReport(final String eventName,
							 final String extraInfo,
							 final String className) {
		long currentTimeMillis = System.currentTimeMillis();
		String url = buildUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
			// The extra field is left out entirely when extraInfo is null or empty, rather than
			// sent blank.
			if (!TextUtils.isEmpty(extraInfo)) {
				jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
			}

			// Android's JSONObject.put removes the key when the value is null, so a null className
			// is simply absent from the body.
			jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), className);
			// Method code 1 is Volley's POST.
			getRequestBuilder().setUrl(url).setBody(jSONObject)
					.setSuccessListener((Response.Listener<JSONObject>) response -> logSuccess(response))
					.setErrorListener((Response.ErrorListener) volleyError -> logError(volleyError))
					.setMethod(1).build().send();
		} catch (Exception exception) {
			// Any failure while building or sending is printed and swallowed, so the caller cannot
			// tell that the report was not sent.
			exception.printStackTrace();
		}

		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Logs a fixed decoded message on success; the response body itself is not logged.
	 */
	private static void logSuccess(final JSONObject jsonObject) {
		long currentTimeMillis = System.currentTimeMillis();
		AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private static void logError(VolleyError volleyError) {
		long currentTimeMillis = System.currentTimeMillis();
		// Appends the error's message, which prints as "null" when the error carries none.
		AppLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + volleyError.getMessage());
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected String getEndpoint() {
		long currentTimeMillis = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1686621665156L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * The JVM's class initialization guarantees INSTANCE is created once and published to all
	 * threads.
	 */
	private static class InstanceHolder {
		private static final JsonApiClient INSTANCE = new JsonApiClient();
	}

}
