/*
 * Answers yes/no and label questions about the install channel, the network environment and the
 * device maker by comparing strings against constants produced by StringDecoder. The channel is
 * fetched from ChannelProvider.getChannel on every call, the environment is read from
 * NetConstants.ENV, and a few checks also consult AppSettings or the channel reported by the app
 * service behind ServiceRouter. isRestrictedChannel and isFullyEligible are built from the
 * narrower checks, so editing one constant list changes their answers too. The only state is the
 * list and default channel built when the class loads.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ChannelProvider;
import unnamed.NetConstants;
import unnamed.ServiceRouter;

/**
 * Checks on the install channel, the build environment and the device vendor.
 */
public class ChannelUtils {

	/**
	 * Filled once by the static block below and only read after that; isRestrictedChannel tests
	 * membership with List.contains, which compares with equals, so an entry added twice changes
	 * nothing.
	 */
	private static final List<String> knownChannels = new ArrayList<>();

	/**
	 * Decoded once at class load and shared by isDefaultChannel, isAccountMatched,
	 * isDefaultAccount and getDefaultChannel, so all four compare against the same value.
	 */
	public static final String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

	static {
		// Adds twelve entries, one per line, each decoded once at class load.
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Calls equals on the fetched channel, so a null channel throws NullPointerException here,
	 * whereas the account checks below put the constant first and return false for null instead.
	 */
	public static boolean isDefaultChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		return channel.equals(defaultChannel);
	}

	/**
	 * Returns on the first check that matches, in this order: the static list, then overseas,
	 * partner, third party, agent and OEM. Each sub-check fetches the channel again and may log,
	 * so the order decides which log lines appear; for example, a channel found in knownChannels
	 * returns before any sub-check runs and logs nothing. isSpecialChannel is not part of this
	 * test.
	 */
	public static boolean isRestrictedChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		if (knownChannels.contains(channel)) {
			return true;
		}
		if (isOverseasChannel(context)) {
			return true;
		}
		if (isPartnerChannel(context)) {
			return true;
		}
		if (isThirdPartyChannel(context)) {
			return true;
		}
		if (isAgentChannel(context)) {
			return true;
		}
		if (isOemChannel(context)) {
			return true;
		}
		return false;
	}

	/**
	 * Exact, case-sensitive match against eight decoded constants; only a match is logged, with
	 * the channel appended to the message, and a null channel throws because equals is called on
	 * it.
	 */
	public static boolean isOverseasChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
			return true;
		}
		return false;
	}

	/**
	 * Same shape as isOverseasChannel with its own eight constants; isFullyEligible also calls it,
	 * so a match there writes a log line too.
	 */
	public static boolean isPartnerChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
			return true;
		}
		return false;
	}

	public static boolean isSpecialChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		// The constant is the receiver, so a null channel yields false rather than an exception.
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
			return true;
		}
		return false;
	}

	/**
	 * Unlike the other list checks, this one logs on both outcomes, so every isRestrictedChannel
	 * call that gets this far leaves a line in the log whether or not the channel matches.
	 */
	public static boolean isThirdPartyChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
			return true;
		}
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
		return false;
	}

	/**
	 * Eight exact comparisons; logs only when one matches.
	 */
	public static boolean isOemChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
			return true;
		}
		return false;
	}

	/**
	 * Eight exact comparisons; logs only when one matches, and is the fifth check
	 * isRestrictedChannel reaches.
	 */
	public static boolean isAgentChannel(Context context) {
		String channel = ChannelProvider.getChannel(context);
		if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
				|| channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
			return true;
		}
		return false;
	}

	/**
	 * The context is not used; the label depends only on NetConstants.ENV. The first of seven
	 * constants equal to ENV picks the label, and any other value, including null, falls through
	 * to the last return.
	 */
	public static String getChannelDisplayName(Context context) {
		String env = NetConstants.ENV;
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * Maps ENV to a label with its own seven constants; unmatched or null ENV gets the fallback at
	 * the end.
	 */
	public static String getRegionDisplayName() {
		String env = NetConstants.ENV;
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return StringDecoder.decode(new byte[]{}, new byte[]{});
		}
		return StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	/**
	 * The log line calls isDomesticRegion, isPartnerChannel and isVendorDevice once each, and the
	 * return calls them again with short-circuit evaluation. So isPartnerChannel can run and log
	 * twice per call; if the region check fails, the return stops after it, but the log has
	 * already run all three.
	 */
	public static boolean isFullyEligible(Context context) {
		// The result of hasPendingFlag is held in hasSeenGuide and is read before any other check.
		boolean hasSeenGuide = AppSettings.getInstance().hasPendingFlag();
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isDomesticRegion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + hasSeenGuide + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPartnerChannel(context) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isVendorDevice());
		return isDomesticRegion() && hasSeenGuide && isPartnerChannel(context) && isVendorDevice();
	}

	public static boolean isEligibleForFeature() {
		// consumeFirstRun runs before and regardless of the region check, so whatever it does
		// happens on every call; moving it to the right of && would skip it whenever
		// isSpecialRegion is false.
		boolean firstRun = AppSettings.getInstance().consumeFirstRun();
		return isSpecialRegion() && firstRun;
	}

	/**
	 * Six exact matches against ENV with the constant as receiver, so a null ENV returns false.
	 */
	public static boolean isDomesticRegion() {
		String env = NetConstants.ENV;
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(env)) {
			return true;
		}
		return false;
	}

	public static boolean isSpecialRegion() {
		String environment = NetConstants.ENV;
		// A prefix test is tried before the four exact matches; startsWith is called on ENV
		// itself, so a null ENV throws here rather than returning false.
		if (environment.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(environment)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(environment)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(environment)) {
			return true;
		} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(environment)) {
			return true;
		}
		return false;
	}

	public static boolean isVendorDevice() {
		// Exact, case-sensitive comparison with Build.MANUFACTURER; a maker string that differs
		// only in case does not match.
		return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MANUFACTURER);
	}

	/**
	 * Builds a new one-element list on each call, using the application object from AppHelper as
	 * the context.
	 */
	public static List<String> getChannelInfo() {
		List<String> list = new ArrayList<>();
		list.add(getChannelDisplayName(AppHelper.getApplication()));
		return list;
	}

	/**
	 * Only one environment defers to AppSettings.isPromptDue; every other value of ENV, including
	 * an unmatched one, returns true.
	 */
	public static boolean isFeatureEnabled() {
		String environment = NetConstants.ENV;
		if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(environment)) {
			return AppSettings.getInstance().isPromptDue();
		}
		return true;
	}

	/**
	 * True only when the local channel and the app service's channel match as a pair. Both equal
	 * to defaultChannel is accepted in any environment; the five other pairs count only when ENV
	 * equals one of two constants. Example: channelId equals defaultChannel but appConf does not,
	 * so the first test fails and the result depends on the environment and the pairs below.
	 */
	public static boolean isAccountMatched(Context context) {
		String channelId = ChannelProvider.getChannel(context);
		String appConf = ServiceRouter.getInstance().getAppService().getChannel();

		if (defaultChannel.equals(channelId) && defaultChannel.equals(appConf)) {
			LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
			return true;
		} else if (NetConstants.ENV.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || NetConstants.ENV.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			// Each branch requires both sides to match its own pair; a channelId matching one pair
			// and an appConf matching a different pair gives false.
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
				return true;
			}
		}
		return false;
	}

	/**
	 * Same shape as isAccountMatched but looks only at the local channel, so the app service is
	 * never queried here.
	 */
	public static boolean isDefaultAccount(Context context) {
		String channelId = ChannelProvider.getChannel(context);

		if (defaultChannel.equals(channelId)) {
			return true;
		} else if (NetConstants.ENV.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || NetConstants.ENV.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
				return true;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false only when ENV equals one of two constants and the two channels match one of
	 * five pairs; in every other case, including any other environment, it returns true.
	 */
	public static boolean isNotRestricted(Context context) {
		String channelId = ChannelProvider.getChannel(context);
		// Fetched before the environment test, so the service lookup runs even when ENV rules the
		// pairs out.
		String appConf = ServiceRouter.getInstance().getAppService().getChannel();
		if (NetConstants.ENV.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || NetConstants.ENV.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				return false;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				return false;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				return false;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				return false;
			} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(appConf)) {
				return false;
			}
		}
		return true;
	}

	public static boolean isInternalRegion() {
		String environment = NetConstants.ENV;
		// Pure prefix test on ENV; a null ENV throws NullPointerException.
		return environment.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static String getDefaultChannel() {
		// Returns the instance decoded once at class load.
		return defaultChannel;
	}

	/**
	 * Passes straight through to ChannelProvider with no caching, so each call fetches the channel
	 * again.
	 */
	public static String readChannel(Context context) {
		return ChannelProvider.getChannel(context);
	}
}
