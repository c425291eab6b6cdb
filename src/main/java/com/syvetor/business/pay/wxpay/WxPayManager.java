package com.syvetor.business.pay.wxpay;

/** Holds the callback of the payment under way until WeChat answers in WXPayEntryActivity. */
public class WxPayManager {
    private static final WxPayManager instance = new WxPayManager();

    private PayCallback callback;

    public static WxPayManager getInstance() {
        return instance;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
