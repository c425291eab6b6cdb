// Stand-in for the maker's ad SDK (com.polestar.core, not served): the SDK's user module (j registers it at the start).
package com.polestar.core.base.services;

import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
