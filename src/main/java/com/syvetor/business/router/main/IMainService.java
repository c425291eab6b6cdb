/*
 * Declares main-module operations published as an ARouter provider for other modules to call. It
 * covers binding an activity, showing dialogs, registering gift listeners, login and VIP checks,
 * tab switching, event handling, banner view creation and network requests. The request methods
 * report results through a Volley success and error listener pair carrying a JSONObject.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.DialogCallback;
import unnamed.GiftCallback;
import unnamed.ServiceResult;

public interface IMainService extends IProvider {

    void showDialog(Context context, DialogCallback config);

    void bindActivity(Activity activity);

    void refreshData();

    void addListener(GiftCallback eventListener);

    boolean isLogin();

    boolean isVipUser();

    void handleEvent(ServiceResult serviceResult);

    void switchTab(int tab);

    /**
     * This method and the three request methods below are declared to throw Exception, so any
     * caller has to catch or propagate it even though results also arrive through the error
     * listener.
     */
    void postEvent(ServiceResult open, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestData(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestAlipayAuth(AlipayAuthBean bean, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;
    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void initialize();

    View createBannerView(Context context);
}
