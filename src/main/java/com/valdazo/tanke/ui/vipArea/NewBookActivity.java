/*
 * Lists the newest VIP works in a pull-to-refresh list with a load-more footer. initData requests
 * the batch starting at page, which holds the number of books already loaded, and either replaces
 * or extends bookList. A pull resets page to 0 and reloads, while reaching the end of the list or
 * tapping the footer loads the next batch. The footer status acts as the load gate: Wait allows
 * scroll-triggered loading, Loading is set while a request runs, Click after a failure offers a
 * retry, and Logo marks an empty batch.
 */
package com.valdazo.tanke.ui.vipArea;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaBookInfoModel;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.api.DislikeDataCallback;
import app.api.VipZoneApi;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ThemeManager;

import vip.book.VipBookAdapter;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NewBookActivity extends SwipeBackActivity implements AbsListView.OnScrollListener,
        PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>,
        PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh>, LoadMoreFooter.LoadMoreListener {

    public PullToRefreshListView refreshListView;
    public ListView listView;
    public LoadMoreFooter footerView;
    public VipBookAdapter adapter;
    public UINavigationView navigationView;
    public List<VipAreaBookInfoModel> bookList;
    /**
     * Offset of the next batch, equal to the number of books loaded so far.
     */
    public int page = 0;
    public LinearLayout rootView;
    /**
     * Read from the fromPage extra and passed on to the adapter.
     */
    public String fromPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_new_book);
        initView();
        initData();
    }

    private void closePage(View view) {
        finish();
    }

    private void initData() {
        // Switching to Loading at once keeps onScroll from firing another request while this one
        // runs.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Captured so a reply is dropped if page has changed since the request, for example after
        // a pull reset it to 0 while a later batch was loading.
        final int requestPage = page;
        VipZoneApi.getNewestVipWorks(page, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> map) {
                if (requestPage != page) {
                    return;
                }
                refreshListView.onRefreshComplete();
                if (map.containsKey("bookList")) {
                    List<VipAreaBookInfoModel> booList = (List<VipAreaBookInfoModel>) map.get("bookList");
                    if (booList != null && !booList.isEmpty()) {
                        // Example: a first batch of 8 books sets page to 8; the next request asks
                        // from 8 and its reply is appended, making page 16.
                        if (page == 0) {
                            bookList = booList;
                        } else {
                            bookList.addAll(booList);
                        }
                        page = bookList.size();
                        adapter.setBooks(bookList);
                        // After a non-empty batch, the footer status is left to
                        // CommonUtils.updateStatus, which is given this batch's size.
                        CommonUtils.updateStatus(footerView, booList.size(), 8, true);
                    } else {
                        // An empty batch ends paging, because Logo is not Wait and onScroll stops
                        // requesting.
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }
                }
            }

            @Override
            public void onFailed(int code) {
                if (requestPage != page) {
                    return;
                }
                refreshListView.onRefreshComplete();
                // Click lets the user retry through footerLoadMoreBtnOnClick with the same page.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });

    }

    private void initView() {
        navigationView = find(R.id.nv_new_book);
        navigationView.setTitle(getIntent().getStringExtra("title"));
        navigationView.setLeftVisible(true);
        // The back button in the navigation bar closes the activity.
        navigationView.setLeftClickListener(this::closePage);
        fromPage = getIntent().getStringExtra("fromPage");

        refreshListView = find(R.id.new_book_refreshable_list_view);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnPullEventListener(this);
        listView = refreshListView.getRefreshableView();
        if (refreshListView != null) {
            refreshListView.g0();
        }

        footerView = new LoadMoreFooter(this);
        footerView.setListener(this);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);

        listView.setOnScrollListener(this);
        listView.setDivider(null);
        adapter = new VipBookAdapter(this);
        listView.setAdapter(adapter);

        // Wait is the starting state; the initData call from onCreate replaces it with Loading.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);

        adapter.setFromPage(fromPage);

        rootView = (LinearLayout) find(R.id.new_book_root_view);
        rootView.setBackgroundColor(ThemeManager.navBgColor);
        footerView.applyTheme();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // Resetting page makes the reply replace the list instead of appending to it, and causes
        // any in-flight reply for an older page to be dropped.
        page = 0;
        initData();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final int total = bookList != null ? bookList.size() : 0;
        // Loads only when the footer is waiting, the last row is on screen and at least one book
        // is shown, so the first batch always comes from onCreate or a refresh.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait
                && firstVisibleItem + visibleItemCount >= totalItemCount
                && total > 0) {
            initData();
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
        initData();
    }
}
