/*
 * Shows a one-item debug model holding the environment switch from DebugMenuFactory2 after a
 * runtime permission is granted, and maps the current base URL to a label. The Activity given to
 * the constructor is kept for the switch item and for the denial dialog and toast. showDebugPanel
 * follows the same grant, rationale and denial flow as the other launchers here.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.net.NetParams;
import com.syvetor.business.utils.AppHelper;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.NetConstants;

public class DebugNetworkPanel {

    /**
     * Read by both permission callbacks, which run later, after the permission result arrives.
     */
    private Activity activity;

    public DebugNetworkPanel(Activity activity) {
        this.activity = activity;
    }

    public void showDebugPanel() {
        PermissionUtils.permission(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((transActivity, request) -> requestRationale(transActivity, request)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                // The model itself is built on the application context, while the switch item
                // receives the stored Activity.
                DebugModel networkModel = DebugModel.newDebugModel(AppHelper.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .appendItem(DebugMenuFactory2.buildEnvSwitchItem(activity));
                // 显示调试模型
                com.polestar.core.debugtools.b.a(AppHelper.getContext())
                        .a(networkModel)
                        .c();
            }

            @Override
            public void onDenied(List<String> list, List<String> list1) {
                // The first list holds permissions denied forever, so the dialog appears only
                // then; the toast follows on every denial.
                if (!list.isEmpty()) {
                    AppHelper.showFinishableDialog(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                }
                ToastUtils.showToast(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).theme(ScreenUtils::setFullScreen).request();

    }


    /**
     * 处理权限请求的原理消息
     */
    private static void requestRationale(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // Passing true to again() re-requests immediately each time a rationale is due.
        request.again(true);
    }


    /**
     * Compares NetParams.getBaseUrl(true) with four known URLs in turn, one of them
     * NetConstants.SERVER_URL, and returns the label of the first match; a URL matching none of
     * them yields an empty string.
     */
    public static String getNetworkLabel() {
        String baseUrl = NetParams.getBaseUrl(true);
        if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (NetConstants.SERVER_URL.equals(baseUrl)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(baseUrl)) {
            return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else
            return "";
    }
}
