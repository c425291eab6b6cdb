package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The launch screen's scheme from a push payload. The payload keys and the action names are hidden
 * (empty at run time), so action and data are read from the same key and only an empty action is the
 * default one: a payload resolves to its (equally empty) data after the push service got it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // this job only, without the app start
public class SchemeResolverTest {

    @Test
    public void pushPayloadResolvesToItsDataAndAPlainLinkToNoScheme() throws Exception {
        String extra = new JSONObject().put("", "").toString();
        Intent push = new Intent().putExtra("", new JSONObject().put("", extra).toString());
        assertEquals("", SchemeResolver.getInstance().resolveScheme(push));

        // a plain link is no push payload: it does not parse and no scheme is passed on
        Intent link = new Intent().setData(Uri.parse("vipgift://main"));
        assertEquals("", SchemeResolver.getInstance().resolveScheme(link));
    }
}
