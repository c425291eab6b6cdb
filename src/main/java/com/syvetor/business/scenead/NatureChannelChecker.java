/*
 * Decides whether the install counts as a nature channel for a PrejudgeNatureBean check. The
 * static natureChannel is three-state: null means not yet known, and setNatureChannel or a stored
 * preference fills it. check resolves that value first, reports true if it is true, and otherwise
 * passes on the bean's own isNatureChannel.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.deviceActivate.PrejudgeNatureBean;

import unnamed.NatureChannelListener;

public class NatureChannelChecker implements NatureChannelListener {
    /**
     * Shared by every instance and static caller; null means undecided, which is different from
     * false.
     */
    public static Boolean natureChannel = null;

    /**
     * Creating a checker resets the shared value to undecided, discarding anything set before.
     */
    public NatureChannelChecker(){
        natureChannel = null;
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void check(PrejudgeNatureBean bean, Callback callback) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + (natureChannel == null));
        // May block the calling thread for up to about a second while waiting for the value.
        resolveNatureChannel();
        // A value of false falls through to the bean's answer, the same as a value that is still
        // null. For example, after setNatureChannel(false) the result is bean.isNatureChannel.
        if (natureChannel != null && natureChannel) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            callback.onResult(true);
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.isNatureChannel);
            callback.onResult(bean.isNatureChannel);
        }
    }

    public void resolveNatureChannel() {
        // Without the flag, the value can only come from a setNatureChannel call on another
        // thread, so this method polls for it.
        if (!AppSettings.getInstance().hasFlag()) {
            int count = 0;
            // Up to 20 checks 50 ms apart, roughly one second in total; if nothing arrives,
            // natureChannel stays null.
            while (natureChannel == null && count < 20) {
                try {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                    Thread.sleep(50);
                    ++count;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        } else {
            // With the flag set, a missing value is read once from the settings preferences,
            // defaulting to false, and keeps that value from then on.
            if (natureChannel == null) {
                natureChannel = SpUtils.getSettingsPrefs(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + natureChannel);
        }
    }

    /**
     * Makes the value known to any pending or later check call, including one currently polling in
     * resolveNatureChannel.
     */
    public static void setNatureChannel(boolean isNatureChannel) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + isNatureChannel);
        natureChannel = isNatureChannel;
    }

}
