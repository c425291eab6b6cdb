package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.AccountCallback;
import unnamed.LoginParams;
import unnamed.UserInfo;

public interface IAccountService extends IProvider {

    void login(Context context, LoginParams loginParams);

    void loginWithAlipay(Context context, AlipayAuthCallback listener);

    void setUserId(String userId);

    UserInfo getUserInfo();

    String getToken();//取用户token

    String getUserId();//取用户id

    void logout();//退出登录

    void addAccountListener(AccountCallback listener);
}
