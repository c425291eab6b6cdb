package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.polestar.core.adcore.core.AdConfigManager;
import com.syvetor.business.router.app.AppDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ServiceRouter;

/**
 * The routed scene-ad page takes its (type, param) from the Autowired injector, hands the action on (scene handler
 * or deep-link chain) and closes. Which router a link reaches is decided by hidden (empty) type names that no link
 * can match, so no router is reached here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SenceAdLaunchActivityTest {

    @Test
    public void pageHandsTheLinkOnAndCloses() {
        ARouter.init(RuntimeEnvironment.getApplication());
        ServiceRouter.getInstance().setAppDelegate((AppDelegate) RuntimeEnvironment::getApplication);
        SenceAdLaunchActivity page = Robolectric.buildActivity(SenceAdLaunchActivity.class).setup().get();
        assertTrue(page.isFinishing());
    }

    @Test
    public void reportedSceneParamsReachTheDeepLinkAsAnObject() {
        SceneRequest request = new SceneRequest();
        request.params = JSONObject.parseObject("{\"\":\"scene\"}"); // every hidden key is "" here: the link data and its source
        new SceneReportHandler().handle(RuntimeEnvironment.getApplication(), request);
        assertEquals("scene", AdConfigManager.getSource());
    }
}
