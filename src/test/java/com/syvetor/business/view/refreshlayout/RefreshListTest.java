/*
 * Runs a paged list end to end on a VipgiftRefreshRecyclerView inside a plain Activity. The
 * refresh listener calls presenter.refresh and the load-more listener calls presenter.loadData.
 * loadData serves pages from the pages field, or reports the error field, and Screen forwards the
 * presenter's calls to the adapter and the refresh view. layoutAndIdle measures, lays out and
 * drains the main looper, so that footer-driven loads complete. Tests cover refreshing and loading
 * to the end, a pull released versus cancelled, and the empty and error pages with retry.
 */
package com.syvetor.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvetor.business.R;
import com.syvetor.business.view.CommonFooterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BaseListPresenter;
import unnamed.ListView;

/** A paged list on VipgiftRefreshRecyclerView, driven by BaseListPresenter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // this job only, without the app start
public class RefreshListTest {
    /**
     * Page n is pages.get(n - 1), and pages.size() is reported as the page count. With two
     * entries, page 2 is the last page.
     */
    private final List<List<String>> pages = new ArrayList<>();
    /**
     * When non-null, every load reports this message instead of data.
     */
    private String error;
    private VipgiftRefreshRecyclerView list;
    private Adapter adapter;

    static class Adapter extends BaseQuickAdapter<String> {
        Adapter() {
            super(null);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; each row is a bare
            // TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void convert(RecyclerView.ViewHolder helper, String item) {
            ((TextView) helper.itemView).setText(item);
        }
    }

    /** The screen: the presenter's list calls land on the refresh list. */
    class Screen implements ListView<String> {
        public void setNewData(List<String> data) {
            // Replaces the contents inside the adapter's own list, so getData() keeps returning
            // the same object the tests compare.
            adapter.getData().clear();
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
        }

        /**
         * Appends a page after the rows already shown.
         */
        public void addData(List<String> data) {
            adapter.getData().addAll(data);
            adapter.notifyDataSetChanged();
        }

        public void finishRefresh() {
            list.finishRefresh();
        }

        public void finishLoadMore() {
            list.finishLoadMore();
        }

        /**
         * The presenter's end-of-data call shows the no-more-data footer.
         */
        public void loadMoreEnd() {
            list.showNoMoreData();
        }

        public void showRefreshError(String msg) {
            list.showErrorPage(msg);
        }

        public void showLoadMoreError(String msg) {
            list.showLoadMoreFail(msg);
        }
    }

    class Presenter extends BaseListPresenter<Screen, String> {
        Presenter() {
            super(new Screen());
        }

        @Override
        public void loadData() {
            if (error != null) {
                onError(error);
            } else {
                // page is the presenter's current page number; the -1 makes page 1 read
                // pages.get(0).
                onDataLoaded(pages.size(), pages.get(page - 1));
            }
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built from code with an empty attribute set, so onFinishInflate has to be called by hand
        // before the list is used.
        list = new VipgiftRefreshRecyclerView(activity, Robolectric.buildAttributeSet().build());
        list.onFinishInflate();
        activity.setContentView(list);
        adapter = new Adapter();
        Presenter presenter = new Presenter();
        // Listeners and adapter are wired after the presenter exists, because both lambdas call
        // it.
        list.setOnVipgiftRefreshListener(layout -> presenter.refresh());
        list.setOnVipgiftLoadMoreListener(view -> presenter.loadData());
        list.setAdapter(adapter);
    }

    private void layoutAndIdle() {
        // Three passes, so work posted during one pass, such as a load-more request from the
        // footer, is laid out and settled by a later one.
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void refreshLoadsFirstPageAndScrollingToTheEndLoadsTheLastOne() {
        pages.add(Arrays.asList("a", "b", "c"));
        pages.add(Arrays.asList("d"));

        list.autoRefresh();
        // Asserted right away, so autoRefresh delivers page 1 without any looper idling.
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());

        layoutAndIdle(); // the footer comes into view and asks for page 2, the last one
        // Page 2 is appended, and it is the last of pages.size() == 2, so the end view inside the
        // CommonFooterView shows.
        assertEquals(Arrays.asList("a", "b", "c", "d"), adapter.getData());
        View end = list.getRecyclerView().findViewById(R.id.load_more_load_end_view);
        assertTrue(end.getParent() instanceof CommonFooterView);
        assertEquals(View.VISIBLE, end.getVisibility()); // no more pages
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal and x is fixed at 100; only y varies between calls.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void aPullPastTheHeaderRefreshesOnReleaseOnlyNotWhenCancelled() {
        pages.add(Arrays.asList("a"));
        layoutAndIdle();
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_MOVE, 400);
        // A pull of 400 px that ends in CANCEL loads nothing, so the adapter stays empty.
        touch(MotionEvent.ACTION_CANCEL, 400);
        assertTrue(adapter.getData().isEmpty());

        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_MOVE, 400);
        // The same pull ending in UP refreshes and loads page 1.
        touch(MotionEvent.ACTION_UP, 400);
        assertEquals(Arrays.asList("a"), adapter.getData());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyPageAndAFailedOneTheRetryPrompt() {
        pages.add(new ArrayList<>());
        list.autoRefresh();
        layoutAndIdle();
        // With no rows, the recycler's first child is the empty view: child 1 is the no-data
        // message and child 2 the retry prompt.
        SimpleEmptyAutoColorView empty = (SimpleEmptyAutoColorView) list.getRecyclerView().getChildAt(0);
        assertEquals(View.VISIBLE, empty.getChildAt(1).getVisibility()); // no data
        assertEquals(View.GONE, empty.getChildAt(2).getVisibility());

        error = "offline";
        // Setting the error field makes the refresh fail, which switches the empty view to the
        // retry prompt.
        list.autoRefresh();
        layoutAndIdle();
        assertEquals(View.VISIBLE, empty.getChildAt(2).getVisibility()); // tap to retry

        error = null;
        pages.set(0, Arrays.asList("a"));
        // With the error cleared and page 1 holding "a", tapping retry reloads and fills the
        // adapter.
        empty.getChildAt(2).performClick();
        assertEquals(Arrays.asList("a"), adapter.getData());
    }
}
