package com.syvetor.business.router.account.alipay;

/** The Alipay account a sign-in returned: its open id and user id. */
public class AlipayAuthBean {
    public String aliOpenId;
    public String aliUserId;

    public AlipayAuthBean(CharSequence aliOpenId, CharSequence aliUserId) {
        this.aliOpenId = aliOpenId == null ? null : aliOpenId.toString();
        this.aliUserId = aliUserId == null ? null : aliUserId.toString();
    }
}
