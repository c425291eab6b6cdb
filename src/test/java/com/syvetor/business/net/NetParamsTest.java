package com.syvetor.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.FeatureSwitch;
import unnamed.NetConstants;
import unnamed.RequestConfig;

/**
 * Request URLs and parameters. A signed path is the server, the service path and the token, then the
 * environment flag (0 in debug builds, 1 in release), the version flag 0 and the time of signing; the
 * separators between them are hidden (empty at run time). A release build sends the default channel id.
 */
@RunWith(RobolectricTestRunner.class)
public class NetParamsTest {

    @After
    public void reset() {
        FeatureSwitch.setDebug(false);
    }

    @Test
    public void signedPathCarriesServiceTokenEnvironmentAndTime() {
        long before = System.currentTimeMillis();
        String release = NetUtils.buildUrl("tok", "svc/", RequestConfig.get());
        FeatureSwitch.setDebug(true);
        String debug = NetUtils.buildUrl("tok", "svc/", RequestConfig.get());
        long after = System.currentTimeMillis();

        String prefix = NetConstants.DEFAULT_BASE_URL + "svc/tok";
        assertTrue(release, release.startsWith(prefix + "10"));
        assertTrue(debug, debug.startsWith(prefix + "00"));
        long signedAt = Long.parseLong(release.substring(prefix.length() + 2));
        assertTrue(signedAt >= before && signedAt <= after);
    }

    @Test
    public void releaseBuildSendsDefaultChannelId() {
        assertEquals(NetConstants.DEFAULT_CHANNEL_ID, NetParams.getChannelId());
    }
}
