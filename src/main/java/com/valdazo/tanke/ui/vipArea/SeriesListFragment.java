/*
 * Shows a pull-to-refresh list of series that loads in batches from one of two endpoints, chosen
 * by the fromPage argument. onCreateView sets up the list, footer and adapter, and
 * onActivityCreated requests the first batch. After that, a pull restarts from offset 0, and
 * reaching the end of the list while the footer waits, or tapping the footer, fetches the next
 * batch. The page field carries the item count already loaded, and each callback compares it with
 * the value captured at request time so that stale responses are dropped. In related-books mode,
 * items are reported as exposure events.
 */
package com.valdazo.tanke.ui.vipArea;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import api.ResponseCallback;
import api.Result;

import app.api.BookApi2;
import app.api.DislikeDataCallback;
import app.api.VipZoneApi;
import app.report.LoadMoreFooter;
import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import recommend.SeriesListAdapter;

public class SeriesListFragment extends Fragment implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>, PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh>, LoadMoreFooter.LoadMoreListener {
    public PullToRefreshListView refreshListView;
    /**
     * Offset sent with each request: 0 for a fresh load, otherwise the number of items held after
     * the last successful batch.
     */
    public int page = 0;
    /**
     * Null until the first non-empty batch arrives; a batch at offset 0 replaces the list, and
     * later batches append to it.
     */
    public List<UpdataItemBean> items;
    public ListView listView;
    public LoadMoreFooter footerView;
    public SeriesListAdapter adapter;
    public LinearLayout rootLayout;
    public int bookId;
    public String fromPage;


    private void initViews(View view){
        refreshListView =  view.findViewById(R.id.series_refreshable_list_view);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnPullEventListener(this);
        Bundle argument = getArguments();
        if (argument != null){
            fromPage = argument.getString("fromPage");
            // Defaults to -1 when absent; it is only sent in related-books mode.
            bookId = argument.getInt("bookId", -1);
        }

        listView = refreshListView.getRefreshableView();
        if (refreshListView != null){
            refreshListView.g0();
        }
        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
        listView.setDivider(null);
        adapter = new SeriesListAdapter(getContext());
        adapter.setMode(0);
        adapter.setFromPage(fromPage);
        listView.setAdapter(adapter);

        // Wait is the only status in which onScroll starts a load.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);

        rootLayout = view.findViewById(R.id.ll_series_list_root_view);
        rootLayout.setBackgroundColor(ThemeManager.underBgGray);

        footerView.applyTheme();
    }

    private void loadData(){
        // Loading also stops onScroll from firing a second request while this one is pending.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Captured so that a late response is dropped, e.g. a request sent at offset 8 that is
        // answered after a pull has reset page to 0.
        final int requestPage = page;
        // fromPage equal to this literal selects the related-books request for bookId; any other
        // value, including null, uses the VIP-zone list.
        if (TextUtils.equals(fromPage, "连载相关推荐")) {
            BookApi2.getRelatedBooks(bookId, page, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String s) {
                    if (requestPage != page) {
                        return;
                    }
                    refreshListView.onRefreshComplete();
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                }

                @Override
                public void onResponse(Result<String> result) {
                    if (requestPage != page) {
                        return;
                    }
                    refreshListView.onRefreshComplete();
                    JSONObject object = JSON.parseObject(result.data);
                    // Without success true the footer falls back to Click; further loads then come
                    // only from the footer button, since onScroll loads only in Wait.
                    if (object != null && object.containsKey("success") && object.getBooleanValue("success")) {
                        JSONArray list = object.getJSONArray("list");
                        List<UpdataItemBean> recommendBeans = new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            for (int i = 0; i < list.size(); i++) {
                                UpdataItemBean updataItemBean = new UpdataItemBean(list.getJSONObject(i));
                                updataItemBean.setDiscount(-1);
                                recommendBeans.add(updataItemBean);
                            }
                        }
                        if (!recommendBeans.isEmpty()) {
                            if (page == 0) {
                                items = recommendBeans;
                                // The first batch reports exposure here for at most its first four
                                // items; later rows are reported from onScrollStateChanged.
                                for (int i = 0; i < Math.min(4, items.size()); i++) {
                                    reportExposure(items.get(i));
                                }
                            } else {
                                items.addAll(recommendBeans);
                            }
                            // The next offset is the total held, e.g. 8 after a first batch of 8
                            // items and 14 after a further 6.
                            page = items.size();
                            adapter.setSeriesItems(items);
                            adapter.notifyDataSetChanged();
                            CommonUtils.updateStatus(footerView, recommendBeans.size(), 8, true);
                        }else {
                            // An empty batch sets the Logo status, so onScroll requests nothing
                            // more until a pull resets the list.
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                        }
                    } else {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                    }
                }
            });
        }else {
            VipZoneApi.getClassicVipZones(page, 1, new DislikeDataCallback() {
                @Override
                public void onDataSuccessGet(@NotNull Map<Object, Object> stringObjectMap) {
                    if (requestPage != page) {
                        return;
                    }
                    refreshListView.onRefreshComplete();
                    if (stringObjectMap.containsKey("seriesList")) {
                        // The map value is cast without a check; a null or empty list is handled
                        // below the same way as an empty batch.
                        List<UpdataItemBean> recommendBeans = (List<UpdataItemBean>) stringObjectMap.get("seriesList");
                        if (recommendBeans != null && !recommendBeans.isEmpty()) {
                            // Follows the same replace-or-append and offset rule as the related
                            // branch, but reports no exposure.
                            if (page == 0) {
                                items = recommendBeans;
                            } else {
                                items.addAll(recommendBeans);
                            }
                            page = items.size();
                            adapter.setSeriesItems(items);
                            adapter.notifyDataSetChanged();
                            CommonUtils.updateStatus(footerView, recommendBeans.size(), 8, true);
                        }else {
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                        }
                    } else {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                    }
                }

                @Override
                public void onFailed(int code) {
                    if (requestPage != page) {
                        return;
                    }
                    // Any failure leaves the footer on Click, so a retry needs a footer tap or a
                    // pull.
                    refreshListView.onRefreshComplete();
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                }

            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series_list, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        loadData();
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // Resetting page first means the reload replaces items, and any older pending response
        // fails its stale check.
        page = 0;
        loadData();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int count = 0;
        if (items != null){
            count = items.size();
        }
        // A load needs the footer waiting, the last visible row at the end (e.g. first 5 plus 6
        // visible against 11 total, footer included) and at least one item, so scrolling never
        // makes the initial request.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount && count > 0) {
            loadData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (TextUtils.equals(fromPage, "连载相关推荐")){
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                int from = view.getFirstVisiblePosition();
                int to = view.getLastVisiblePosition();
                // Covers rows from the first visible row up to, but not including, the last;
                // positions past items, such as the footer, are skipped. From 2 to 6 reports items
                // 2 to 5.
                for (int i = from; i < to; i++) {
                    if (items.size() > i) {
                        reportExposure(items.get(i));
                    }
                }

            }
        }
    }

    public final void reportExposure(UpdataItemBean item) {
        if (item != null) {
            // Sends event 1213 with userId, bookId, getAlgId(), getRcmdSource() and a literal 2,
            // joined by commas.
            Analytics.reportEvent("1213", item.userId + "," + item.bookId + "," + item.getAlgId() + "," + item.getRcmdSource() + "," + "2");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has called initViews, which loadData needs because it uses
        // footerView and refreshListView.
        loadData();
    }
}
