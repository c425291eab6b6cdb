/*
 * Loading-indicator control and cancellation of pending requests for a page.
 */
package unnamed;

/**
 * 页面 Presenter：加载状态与请求取消
 */
public interface Presenter {
    void showLoading();

    void hideLoading();

    void cancelRequests();
}
