/*
 * Builds a DebugModel of device identifiers, location, channel and crash-version entries and
 * chains it with a launcher entry once a runtime permission is granted; choosing that entry
 * constructs DebugToolsPanel and calls showDebugModel. Most item values are fixed when
 * buildDebugModel runs, through createDebugItem, while the location and channel items compute
 * theirs inside defaultValue. The permission flow mirrors DebugModelLauncher: the rationale always
 * requests again, and a denial only shows a toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.polestar.core.base.beans.wx.WxUserLoginResult;
import com.polestar.core.base.services.IUserService;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.polestar.core.deviceActivate.DeviceActivateBean;

import java.util.List;

import unnamed.DeviceInfo;

/**
 * 调试模型面板，负责调试功能的初始化和显示
 */
class DebugModelPanel {

    /**
     * 展示调试面板
     */
    static void showDebugPanel(Activity activity) {
        PermissionUtils.permission(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).rationale((transActivity, request) -> requestRationale(transActivity, request))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> list) {
                        // Two models are chained, the identifier model from buildDebugModel and
                        // then an entry whose action calls launchFromPanel; c() closes the chain.
                        com.polestar.core.debugtools.b.a(com.polestar.core.adcore.core.j.j())
                                .a(buildDebugModel(activity))
                                .a(DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), () -> launchFromPanel(activity)))
                                .c();
                    }

                    /**
                     * 从面板启动调试工具
                     */
                    private static void launchFromPanel(Activity target) {
                        launchDebugTools(target);
                    }

                    @Override
                    public void onDenied(List<String> list, List<String> list1) {
                        // A denial shows only a toast here, never a dialog, whichever list holds
                        // the permission.
                        com.polestar.core.base.utils.toast.b.a(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * 处理权限请求的原理消息
     */
    private static void requestRationale(UtilsTransActivity transActivity, PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // Passing true to again() re-requests immediately each time a rationale is due.
        request.again(true);
    }

    /**
     * 启动调试工具
     */
    private static void launchDebugTools(Activity activity) {
        DebugToolsPanel debugToolsPanel;
        // Any exception from constructing or showing DebugToolsPanel is caught and printed, so a
        // failure leaves the panel unopened instead of propagating to the panel's click action.
        try {
            debugToolsPanel = new DebugToolsPanel(activity);
            debugToolsPanel.showDebugModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items appear in appendItem order: unique id, location, oaid, cdid, Android id, the item
     * named imeiItem, natural-channel flag, activity channel, winningIdea and crash version;
     * androidIdItem is created first but appended fifth, so moving the appendItem calls is what
     * reorders the panel.
     */
    static DebugModel buildDebugModel(Activity activity) {
        DebugModelItem androidIdItem = createDebugItem(com.polestar.core.adcore.core.j.k(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

        String uniqueKey;
        // The unique id gets one of two titles, depending on whether DeviceInfo.getUniqueId
        // returns the same string as DeviceInfo.getAndroidId.
        if (DeviceInfo.getUniqueId(com.polestar.core.adcore.core.j.j()).equals(DeviceInfo.getAndroidId(com.polestar.core.adcore.core.j.j()))) {
            uniqueKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            uniqueKey = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // 设备唯一标识
        DebugModelItem deviceIdItem = createDebugItem(DeviceInfo.getUniqueId(com.polestar.core.adcore.core.j.j()), uniqueKey);
        // 定位
        DebugModelItem locationItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // Looked up each time defaultValue is called, so the item shows the login result
                // held in memory at that moment; null gives a fixed fallback, otherwise IP and
                // city on two lines.
                WxUserLoginResult wxUserInfoInMemory = com.polestar.core.base.services.a.a(IUserService.class).getWxUserInfo();
                if (wxUserInfoInMemory == null) {
                    return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    return wxUserInfoInMemory.getCurrentIp() + "\n" + wxUserInfoInMemory.getCurrentCity();
                }

            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }) ;
        // oaid
        DebugModelItem oaidItem = createDebugItem(com.polestar.core.adcore.core.j.w().getOaid(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // cd_id
        DebugModelItem cdndidItem = createDebugItem(com.polestar.core.adcore.core.j.w().getCdid(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem imeiItem = createDebugItem(com.polestar.core.adcore.core.j.d((Context) activity), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 渠道
        DeviceActivateBean deviceActivateBean = com.polestar.core.deviceActivate.b.a().d();
        DebugModelItem naturalChannelKeyItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                // String.valueOf turns the boolean flag into "true" or "false".
                return deviceActivateBean == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem activityChannelItem = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        DebugModelItem nickChannelId = new DebugModelItemCopyFac().b(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return deviceActivateBean == null ? com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
            }

            @Override
            public String showTitle() {
                return com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem crashVersionItem = createDebugItem(String.valueOf(com.polestar.core.adcore.core.j.S()), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 创建调试模型构建器
        return DebugModel.newDebugModel(activity, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(deviceIdItem)
                .appendItem(locationItem)
                .appendItem(oaidItem)
                .appendItem(cdndidItem)
                .appendItem(androidIdItem)
                .appendItem(imeiItem)
                .appendItem(naturalChannelKeyItem)
                .appendItem(activityChannelItem).appendItem(nickChannelId)
                .appendItem(crashVersionItem);
    }


    /**
     * The getters simply return the captured arguments, so the value is the one computed at the
     * call site and never refreshes afterwards.
     */
    private static DebugModelItem createDebugItem(String defaultValue, String showTitle) {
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
