/*
 * A centred text label showing the current network setting from DebugNetworkPanel; tapping it
 * opens the full debug panel for the activity that holds the view.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 调试入口：显示当前服务器环境，点击打开完整调试菜单
 */
public class DebugItem extends TextView {

    public DebugItem(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(DebugNetworkPanel.getNetworkLabel());
        setOnClickListener(v -> FullDebugLauncher.showDebugPanel(ActivityUtils.getActivityByContext(v.getContext())));
    }
}
