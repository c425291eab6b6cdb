/*
 * Footer with no content of its own; it passes a null attribute set and style 0 to the
 * smart-refresh base and only fills the slot in setRefreshFooter.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * 空的刷新布局底部：列表的加载更多由 adapter 的 LoadMoreDataView 显示
 */
public class VipgiftEmptyClassicsFoot extends InternalAbstract {

    public VipgiftEmptyClassicsFoot(Context context) {
        super(context, null, 0);
    }
}
