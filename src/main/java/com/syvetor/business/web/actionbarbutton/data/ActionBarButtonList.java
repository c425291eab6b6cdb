/*
 * Holds a group of title-bar buttons and a more-style flag, and reports whether any button still
 * carries a red badge.
 */
package com.syvetor.business.web.actionbarbutton.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面通过 setActionButtons 给出的按钮组；moreType 时收进“更多”弹窗。
 */
public class ActionBarButtonList {
    private List<ActionBarButtonBean> buttons = new ArrayList<>();
    private boolean moreType;

    public List<ActionBarButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButtonBean> buttons) {
        // The list is kept by reference, so the caller's later changes show here; hasRedpoint
        // iterates it and needs it non-null.
        this.buttons = buttons;
    }

    public boolean isMoreType() {
        return moreType;
    }

    public void setMoreType(boolean moreType) {
        this.moreType = moreType;
    }

    public boolean hasRedpoint() {
        // Stops at the first badged button and returns false for an empty list.
        for (ActionBarButtonBean bean : buttons) {
            if (bean.hasRedPoint()) {
                return true;
            }
        }
        return false;
    }
}
