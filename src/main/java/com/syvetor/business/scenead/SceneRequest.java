package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/** A scene action and its parameters, as a launch link carries them. */
public class SceneRequest {
    public String action;
    public JSONObject params;
}
