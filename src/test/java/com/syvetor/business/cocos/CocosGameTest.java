package com.syvetor.business.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import com.syvetor.business.R;
import com.syvetor.business.activity.CocosGameActivity;
import com.syvetor.business.cocos.bridge.CocosBridgeHandle;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.utils.SpUtils;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.ServiceRouter;

/** The game screen: calls from the game reach the bridge by name and are answered. */
@RunWith(RobolectricTestRunner.class)
public class CocosGameTest {

    // the game's argument names are hidden (empty) in the bridge, so the values go under ""
    private static String arg(Object value) throws Exception {
        return new JSONObject().put("", value).toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameCallsAreAnswered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceRouter.getInstance().setAppDelegate(() -> app);
        ActivityController<CocosGameActivity> page = Robolectric.buildActivity(CocosGameActivity.class).create().start();
        // the game turns off its resume/pause events (the Cocos service's route path is hidden, so not found)
        CocosBridgeHandle.call("enableOnResumeOnPause", arg(false), null);
        page.resume().visible();
        CocosGameActivity activity = page.get();
        assertTrue(activity.findViewById(R.id.cocos_gl_view) instanceof Cocos2dxGLSurfaceView);

        // storage, answered at once; a callback id without a callback variant still answers at once
        assertEquals("true", CocosBridgeHandle.call("setItem", arg("level"), null));
        assertEquals("level", SpUtils.getPrefs(app).getString("level", null));
        assertEquals("level", CocosBridgeHandle.call("getItem", arg("level"), "7"));
        CocosBridgeHandle.call("removeItem", arg("level"), null);
        assertFalse(SpUtils.getPrefs(app).contains("level"));
        assertEquals("0.0", CocosBridgeHandle.call("notchHeight", "{}", null));
        assertEquals("", CocosBridgeHandle.call("noSuchMethod", "{}", null));

        // the loading dialog over the game
        CocosBridgeHandle.call("showLoading", arg(true), null);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingV2Dialog && dialog.isShowing());
        CocosBridgeHandle.call("hideLoading", "{}", null);
        idle();
        assertFalse(dialog.isShowing());

        // close ends the screen; once destroyed, the game's calls find no bridge
        CocosBridgeHandle.call("close", "{}", null);
        idle();
        assertTrue(activity.isFinishing());
        page.pause().stop().destroy();
        assertEquals("", CocosBridgeHandle.call("getItem", arg("level"), null));
    }
}
