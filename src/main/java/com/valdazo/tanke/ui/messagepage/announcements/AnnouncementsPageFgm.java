/*
 * Shows a pull-to-refresh list of announcements with a load-more footer, filled through an
 * AnnouncementsLoader that reports back to this fragment as its listener. Each load starts in
 * loadPage with an offset equal to the items already shown: 0 from a pull-down or
 * refreshLoginState, dataList.size() from scrolling to the end or tapping the footer.
 * showAnnouncements replaces the list for offset 0 and appends otherwise, and the footer status it
 * sets decides whether scrolling may ask again. refreshLoginState swaps between an empty-state
 * view when logged out and the list when logged in.
 */
package com.valdazo.tanke.ui.messagepage.announcements;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.article2.ArticleItem;
import app.article2.ArticleListAdapter;
import app.follow.ActivityHelper;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.view.EmptyStateView;
import app.report.LoadMoreFooter;

import java.util.ArrayList;

public class AnnouncementsPageFgm<T> extends FgmFather implements PullToRefreshBase.OnRefreshListener2<ListViewInPullRefresh>,
        AbsListView.OnScrollListener, AnnouncementsLoader.AnnouncementsListener {
    public final String tag = "AttentionPageFragment";
    public PullToRefreshListView pullRefreshView;
    public ListView listView;
    public ArticleListAdapter adapter;
    public ArrayList<T> dataList;
    public int pageIndex;
    public LoadMoreFooter footerView;
    public Activity activity;
    public boolean loaded = false;
    public boolean needsRefresh = false;
    public LinearLayout rootView;
    public String name;
    public FrameLayout container;
    /**
     * 登录状态提示view
     */
    public View emptyView;
    /**
     * Makes the first logged-in call of refreshLoginState only clear this flag without loading;
     * later calls may load.
     */
    public boolean skipFirstLoad = true;
    /**
     * Set once refreshLoginState starts a first-page load and cleared only on logout, so further
     * logged-in calls do not load again until the user logs out.
     */
    public boolean loadPending = false;
    public AnnouncementsLoader loader;
    public int userId;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = CommonUtils.inflateLayout(R.layout.fgm_announcements_page);
        activity = getActivity();
        pullRefreshView = (PullToRefreshListView) findView(v, R.id.announcements_page_pull_refresh_list);
        rootView = (LinearLayout) findView(v, R.id.ll_announcements_fgm_rootView);
        this.container = (FrameLayout) findView(v, R.id.message_midden_viewGroup);
        // Only pull-down is enabled, so more items come from the footer and onScroll rather than a
        // pull-up.
        pullRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshView.setOnRefreshListener(this);
        listView = pullRefreshView.getRefreshableView();
        // dataList and adapter are made only once, so items loaded earlier survive a later call of
        // this method.
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        if (adapter == null) {
            adapter = new ArticleListAdapter(activity, dataList);
            listView.setAdapter(adapter);
            if (activity != null) {
                footerView = new LoadMoreFooter(TankeApplication.getInstance());
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                footerView.setHideTopLine(true);
                // After a failed request the footer shows its load-more button, which asks again.
                footerView.setListener(new LoadMoreFooter.LoadMoreListener() {
                    @Override
                    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                        loadPage(dataList.size());
                    }
                });
                listView.addFooterView(footerView);
            }
        }
        return v;
    }

    private void ensureLoader() {
        if (loader == null) {
            loader = new AnnouncementsLoader();
        }
    }

    /**
     * 已登录时从 startIndex 开始加载公告
     *
     * @param startIndex 开始的index
     */
    private void loadPage(int startIndex) {
        if (!UserInfo.getInstance().isLogin()) {
            return;
        }
        // A negative offset is ignored. The footer turns to Loading even when the loader refuses
        // the call as busy, and Loading keeps onScroll from asking again until a result sets the
        // footer anew.
        if (startIndex >= 0) {
            ensureLoader();
            loader.loadAnnouncements(userId, startIndex, this);
            if (footerView != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }
        }
    }

    @Override
    public void onLoadBusy() {
    }

    @Override
    public void onAnnouncementsLoaded(int pageIndex, ArrayList<ArticleItem> items,
            boolean hasMore) {
        showAnnouncements(pageIndex, (ArrayList<T>) items, hasMore);
    }

    @Override
    public void onLoadFailed(int pageIndex, int errorCode) {
        // The error code is passed on to ActivityHelper, and the refresh header is stopped so a
        // failed pull-down does not keep spinning.
        ActivityHelper.handleError(activity, 0, errorCode, 0);
        pullRefreshView.onRefreshComplete();
        if (footerView != null) {
            // Click, not Wait: each layout of the list calls onScroll, so Wait would send the
            // failing request again at once.
            footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    public final void showAnnouncements(int pageIndex, ArrayList<T> items, boolean hasMore) {
        // A null or empty page leaves the list as it is, even for offset 0, so a refresh that
        // returns nothing keeps the old items; the footer below is still updated.
        if (items != null && items.size() > 0 && dataList != null) {
            // pageIndex is the offset given to loadPage: 0 replaces the list, any other value
            // appends, e.g. with 20 items shown a reply for offset 20 is added after them.
            if (pageIndex == 0) {
                dataList.clear();
                dataList.addAll(items);
            } else {
                dataList.addAll(items);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        pullRefreshView.onRefreshComplete();
        if (footerView != null) {
            // Wait lets onScroll fetch the next offset; Logo marks the end and stops scroll-driven
            // loads.
            footerView.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void clearState() {
        // Scroll-driven paging begins only with this registration, so onScroll never fires before
        // clearState runs.
        listView.setOnScrollListener(this);
    }

    @Override
    public void initListeners() {
        applyTheme();
    }

    @Override
    public void refresh() {
        refreshLoginState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        AppLog.info(tag, "onPullUpToRefresh");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        AppLog.info(tag, "onPullDownToRefresh");
        loadPage(0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisiableItem, int visiableItemCount,
            int totalItemCount) {
        // Fires when the last row is visible. With 20 items plus the footer, totalItemCount is 21;
        // first 15 and 6 visible give 21, so loadPage(20) runs, but only while the footer is in
        // Wait.
        if (firstVisiableItem + visiableItemCount >= totalItemCount &&
                dataList != null &&
                footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            loadPage(dataList.size());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onIndexChanged(int index) {
        AppLog.info(tag, "onFragmentInvisible");
    }

    @Override
    public void onPageHidden() {
        AppLog.info(tag, "onFragmentVisible");
        refreshLoginState();
    }

    public void refreshLoginState() {
        if (container == null) {
            return;
        }
        if (!UserInfo.getInstance().isLogin()) {
            if (emptyView == null) {
                EmptyStateView emptyStateView = new EmptyStateView(getContext());
                emptyView = emptyStateView;
                // Added at index 0 and then brought to the front so it covers the list; it is
                // built once and reused until login removes it.
                container.addView(emptyView, 0);
            }
            container.bringChildToFront(emptyView);
            // Logout clears the shown items and loadPending, so the next login may load page 0
            // again.
            loadPending = false;
            if (dataList != null && adapter != null) {
                dataList.clear();
                adapter.notifyDataSetChanged();
            }
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
            return;
        }
        // The empty-state view is removed and dropped, so a later logout builds a new one.
        container.removeView(emptyView);
        emptyView = null;
        if (loadPending) {
            return;
        }
        if (skipFirstLoad) {
            skipFirstLoad = false;
            return;
        }
        loadPage(0);
        loadPending = true;
    }

    public void applyTheme() {
        // Each part is checked for null because this can run before createView or while no
        // empty-state view exists.
        if (container != null) {
            container.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (emptyView != null) {
            ((EmptyStateView) emptyView).applyTheme();
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
        if (adapter != null) {
            adapter.refreshAllThemes();
        }
    }
}
