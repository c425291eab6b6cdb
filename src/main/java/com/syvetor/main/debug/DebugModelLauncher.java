/*
 * Asks for a runtime permission through PermissionUtils and, once it is granted, builds a
 * device-info DebugModel plus a second model whose action opens DebugModelPanel, then passes both
 * into the debug tools chain. The rationale handler always requests again, and a denial ends in a
 * toast, preceded by a dialog when some permission was denied forever.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.polestar.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugModelLauncher {

    /**
     * 展示调试面板
     */
    public static void showDebugPanel(Activity activity) {
        // The permission name comes from StringDecoder, and ScreenUtils.setFullScreen is passed as
        // the theme hook of the request.
        PermissionUtils.permission(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((transActivity, request) -> requestRationale(transActivity, request)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                DebugModel deviceInfoModel = DeviceInfoModelBuilder.buildDeviceInfoModel(activity);
                DebugModel myModel = DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), () -> launchPanel(activity));

                // The models are chained device info first, then the launcher entry, and c()
                // closes the chain.
                com.polestar.core.debugtools.b.a(AppHelper.getContext())
                        .a(deviceInfoModel)
                        .a(myModel).c();
            }

            /**
             * 从面板启动调试工具
             */
            private static void launchPanel(Activity activity) {
                DebugModelPanel.showDebugPanel(activity);
            }

            @Override
            public void onDenied(List<String> list, List<String> list1) {
                // In PermissionUtils.FullCallback the first list holds permissions denied forever,
                // so the dialog appears only in that case, while the toast below is shown on every
                // denial.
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
        // Passing true to again() re-requests immediately each time a rationale is due, without a
        // custom explanation screen.
        request.again(true);
    }

}
