package com.syvetor.business.router.account.alipay;

/** The steps of an Alipay sign-in; a caller overrides the ones it needs. */
public abstract class AlipayAuthCallback {
    public void onStart() {
    }

    public void onResult(AlipayAuthBean bean) {
    }

    public void onSuccess(AlipayAuthBean bean) {
    }

    public void onError(String message) {
    }

    public void onFailure(String message) {
    }

    public void onCancel() {
    }
}
