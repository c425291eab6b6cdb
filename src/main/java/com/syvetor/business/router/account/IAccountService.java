/*
 * Declares account operations published as an ARouter provider: login with a context and result
 * listener or with an account callback, Alipay authorization, user id and token access, user info
 * lookup, logout and saving a channel string.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.AccountCallback;
import unnamed.ResultListener;
import unnamed.UserInfo;

public interface IAccountService extends IProvider {

    void login(Context context, ResultListener loginParams);

    void authorizeAlipay(Context context, AlipayAuthCallback listener);

    void setUserId(String userId);

    UserInfo getUserInfo();

    String getToken();//取用户token

    String getUserId();//取用户id

    void logout();//退出登录

    void login(AccountCallback listener);

    void saveChannel(String channel);
}
