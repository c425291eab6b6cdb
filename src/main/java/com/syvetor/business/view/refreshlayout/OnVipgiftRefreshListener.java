/*
 * Callback that VipgiftRefreshLayout.autoRefresh invokes with itself when a refresh starts.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftRefreshListener {
    void onVipgiftRefresh(VipgiftRefreshLayout layout);
}
