/*
 * Routes WeChat and Alipay login requests to WeixinLogin and AlipayLogin after resolving an
 * Activity and checking that the target app is installed. Each entry point first tries the given
 * context as an Activity and falls back to the top of ActivityStack. With neither, or with a null
 * context, it returns without any callback. The holder class gives lazy singleton creation without
 * explicit locking.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.account.other.LoginCallback;
import com.syvetor.business.utils.ActivityStack;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

public class LoginManager implements WeixinAuthProvider, AlipayAuthProvider, LoginEntryProvider {

	private static  class Holder{
		private static final LoginManager INSTANCE = new LoginManager();
	}

	private LoginManager() {
	}

	public static LoginManager getInstance() {
		return Holder.INSTANCE;
	}

	@Override
	public void loginWeixinWithCallback(Context context, final ResultListener listener) {
		if (context == null) {
			return;
		}
		Activity activity = ActivityUtils.getActivityByContext(context);
		if (activity == null) {
			activity = ActivityStack.getInstance().getTopActivity();
			if (activity == null) {
				return;
			}
		}
		// The install check uses the resolved activity. If the app is missing, onError is called
		// without a null check, so listener must be non-null here.
		if (!AppHelper.isWeixinInstalled(activity)) {
			listener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		WeixinLogin.loginWeixin(activity, listener);
	}

	@Override
	public void logoutWeixinWithCallback(Context context, ResultListener listener) {
		if (context == null) {
			return;
		}
		Activity activity = ActivityUtils.getActivityByContext(context);
		if (activity == null) {
			activity = ActivityStack.getInstance().getTopActivity();
			if (activity == null) {
				return;
			}
		}
		WeixinLogin.logoutWeixin(activity, listener);
	}

	@Override
	public void loginAlipay(Context context, final AlipayAuthCallback listener) {
		if (context == null) {
			return;
		}
		Activity activity = ActivityUtils.getActivityByContext(context);
		if (activity == null) {
			activity = ActivityStack.getInstance().getTopActivity();
			if (activity == null) {
				return;
			}
		}
		// Unlike the WeChat path, this install check takes no context, and a missing app calls
		// onFailure without a null check.
		if (!AppHelper.isAlipayInstalled()) {
			listener.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		AlipayLogin.login(activity, listener);
	}

	@Override
	public void logoutAlipay(Context context, AlipayAuthCallback listener) {

	}

	@Override
	public void loginWeixinWithLoginCallback(String from, final Context context, final LoginCallback callback) {
		// If WeChat is not installed, this method does nothing, not even onStart or onFail.
		if(AppHelper.isWeixinInstalled(context)) {
			if(callback != null) {
				callback.onStart(LoginCallback.LOGIN_STYLE.WEIXIN);
			}
			// Cancel and error both map to callback.onFail, while onResult only defers to
			// ResultListenerAdapter and leaves callback untouched.
			loginWeixinWithCallback(context, new ResultListenerAdapter(){
				@Override
				public void onResult(ServiceResult userInfo) {
					super.onResult(userInfo);
				}

				@Override
				public void onCancel() {
					super.onCancel();
					if(callback != null) {
						callback.onFail();
					}
				}

				@Override
				public void onError(String msg) {
					super.onError(msg);
					if(callback != null) {
						callback.onFail();
					}
				}
			});
		}
	}
}
