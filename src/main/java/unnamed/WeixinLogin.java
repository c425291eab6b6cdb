/*
 * Wraps the UMShare SDK for WeChat. loginWeixin fetches platform info and copies eleven entries of
 * the returned map into a ServiceResult, and logoutWeixin deletes the stored authorization. Both
 * translate the SDK's complete, error and cancel events onto a ResultListener and accept a null
 * listener. onStart does nothing in both.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeixinLogin {

	public static void loginWeixin(Activity activity, final ResultListener listener) {
		UMShareAPI.get(activity)
				.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}

					@Override
					public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
						if (listener != null) {
							// A key that is absent from the map leaves the matching field null.
							ServiceResult serviceResult = new ServiceResult();
							serviceResult.value1 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value2 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value3 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value4 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value5 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value6 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value7 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value8 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value9 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value10 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
							serviceResult.value11 = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

							listener.onResult(serviceResult);
						}
					}

					@Override
					public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
						if (listener != null) {
							// The message joins a prefix, the SDK's int code, a separator and the
							// throwable's message, or an empty string when throwable is null.
							listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{})+(throwable == null ? "" : throwable.getMessage()));
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media, int i) {
						if (listener != null) {
							listener.onCancel();
						}
					}
				});
	}

	public static void logoutWeixin(Activity activity, final ResultListener listener) {
		UMShareAPI.get(activity)
				.deleteOauth(activity, SHARE_MEDIA.WEIXIN  , new UMAuthListener() {

					@Override
					public void onStart(SHARE_MEDIA share_media) {

					}

					@Override
					public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
						if (listener != null) {
							// Logout success carries no data, so listeners receive a null
							// ServiceResult.
							listener.onResult(null);
						}
					}

					@Override
					public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
						if (listener != null) {
							// Unlike loginWeixin, the error code and throwable are dropped here
							// and only a fixed message is sent.
							listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					}

					@Override
					public void onCancel(SHARE_MEDIA share_media, int i) {
						if (listener != null) {
							listener.onCancel();
						}
					}
				});
	}
}
