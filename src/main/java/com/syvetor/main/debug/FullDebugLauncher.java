/*
 * Collects every debug model into one panel once a runtime permission is granted: the environment
 * switch, ad server, device info, DebugCreateRoute, server menu, DebugMenuFactory2 and
 * DebugModelBuilder models. All of them are built inside onGranted, so nothing is constructed when
 * the permission is refused. A denial shows a toast, preceded by a dialog when some permission was
 * denied forever, and the rationale always requests again.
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

public class FullDebugLauncher {

    /**
     * 展示调试面板
     */
    public static void showDebugPanel(Activity activity) {
        PermissionUtils.permission(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((transActivity, request) -> requestRationale(transActivity, request)).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                // Every builder receives the same Activity, and nothing here catches exceptions,
                // so a failure in any one of them stops the whole panel from being chained.
                DebugModel deviceInfoModel = DeviceInfoModelBuilder.buildDeviceInfoModel(activity);
                DebugModel persionModel = new DebugCreateRoute().getDebugModel(activity);
                DebugModel serverDebugModel = new DebugMenuFactory().createDebugModel(activity);
                DebugModel adServerDebugModel = new AdDebugMenuFactory().createAdDebugModel(activity);
                // The chain below uses a different order from construction: environment switch
                // first, then ad server, device info, DebugCreateRoute, server menu, this
                // DebugMenuFactory2 model and DebugModelBuilder last, with c() closing it.
                DebugModel networkModel = DebugMenuFactory2.buildDebugModel(activity);


                // 显示调试模型
                com.polestar.core.debugtools.b.a(AppHelper.getContext())
                        .a(DebugModel.newDebugModel(AppHelper.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(DebugMenuFactory2.buildEnvSwitchItem(activity))).a(adServerDebugModel)
                        .a(deviceInfoModel)
                        .a(persionModel).a(serverDebugModel)
                        .a(networkModel)
                        .a(DebugModelBuilder.buildDebugModel())
                        .c();
            }

            @Override
            public void onDenied(List<String> list, List<String> list1) {
                // The first list holds permissions denied forever, so only that case shows the
                // dialog before the toast.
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

}
