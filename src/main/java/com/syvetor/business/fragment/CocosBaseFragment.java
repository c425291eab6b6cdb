/*
 * Bridges fragment lifecycle and back presses to the Cocos game service. When enabled, resume and
 * pause each dispatch an event through ServiceRouter's Cocos service on the UI thread. When back
 * handling is taken over, a back press dispatches an event and is consumed instead of reaching the
 * parent. Both switches are set through the GamePageHost methods.
 */
package com.syvetor.business.fragment;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;

import unnamed.GamePageHost;
import unnamed.ServiceRouter;

public abstract class CocosBaseFragment extends LayoutBaseFragment implements GamePageHost {

    /**
     * Defaults to true, so subclasses forward lifecycle events unless told not to.
     */
    protected boolean callbackWhenResumAndPause = true;
    protected boolean takeOverBackPressed;

    /**
     * Returns the host activity from the base class instead of the fragment's own.
     */
    @Override
    public Activity getActivity() {
        return super.getHostActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(callbackWhenResumAndPause) {
            runOnUiThread(() -> {
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(callbackWhenResumAndPause) {
            runOnUiThread(() -> {
                ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller the press was handled, so the default back action does
        // not run.
        if (takeOverBackPressed) {
            runOnUiThread(() -> ServiceRouter.getInstance().getCocosService().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void enableOnBackPressed(boolean flag) {
        takeOverBackPressed = flag;
    }

    @Override
    public void callbackWhenResumAndPause(boolean callback) {
        this.callbackWhenResumAndPause = callback;
    }

}
