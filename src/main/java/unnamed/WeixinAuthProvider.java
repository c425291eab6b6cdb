/*
 * Both calls take a Context and report their outcome, result or error, to the ResultListener
 * passed in.
 */
package unnamed;

import android.content.Context;

/** WeChat sign-in and sign-out. */
public interface WeixinAuthProvider {
    void loginWeixinWithCallback(Context context, ResultListener listener);

    void logoutWeixinWithCallback(Context context, ResultListener listener);
}
