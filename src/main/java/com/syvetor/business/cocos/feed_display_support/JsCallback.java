package com.syvetor.business.cocos.feed_display_support;

/** Hands an ad event (JSON text) back to the page or game that asked for the ad. */
public interface JsCallback {
    void call(String result);
}
