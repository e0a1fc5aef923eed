/*
 * Fragment that shows a scrolling "hot" discovery feed with pull-to-refresh, backed by one
 * DiscoveryData model that a DiscoveryHotListAdapter renders. refresh() first fills the model from
 * JSON cached in the "hotDiscovery" preferences, then requests the recommendation and floor data.
 * Rank and manual-list sections load lazily, either when scrolling reaches certain rows or when
 * the footer's retry button is tapped. Every successful response is parsed into pageData, rebuilds
 * the adapter's item types, and is written back to the cache as raw text. The shared loading flag
 * blocks scroll-triggered requests while one is running, and a local broadcast receiver lives from
 * createView until onDestroy.
 */
package com.valdazo.tanke.ui.discoverypage.hot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.discoverypage.hot.hotDailyRecommend.DiscoveryDailyRecommend;
import com.valdazo.tanke.ui.discoverypage.hot.hotRank.DiscoveryHotRank;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import api.Result;
import api.ResponseCallback;

import app.callback.TagClickListener;

import app.model.DiscoveryData;

import app.api.DiscoveryApi;

import app.model2.EventTracker;

import app.report.LoadMoreFooter;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.Navigator;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.HashMap;

import org.apache.http.HttpException;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

/**
 * The fragment itself is the tab-switch, tag-click and footer listener, so the adapter receives
 * `this` for all three roles and reports its events back here.
 */
public class FgmDiscoveryHot extends FgmFather implements DiscoveryHotRank.TabSwitchListener, TagClickListener, LoadMoreFooter.LoadMoreListener {

    public Context context;
    public DiscoveryData pageData;
    public DiscoveryHotListAdapter listAdapter;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader header;
    /**
     * True between the start of a drag and the next idle state, so Glide requests are resumed only
     * if a drag paused them.
     */
    public boolean scrolling;
    public TagClickListener callback;
    /**
     * Set to true before each request and back to false in its callbacks; while true,
     * loadForVisibleItem starts nothing.
     */
    public boolean loading = false, refreshing = true;
    /**
     * Time in milliseconds of the last recommendation response; onHiddenChanged compares it
     * against one hour.
     */
    public long lastRefreshTime;

    @Override
    public void initListeners() {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Kept before initViews because the layout manager and Glide calls need it.
        context = inflater.getContext();
        View root = inflater.inflate(R.layout.fgm_discovery_hot, container, false);
        initViews(root);
        // Stops the holders of an adapter left from an earlier view; on a first creation
        // listAdapter is still null and this does nothing.
        updateAdapterData();
        registerReceiver();
        clearState();
        return root;
    }

    private void initViews(View root) {
        recyclerView = (RecyclerView) findView(root, R.id.rv_discovery_hot);
        refreshLayout = (SmartRefreshLayout) findView(root, R.id.smart_refresh_layout);
        header = (ClassicsHeader) findView(root, R.id.smart_refresh_header);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Visibility checks run on both idle and drag, so a short drag can start a lazy
                // load before the list settles.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        loadForVisibleItem(lastVisibleItemPosition);
                        // Resumes only requests that a drag paused, keeping Glide's pause and
                        // resume calls paired.
                        if (scrolling) {
                            Glide.with(context).resumeRequests();
                        }
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrolling = true;
                        // Image loads are paused while the finger moves the list and resumed when
                        // it comes to rest.
                        Glide.with(context).pauseRequests();
                        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        loadForVisibleItem(lastVisibleItem);
                        break;
                }
            }
        });
        // loading is still false here, so the layout starts enabled.
        refreshLayout.setEnabled(!loading);
        refreshLayout.setEnableRefresh(true);
        // Built-in load-more stays off because later sections are fetched by loadForVisibleItem
        // and the footer button instead.
        refreshLayout.setEnableLoadMore(false);
        // Shifts the refresh header down by the status bar height so it is not drawn under the
        // status bar.
        refreshLayout.setHeaderInsetStartPx(CommonUtils.getStatusBarHeight());
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshing = true;
                loadRecommendation();
            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int refreshHeight, int maxDragHeight) {
                // Fades the header in as it is pulled: percent 0.5 gives alpha 0.5, and an
                // overdrag of 1.4 is capped at 1.
                header.setAlpha(Math.min(percent, 1));
            }
        });
    }

    /**
     * Maps the last visible adapter position to a lazy load. For example, position 3 with ranks
     * not yet loaded fetches the current rank type and scope, and position 5 fetches the manual
     * list until pageData.empty becomes true. Other positions do nothing.
     */
    public final void loadForVisibleItem(int lastVisibleItem) {
        if (loading) {
            return;
        }
        if ((lastVisibleItem == 2 || lastVisibleItem == 3) && !pageData.isRankLoaded()) {
            loadTabPage(0, pageData.rankType, pageData.rankScope);
        } else if ((lastVisibleItem == 4 || lastVisibleItem == 5) && !pageData.empty) {
            loadPageManual();
        }
    }

    @Override
    public void refresh() {
        // Creates the model on first use, so later calls keep the data already parsed.
        if (pageData == null) {
            pageData = new DiscoveryData();
        }
        SharedPreferences cache = AppPrefs.getNamedPrefs("hotDiscovery");
        // Cache is read only while there is no carousel data, so cached JSON never overwrites data
        // that is already shown.
        if (cache.contains("discoveryRecommendation") && pageData.getCarousels() == null) {
            JSONObject cachedRecommendation = JSON.parseObject(cache.getString("discoveryRecommendation", ""));
            if (cache.contains("discoveryRecommendation")) {
                pageData.parseHome(cachedRecommendation);
            }
            // The rank cache key comes from pageData, matching the key loadTabPage writes under.
            String rankKey = pageData.rankKey();
            if (cache.contains(rankKey)) {
                JSONObject cachedRanks = JSON.parseObject(cache.getString(rankKey, ""));
                pageData.parseRanks(cachedRanks);
            }
            if (cache.contains("discoveryPageManual")) {
                JSONObject cachedLists = JSON.parseObject(cache.getString("discoveryPageManual", ""));
                pageData.parseLists(cachedLists);
            }
            if (cache.contains("discoveryFloor")) {
                JSONObject cachedLists = JSON.parseObject(cache.getString("discoveryFloor", ""));
                pageData.parseFloors(cachedLists);
            }
        }
        // A new adapter is made on every refresh and attached only if initViews has already found
        // the RecyclerView.
        listAdapter = new DiscoveryHotListAdapter(context, pageData, this, this, this);
        if (recyclerView != null) {
            recyclerView.setAdapter(listAdapter);
        }
        // pageData.loading becomes true after a successful recommendation parse, so a repeat
        // refresh reuses that data instead of fetching again.
        if (!pageData.loading) {
            loadRecommendation();
        }
    }

    @Override
    public void OnTagClick(final String name, final int id) {
        // This click event is logged even when the fragment is detached; the topic events and
        // navigation below need an activity.
        EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
            {
                put("AreaName", "热门标签");
            }
        });
        if (getActivity() != null) {
            EventTracker.logEventWithParams("TagsClick", new HashMap<String, String>() {
                {
                    put("Source", "发现页热门话题");
                    put("TagsId", String.valueOf(id));
                }
            });
            EventTracker.logEventWithParams("discover_function", new HashMap<String, String>() {
                {
                    put("function", "热门话题");
                }
            });
            // Opens the topic screen for the clicked tag id, using the activity as the launching
            // context.
            Navigator.openTopicWithResult(getActivity(), id);
        }
    }

    @Override
    public void onRankTypeSelected(int position) {
        // -> 榜单展示
        reportRankingShow(pageData.rankType, position);
        // Keeps the current article type and switches only the scope.
        loadTabPage(0, pageData.rankType, position);
    }

    @Override
    public void onArticleTypeSelected(int position) {
        // Switches the type and keeps the current scope; both selections log before loading.
        reportRankingShow(position, pageData.rankScope);
        loadTabPage(0, position, pageData.rankScope);
    }

    /**
     * Fetches the home recommendation and, right after, starts loadFloor without waiting for this
     * response, so both requests run together and share the loading flag.
     */
    public final void loadRecommendation() {
        loading = true;
        DiscoveryApi.getRecommendation(342, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String content) {
                refreshLayout.finishRefresh();
                loading = false;
                // The retry footer is shown only when no carousel data exists at all, such as on a
                // first load with an empty cache.
                if (pageData.getCarousels() == null) {
                    listAdapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                }
            }

            @Override
            public void onResponse(Result<String> response) {
                refreshLayout.finishRefresh();
                loading = false;
                // Recorded on any response, including ones whose success field is false.
                lastRefreshTime = System.currentTimeMillis();
                JSONObject data = JSON.parseObject(response.data);
                if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                    // Marks the home section as loaded; refresh, onHiddenChanged and the footer
                    // all check this before requesting again.
                    pageData.loading = true;
                    pageData.parseHome(data);
                    listAdapter.rebuildItemTypes();
                    listAdapter.notifyDataSetChanged();
                    // The raw response text is cached so refresh can parse it again on the next
                    // start.
                    AppPrefs.getNamedPrefs("hotDiscovery").edit().putString("discoveryRecommendation", response.data).apply();
                }
            }
        });
        loadFloor();
    }

    public final void loadTabPage(int targetPosition, int type, int scope) {
        pageData.rankType = type;
        pageData.rankScope = scope;
        // If this type and scope were already fetched, only the adapter is updated and no request
        // is sent.
        if (pageData.isRankLoaded()) {
            // 切换目标
            listAdapter.rebuildItemTypes();
            // Redraws just the rank row (item type 3) when it exists, otherwise redraws the whole
            // list.
            int rankAdapterPosition = listAdapter.findPositionOfType(3);
            if (rankAdapterPosition >= 0) {
                listAdapter.notifyItemChanged(rankAdapterPosition);
            } else {
                listAdapter.notifyDataSetChanged();
            }
            return;
        }
        loading = true;
        // Type 2 is sent as column type 0 and any other type as 1; for example, a type of 1 sends
        // 1.
        int columnType = type == 2 ? 0 : 1;
        DiscoveryApi.getRanks(targetPosition, 9, columnType, scope, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String content) {
                loading = false;
                AppLog.error("onFailure:", "onFailure:" + content);
                // The retry footer appears only if no rank list has ever been parsed.
                if (pageData.getRankList() == null) {
                    listAdapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                }
            }

            @Override
            public void onResponse(Result<String> response) {
                loading = false;
                JSONObject data = JSON.parseObject(response.data);
                if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                    // Marked before parsing so a second scroll trigger for the same type and scope
                    // takes the early return above.
                    pageData.markRankLoaded();
                    pageData.parseRanks(data);
                    listAdapter.rebuildItemTypes();
                    listAdapter.notifyDataSetChanged();
                    // Stored under the type- and scope-specific key, so each ranking combination
                    // has its own cache entry.
                    AppPrefs.getNamedPrefs("hotDiscovery").edit().putString(pageData.rankKey(), response.data).apply();
                }
            }
        });
    }

    /**
     * Fetches the floor sections; it shares refreshLayout and the loading flag with
     * loadRecommendation, which calls it.
     */
    public final void loadFloor() {
        loading = true;

        DiscoveryApi.getDiscoveryFloor(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String content) {
                refreshLayout.finishRefresh();
                loading = false;
                if (pageData.getCarousels() == null) {
                    listAdapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                }
            }

            @Override
            public void onResponse(Result<String> response) {
                loading = false;
                JSONObject data = JSON.parseObject(response.data);
                if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                    // hasMore is set to true on each successful floor response before parsing.
                    pageData.hasMore = true;
                    pageData.parseFloors(data);
                    listAdapter.rebuildItemTypes();
                    listAdapter.notifyDataSetChanged();
                    AppPrefs.getNamedPrefs("hotDiscovery").edit().putString("discoveryFloor", response.data).apply();
                }
            }
        });
    }

    /**
     * Fetches the manual list section, triggered from rows 4–5 or from the footer once ranks are
     * loaded.
     */
    public final void loadPageManual() {
        loading = true;

        DiscoveryApi.getManualPage(new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String content) {
                loading = false;
                AppLog.error("onFailure:", "onFailure:" + content);
                if (pageData.getFinishedSubjects() == null) {
                    listAdapter.setFooterStatus(LoadMoreFooter.FooterStatus.Click);
                }
            }

            @Override
            public void onResponse(Result<String> response) {
                loading = false;
                JSONObject data = JSON.parseObject(response.data);
                if (data != null && data.containsKey("success") && data.getBoolean("success")) {
                    // After success, empty stops loadForVisibleItem and the footer from requesting
                    // this section again.
                    pageData.empty = true;
                    pageData.parseLists(data);
                    listAdapter.rebuildItemTypes();
                    listAdapter.notifyDataSetChanged();
                    AppPrefs.getNamedPrefs("hotDiscovery").edit().putString("discoveryPageManual", response.data).apply();
                }
            }
        });
    }

    /**
     * Called from createView before a new adapter exists, so only holders of a previous adapter
     * are stopped.
     */
    public void updateAdapterData() {
        if (listAdapter != null) {
            listAdapter.stopHolders();
        }
    }

    /**
     * Retries the sections in order: recommendation first, then ranks, then the manual list,
     * choosing the first one not yet loaded.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {
        if (listAdapter != null) {
            listAdapter.setFooterStatus(LoadMoreFooter.FooterStatus.Loading);
        }

        // pageData must already exist here, because refresh creates it before the adapter that
        // shows this footer.
        if (!pageData.loading) {
            loadRecommendation();
        } else {
            if (!pageData.isRankLoaded()) {
                loadTabPage(0, pageData.rankType, pageData.rankScope);
            } else if (!pageData.empty) {
                loadPageManual();
            }
        }
    }

    @Override
    public void clearState() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showMessage(String tabName) {

    }

    @Override
    public void showError(String text) {

    }

    /**
     * Starts the adapter's carousel; refreshAdapterState below is its counterpart and stops it.
     */
    public void refreshAdapter() {
        if (listAdapter != null) {
            listAdapter.startCarousel();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible again, data older than an hour is reset and refetched.
        if (!hidden && pageData != null) {
            // One hour is 60 × 60 × 1000 = 3,600,000 ms; a gap of 3,600,001 ms resets pageData
            // before the loading check below.
            if (System.currentTimeMillis() - lastRefreshTime > 60 * 60 * 1000) {
                pageData.reset();
            }
            // After reset, pageData.loading is expected to be false so a new request starts;
            // otherwise fresh data is kept.
            if (!pageData.loading) {
                loadRecommendation();
            }
        }
    }

    public void refreshAdapterState() {
        if (listAdapter != null) {
            listAdapter.stopCarousel();
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        // Logs the discover page event when the page is reported as hidden, after the parent's
        // handling.
        EventTracker.logAppEvent("discover_show");
    }

    // 含有#时去掉首字符
    public String stripLeadingHash(String tag) {
        if (tag != null) {
            int index = tag.indexOf("#");
            if (index >= 0) {
                tag = tag.substring(1, tag.length());
            }
        } else {
            tag = "";
        }
        return tag;
    }

    /**
     * Handles the "show_audio_position_guide" local broadcast by redrawing the carousel, but only
     * while the audio position tip has not been shown yet.
     */
    public BroadcastReceiver guideReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action, a null intent, or a tip already shown is ignored.
            if (guideReceiver != null && context != null && intent != null && TextUtils.equals("show_audio_position_guide", intent.getAction()) && !AppPrefs.isAudioPositionTipsShown()) {
                onShowAudioPositionGuide();
            }

        }
    };

    private void onShowAudioPositionGuide() {
        if (listAdapter != null) {
            listAdapter.refreshCarousel();
        }
    }

    /**
     * Registered once per createView, with the same action the receiver checks for.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("show_audio_position_guide");
        LocalBroadcastManager.getInstance(context).registerReceiver(guideReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (guideReceiver != null) {
            // LocalBroadcastManager.getInstance works on the application context, so this reaches
            // the same manager that the fragment context registered with.
            LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(guideReceiver);
        }
        // The daily row's timer runs until it is stopped.
        if (listAdapter != null) {
            // Only holders the adapter still tracks in viewHolders are stopped; other holder types
            // are left alone.
            for (RecyclerView.ViewHolder holder : listAdapter.viewHolders) {
                if (holder instanceof DiscoveryDailyRecommend) {
                    ((DiscoveryDailyRecommend) holder).stopRotation();
                }
            }
        }
        // Cleanup runs before the parent's onDestroy.
        super.onDestroy();
    }

    /**
     * Returns the carousel's bounds from the adapter, or null when no adapter has been created
     * yet.
     */
    public RectF getAdapterRect() {
        if (listAdapter != null) {
            return listAdapter.getCarouselRect();
        }
        return null;
    }

    /**
     * Logs the rank-area click, then a RankingShow event whose label is picked from two cases:
     * type 2 versus any other type, and scope 0 versus any other scope.
     */
    public final void reportRankingShow(int type, int scope) {
        EventTracker.logEventWithParams("DiscoveryClick", new HashMap<String, String>() {
            {
                put("AreaName", "榜单展示");
            }
        });
        if (type == 2) {
            if (scope == 0) { // scope 类型， 0 月， 1 半年
                EventTracker.logEventWithParams("RankingShow", new HashMap<String, String>() {
                    {
                        put("FunctionName", "连载-月票榜");
                    }
                });
            } else {
                EventTracker.logEventWithParams("RankingShow", new HashMap<String, String>() {
                    {
                        put("FunctionName", "连载-半年榜");
                    }
                });
            }
        } else {
            if (scope == 0) { // scope 类型， 0 月， 1 半年
                EventTracker.logEventWithParams("RankingShow", new HashMap<String, String>() {
                    {
                        put("FunctionName", "系列-月票榜");
                    }
                });
            } else {
                EventTracker.logEventWithParams("RankingShow", new HashMap<String, String>() {
                    {
                        put("FunctionName", "系列-半年榜");
                    }
                });
            }
        }
    }
}
