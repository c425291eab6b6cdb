package com.syvetor.business.router.account.other;

/** Told when a sign-in starts (with its style) and when it fails. */
public interface LoginCallback {
    enum LOGIN_STYLE {
        WEIXIN
    }

    void onStart(LOGIN_STYLE style);

    void onFail();
}
