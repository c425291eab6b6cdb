/*
 * Starts a WeChat app payment and maps its outcome onto the PayEvent status codes. pay stores the
 * caller's callback on the WxPayManager singleton before any check, so both failure branches can
 * report through it and then clear it. When the request is sent, the callback stays registered
 * until a payment response is parsed by parseResp. postPayEvent broadcasts a code and message on
 * the default EventBus for other listeners.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPayHelper {

    public static void pay(Activity activity, AppWXPayBean wxPayBean, PayCallback callback) {
        //发起微信支付
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxPayBean.appId, false);
        //检测是否安装了微信
        int wxSdkVersion = api.getWXAppSupportAPI();
        // This must run before the version check, because the failure branches read the callback
        // back from the manager rather than using the parameter.
        WxPayManager.getInstance().setCallback(callback);
        // Only an installed API level of at least PAY_SUPPORTED_VERSION builds the request; any
        // lower value reports UNKNOWN, clears the callback and shows a toast.
        if (wxSdkVersion >= PAY_SUPPORTED_VERSION) {
            PayReq request = new PayReq();
            request.appId = wxPayBean.appId;
            request.partnerId = wxPayBean.partnerId;
            request.prepayId = wxPayBean.prepayId;
            request.packageValue = wxPayBean.packageStr;
            request.nonceStr = wxPayBean.nonceStr;
            request.timeStamp = wxPayBean.timestamp;
            request.sign = wxPayBean.sign;
            // A false return from sendReq is answered here with UNKNOWN and the callback is
            // cleared, instead of waiting for a response.
            if (!api.sendReq(request)) {
                //启动微信支付失败
                WxPayManager.getInstance().getCallback().onResult(Pair.create(PayEvent.PayStatus.UNKNOWN, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            WxPayManager.getInstance().getCallback().onResult(Pair.create(PayEvent.PayStatus.UNKNOWN, StringDecoder.decode(new byte[]{}, new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This is the minimum getWXAppSupportAPI value for which pay sends the request.
     */
    private static final int PAY_SUPPORTED_VERSION = 570425345;
    /**
     * 转化支付结果
     *
     * @param resp PayResponse
     * @return 第一个参数是code, second参数是reason
     */
    public static Pair<Integer, String> parseResp(BaseResp resp) {
        // A response whose type is not a pay command keeps UNKNOWN and this default reason.
        int code = PayEvent.PayStatus.UNKNOWN;
        String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Pay responses start at FAIL: errCode 0 lifts it to SUCCESS, -2 to CANCEL, -1 keeps
            // FAIL, and any other code falls to UNKNOWN.
            code = PayEvent.PayStatus.FAIL;
            switch (resp.errCode) {
                case -2:
                    code = PayEvent.PayStatus.CANCEL;
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case 0:
                    code = PayEvent.PayStatus.SUCCESS;
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                case -1:
                    reason = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                default:
                    code = PayEvent.PayStatus.UNKNOWN;
                    // For an unlisted code such as -5 with errStr "x", the result is (UNKNOWN,
                    // "x"); a null or zero-length errStr uses the decoded default instead.
                    reason = resp.errStr == null || "".equals(resp.errStr)
                            ? StringDecoder.decode(new byte[]{}, new byte[]{})
                            : resp.errStr;
                    break;
            }
        }
        return Pair.create(code, reason);
    }

    public static void postPayEvent(int code, String message) {
        // The data field is not set, so receivers get only code and message.
        PayEvent event = new PayEvent();
        event.code = code;
        event.message = message;
        EventBus.getDefault().post(event);
    }
}
