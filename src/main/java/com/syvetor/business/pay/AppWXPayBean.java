package com.syvetor.business.pay;

/** The WeChat pay order the server hands back: what PayReq carries. */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
