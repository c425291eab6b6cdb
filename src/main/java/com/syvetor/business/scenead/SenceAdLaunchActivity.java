package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DeepLinkUtils;

public class SenceAdLaunchActivity extends BaseActivity {

    protected String type;

    protected String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject actionObj = new JSONObject();
        actionObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        if (!TextUtils.isEmpty(param)) {
            actionObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), JSONObject.parseObject(param));
        }
        DeepLinkUtils.dispatchDeepLink(this.getApplicationContext(), actionObj.toString());
        finish();
    }
}
