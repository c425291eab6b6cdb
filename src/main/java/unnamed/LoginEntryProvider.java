package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

/** Sign-in started from a place in the app (from), told to a LoginCallback. */
public interface LoginEntryProvider {
    void loginWeixinWithLoginCallback(String from, Context context, LoginCallback callback);
}
