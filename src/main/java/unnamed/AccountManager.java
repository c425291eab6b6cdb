/*
 * Holds the signed-in user's account state in a lazily created singleton. requestUserInfo asks
 * ApiClient for the user record, parses one field of the reply into UserInfo, stores it in memory
 * and in the settings prefs, refreshes UserStateManager and reports the outcome on the UI thread.
 * getUserInfo reads that same settings entry when the in-memory copy is empty. Login calls are
 * forwarded to LoginManager through listeners that relay every event unchanged. User ids are read
 * from the cache prefs and written to the settings prefs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * 用户账号管理驱动
 */
public class AccountManager {

	/**
	 * volatile so that the double-checked locking in getInstance never hands another thread a
	 * half-built instance.
	 */
	private static volatile AccountManager instance;

	/**
	 * In-memory copy of the last saved or loaded user; it stays null until saveUserInfo or
	 * getUserInfo fills it.
	 */
	private UserInfo userInfo;

	/**
	 * Resolved once in the constructor, so a change in ServiceRouter reaches only an instance
	 * built after resetInstance.
	 */
	private final IPushService pushService;

	public static AccountManager getInstance() {
		if (instance == null) {
			synchronized (AccountManager.class) {
				if (instance == null) {
					instance = new AccountManager();
				}
			}
		}
		return instance;
	}

	public static synchronized void resetInstance() {
		if (instance != null) {
			instance = null;
		}
	}

	private AccountManager() {
		pushService = ServiceRouter.getInstance().getPushService();
	}

	/**
	 * 获取用户信息
	 */
	public void requestUserInfo(final AccountCallback callback) {
		// Exceptions thrown while starting the request are reported at once on the calling thread,
		// unlike the success and failure paths, which are posted.
		try {
			ApiClient.getInstance().requestAuthenticated(
					jsonObject -> handleUserInfo(callback, jsonObject),
					error -> notifyFailure(callback, error));
		} catch (Exception e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	private void handleUserInfo(final AccountCallback callback, JSONObject jsonObject) {
		final UserInfo userInfo = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), UserInfo.class);
		// A null parse result becomes a failure here, so onSuccess never receives a null user.
		if (userInfo == null) {
			notifyFailure(callback, new VolleyError("no user info in the answer"));
			return;
		}
		// The user is saved before UserStateManager refreshes and before the callback runs, so
		// code reached from either already finds the new user through getUserInfo.
		saveUserInfo(userInfo);
		UserStateManager.getInstance().refresh();

		if (callback != null) {
			// Success is posted to the UI thread, as notifyFailure does, so callers get both
			// outcomes on that thread.
			TaskRunner.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					notifySuccess(callback, userInfo);
				}
			});
		}
	}

	private static void notifySuccess(AccountCallback callback, UserInfo userInfo) {
		callback.onSuccess(userInfo);
	}

	private static void notifyFailure(final AccountCallback callback, final VolleyError error) {
		// With a null callback the failure is dropped. deliverError passes only the error's
		// message, which is null for an error built without one.
		if (callback != null) {
			TaskRunner.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					deliverError(callback, error);
				}
			});
		}
	}

	private static void deliverError(AccountCallback callback, VolleyError error) {
		callback.onFailure(error.getMessage());
	}

	/**
	 * 微信登录
	 */
	public void loginWithCallback(final Context context, final ResultListener callback) {
		// The relay calls callback without a null check on every outcome, so callback must be
		// non-null once LoginManager reports back.
		LoginManager.getInstance()
				.loginWeixinWithCallback(context, new ResultListener() {
					@Override
					public void onResult(ServiceResult serviceResult) {
						callback.onResult(serviceResult);
					}

					@Override
					public void onError(String errorMsg) {
						callback.onError(errorMsg);
					}

					@Override
					public void onCancel() {
						callback.onCancel();
					}
				});
	}

	/**
	 * 登录 支付宝
	 */
	public void loginWithAlipay(Context context, final AlipayAuthCallback callback) {
		// Same relay pattern as the WeChat login: callback must be non-null whenever an outcome
		// arrives.
		LoginManager.getInstance().loginAlipay(context, new AlipayAuthCallback() {
			@Override
			public void onSuccess(AlipayAuthBean authInfo) {
				callback.onSuccess(authInfo);
			}

			@Override
			public void onFailure(String errorMsg) {
				callback.onFailure(errorMsg);
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		});
	}

	/**
	 * 清理App缓存
	 */
	private void clearCaches() {
		AnalyticsHelper.noOp();
		com.polestar.core.adcore.core.j.a("");
	}

	/**
	 * 加载缓存中的用户id
	 */
	public void loadCachedUserId() {
		try {
			SpUtils spUtils = SpUtils.getCachePrefs(AppHelper.getApplication());
			String userId = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
			// An empty or missing id is read once more after 2000 ms, and that second value goes
			// to onUserIdLoaded even if it is still empty or null.
			if (TextUtils.isEmpty(userId)) {
				// 缓存为空时延迟后再读取一次
				TaskRunner.postDelayed(new Runnable() {
					@Override
					public void run() {
						SpUtils spUtils = SpUtils.getCachePrefs(AppHelper.getApplication());
						String userId = spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
						onUserIdLoaded(userId);
					}
				}, 2000L);
			} else {
				onUserIdLoaded(userId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onUserIdLoaded(String userId) {
	}

	/**
	 * 保存用户id
	 */
	public void saveUserId(final String userId) {
		// A null id is ignored entirely, but an empty string skips only the analytics event and is
		// still written to settings.
		if (userId == null) {
			return;
		}

		String cachedUserId = ServiceRouter.getInstance().getAccountService().getUserId();
		// The event fires only when the id differs from the account service's current one. For
		// example, cached "42" with a new "43" tracks once, while a repeated "42" tracks nothing.
		if (!TextUtils.isEmpty(userId) && !userId.equals(cachedUserId)) {
			try {
				JSONObject lJSONObject = new JSONObject();
				lJSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
				SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), lJSONObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		SpUtils spUtils = SpUtils.getSettingsPrefs(AppHelper.getApplication());
		spUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
		spUtils.commit();
	}

	public UserInfo getUserInfo() {
		SpUtils spUtils = SpUtils.getSettingsPrefs(AppHelper.getApplication());
		// Prefs are read only while userInfo is null. After that the memory copy is returned, and
		// a missing entry leaves it null, so the next call reads again.
		if (userInfo == null) {
			userInfo = JSON.parseObject(spUtils.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null), UserInfo.class);
		}
		return userInfo;
	}

	/**
	 * 保存userInfo
	 */
	private void saveUserInfo(UserInfo info) {
		// Memory is updated first so getUserInfo returns the new user immediately, independent of
		// the prefs write.
		this.userInfo = info;
		AnalyticsHelper.setProfileOnce(info.userId);

		SpUtils spUtils = SpUtils.getSettingsPrefs(AppHelper.getApplication());
		// Stored as JSON text, the form getUserInfo parses back into UserInfo.
		String data = JSON.toJSON(info).toString();
		spUtils.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
		spUtils.apply();

		// The push sync is posted through TaskRunner instead of being called inline.
		TaskRunner.post(new Runnable() {
			@Override
			public void run() {
				pushService.syncUserInfo();
			}
		});
	}
}
