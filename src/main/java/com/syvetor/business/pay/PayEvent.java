/*
 * Carries a payment outcome posted on the event bus: code holds a PayStatus value and message a
 * readable reason, while postPayEvent leaves data unset.
 */
package com.syvetor.business.pay;

import unnamed.CodedResult;

public class PayEvent extends CodedResult {

    public int code;
    public String message;
    public String data;

    public interface PayStatus {
        /**
         * 支付成功
         */
        int SUCCESS = 0;

        /**
         * 支付取消
         */
        int CANCEL = 1;

        /**
         * 支付失败
         */
        int FAIL = 2;

        /**
         * 支付结果未知
         */
        int UNKNOWN = 3;
    }
}
