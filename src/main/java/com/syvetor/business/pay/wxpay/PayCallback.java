package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/** The result of a WeChat payment: PayEvent.PayStatus code and reason. */
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
