/*
 * Builds the main debug page from four buttons. One navigates with ARouter to a decoded path
 * carrying one decoded string extra. One starts account login. One runs Alipay authorization and
 * forwards the result. One opens DebugAdShowActivity. Account and main services are reached
 * through the ServiceRouter singleton. Login outcomes each end in a short toast. Alipay failures
 * and cancellations are reported by toasting a small JSONObject holding a message field and a
 * status of 0.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceCallback;
import unnamed.ServiceResult;
import unnamed.ServiceRouter;

/**
 * 调试菜单定义
 */
public class DebugMenuFactory {

    /**
     * Each call returns a new model; the captured activity is used for toasts and for starting the
     * ad activity, while the authorization button uses the clicked context instead.
     */
    public DebugModel createDebugModel(final Activity activity) {
        DebugModelItem im1 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // The route path, extra key and extra value all come from StringDecoder, and
                // navigation() is called without a context.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                        new byte[]{})).withString(StringDecoder.decode(new byte[]{},
                        new byte[]{}), StringDecoder.decode(new byte[]{},
                        new byte[]{})).navigation();
            }
        });
        DebugModelItem im2 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Each of the three outcomes calls the superclass method first and then shows its
                // own decoded toast on the captured activity.
                ServiceRouter.getInstance().getAccountService().login(activity, new ServiceCallback() {
                    @Override
                    public void onSuccess(ServiceResult params) {
                        super.onSuccess(params);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Toast.makeText(activity, StringDecoder.decode(new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        DebugModelItem im3 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // An explicit intent starts DebugAdShowActivity on top of the captured activity.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });

        DebugModelItem im4 = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {

            @Override
            public void onClick(Context context) {
                // Authorization uses the context handed to onClick, and its result comes back
                // through the AlipayAuthCallback below.
                ServiceRouter.getInstance().getAccountService().authorizeAlipay(context, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean param) {
                        try {
                            // On a successful authorization the bean is forwarded to
                            // requestAlipayAuth with Volley success and error listeners. The cast
                            // gives the first lambda its Response.Listener<JSONObject> type.
                            ServiceRouter.getInstance().getMainService()
                                    .requestAlipayAuth(param, (Response.Listener<JSONObject>) response -> {
                                        JSONObject jsonResult = new JSONObject();
                                        try {
                                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), 1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }, error -> {
                                        // The error listener reports the Volley error's message
                                        // with status 0. org.json's put removes the key when the
                                        // value is null, so an error with no message produces a
                                        // toast that holds only the status field.
                                        JSONObject jsonResult = new JSONObject();
                                        try {
                                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), error.getMessage());
                                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}), 0);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        ToastUtils.showToast(activity, jsonResult.toString());
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject jsonResult = new JSONObject();
                            try {
                                jsonResult.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), StringDecoder.decode(new byte[]{},
                                        new byte[]{}));
                                jsonResult.put(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 0);
                            } catch (JSONException ejson) {
                                ejson.printStackTrace();
                            }
                            ToastUtils.showToast(activity, jsonResult.toString());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message from authorization is reported the same way as a
                        // Volley error. A null message likewise leaves only the 0 status in the
                        // toast.
                        JSONObject jsonResult = new JSONObject();
                        try {
                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), message);
                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(activity, jsonResult.toString());
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled authorization is reported with a fixed decoded message and
                        // status 0, in the same shape as a failure.
                        JSONObject jsonResult = new JSONObject();
                        try {
                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), StringDecoder.decode(new byte[]{},
                                    new byte[]{}));
                            jsonResult.put(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showToast(activity, jsonResult.toString());
                    }
                });


            }
        });


        // Items are appended as im1, im2, im4, im3, so the authorization button comes before the
        // ad activity button.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{})).appendItem(im1).appendItem(im2).appendItem(im4).appendItem(im3);
    }

}
