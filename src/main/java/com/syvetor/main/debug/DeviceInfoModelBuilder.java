/*
 * Builds a read-only device info page for the debug panel. Each value is read once, paired with a
 * decoded title, and wrapped by createCopyItem as a copy item. The values are channel, two tokens,
 * user id, device id, timeout, version code, IP address, OAID, server id, an emulator flag, and
 * the base request params serialized to JSON. The account service lookup must succeed before the
 * user id can be read. Items are appended in a different order from the one in which they are
 * built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.syvetor.base.utils.AppUtil;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.DeviceInfo;
import com.syvetor.business.utils.IpAddressUtils;
import com.syvetor.business.utils.SystemFeatureChecker;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.MdidInfo;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;

import unnamed.ChannelProvider;
import unnamed.NetConstants;
import unnamed.ServiceRouter;
import unnamed.UserInfo;

/**
 * 调试 - 设备信息
 */
class DeviceInfoModelBuilder {


    static DebugModel buildDeviceInfoModel(Activity activity) {
        Context context = AppHelper.getApplication();

        DebugModelItem channel = createCopyItem(ChannelProvider.getChannel(AppHelper.getApplication()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // TextUtils.isEmpty is true for both null and empty text, so either case shows a decoded
        // placeholder instead of the token.
        DebugModelItem token = createCopyItem(TextUtils.isEmpty(NetParams.getAccountToken()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : NetParams.getAccountToken(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String defaultUserId = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The service is found through ARouter by a decoded path and cast to IAccountService; the
        // user id below depends on this lookup.
        IAccountService accountService = (IAccountService) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        UserInfo userInfo = accountService.getUserInfo();
        // Falls back to the decoded default when there is no UserInfo or its userId is null.
        DebugModelItem userId = createCopyItem(userInfo == null || userInfo.userId == null ? defaultUserId : userInfo.userId, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String currentDeviceId = NetParams.getStoredDeviceId(AppHelper.getApplication());
        // The value is the stored device id. The title is one of two decoded labels, picked by
        // whether that stored id equals the Android ID.
        DebugModelItem deviceId = createCopyItem(currentDeviceId,
                DeviceInfo.getAndroidId(AppHelper.getApplication()).equals(NetParams.getStoredDeviceId(AppHelper.getApplication())) ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) :
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem timeout = createCopyItem(String.valueOf(AppSettings.getInstance().getTimeout()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem versionCode = createCopyItem(String.valueOf(AppUtil.getVersionCode(context, context.getPackageName())), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem ip = createCopyItem(IpAddressUtils.getCurrentIpAddress(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        MdidInfo mdidInfo = com.polestar.core.adcore.core.j.w();
        // Shows empty text when either the MdidInfo or its OAID is null.
        DebugModelItem oaID = createCopyItem(mdidInfo == null || mdidInfo.getOaid() == null ? "" : mdidInfo.getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        DebugModelItem accountToken = createCopyItem(ServiceRouter.getInstance().getAccountService().getToken(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem requestServer = createCopyItem(NetConstants.SERVER_ID, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Serializes the same base params used for requests into JSON so they can be copied whole.
        DebugModelItem networkHeaders = createCopyItem(GsonUtils.toJson(NetParams.buildBaseParams(context)), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Picks between two decoded labels based on SystemFeatureChecker.hasHardwareFeature().
        DebugModelItem isEmulator = createCopyItem(SystemFeatureChecker.hasHardwareFeature() ? StringDecoder.decode(new byte[]{-40, -123, 10, 12, 99}, new byte[]{}) : StringDecoder.decode(new byte[]{102, -122, -79, 9, -40}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(requestServer)
                .appendItem(isEmulator)
                .appendItem(channel)
                .appendItem(accountToken)
                .appendItem(timeout)
                .appendItem(versionCode)
                .appendItem(token)
                .appendItem(userId)
                .appendItem(deviceId)
                .appendItem(oaID)
                .appendItem(ip)
                .appendItem(networkHeaders);

    }

    /**
     * Takes the value first and the title second. Both are captured once, so the page shows the
     * state at the moment buildDeviceInfoModel ran until it is built again.
     */
    private static DebugModelItem createCopyItem(String defaultValue, String showTitle) {
        return new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }
        });
    }

}
