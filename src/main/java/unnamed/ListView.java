/*
 * Callbacks a paged list screen implements: a refresh replaces its rows through setNewData, a
 * load-more appends through addData, and the finish, end and error calls close each phase.
 */
package unnamed;

import java.util.List;

/**
 * 分页列表页面：刷新得到首页数据，加载更多追加数据
 */
public interface ListView<Data> {
    void setNewData(List<Data> list);

    void addData(List<Data> list);

    void finishRefresh();

    void finishLoadMore();

    void loadMoreEnd();

    void showRefreshError(String msg);

    void showLoadMoreError(String msg);
}
