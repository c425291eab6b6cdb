/*
 * Exposes account operations to other modules. Login, Alipay authorization, user id and user info
 * all go through the AccountManager singleton, while the token and the channel are read from or
 * written to the settings preferences. init must run first, because getToken and saveChannel use
 * the application context it stores.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;

/**
 * 提供给其他业务模块使用的账号相关方法
 */
public class AccountServiceImpl implements IAccountService {

    private static final String CHANNEL_KEY = "activity_channel";

    private Context appContext;
    /**
     * Filled on the first non-empty read and, within this class, never refreshed from preferences
     * afterwards.
     */
    private String cachedToken;

    @Override
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public String getToken() {
        // An empty stored token leaves the cache empty, so every later call reads preferences
        // again until a value appears.
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = SpUtils.getSettingsPrefs(appContext).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        }
        return cachedToken;
    }

    @Override
    public void setUserId(String userId) {
        AccountManager.getInstance().saveUserId(userId);
    }

    @Override
    public void login(Context context, ResultListener resultListener) {
        AccountManager.getInstance().loginWithCallback(context, resultListener);
    }

    @Override
    public void authorizeAlipay(Context context, AlipayAuthCallback callback) {
        AccountManager.getInstance().loginWithAlipay(context, callback);
    }

    @Override
    public String getUserId() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.userId != null) {
            return userInfo.userId;
        }
        return null;
    }

    @Override
    public void logout() {
        // Logout is done by calling the callback-taking login with a null callback; the cached
        // token is left as it is.
        login(null);
    }

    @Override
    public void login(AccountCallback accountCallback) {
        AccountManager.getInstance().requestUserInfo(accountCallback);
    }

    @Override
    public void saveChannel(String channel) {
        SpUtils spUtils = SpUtils.getSettingsPrefs(appContext);
        spUtils.putString(CHANNEL_KEY, channel);
        spUtils.apply();
    }

    @Override
    public UserInfo getUserInfo() {
        return AccountManager.getInstance().getUserInfo();
    }
}
