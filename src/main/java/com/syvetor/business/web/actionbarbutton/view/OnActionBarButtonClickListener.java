/*
 * Receives the index of the tapped popup row within the list given to setButtons.
 */
package com.syvetor.business.web.actionbarbutton.view;

/**
 * 标题栏按钮被点击时的回调（按钮在列表中的位置）。
 */
public interface OnActionBarButtonClickListener {
    void onButtonClick(int position);
}
