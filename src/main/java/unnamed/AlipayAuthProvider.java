/*
 * Declares login and logout for account authorisation; each reports its outcome through the given
 * callback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

/** Alipay authorisation. */
public interface AlipayAuthProvider {
    void loginAlipay(Context context, AlipayAuthCallback listener);

    void logoutAlipay(Context context, AlipayAuthCallback listener);
}
