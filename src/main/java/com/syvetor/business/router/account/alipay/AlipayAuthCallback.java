package com.syvetor.business.router.account.alipay;

/** The steps of an Alipay sign-in; a caller overrides the ones it needs (success and failure reach onResult and onError too). */
public abstract class AlipayAuthCallback {
    public void onStart() {
    }

    public void onResult(AlipayAuthBean bean) {
    }

    public void onSuccess(AlipayAuthBean bean) {
        onResult(bean);
    }

    public void onError(String message) {
    }

    public void onFailure(String message) {
        onError(message);
    }

    public void onCancel() {
    }
}
