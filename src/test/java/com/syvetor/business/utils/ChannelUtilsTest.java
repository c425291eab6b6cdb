package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ChannelProvider;

/**
 * Channel classification. The channel names are hidden (empty at run time), so the default channel and
 * every listed channel is the empty one: an install with a named channel is in no group, and the channel
 * handed to the ad SDK is the package's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    @After
    public void reset() {
        ChannelProvider.channel = null;
    }

    @Test
    public void namedChannelIsInNoGroupAndIsPassedOn() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelProvider.channel = "10086";

        assertFalse(ChannelUtils.isDefaultChannel(app));
        assertFalse(ChannelUtils.isRestrictedChannel(app));
        assertFalse(ChannelUtils.isThirdPartyChannel(app));
        assertEquals("10086", ChannelUtils.readChannel(app));
    }

    @Test
    public void defaultChannelIsRestricted() {
        Application app = RuntimeEnvironment.getApplication();
        ChannelProvider.channel = ChannelUtils.getDefaultChannel();

        assertTrue(ChannelUtils.isDefaultChannel(app));
        assertTrue(ChannelUtils.isRestrictedChannel(app));
    }
}
