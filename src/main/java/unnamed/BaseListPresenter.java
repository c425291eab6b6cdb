/*
 * Drives a paged list view. refresh resets page to firstPage and calls the subclass's loadData,
 * whose results return through onSuccess/onDataLoaded or through onError/postError. The shared
 * page field decides whether results replace or append to the list and whether the refresh or
 * load-more indicator is finished. It advances only after a non-empty page below lastPage.
 */
package unnamed;

import com.syvetor.business.net.NetTask;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Presenter，分页
 */
public abstract class BaseListPresenter<IView extends ListView<Data>, Data>
        implements Presenter {

    protected IView view;

    protected int firstPage = 1;
    protected int page;
    protected List<NetTask> pendingRequests = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void cancelRequests() {
        for (NetTask netTask : pendingRequests) {
            NetTask.cancel(netTask);
        }
    }


    public void refresh() {
        page = firstPage;
        loadData();
    }

    public abstract void loadData();

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Example: firstPage 1, page 1, lastPage 3 and three items. The data is replaced, the refresh
     * is finished and page becomes 2. An empty list ends load-more without advancing page.
     */
    protected void onDataLoaded(int lastPage, List<Data> list) {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (page == firstPage) {
            view.setNewData(list);
            view.finishRefresh();
        } else {
            view.addData(list);
            view.finishLoadMore();
        }
        if (list.isEmpty()) {
            view.loadMoreEnd();
        } else {
            if (page < lastPage) {
                page++;
            } else {
                view.loadMoreEnd();
            }
        }
    }


    /**
     * Passes Integer.MAX_VALUE as lastPage, so load-more ends only when an empty page arrives.
     */
    protected void onSuccess(List<Data> list) {
        try {
            onDataLoaded(Integer.MAX_VALUE, list);
        }catch (Exception e){
            e.printStackTrace();
            this.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * page still holds the page that failed, because it only advances on success.
     */
    protected void onError(String msg) {
        if (page == firstPage) {
            view.finishRefresh();
            view.showRefreshError(msg);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(msg);
        }
    }


    private void deliverError(String msg) {
        onError(msg);
    }

    /**
     * Defers onError through MainHandler.post instead of running it on the caller's thread.
     */
    protected void postError(final String msg) {
        MainHandler.post(() ->
                BaseListPresenter.this.deliverError(msg));
    }
}
