// Stand-in for the maker's ad SDK (com.polestar.core, not served): the user service the host app provides.
package com.polestar.core.base.services;

import com.android.volley.Response;
import com.polestar.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public interface IUserService {

    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
