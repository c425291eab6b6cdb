package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.GamePageHost;

/** Base of the objects the game calls into: holds the game page until destroyed. */
public abstract class BaseBridgeHandle {

    protected GamePageHost mGamePage;

    public BaseBridgeHandle(GamePageHost gamePage) {
        mGamePage = gamePage;
    }

    public Activity getActivity() {
        return mGamePage == null ? null : mGamePage.getActivity();
    }

    public void destroy() {
        mGamePage = null;
    }
}
