/*
 * Shows a pull-to-refresh list of either update items (itemType 0, held in updateItems) or
 * subjects (any other itemType, held in subjectItems) for one category, and pages more in as the
 * user nears the end. createView must run before refresh: the first builds the list and footer,
 * the second creates the shared lists, both adapters and the loaders. setCategory,
 * pull-to-refresh, scrolling and footer taps all go through loadData or requestUpdates, which pick
 * an offset and start a SeriesUpdataLoader or UpdateLoader request whose result comes back through
 * the listener methods here. The refreshing flag decides whether a result replaces or extends the
 * list, and useSubjectAdapter records which of the two adapters is attached, so a result either
 * notifies it or swaps the other one in. The footer status gates paging: Wait allows a
 * scroll-triggered load, Loading is set while a request runs and Click after a failure.
 */
package com.valdazo.tanke.ui.mainpage.recomendseries;

import recommend.SeriesListAdapter;
import recommend.SeriesSubjectAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import loader.UpdateLoader;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.mainchoice.SeriesContainma;
import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import app.database.migration.AccountManager;
import app.mediabar.MediaFloatingBar;
import app.model2.EventTracker;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列推荐
 */
public class RecUpdataFgm extends FgmFather implements AbsListView.OnScrollListener, PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>,
        PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh>, LoadMoreFooter.LoadMoreListener, SeriesUpdataLoader.UpdataLoadListener, UpdateLoader.LoadListener, SeriesUpdataLoader.SubjectLoadListener {

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final int REFRESH_INTERVAL_MS = 5 * 60 * 1000;

    public PullToRefreshListView refreshList;
    /** update **/
    public UpdateLoader subjectLoader;

    /** update **/
    //更新数据的集合
    public List<UpdataItemBean> updateItems;
    /**
     * newItems and cachedItems are the two lists removeDuplicateBooks compares by bookId;
     * clearCache empties both along with updateItems.
     */
    public List<UpdataItemBean> newItems;
    public List<UpdataItemBean> cachedItems;
    public long todayStartMillis;
    public SeriesSubjectAdapter subjectAdapter;
    // 加载更多页脚
    public LoadMoreFooter loadMoreFooter;
    // 首页系列更新列表item每页的最大数量
    public int pageSize = 10;
    // 首页系列更新列表正在滑动的上一次位置
    public int lastFirstVisible;
    /**
     * lastFirstVisible and lastVisibleCount keep the previous onScroll values, so the header
     * distance is reported only when one of them changes.
     */
    public int lastVisibleCount;
    /**
     * Last first-visible position seen by onScrollDirectionChanged; moving past it slides the
     * media bar out, moving back slides it in.
     */
    public int lastScrollTop = 0;
    public AccountManager accountManager;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /** subject **/
    public List<SubjectModel> subjectItems;
    public List<SubjectModel> subjectCache;
    public List<SubjectModel> subjectBuffer;
    public int loadOffset = 0; //从第一页的数据显示开始向下滑动几个开始加载更多api数据

    /**
     * Compared with loadOffset in loadData; with both at 0 a subject load-more asks from the
     * current list size. A refresh resets it to 0.
     */
    public int loadedIndex;
    public int categoryId;
    /**
     * -999 is the value before any setCategory, and canRefresh lets it through; -99 blocks every
     * request. For itemType 0, the value 0 selects loadBookUpdates and any other allowed value
     * selects UpdateLoader.
     */
    public int updateMode = -999;

    /**
     * True when the next result must replace the list instead of being appended; set by
     * setCategory and refreshData, cleared by a scroll-triggered load.
     */
    public boolean refreshing; //当前更新类型切换刷新数据
    public boolean subjectsLoading;
    //功能标记，是否使用了子专栏数据SeriesListAdapter
    public boolean useSubjectAdapter = false;

    public ListView listView;
    public BroadcastReceiver reloadReceiver;
    public View headerView;
    public SeriesContainma.ScrollDistanceListener scrollListener;
    public SeriesContainma.EmptyCategoryCheck categoryCheck;

    /**
     * Static accessor the reload receiver uses to reach the pull-to-refresh view.
     */
    public static PullToRefreshListView getRefreshList(RecUpdataFgm recUpdataFragment) {
        return recUpdataFragment.refreshList;
    }

    public SeriesUpdataLoader updataLoader;
    public SeriesListAdapter seriesListAdapter;


    @Override
    public void clearState() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showMessage(String reason) {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void showError(String reason) {
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        // Retry path after a failure left the footer at Click: with items, the request sends
        // offset 0 and the last item's finalizedTime; with an empty list it sends (0, 0); a null
        // list, meaning refresh has not run, does nothing.
        if (updateItems != null && updateItems.size() > 0) {
            requestUpdates(0, updateItems.get(updateItems.size() - 1).finalizedTime);
        } else if(updateItems!=null && updateItems.size() == 0) {
            requestUpdates(0, 0l);
        }
    }

    /**
     * Adds the header only when the list holds exactly one header view, so a repeat call (count
     * then 2) adds nothing. Called from both setHeaderView and refresh, so the add happens
     * whichever of the two runs once the header and list both exist.
     */
    public final void addHeaderIfNeeded() {
        if (headerView != null && listView != null && listView.getHeaderViewsCount() == 1) {
            listView.addHeaderView(headerView);
        }
    }

    /**
     * Logs one tracking event per known category name, with a different event id for itemType 0
     * than for other item types; a blank or unlisted name logs nothing.
     */
    public void logCategoryClick(String category) {
        if (!StringUtils.isBlank(category)) {
            //爱情
            if ("爱情".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1061" : "event_1050");
            }
            //悬疑
            else if ("悬疑".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1064" : "event_1053");
            }
            //灵异
            else if ("灵异".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1063" : "event_1052");
            }
            //世情
            else if ("世情".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1068" : "event_1057");
            }
            //奇幻
            else if ("奇幻".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1065" : "event_1054");
            }
            //传奇
            else if ("传奇".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1066" : "event_1055");
            }
            //古风
            else if ("古风".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1062" : "event_1051");
            }
            //科幻
            else if ("科幻".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1067" : "event_1056");
            }
            //青春
            else if ("青春".equals(category)) {
                EventTracker.logEvent(getActivity(), itemType == 0 ? "event_1069" : "event_1058");
            }
        }
    }

    /**
     * Empties the list in place, so both adapters keep the same list reference; only
     * subjectAdapter is notified.
     */
    public void clearItems() {
        if (updateItems != null) {
            updateItems.clear();
            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Like clearItems but also empties newItems and cachedItems. It sets the footer to Loading
     * without starting a request itself, and does nothing while updateItems is null.
     */
    public void clearCache() {
        if (updateItems != null) {
            updateItems.clear();
            if (newItems != null) {
                newItems.clear();
            }
            if (cachedItems != null) {
                cachedItems.clear();
            }

            if (subjectAdapter != null) {
                subjectAdapter.notifyDataSetChanged();
            }
            if(updataLoader!=null && loadMoreFooter!=null){
                AppLog.info("tag5","清除缓存之后重新请求更新数据");
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
            }
        }
    }

    /**
     * Needs createView to have run first, because listView and loadMoreFooter are used
     * here without null checks.
     */
    @Override
    public void refresh() {
        //加载更新数据时暂存得到的数据
        updateItems = new ArrayList<UpdataItemBean>();
        newItems = new ArrayList<UpdataItemBean>();
        cachedItems = new ArrayList<UpdataItemBean>();
        // Serves the itemType 0 requests made when updateMode is not 0.
        subjectLoader = new UpdateLoader();
        //子专栏数据
        subjectItems = new ArrayList<SubjectModel>();
        subjectCache = new ArrayList<SubjectModel>();
        subjectBuffer = new ArrayList<SubjectModel>();

        addHeaderIfNeeded();

        subjectAdapter = new SeriesSubjectAdapter(getActivity());
        subjectAdapter.setMode(itemType);
        // Both adapters get these same updateItems and subjectItems instances, so the result
        // callbacks only clear or extend these lists and never replace them.
        subjectAdapter.setSeriesItems(updateItems);
        subjectAdapter.setSubjectItems(subjectItems);
        listView.setAdapter(subjectAdapter);

        seriesListAdapter = new SeriesListAdapter(getActivity());
        seriesListAdapter.setSeriesItems(updateItems);
        seriesListAdapter.setMode(itemType);
        seriesListAdapter.setSubjectItems(subjectItems);

        todayStartMillis = CommonUtils.getTodayStartMillis();

        accountManager = AccountManager.getInstance();

        updataLoader = new SeriesUpdataLoader();

        // Wait lets onScroll start the first load-more once the list has items.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Wait);

        // Each call registers a new receiver and keeps only the latest in reloadReceiver, which
        // onDestroyView unregisters.
        registerReloadReceiver();
        // A category that setCategory got before this view existed is loaded now.
        if (refreshing) {
            // refreshing is still true here only when setCategory ran and no result has arrived;
            // the request then starts from offset 0.
            requestUpdates(0, 0);
        }
    }

    /**
     * 添加假数据.
     */
    public final void addFakeSubjects() {
        // Appends 20 placeholder subjects titled with their index 0 to 19; subjectItems must
        // already exist, so refresh has to have run.
        List<SubjectModel> subjectModels = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            SubjectModel subjectModel = new SubjectModel();
            subjectModel.setTitle("假数据" + i);
            subjectModels.add(subjectModel);
        }
        subjectItems.addAll(subjectModels);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fgm_rec_updata, container, false);
        initArguments();
        refreshList = (PullToRefreshListView) rootView.findViewById(R.id.rec_updatda_pull_refresh_list);
        refreshList.setOnRefreshListener(this);
        refreshList.setOnPullEventListener(this);
        // The ListView inside the pull-to-refresh wrapper takes the footer, header, adapters and
        // scroll listener.
        listView = refreshList.getRefreshableView();
        if (refreshList != null) {
            refreshList.g0();
        }
        loadMoreFooter = new LoadMoreFooter(getActivity());
        loadMoreFooter.setListener(this);
        // Logo is the footer state until refresh switches it to Wait.
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
        loadMoreFooter.setHideTopLine(true);
        listView.addFooterView(loadMoreFooter);

        listView.setOnScrollListener(this);

        listView.setDivider(null);
        return rootView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // With requests blocked (updateMode -99) the pull is ended at once so the indicator stops;
        // a categoryCheck that asks for a category reload also skips the data refresh.
        if (canRefresh()) {
            if (categoryCheck != null && categoryCheck.shouldReloadCategories()) {
                // 分类需要重新加载时不刷新数据
                return;
            }
            refreshData();
        } else {
            refreshList.onRefreshComplete();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        int itemCount;
        // itemType 0 pages updateItems, any other type pages subjectItems; the count keeps an
        // empty list from triggering load-more.
        if (itemType == 0) {
            itemCount = updateItems != null ? updateItems.size() : 0;
        } else {
            itemCount = subjectItems != null ? subjectItems.size() : 0;
        }
        //判断滑动到底部的规则：
        //当前滑动到的item位置索引+固定可视item个数>=数据总条数时加载更多数据
        //当更新状态是Wait时，才满足请求更多更新数据的条件
        if (loadMoreFooter.getStatus() == LoadMoreFooter.FooterStatus.Wait
                && firstVisibleItem + visibleItemCount >= totalItemCount && (itemCount > 0)) {
            // Reaching the end appends, so refreshing is cleared before loadData picks the offset.
            // Example: firstVisibleItem 6 + visibleItemCount 5 >= totalItemCount 11 with the
            // footer at Wait starts a load; requestUpdates then sets Loading, which stops repeat
            // loads while it runs.
            refreshing = false;
            loadData();
        }

        //处理在首页滑动时更新播放栏的显示与隐藏
        boolean isShowing = MediaFloatingBar.getInstance().isShowing();
        // Direction only matters while the media bar is neither visible nor sliding out, and only
        // for lists with more than four rows.
        if (!MediaFloatingBar.getInstance().isAnimatingOut() && !isShowing) {
            if (totalItemCount > 4)
                onScrollDirectionChanged(firstVisibleItem);
        }

        //Header滚动时通知滚动距离
        if (headerView != null && scrollListener != null && (lastFirstVisible != firstVisibleItem || lastVisibleCount != visibleItemCount)) {
            // Negated so the value grows as the header moves above the list's top edge; a header
            // at top -120 reports 120.
            int top = -headerView.getTop();
            scrollListener.onDistanceChanged(top);
        }

        // Stored after the checks so the next call compares against this one.
        lastFirstVisible = firstVisibleItem;
        lastVisibleCount = visibleItemCount;
    }

    /**
     * Picks offset and time for requestUpdates from the refreshing flag and the current list.
     * itemType 0 example: 10 items whose last finalizedTime is T give requestUpdates(10, T); a
     * refresh sends (0, 0). itemType 1 sends the subject count as offset while loadedIndex -
     * loadOffset is not negative, else 0.
     */
    public void loadData() {
        switch (itemType) {
            case 0:
                // 加载更新数据
                UpdataItemBean swipeItem = null;
                // With an empty list the time sent is 0.
                if (updateItems.size() > 0) {
                    swipeItem = updateItems.get(updateItems.size() - 1);
                }
                if (refreshing) {
                    requestUpdates(0, 0l);
                } else {
                    requestUpdates(updateItems.size(), swipeItem != null ? swipeItem.finalizedTime : 0l);
                }
                break;
            case 1:
                //刷新
                if (refreshing) {
                    requestUpdates(0, 0);
                    loadedIndex = 0;
                }
                //加载更多
                else {
                    if ((loadedIndex - loadOffset) >= 0) {
                        requestUpdates(subjectItems.size(), 0);
                    } else {
                        requestUpdates(0, 0);
                    }
                }
                break;
        }
    }

    /**
     * Re-applies item appearance on whichever adapter is attached (useSubjectAdapter true means
     * seriesListAdapter) and re-themes the footer.
     */
    public void refreshAdapters() {
        if (subjectAdapter != null && !useSubjectAdapter) {
            subjectAdapter.refreshHolders();
        }
        if (loadMoreFooter != null) {
            loadMoreFooter.applyTheme();
        }

        if (seriesListAdapter != null && useSubjectAdapter) {
            seriesListAdapter.refreshHolders();
        }
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {

    }


    /**
     * For each new item removes the first cached item with the same bookId; later duplicates of
     * that id stay. Example: new ids [5] against cached [3, 5, 5] leave [3, 5]. The inner bound is
     * re-read each outer step because removals shrink cachedItems.
     */
    public final void removeDuplicateBooks() {
        //删掉重复文章
        int size = newItems.size();
        for (int i = 0; i < size; i++) {
            int bookIdSelf = newItems.get(i).bookId;
            int sizeCache = cachedItems.size();
            for (int j = 0; j < sizeCache; j++) {
                int cacheBookID = cachedItems.get(j).bookId;
                if (bookIdSelf == cacheBookID) {
                    //从缓存数据集合中删掉重复的
                    cachedItems.remove(j);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super; with no activity nothing is unregistered.
        if (reloadReceiver != null && activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(reloadReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onSubjectsLoaded(Object subjects, int refresh) {

        // Stops the pull indicator whether the list is replaced or extended.
        refreshList.onRefreshComplete();
        if (refreshing) {
            subjectItems.clear();
        }
        ArrayList<SubjectModel> tempItems = (ArrayList<SubjectModel>) subjects;
        subjectItems.addAll(tempItems);
        // refresh is the second argument the loader echoes back, which requestUpdates fills with
        // updateMode: 0 uses subjectAdapter, anything else seriesListAdapter. setAdapter is needed
        // only when the other adapter was attached; otherwise notifying the attached one redraws
        // the shared list.
        if (refresh == 0) {
            if (useSubjectAdapter) {
                listView.setAdapter(subjectAdapter);
            } else {
                subjectAdapter.notifyDataSetChanged();
            }
        } else {
            if (useSubjectAdapter) {
                seriesListAdapter.notifyDataSetChanged();
            } else {
                listView.setAdapter(seriesListAdapter);
            }
        }

        // This page's size and pageSize go to CommonUtils.updateStatus to set the next footer
        // state.
        CommonUtils.updateStatus(loadMoreFooter, tempItems.size(), pageSize, true);
        // Recorded after the swap so the next result knows which adapter is attached.
        if (refresh == 0) {
            useSubjectAdapter = false;
        } else {
            useSubjectAdapter = true;
        }
    }

    @Override
    public void onGetHotKeysListError(int errorCode) {
        // Failures end the pull indicator and set the footer to Click, so the next tap retries
        // through footerLoadMoreBtnOnClick.
        refreshList.onRefreshComplete();
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onGetHotKeysListCancel() {

    }


    /**
     * Does nothing while canRefresh is false, or before the list's view exists (SeriesContainma can
     * set a category on a list it did not get to add; refresh then loads it). When it runs, the
     * footer becomes Loading before the request starts.
     */
    public void requestUpdates(int offset, long lastTime) {
        if (canRefresh() && loadMoreFooter != null) {
            // Loading also keeps onScroll from starting another load until the result or failure
            // sets a new footer state.
            loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Loading);
            switch (itemType) {
                case 0:
                    // On refresh the subject list is emptied now, while updateItems is emptied
                    // only when the result arrives.
                    if (refreshing) {
                        //清除数据集合中的内容
                        subjectItems.clear();
                    }
                    if (updateMode == 0) {
                        //最新更新请求数据
                        EventTracker.logEvent(getActivity(), "event_949");
                        updataLoader.loadBookUpdates(getActivity(), offset, lastTime, categoryId, this);
                    } else {
                        //连载完结系列
                        EventTracker.logEvent(getActivity(), "event_950");
                        // lastTime is not passed on here; this request is paged by offset with a
                        // count of 10.
                        subjectLoader.loadUpdates(getActivity(), 10, offset, categoryId, this);
                    }
                    break;
                case 1:

                    if (subjectItems != null) {
                        if (refreshing) {
                            subjectItems.clear();
                        }
                        subjectsLoading = false;
                    }
                    if (updateMode == 0) {
                        EventTracker.logEvent(getActivity(), "event_1059");
                    } else {
                        EventTracker.logEvent(getActivity(), "event_1060");
                    }
                    // Argument order follows loadSubjectsByCategory(offset, category_id,
                    // category_count, type, model): updateMode goes in as category_id, pageSize as
                    // category_count, 2 as type and categoryId as model. The loader hands that
                    // updateMode back as onSubjectsLoaded's refresh argument.
                    updataLoader.loadSubjectsByCategory(offset, updateMode, pageSize, 2, categoryId, this);

                    break;
            }
        }
    }

    @Override
    public void onUpdataLoaded(List<UpdataItemBean> items, List<UpdataItemBean> swipeInItems, List<UpdataItemBean> cachedItems, boolean hasMore, int offset, long lastTime) {
        // items is the loader's combined list, today's updates first and then the rest; the
        // parameter cachedItems hides the field of the same name inside this method.
        refreshList.onRefreshComplete();
        if (items != null) {
            if (refreshing) {
                updateItems.clear();
            }
            updateItems.addAll(items);

            // Swaps in subjectAdapter only if seriesListAdapter was attached; the flag is then set
            // false to record that.
            if (useSubjectAdapter) {
                listView.setAdapter(subjectAdapter);
            } else {
                subjectAdapter.notifyDataSetChanged();
            }
            CommonUtils.updateStatus(loadMoreFooter, items.size(), pageSize, true);

            useSubjectAdapter = false;
        }
    }

    @Override
    public void onUpdatesLoaded(List<UpdataItemBean> items, int limit) {
        // Same flow as onUpdataLoaded but shows seriesListAdapter, and the footer is judged
        // against the limit passed in rather than pageSize.
        refreshList.onRefreshComplete();
        if (items != null) {
            if (refreshing) {
                updateItems.clear();
            }
            updateItems.addAll(items);

            if (useSubjectAdapter) {
                seriesListAdapter.notifyDataSetChanged();
            } else {
                listView.setAdapter(seriesListAdapter);
            }
            CommonUtils.updateStatus(loadMoreFooter, items.size(), limit, true);

            useSubjectAdapter = true;
        }
    }

    @Override
    public void onUpdataFailed(int errorCode) {
        refreshList.onRefreshComplete();
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    @Override
    public void onFailed(int errorCode) {
        refreshList.onRefreshComplete();
        loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Click);
    }

    //----------------------外调方法 begin-------------------------
    //切换分类并刷新数据
    public void setCategory(int model, int mod, String category) {
        // Set first so the coming result replaces the list, and so refresh can still send the
        // request if the view is not built yet.
        refreshing = true;
        categoryId = model;
        updateMode = mod;
        logCategoryClick(category);

        // With updateMode -99 no request is made and the footer returns to Logo.
        if (canRefresh()) {
            requestUpdates(0, 0);
        } else {
            if (loadMoreFooter != null) {
                loadMoreFooter.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
        }
    }

    /** Drops the completion-state filter (-99: none) without reloading; the next setCategory sends it. */
    public void resetOverFilter() {
        updateMode = -99;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        addHeaderIfNeeded();
    }

    public void setCategoryCheck(SeriesContainma.EmptyCategoryCheck categoryCheck) {
        this.categoryCheck = categoryCheck;
    }

    public void setScrollListener(SeriesContainma.ScrollDistanceListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * True for the initial -999 and for every value but -99; updateMode 1 gives true, -99 gives
     * false.
     */
    public final boolean canRefresh() {
        //updateMode 为 -99 时不请求数据
        if (updateMode == -999) {
            return true;
        }
        return updateMode != -99;
    }

    /**
     * Pull-to-refresh path: marks a replacing load, logs it, then uses the same offset rules as
     * paging.
     */
    private void refreshData() {
        refreshing = true;
        EventTracker.logEvent(getActivity(), "event_951");
        loadData();
    }

    /**
     * 滑动方向改变.<br>
     *
     * @param firstVisibleItemPosition 显示在首位的 item 的 position.<br>
     */
    private void onScrollDirectionChanged(int firstVisibleItemPosition) {

        // A higher first position means later rows came into view, which slides the media bar out;
        // a lower one slides it in, and an equal one changes nothing. Example: 3 then 5 slides out
        // and stores 5.
        if (firstVisibleItemPosition != lastScrollTop) {
            if (firstVisibleItemPosition > lastScrollTop) {
                AppLog.info("media", "向上滑动");
                MediaFloatingBar.getInstance().slideOut();
            } else {
                AppLog.info("media", "向下滑动");
                MediaFloatingBar.getInstance().slideIn();
            }
            lastScrollTop = firstVisibleItemPosition;
        }
    }

    //主页主动式刷新
    public final void registerReloadReceiver() {
        // Without an activity no receiver is made, so home-tab reload broadcasts are not received.
        if (activity != null) {
            reloadReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    // Only when the app-wide current recommendation category id is 17 or 20 does
                    // the broadcast put the list into its refreshing state.
                    if (TankeApplication.currentRecomCatagoryId == 17 || TankeApplication.currentRecomCatagoryId == 20) {
                        if (getRefreshList(RecUpdataFgm.this) != null) {
                            getRefreshList(RecUpdataFgm.this).setRefreshing();
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            // Senders on the same LocalBroadcastManager must use this exact action string.
            intentFilter.addAction("clickHomeForReflash");
            LocalBroadcastManager.getInstance(activity).registerReceiver(reloadReceiver, intentFilter);
        }
    }

}
