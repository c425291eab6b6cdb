/*
 * Builds a debug-panel page with one editable entry. A route path typed there is opened through
 * ARouter from the given activity, and an empty entry only shows a toast.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 调试 - 输入路由地址并打开对应页面
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem routeItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String path) {
                // An empty path shows a toast and returns false, so ARouter is never asked to
                // build an empty path.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                // The route opens from the activity passed to getDebugModel, not from the context
                // handed to onChangeValue.
                ARouter.getInstance().build(path).navigation(activity);
                return true;
            }
        });
        return DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(routeItem);
    }
}
