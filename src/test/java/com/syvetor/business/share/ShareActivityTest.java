package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ServiceRouter;

/**
 * The share panel: opened by route with the page's share content (extra key hidden: empty; ARouter's
 * injector puts it in), it shows the platforms; a tap outside closes it; content that is not JSON closes it
 * at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareActivityTest {
    private static final String CONTENT = "{\"title\":\"Gift\",\"content\":\"Come and see\",\"webUrl\":\"https%3A%2F%2Fexample.com%2Fgift\"}";

    @Before
    public void setUp() {
        // done by the app at start: ARouter with its own route group (the autowiring service)
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        ServiceRouter.getInstance().setAppDelegate(RuntimeEnvironment::getApplication);
    }

    private ShareActivity open(String content) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("", content);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void panelOpensWithTheContentAndItsPlatforms() {
        ShareActivity panel = open(CONTENT);
        assertEquals(CONTENT, panel.sharecontent);
        assertFalse(panel.isFinishing());
        assertEquals("WeChat", ((TextView) panel.findViewById(R.id.wechatLayout)).getText().toString());
        assertNotNull(panel.findViewById(R.id.sinaLayout));

        panel.findViewById(R.id.shareBgLayout).performClick();
        assertTrue(panel.isFinishing());
    }

    @Test
    public void contentThatIsNotJsonClosesThePanel() {
        assertTrue(open("{not json").isFinishing());
    }
}
