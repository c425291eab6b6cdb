/*
 * Static helpers for the statistics cache. They build a Stat record from an event, start a handler
 * on a fresh background thread, read a list of names from a server response, and assemble stored
 * stats into one JSON upload payload. createStat stores the properties as a string, and
 * buildPayload parses that string back and enriches it. One id is generated per payload and shared
 * by every item in it. Each item also records how long its stat sat in the cache.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.utils.SessionIdGenerator;
import com.polestar.core.base.utils.TimeUtils;
import com.polestar.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatUtils {
	/**
	 * The record is created with a new session id and the current time, with uploadEnable and
	 * uploadSuccess both false.
	 */
	public static Stat createStat(String eventName, JSONObject properties) {
		long start = System.currentTimeMillis();
		Stat stat = new Stat();
		stat.sessionId = SessionIdGenerator.generate();
		stat.eventName = eventName;
		// Null properties are stored as an empty string, which buildPayload later reads as an
		// empty JSON object.
		stat.content = properties == null ? "" : properties.toString();
		stat.statCacheTime = TimeUtils.now();
		stat.uploadEnable = false;
		stat.uploadSuccess = false;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return stat;
	}

	public static Handler newHandler(String name) {
		long start = System.currentTimeMillis();
		Handler handler = newHandler(name, (Handler.Callback) null);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return handler;
	}

	/**
	 * Every call starts a new HandlerThread and returns a handler bound to its looper; nothing
	 * here ever quits that thread.
	 */
	public static Handler newHandler(String name, Handler.Callback callback) {
		long start = System.currentTimeMillis();
		HandlerThread handlerThread = new HandlerThread(name);
		handlerThread.start();
		Handler handler = new Handler(handlerThread.getLooper(), callback);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return handler;
	}

	public static void log(String message) {
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns null for a null response or for a missing or empty array. Otherwise it returns one
	 * string per array element, in array order, using optString's default when the field is
	 * absent.
	 */
	public static List<String> parseNames(JSONObject response) {
		JSONArray array;
		long start = System.currentTimeMillis();
		if (response == null) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1686621665348L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		} else if ((array = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}))) == null || array.length() == 0) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1686621665348L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		} else {
			List<String> names = new ArrayList<>(array.length());
			for (int i = 0; i < array.length(); i++) {
				names.add(array.optJSONObject(i).optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
			}
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1686621665348L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return names;
		}
	}

	/**
	 * The timestamp argument is written into every item's content, next to the batch id and the
	 * stat's session id.
	 */
	public static JSONObject buildPayload(List<Stat> list, long timestamp) {
		long start = System.currentTimeMillis();
		JSONObject payload = new JSONObject();
		JSONArray statArray = new JSONArray();
		try {
			long now = TimeUtils.now();
			// Generated once per call, so all items in one payload share the same id.
			String generatedId = SessionIdGenerator.generate();
			for (Stat stat : list) {
				JSONObject item = new JSONObject();
				item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.eventName);
				item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
				// If a stored content string is not valid JSON, this throws JSONException; the
				// loop stops and the error is only logged.
				JSONObject content = TextUtils.isEmpty(stat.content) ? new JSONObject() : new JSONObject(stat.content);
				content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), generatedId);
				content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
				content.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stat.sessionId);
				item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), content);
				// Age of the stat in TimeUtils.now units; for example, cached at 1000 and built at
				// 4500 gives 3500.
				item.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - stat.statCacheTime);
				statArray.put(item);
			}
			payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statArray);
		} catch (JSONException e) {
			log(StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
		}
		// The payload is returned only when it has the checked key; otherwise the method returns
		// null. An empty list still reaches the put with an empty array.
		if (payload.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1686621665348L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return payload;
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1686621665348L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}
}
