/*
 * Builds the game page from its layout, finds the engine's GL surface and the feed-ad container,
 * then creates the bridge and binds it to that surface. The bridge reaches the ad container and
 * the game thread through the overrides below, and onDestroy tears the bridge down.
 */
package com.syvetor.business.fragment;

import android.view.View;

import com.syvetor.business.R;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.cocos.bridge_interface.CocosInterfaceImpl;
import com.syvetor.business.view.FeedAdContainerView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** The game screen: the engine's view with the feed-ad layer over it, and the game's bridge. */
public class CocosGameFragment extends CocosBaseFragment {

    private Cocos2dxGLSurfaceView glSurfaceView;
    private FeedAdContainerView feedAdContainer;
    private CocosInterfaceImpl bridge;

    @Override
    protected int getLayoutId() {
        return R.layout.business_cocos_game_page;
    }

    @Override
    protected void onViewCreated(View view) {
        glSurfaceView = view.findViewById(R.id.cocos_gl_view);
        feedAdContainer = view.findViewById(R.id.cocos_feed_ad_container);
        bridge = new CocosInterfaceImpl(this);
        CocosBridgeHandle.bindBridge(bridge, glSurfaceView);
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    @Override
    public void runOnGameThread(Runnable runnable) {
        // queueEvent runs the task on the GL surface's render thread, so game calls stay on the
        // engine's thread; glSurfaceView is only set once onViewCreated has run.
        glSurfaceView.queueEvent(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bridge is only created in onViewCreated, so this assumes create() ran first.
        bridge.destroy();
        CocosBridgeHandle.recycle();
    }
}
