/*
 * A fragment that shows either finished series or finished subjects in a pull-to-refresh list,
 * depending on the inherited itemType. createView builds the list, its load-more footer and
 * listeners, and initData then creates the backing lists and adapter, so it must run after
 * createView. Subjects are paged through loadNextPage, and the result callbacks either append a
 * page or replace the list, then set the footer state. Only the footer's Wait state lets scrolling
 * fetch another page. Scrolling also slides the shared media floating bar in or out.
 */
package com.valdazo.tanke.ui.mainpage.recomendseries;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.sdk.HttpEngineModule;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import app.report.LoadMoreFooter;
import app.report.LoadMoreFooter.FooterStatus;

import app.mediabar.MediaFloatingBar;

import java.util.ArrayList;
import java.util.List;

import app.util.AppLog;
import app.util.CommonUtils;

import app.model2.EventTracker;

import recommend.SeriesListAdapter;

import app.database.migration.AccountManager;

import app.search.HotKeysModel;

public class RecFinishFgm extends FgmFather implements AbsListView.OnScrollListener, LoadMoreFooter.LoadMoreListener,
        AdapterView.OnItemClickListener, HttpEngineModule.HttpCallback, HotKeysModel.HotKeysListener,
        PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>, PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh> {
    public ListView listView;
    public PullToRefreshListView refreshListView;
    public LoadMoreFooter footerView;
    /**
     * Backing list for series mode, handed to the adapter in initData; every change to it is
     * followed by notifyDataSetChanged.
     */
    public List<UpdataItemBean> seriesItems;
    public SeriesListAdapter adapter;
    public HttpEngineModule loader;

    /**
     * Last first-visible row seen by reportScrollDirection, used to tell which way the list moved.
     */
    public int scrollPosition = 0;
    public List<SubjectModel> subjectItems;
    public SeriesUpdataLoader dataLoader;
    /**
     * Sent as the page size with subject requests and used as the last-page test: a result shorter
     * than this means no more pages.
     */
    public int pageSize = 10;
    /**
     * True for pull refresh and the footer button, which load from offset 0 and replace the list.
     * False when scrolling reached the end, which loads from the current count and appends.
     */
    public boolean isReloading;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fgm_rec_finish, container, false);
        initArguments();
        refreshListView = (PullToRefreshListView) v.findViewById(R.id.main_series_finish_listview);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnPullEventListener(this);

        listView = refreshListView.getRefreshableView();

        if (refreshListView != null) {
            refreshListView.g0();
        }

        // The footer starts as Loading, so onScroll, which pages only on Wait, fetches nothing
        // until a first result sets the state.
        footerView = new LoadMoreFooter(getActivity());
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footerView.setHideTopLine(true);
        // The footer is added here, before initData sets the adapter, which keeps the older
        // ListView rule that footers come before setAdapter.
        listView.addFooterView(footerView);
        bindListeners();
        return v;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Uses listView and footerView, so createView must already have run.
        loader = new HttpEngineModule();
        seriesItems = new ArrayList<UpdataItemBean>();
        subjectItems = new ArrayList<SubjectModel>();
        dataLoader = new SeriesUpdataLoader();
        adapter = new SeriesListAdapter(getActivity());
        adapter.setSeriesItems(seriesItems);
        adapter.setMode(itemType);
        adapter.setSubjectItems(subjectItems);
        listView.setAdapter(adapter);
        loadCachedItems();
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    private void bindListeners() {
        footerView.setListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onLoadFailed(String message) {
    }

    @Override
    public void onSeriesLoaded(List<UpdataItemBean> series, int pageSize) {
        // A null result changes nothing, not even the footer.
        if (series != null) {
            if (series != null && series.size() > 0) {
                seriesItems.addAll(series);
                adapter.notifyDataSetChanged();
            }

            // This compares against the parameter, which shadows the field. For example, with 10,
            // a page of 10 sets Wait so the next scroll to the end pages again, while a page of 7
            // sets Logo as the end.
            if (series.size() >= pageSize) {
                footerView.setStatus(FooterStatus.Wait);
            } else {
                footerView.setStatus(FooterStatus.Logo);
            }
        }
    }

    // Item type 0 shows finished series, 1 shows finished subjects.
    public final void loadCachedItems() {
        if (itemType == 0) {
            ArrayList<UpdataItemBean> cachedItems = AccountManager.getInstance().
                    getSeriesByTag("series_finish");
            // In series mode the cache is used only when offline. When online, nothing is added
            // here and the footer stays Loading.
            if (!isNetworkAvailable()) {
                if (cachedItems != null && cachedItems.size() > 0) {
                    seriesItems.addAll(cachedItems);
                    adapter.notifyDataSetChanged();
                    footerView.setStatus(FooterStatus.Logo);
                }
            }
        } else if (itemType == 1) {
            List<SubjectModel> cachedItems = AccountManager.getInstance().getSubscribedSubjects();
            if (isNetworkAvailable()) {
                // Online subject mode requests the first page from offset 0 and passes this
                // fragment as the callback.
                dataLoader.loadSubjects(0, 1, pageSize, 2, this);
            } else {
                if (cachedItems != null && cachedItems.size() > 0) {
                    subjectItems.addAll(cachedItems);
                    adapter.notifyDataSetChanged();
                    footerView.setStatus(FooterStatus.Logo);
                }
            }
        }
    }

    /**
     * Marks each non-null subject with setIsEnd(1) and stores it, updating the entry when its id
     * is already saved and inserting it otherwise. A null list or null entries are skipped.
     */
    public final void saveSubjects(List<SubjectModel> subjects) {
        if (subjects == null) {
            return;
        }
        for (SubjectModel s : subjects) {
            if (s != null) {
                s.setIsEnd(1);
                if (AccountManager.getInstance().isSubjectSaved(s.getSubjectId())) {
                    AccountManager.getInstance().updateSubject(s);
                } else {
                    AccountManager.getInstance().saveSubject(s);
                }
            }
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
        // The footer button reloads from offset 0 and replaces the current subjects.
        isReloading = true;
        loadNextPage();
    }

    @Override
    public void onRetryClick(int errorCode) {
        // Puts the footer back into its tappable state.
        footerView.setStatus(FooterStatus.Click);
        getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // The list has a header row, so shift the position back by one.
        int itemPosition = position - 1;
        openItem(itemPosition);
    }

    private void openItem(int position) {
        // Negative positions come from the header row and are ignored.
        if (position < 0) {
            return;
        }
        switch (itemType) {
            case 0:
                // The size check also drops footer taps. With 10 items the footer sits at list
                // position 11, which becomes 10 and fails the check.
                if (seriesItems != null && seriesItems.size() > position) {
                    Intent intent = new Intent(getActivity(), SeriesPageActivity.class);
                    intent.putExtra("bookId", seriesItems.get(position).bookId);
                    CommonUtils.startActivitySafely(intent);
                }
                break;
            case 1:
                if (subjectItems != null && subjectItems.size() > position) {
                    SubjectModel subject = subjectItems.get(position);
                    Intent subjectIntent = new Intent(getActivity(), SubjectInfoPageActivity.class);
                    // A null subject still opens the page, just without the id and title extras.
                    if (subject != null) {
                        subjectIntent.putExtra("subjectInfoPageObjectId", subject.getSubjectId());
                        subjectIntent.putExtra("subjectInfoPageTitle", subject.getSubjectName());
                    }
                    CommonUtils.startActivitySafely(subjectIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        switch (itemType) {
            case 1:
                // In subject mode a pull reloads the first page. The refresh indicator is ended by
                // the success or error callback.
                isReloading = true;
                EventTracker.logEvent(getActivity(), "event_952");
                loadNextPage();
                break;
            case 0:
                // Series mode does no reload on pull. It only calls onRefreshComplete() on the refresh view
                // after 700 ms.
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reaches the view through the static accessor from inside the anonymous
                        // Runnable.
                        RecFinishFgm.getRefreshListView(RecFinishFgm.this).onRefreshComplete();
                    }
                }, 700L);
                break;
            default:
                break;
        }
    }

    /**
     * Clears only the series list and leaves subjects untouched. The null check skips everything
     * if initData has not run.
     */
    public void clearAndReload() {
        if (seriesItems != null) {
            seriesItems.clear();
            if (adapter!=null) {
                adapter.notifyDataSetChanged();
            }
            if (loader != null) {
                AppLog.info("tag5", "清除缓存之后重新请求更新数据22222");
                getActivity();
            }
        }
    }

    @Override
    public void onNoticeMessage(String message) {

    }

    @Override
    public void onFailed(int code) {
        // Ends the refresh indicator and sets the footer to Click, which stops scroll paging until
        // a retry.
        refreshListView.onRefreshComplete();
        footerView.setStatus(FooterStatus.Click);
        getActivity();
    }

    @Override
    public void onGetHotKeysListSuccess(Object object) {
        // onRefreshComplete() runs on every successful result, whether the load came from a pull or from
        // paging.
        refreshListView.onRefreshComplete();
        // Unchecked cast: the result is assumed to be a list of SubjectModel.
        List<SubjectModel> subjectBeans = (List<SubjectModel>) object;
        if (isReloading) {
            subjectItems.clear();
        }
        subjectItems.addAll(subjectBeans);
        adapter.notifyDataSetChanged();
        // With pageSize 10, 4 subjects mark the end (Logo), while 10 leave the footer on Wait for
        // another page.
        if (subjectBeans.size() < pageSize) {
            footerView.setStatus(FooterStatus.Logo);
        } else {
            footerView.setStatus(FooterStatus.Wait);
        }
    }

    @Override
    public void onGetHotKeysListCancel() {

    }

    @Override
    public void onGetHotKeysListError(int erroCode) {
        // Same handling as onFailed: stop the indicator and show the tappable footer.
        refreshListView.onRefreshComplete();
        footerView.setStatus(FooterStatus.Click);
        getActivity();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode direction) {

    }

    public static PullToRefreshListView getRefreshListView(RecFinishFgm recFinishFgm) {
        return recFinishFgm.refreshListView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires often, so paging is gated on Wait. loadNextPage switches the footer to
        // Loading, which blocks repeat requests while a page is pending. Example: first 3 plus
        // visible 8 reaches a total of 11, which counts the header and footer rows too, and
        // triggers a load.
        if (footerView.getStatus() == FooterStatus.Wait) {
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                isReloading = false;
                loadNextPage();
            }
        }
        boolean isFloatingBarShow = MediaFloatingBar.getInstance().isShowing();
        // Direction is reported only when the bar is neither showing nor animating out and the
        // list has more than 4 rows.
        if (!MediaFloatingBar.getInstance().isAnimatingOut() && !isFloatingBarShow && totalItemCount > 4) {
            reportScrollDirection(firstVisibleItem);
        }
    }

    private void reportScrollDirection(int firstVisibleItem) {
        // A larger first-visible index means the content moved up, for example 2 to 5, so the bar
        // slides out. A smaller index slides it in. Equal values change nothing.
        if (firstVisibleItem != scrollPosition) {
            if (firstVisibleItem > scrollPosition) {
                // 向上滑动
                AppLog.info("media", "向上滑动");
                MediaFloatingBar.getInstance().slideOut();
            } else {
                AppLog.info("media", "向下滑动");
                MediaFloatingBar.getInstance().slideIn();
            }
            scrollPosition = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    public void loadNextPage() {
        switch (itemType) {
            case 0:
                // Series mode only marks the footer Loading and sends no request.
                footerView.setStatus(FooterStatus.Loading);
                break;
            case 1:
                footerView.setStatus(FooterStatus.Loading);
                if (isReloading) {
                    dataLoader.loadSubjects(0, 1, pageSize, 2, this);
                } else {
                    // The offset is the current count, so with 20 subjects the next request starts
                    // at 20.
                    dataLoader.loadSubjects(subjectItems.size(), 1, pageSize, 2, this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null checks let this run before createView or initData has set the adapter and footer.
     */
    public void releaseResources() {
        if (adapter != null) {
            adapter.refreshHolders();
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
    }
}
