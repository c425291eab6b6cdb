/*
 * Abstract FrameLayout for a list's no-data page, whose subclasses switch between loading,
 * finished (empty) and error states.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 列表无数据时显示的页面：加载中、加载失败或空
 */
public abstract class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        super(context);
    }

    public abstract void showLoading();

    /** 结束加载，显示空页面 */
    public abstract void hideLoading();

    public abstract void showError();
}
