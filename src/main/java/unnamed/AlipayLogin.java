/*
 * Runs an Alipay authorization. It asks the main service for a config reply, takes an encoded
 * string from the reply's data object, decodes it into the auth request string, passes that to the
 * Alipay AuthTask and maps the outcome onto the callback. Every outcome goes through the
 * null-checked notify helpers, so a null callback is accepted. authV2 is called directly inside
 * the config listener and returns its result map synchronously.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.LzCodec;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class AlipayLogin {

	/**
	 * Log tag, statuses and result codes compared in handleAuthResult; each is resolved once when
	 * the class loads.
	 */
	private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String successStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String cancelStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String failStatus = StringDecoder.decode(new byte[]{}, new byte[]{});

	private static final String memoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String successResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String failResultCode = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String tokenKey = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Exceptions thrown while starting the request become a failure callback on the caller's
	 * thread.
	 */
	public static void login(final Activity activity, final AlipayAuthCallback callback) {
		try {
			ServiceRouter.getInstance().getMainService().requestConfig(
					jsonObject -> handleAuthResult(callback, activity, jsonObject),
					error -> notifyError(callback, error));
		} catch (Exception e) {
			e.printStackTrace();
			notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private static void handleAuthResult(AlipayAuthCallback callback, Activity activity, JSONObject jsonObject) {
		JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
		LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonObject.toString());
		// A reply without the data object fails before anything is sent to Alipay.
		if (data == null) {
			notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		String resultInfo = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String resultType = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// An empty encoded string also fails without launching Alipay.
		if (TextUtils.isEmpty(resultInfo)) {
			notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} else {
			// Base64 decoding comes first and LzCodec decompression second, with the bytes then
			// read as UTF-8. Swapping the order would feed LzCodec undecoded text.
			byte[] url1 = LzCodec.decompress(Base64.decode(resultInfo, Base64.DEFAULT));
			//调用支付宝 获取orderString;
			String orderString = new String(url1, StandardCharsets.UTF_8);
			LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + orderString);
			// Waits for the Alipay flow to return its result map, which is then wrapped so the
			// checks below can read it.
			Map<String, String> result = new AuthTask(activity).authV2(orderString, true);
			com.polestar.core.support.commonsdk.aliapi.a aliResult = new com.polestar.core.support.commonsdk.aliapi.a(result, true);
			String resultStatus = aliResult.a();
			LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + aliResult.g() + StringDecoder.decode(new byte[]{}, new byte[]{}) + aliResult.b());
			// Success needs resultStatus equal to successStatus and the value from e() equal to
			// successResultCode, and then non-empty g() and b(). Otherwise the branches are tried
			// in this order: cancel status, fail status, fail result code, and anything else also
			// counts as a failure.
			if (TextUtils.equals(resultStatus, successStatus) &&
					TextUtils.equals(aliResult.e(), successResultCode)) {
				if (!TextUtils.isEmpty(aliResult.g()) && !TextUtils.isEmpty(aliResult.b())) {
					notifySuccess(callback, new AlipayAuthBean(aliResult.g(), aliResult.b()));
				} else {
					LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
					notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			} else if (TextUtils.equals(resultStatus, cancelStatus)) {//用户取消
				notifyCancel(callback);
			} else if (TextUtils.equals(resultStatus, failStatus)) {//授权失败
				notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else if (TextUtils.equals(aliResult.e(), failResultCode)) {
				notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
			} else {
				notifyFailure(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * A VolleyError without a message passes null on as the failure text.
	 */
	private static void notifyError(AlipayAuthCallback callback, VolleyError error) {
		notifyFailure(callback, error.getMessage());
	}

	private static void notifySuccess(AlipayAuthCallback callback, AlipayAuthBean authBean) {
		if (callback != null) {
			callback.onSuccess(authBean);
		}
	}

	private static void notifyCancel(AlipayAuthCallback callback) {
		if (callback != null) {
			callback.onCancel();
		}
	}

	private static void notifyFailure(AlipayAuthCallback callback, String errMsg) {
		if (callback != null) {
			callback.onFailure(errMsg);
		}
	}
}
