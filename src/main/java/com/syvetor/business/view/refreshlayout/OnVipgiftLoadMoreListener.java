/*
 * Callback that receives the list view asking for more data.
 */
package com.syvetor.business.view.refreshlayout;

public interface OnVipgiftLoadMoreListener {
    void onVipgiftLoadMore(VipgiftRefreshRecyclerView view);
}
