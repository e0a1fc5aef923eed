/*
 * Shows subjects as a pull-to-refresh list that loads pages of ten from a SubjectLoader. Pulling
 * down loads offset 0 and replaces the rows. Reaching the bottom while the footer shows Wait loads
 * from the current row count and appends. Results come back through onSuccess or onError2, which
 * end the pull animation and set the footer status, and that status decides whether scrolling may
 * ask again. subjectList is shared with the list adapter, so each change is followed by
 * notifyDataSetChanged.
 */
package com.valdazo.tanke.ui.attention.subject.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import app.attention.AttentionPageAdapter;
import app.report.LoadMoreFooter;
import app.subject.SubjectLoader;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;

public class SubjectListFgm extends FgmFather implements PullToRefreshBase.OnRefreshListener2<ListViewInPullRefresh>,
        AbsListView.OnScrollListener, SubjectLoader.SubjectListCallback {

    public Context context;
    public SubjectLoader dataPresenter;
    public final String logTag = "SubjectLIstFragment";
    /**
     * Also the test for more data: a page with exactly this many rows means another page may
     * exist.
     */
    public final int pageSize = 10;
    public boolean initialized = false;
    public boolean pendingRefresh = false;

    public PullToRefreshListView pullRefreshList;
    public LoadMoreFooter loadingFooter;
    public ListView listView;
    public ArrayList<SubjectModel> subjectList;

    public AttentionPageAdapter adapter;

    public LinearLayout rootLayout;

    public SubjectListFgm() {

    }

    /**
     * Creates the loader on first use and keeps it for later pages.
     */
    public final void ensurePresenter() {
        if (this.dataPresenter == null) {
            this.dataPresenter = new SubjectLoader();
        }
    }

    /**
     * Negative offsets are ignored. Setting the footer to Loading also stops onScroll from sending
     * the same request again before the callback sets a new status.
     */
    private void loadPage(int offset) {
        if (offset < 0) {
            return;
        }

        ensurePresenter();

        this.dataPresenter.loadSubjectList(offset, pageSize, this);
        if (loadingFooter != null) {
            loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }
    }

    @Override
    public void clearState() {
        // The scroll listener is attached only here, so loading at the bottom of the list starts
        // only after clearState has run.
        listView.setOnScrollListener(this);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        AppLog.info(logTag, "onPullDownToRefresh");

        // Offset 0 makes handleResult replace the current rows instead of appending to them.
        loadPage(0);
    }

    @Override
    public void initListeners() {
        refreshView();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        AppLog.info(logTag, "onPullUpToRefresh");

    }

    @Override
    public void onError2(int offset, int errorCode) {
        // 5003: login expired
        if (errorCode == 5003) {
            TankeApplication.instance().logoutAlert(getActivity());
        }

        // pullRefreshList is set in createView, so a callback must not arrive before the view
        // exists.
        pullRefreshList.onRefreshComplete();
        if (loadingFooter != null) {
            // Click, not Wait: each layout of the list calls onScroll, so Wait would send the
            // failing request again at once.
            loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
        }
    }

    @Override
    public void refresh() {
        loadPage(0);
    }

    @Override
    public void onIndexChanged(int index) {
        AppLog.info(logTag, "onFragmentInvisible");
    }

    @Override
    public void onPageHidden() {
        AppLog.info(logTag, "onFragmentVisible");

        // Until initialized is set, a hidden page only records that a refresh is pending; onResume
        // clears the flag.
        if (!initialized) {
            pendingRefresh = true;
        }
    }

    public void refreshView() {
        if (rootLayout != null) {
            this.rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (loadingFooter != null) {
            loadingFooter.applyTheme();
        }
    }

    /**
     * Example: with 20 rows, offset 20 and 10 results append to make 30 rows and set the footer to
     * Wait. 4 results append and show Logo, so scrolling asks for no more. A null or empty result,
     * or a missing subjectList, leaves the rows unchanged and shows Logo.
     */
    public final void handleResult(int offset, int size, ArrayList<SubjectModel> modelList) {
        int newSize = 0;
        boolean needLoadMore = false;
        if (modelList != null && modelList.size() > 0 && subjectList != null) {
            newSize = subjectList.size();
            needLoadMore = modelList.size() == pageSize;

            // Offset 0 comes from a refresh, so the old rows are dropped before the new first page
            // is added.
            if (offset == 0) {
                subjectList.clear();
                subjectList.addAll(modelList);
            } else {
                subjectList.addAll(modelList);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        pullRefreshList.onRefreshComplete();
        if (loadingFooter != null) {
            loadingFooter.setStatus(needLoadMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onEmpty(int offset) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingRefresh) {
            pendingRefresh = false;
        }
        if (this.adapter != null && subjectList != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(int offset, int size, ArrayList<SubjectModel> modelList) {
        handleResult(offset, size, modelList);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 20 plus 10 visible reaches a total of 30, so with status Wait
        // the next page starts at subjectList.size().
        if (firstVisibleItem + visibleItemCount >= totalItemCount && subjectList != null && loadingFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            loadPage(subjectList.size());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public View createView(LayoutInflater inflator, ViewGroup parent) {
        View convertView = CommonUtils.inflateLayout(R.layout.fgm_subject_list);

        context = getActivity();
        pullRefreshList = (PullToRefreshListView) findView( convertView, R.id.subject_list_pull_refresh_list);
        rootLayout = (LinearLayout) findView(convertView, R.id.ll_fgm_subject_list_rootView);

        // Only pulling from the top is enabled, so this list does not trigger onPullUpToRefresh.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();

        // Kept across calls so loaded rows are not lost; the adapter and footer are built only on
        // the first call.
        if (subjectList == null) {
            this.subjectList = new ArrayList<SubjectModel>();
        }

        if (adapter == null) {
            adapter = new AttentionPageAdapter(context, this.subjectList);
            listView.setAdapter(adapter);

            if (context != null) {
                // Built on the application context; its initial Loading status keeps onScroll from
                // requesting until a result sets Wait.
                loadingFooter = new LoadMoreFooter(TankeApplication.getInstance());
                loadingFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
                loadingFooter.setHideTopLine(true);
                // After a failed request the footer shows its load-more button, which asks again.
                loadingFooter.setListener(new LoadMoreFooter.LoadMoreListener() {
                    @Override
                    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
                        loadPage(subjectList.size());
                    }
                });
                listView.addFooterView(loadingFooter);
            }
        }

        return convertView;
    }
}
