/*
 * Shows a pull-to-refresh list of subjects fetched in batches from VipZoneApi.getClassicVipZones,
 * with a load-more footer after the last row. The first load starts in onActivityCreated. Pulling
 * down resets page to 0 and reloads. Reaching the bottom while the footer is in Wait, or tapping
 * the footer, fetches the next batch. The page field is both the offset sent to the API and a
 * guard: each reply is compared with the offset it was requested for, and stale replies are
 * dropped.
 */
package com.valdazo.tanke.ui.vipArea;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import app.api.DislikeDataCallback;
import app.api.VipZoneApi;
import app.report.LoadMoreFooter;
import app.util.CommonUtils;
import app.util.ThemeManager;
import recommend.SeriesListAdapter;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class SubjectListFragment extends Fragment implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>, PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh>, LoadMoreFooter.LoadMoreListener {

    public LinearLayout rootLayout;
    public PullToRefreshListView refreshListView;
    public ListView listView;
    public SeriesListAdapter subjectAdapter;
    public LoadMoreFooter footerView;
    public List<SubjectModel> subjects;
    /**
     * This is an item offset, not a page number: after a successful load it becomes
     * subjects.size(). For example, two batches of 8 leave it at 16.
     */
    public int page = 0;
    /**
     * Read from the "fromPage" argument and passed to the adapter. It stays null when the fragment
     * has no arguments.
     */
    public String fromPage;
    /**
     * Set on every scroll callback and true only while the first visible row is index 0.
     */
    public boolean atTop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_list, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        refreshListView = view.findViewById(R.id.subject_refreshable_list_view);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnPullEventListener(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            fromPage = bundle.getString("fromPage");
        }

        listView = refreshListView.getRefreshableView();
        if (refreshListView != null) {
            refreshListView.g0();
        }

        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);
        footerView.setHideTopLine(true);
        // The footer is added before setAdapter because older ListView versions reject footers
        // added after an adapter is set.
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        listView.setDivider(null);

        subjectAdapter = new SeriesListAdapter(getContext());
        subjectAdapter.setMode(1);
        subjectAdapter.setFromPage(fromPage);
        listView.setAdapter(subjectAdapter);

        // Wait is the only status in which onScroll starts a load. Because subjects is still null
        // here, no scroll-triggered load happens before the first reply arrives.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);

        rootLayout = view.findViewById(R.id.ll_subject_list_root_view);

        rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        footerView.applyTheme();
    }

    private void loadSubjects() {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Captures the offset this request was made with, so the callbacks can tell whether page
        // has moved on since.
        final int requestPage = page;
        VipZoneApi.getClassicVipZones(page, 0, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> data) {
                // Drops a stale reply. For example, if a pull-to-refresh resets page to 0 while a
                // request for offset 8 is in flight, the offset-8 reply is ignored.
                if (requestPage != page) {
                    return;
                }
                refreshListView.onRefreshComplete();
                if (data.containsKey("subjectList")) {
                    List<SubjectModel> newSubjects = (List<SubjectModel>) data.get("subjectList");
                    if (newSubjects != null && !newSubjects.isEmpty()) {
                        // At offset 0 the returned list replaces the old one. Later batches are
                        // appended into that same list object, which the adapter also holds.
                        if (page == 0) {
                            subjects = newSubjects;
                        } else {
                            subjects.addAll(newSubjects);
                        }

                        // The next request starts after everything loaded so far. For example, 8
                        // rows and then 8 more give an offset of 16.
                        page = subjects.size();
                        subjectAdapter.setSubjectItems(subjects);
                        subjectAdapter.notifyDataSetChanged();
                        // For a non-empty batch, the footer status is chosen by
                        // CommonUtils.updateStatus from the batch size.
                        CommonUtils.updateStatus(footerView, newSubjects.size(), 8, true);
                    } else {
                        // An empty batch sets Logo, which stops further scroll-triggered loads
                        // because onScroll only loads in Wait.
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }
                } else {
                    // A reply without a subjectList key sets Click, so the user can retry by
                    // tapping the footer, as after a failure.
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                }
            }

            @Override
            public void onFailed(int status) {
                if (requestPage != page) {
                    return;
                }
                refreshListView.onRefreshComplete();
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
        });
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
        // Retries or continues from the current offset, without resetting it.
        loadSubjects();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        loadSubjects();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // The offset is reset before loading, so the reply takes the replace branch rather than
        // appending.
        page = 0;
        loadSubjects();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int listSize = 0;
        if (subjects != null) {
            listSize = subjects.size();
        }
        // A load needs three things: the footer in Wait, the last row (counting the footer)
        // visible, and at least one subject already loaded. loadSubjects switches the footer to
        // Loading at once, so further scroll callbacks do not send duplicate requests.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount && listSize > 0) {
            loadSubjects();
        }

        atTop = (firstVisibleItem == 0);
    }

    public boolean isAtTop() {
        return atTop;
    }

}
