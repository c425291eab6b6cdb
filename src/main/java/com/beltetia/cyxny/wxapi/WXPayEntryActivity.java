package com.beltetia.cyxny.wxapi;

/** WeChat pay's callback screen, at the name WeChat calls: <application id>.wxapi.WXPayEntryActivity. */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
