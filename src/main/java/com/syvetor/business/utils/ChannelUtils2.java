package com.syvetor.business.utils;

/** The channel values handed to the ad SDK at start-up, taken from ChannelUtils. */
public class ChannelUtils2 {

    public static String getChannelValue() {
        return ChannelUtils.readChannel(AppHelper.getApplication());
    }

    /** Whether the channel is one without restrictions (not in ChannelUtils' restricted groups). */
    public static boolean isChannelEnabled() {
        return !ChannelUtils.isRestrictedChannel(AppHelper.getApplication());
    }

    public static String getChannelExtra() {
        return ChannelUtils.getChannelDisplayName(AppHelper.getApplication());
    }
}
