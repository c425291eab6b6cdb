/*
 * Receives WeChat SDK callbacks for payment. Every intent that starts or re-enters the activity is
 * handed to the SDK, which then calls onResp. If pay registered a callback, the response is parsed
 * once and sent to the callback, a toast and an EventBus PayEvent. Then the callback is cleared
 * and the activity closes.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.WxPayHelper;
import com.syvetor.business.utils.AppHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.NetConstants;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id here is a fixed constant, separate from the per-order appId that
        // WxPayHelper.pay uses.
        wxApi = WXAPIFactory.createWXAPI(this, NetConstants.WX_APP_ID);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery before the SDK reads it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (WxPayManager.getInstance().getCallback() != null) {
            Pair<Integer, String> pair = WxPayHelper.parseResp(resp);
            WxPayManager.getInstance().getCallback().onResult(pair);
            ToastUtils.show(AppHelper.getApplication(), pair.second);
            WxPayHelper.postPayEvent(pair.first, pair.second);
            // Clearing the callback sends a repeated response to the else branch instead of
            // notifying twice.
            WxPayManager.getInstance().setCallback(null);
            finish();
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ToastUtils.show(this, resp.errStr);
        }
    }
}
