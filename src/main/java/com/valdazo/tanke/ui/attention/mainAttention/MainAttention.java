/*
 * Shows a feed of followed content in a pull-to-refresh list and caches it locally. When pageType
 * is not 1, a header strip of followed users can narrow the feed to one user's page. createView
 * builds the views and binds attentionList to the adapter. onFragmentVisible then runs
 * loadFollowData after a delay; it shows cached rows first and asks AttentionListRequest for fresh
 * ones. Results come back to onAttentionLoaded or onAttentionError, which replace or append rows,
 * save refreshes to the cache and set the footer status that gates automatic load-more. The theme
 * and login broadcasts only set flags, and refreshOnFragmentVisible acts on them when the fragment
 * resumes. Logged-out or empty states place AttentionNobodyFragment over the list.
 */
package com.valdazo.tanke.ui.attention.mainAttention;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.attention.nobody.AttentionNobodyFragment;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.categorytab.CategoryTabStrip;

import app.api.SubscriptionApi2;
import app.attention.article.AttentionMediaItem;
import app.attention.article.AttentionSeriesHolder;
import wb.TripleStringListener;
import app.attention2.AttentionAdapter;
import app.config4.UserSession;
import app.database.migration.AccountManager;
import app.download.PlayerListener;
import app.follow.ShelfDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager2;
import app.model2.EventTracker;
import app.push2.PushActions;
import app.report.LoadMoreFooter;
import toast.ToastUtils;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;

import api.Result;
import api.ResponseCallback;

import subscription.ShelfStatusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

/**
 * The listener interfaces let this fragment receive pull-to-refresh, footer, list-scroll,
 * feed-result, dialog-parsing and media-player callbacks directly, so every request in the class
 * passes MainAttention.this as its callback.
 */
public class MainAttention extends FgmFather implements PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>, PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh>,
        LoadMoreFooter.LoadMoreListener, AbsListView.OnScrollListener, AttentionListRequest.AttentionListCallback,
        AttentionNobodyFragment.FollowFinishListener, SeriesEmptyView.OnClickSeriesEmptyViewListener, TripleStringListener,
        PlayerListener {

    public PullToRefreshListView pullListView;

    public SeriesEmptyView emptyView;

    public ListView listView;

    public LoadMoreFooter footerView;

    public RecyclerView followRecyclerView;

    public RelativeLayout rootLayout;

    public TextView followAllText;
    public TextView followUpdateText;
    public ImageView followBackImage;
    /**
     * followAdapter, followedUsers and followCount are only assigned when the followed-users
     * request returns at least one user, so they stay null or zero for pageType 1 and for accounts
     * that follow nobody.
     */
    public AttentionFollowAdapter followAdapter;
    public List<UserInfoDataModel> followedUsers;
    public View followHeaderView;
    public int followCount;
    /**
     * Both values are copied from the latest onScroll call so that onScrollStateChanged, which
     * gets no counts, can map visible children back to list positions.
     */
    public int visibleItemCount;
    public int firstVisibleItem;
    /**
     * Page sent with every feed request. It is 0 for the full feed, is set to the tapped user's
     * page when the header filter is used, and is reset to 0 by resetToUpdateMode; refreshes and
     * load-more keep whatever value it holds.
     */
    public int page;
    public int lastVisiblePage;


    // ************************** 变量 ******************************** //
    // 关注流列表
    public List<AttentionModel> attentionList;
    // 关注列表的适配器
    public AttentionAdapter attentionAdapter;
    // 关注的接口
    public AttentionListRequest attentionApi;
    // 显示关注动态没登陆界面的fragment
    public AttentionNobodyFragment nobodyFragment;
    // 缓存管理
    public AccountManager cacheManager;

    // 标识是否有其他页面操作了登录或退出而需要刷新的变量
    public boolean loginOutPending = false;

    // 关注是否需要进行重新刷新标志
    public boolean needRebuild = false;
    // 标志是否是从设置本地缓存里数据后刷新而且不需要刷新数据(重复刷了)
    public boolean skipNextNotify = false;
    /**
     * Gate for the home-click refresh in reflashReceiver, which clears it so repeated clicks
     * trigger only one refresh; onAttentionLoaded sets it back to true so the next click after a
     * load can refresh again.
     */
    public boolean firstLoad = true;
    // 主题模式切换标志
    public boolean themePending = true;
    // 启动后首次显示时延迟加载关注流
    public boolean pendingDelayedRefresh = true;

    /**
     * objectId keeps the last id seen in a status broadcast; a later broadcast that carries isTop
     * or isPush without objectId applies to that earlier id.
     */
    public int objectId;
    public int pageType;
    public int redPointType;
    public int pushState;
    public int topState;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * True until the first header click, which records the header's visible range once; after that
     * the header's idle-scroll listener keeps the range current.
     */
    public boolean scrollResetPending = true;
    public int lastScrollPosition = 0;
    /**
     * Per-row exposure records with articleId and recommendSource, rebuilt in onAttentionLoaded
     * and handed to CommonUtils.updateArticleList on every scroll.
     */
    public List<Map<String, String>> exposureData;

    /**
     * Only raises themePending; the colours are applied later by applyTheme from
     * refreshOnFragmentVisible or createView.
     */
    public BroadcastReceiver themeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent i) {
            if (themeReceiver != null && context != null) {
                themePending = true;
            }
        }
    };
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the isLoginOut extra is ignored. A true value marks a logout to be
            // handled on the next resume. A false value marks a login that makes
            // refreshOnFragmentVisible clear the list and reload.
            if (intent.hasExtra("isLoginOut")) {
                if (intent.getBooleanExtra("isLoginOut", false)) {
                    loginOutPending = true;
                } else {
                    needRebuild = true;
                }
            }
        }
    };
    // 点击首页时刷新关注流
    public BroadcastReceiver reflashReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (reflashReceiver != null && context != null) {
                // Refreshes only when currentRecomCatagoryId equals 10, and only once per
                // firstLoad cycle; a logged-out user or a missing list view gets no refresh but
                // still consumes the gate.
                if (TankeApplication.currentRecomCatagoryId == 10) {
                    if (firstLoad) {
                        firstLoad = false;
                        if (UserInfo.getInstance().isLogin() && pullListView != null) {
                            pullListView.setRefreshing();
                        }
                    }
                }
            }
        }
    };
    /**
     * reloadPending asks for a full reload on the next resume after a follow change. The top and
     * push flags only record that rows were already patched in place, so clearing them needs no
     * request.
     */
    public boolean reloadPending = false;
    public boolean pendingPushSync = false;
    public boolean pendingTopSync = false;
    /**
     * 关注状态修改的广播(置顶、推送、关注)
     */
    public BroadcastReceiver attentionStatusReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (attentionStatusReceiver != null && context != null) {
                // Each of isTop and isPush is handled independently, so one broadcast can update
                // both. The cache helpers are called with notify false: rows change in memory and
                // reach the screen at the next notifyDataSetChanged.
                if (intent.hasExtra("objectId")) {
                    objectId = intent.getIntExtra("objectId", 0);
                }
                if (intent.hasExtra("isTop")) {
                    topState = intent.getIntExtra("isTop", 0);
                    updateTopStateCache(objectId, topState, false);
                    pendingTopSync = true;
                }
                if (intent.hasExtra("isPush")) {
                    pushState = intent.getIntExtra("isPush", 0);
                    updatePushStateCache(objectId, pushState, false);
                    pendingPushSync = true;
                }

                // Any isAttention value, not only a specific one, schedules a reload.
                if (intent.hasExtra("isAttention")) {
                    reloadPending = true;
                }
            }
        }

    };

    /**
     * Called on every player status change so feed video cards stop when the shared player changes
     * state.
     */
    private void pauseAdapterMedia() {
        if (attentionAdapter != null) {
            attentionAdapter.pauseVideoCards();
        }

    }

    private void registerThemeReceiver() {
        IntentFilter flashFilter = new IntentFilter();
        flashFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, flashFilter);
    }

    public final void initViewListeners() {
        listView.setOnScrollListener(this);
        emptyView.setClickSeriesEmptyViewListener(this);
        emptyView.showLoadError();
        emptyView.resetView();
    }

    /**
     * Entry point of the delayed first load. With pageType 1 it requests the feed directly. Other
     * page types also fetch followed users for the header and show cached rows before the network
     * answers. A logged-out user gets the nobody fragment instead.
     */
    public final void loadFollowData() {
        // Clearing the global flag here keeps refreshOnFragmentVisible from wiping the list that
        // this method is about to fill.
        TankeApplication.toClearMainAttenCache = false;
        cacheManager = AccountManager.getInstance();
        attentionApi = new AttentionListRequest();
        if (UserInfo.getInstance().isLogin()) {
            if (pageType == 1) {
                EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                    {
                        put("Location", "有声关注流");
                    }
                });
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                // A cursor of 0 with an empty id and request type "0" asks for a fresh first page,
                // whose answer replaces the list and the cache in onAttentionLoaded.
                attentionApi.requestAttentionList(0, "", "0", pageType, page, this);
            } else {
                // The followed-users request runs asynchronously while the cached rows below are
                // shown at once; an error leaves the header unbuilt.
                SubscriptionApi2.getFollowUsers(new ResponseCallback<String>() {

                    @Override
                    public void onError(HttpException httpException, String msg) {

                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        JSONObject object = JSON.parseObject(result.data);
                        if (object != null && object.containsKey("success") && object.getBoolean("success")) {
                            JSONArray followUsers = object.getJSONArray("followUsers");
                            // The header is built only when at least one followed user comes back.
                            // Otherwise followRecyclerView, followUpdateText and followBackImage
                            // stay null, which the null checks in applyTheme and
                            // saveVisiblePositions allow for.
                            if (followUsers != null && !followUsers.isEmpty()) {
                                followedUsers = new ArrayList<>();
                                for (int i = 0; i < followUsers.size(); i++) {
                                    followedUsers.add(new UserInfoDataModel(followUsers.getJSONObject(i)));
                                }
                                // followCount bounds how far the header may be scrolled when a
                                // tapped avatar sits at the right edge.
                                followCount = followUsers.size();

                                followAdapter = new AttentionFollowAdapter(getActivity(), new AttentionFollowAdapter.FollowClickListener() {
                                    @Override
                                    public void onFollowClick(final int position, final int nowPage) {
                                        // The visible avatar range is read once on the first
                                        // click, because until the header has been scrolled and
                                        // gone idle it has never been recorded.
                                        if (scrollResetPending) {
                                            saveVisiblePositions();
                                            scrollResetPending = false;
                                        }
                                        // Tapping the avatar whose page is already shown toggles
                                        // back to the full feed; any other avatar switches the
                                        // feed to that user's page.
                                        if (nowPage == page) {
                                            resetToUpdateMode();
                                        } else {
                                            EventTracker.logEventWithParams("FollowUpdateClick", new HashMap<String, String>() {
                                                {
                                                    put("NO.", "位置" + (position + 1));
                                                }
                                            });

                                            ToastUtils.show(getContext(), "处理中", ToastUtils.ToastType.Clear);
                                            // The "返回" text is the marker resetToUpdateMode checks
                                            // to know the feed is filtered, so it must be set
                                            // before any reset can happen.
                                            followUpdateText.setText("返回");
                                            followBackImage.setVisibility(View.VISIBLE);
                                            // page is updated before the request so that later
                                            // refreshes and load-more calls keep asking for the
                                            // same filtered page.
                                            page = nowPage;
                                            attentionApi.requestAttentionList(0, "", "1", pageType, nowPage, MainAttention.this);
                                            // 让点击的头像保持在可见范围内
                                            if (position <= firstVisiblePosition) {
                                                int scrollToPosition = Math.max(0, firstVisiblePosition - 2);
                                                followRecyclerView.smoothScrollToPosition(scrollToPosition);
                                            } else if (position >= lastVisiblePosition) {
                                                int scrollToPosition = Math.min(followCount, lastVisiblePosition + 2);
                                                followRecyclerView.smoothScrollToPosition(scrollToPosition);
                                            }
                                        }
                                    }
                                });
                                // initHeaderView must run after followAdapter and followedUsers
                                // are assigned, because it binds both to the header's
                                // RecyclerView.
                                initHeaderView();
                            }
                        }
                    }
                });

                // 先显示本地缓存的关注流
                ArrayList<AttentionModel> attentionModels = cacheManager
                        .loadList("attention_tab", 100);
                if (attentionModels != null && attentionModels.size() > 0) {
                    attentionList.addAll(attentionModels);
                    attentionAdapter.notifyDataSetChanged();
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
                    // The cached rows are already drawn, so the next refreshOnFragmentVisible
                    // skips one redundant notifyDataSetChanged.
                    skipNextNotify = true;
                    // Offline with cached rows, the cached list stays on screen with the footer in
                    // Tip state, which onScroll does not treat as a load-more trigger.
                    if (isNetworkAvailable()) {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                        attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
                    }
                } else {
                    skipNextNotify = false;
                    if (isNetworkAvailable()) {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                        attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
                    } else {
                        // Offline with no cached rows, only the empty view is shown.
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            skipNextNotify = false;
            showNobodyFragment();
        }
    }

    /**
     * Does nothing unless the header text is "返回", meaning a user filter is active. It then clears
     * the avatar selection and restores page 0, shows the cached full feed and requests a fresh
     * one. It reads followUpdateText, so it relies on initHeaderView having run; all its callers
     * are header listeners.
     */
    public final void resetToUpdateMode() {
        if (TextUtils.equals(followUpdateText.getText(), "返回")) {
            followAdapter.clearSelection();
            followUpdateText.setText("最近更新");
            followBackImage.setVisibility(View.GONE);
            ToastUtils.show(getContext(), "处理中", ToastUtils.ToastType.Clear);
            page = 0;
            attentionList.clear();
            ArrayList<AttentionModel> attentionModels = cacheManager.loadList("attention_tab", 100);
            if (attentionModels != null && attentionModels.size() > 0) {
                attentionList.addAll(attentionModels);
            }
            attentionAdapter.notifyDataSetChanged();
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
        }
    }

    /**
     * 处理媒体滑动
     */
    public final void handleMediaScroll(int firstVisibleItem) {
        // 媒体条展示隐藏
        if (firstVisibleItem != lastScrollPosition) {
            // A larger first-visible index than last time means the content moved up, so the
            // floating media bar slides out; a smaller one slides it in. For example, going from 2
            // to 5 slides it out and stores 5. The caller only lets this run while the bar is
            // neither showing nor animating out and the list has more than 4 items.
            if (firstVisibleItem > lastScrollPosition) {
                // 向上滑动
                AppLog.info("media", "向上滑动");
                MediaFloatingBar.getInstance().slideOut();
            } else {
                // 向下滑动
                AppLog.info("media", "向下滑动");
                MediaFloatingBar.getInstance().slideIn();
            }
            lastScrollPosition = firstVisibleItem;
        }
    }

    /**
     * Does nothing before the header exists. Positions are read only from a LinearLayoutManager,
     * which is the manager initHeaderView installs.
     */
    public final void saveVisiblePositions() {
        if (followRecyclerView != null) {
            LinearLayoutManager layoutManager = null;
            RecyclerView.LayoutManager manager = followRecyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) manager;
            }
            if (layoutManager != null) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            }
        }
    }

    /**
     * Inflates the followed-users header, adds it above the feed rows and wires its controls; the
     * adapter must already hold a FollowClickListener created in loadFollowData.
     */
    public final void initHeaderView() {
        followHeaderView = View.inflate(getContext(), R.layout.main_attention_header, null);
        followRecyclerView = (RecyclerView) findView(followHeaderView, R.id.rv_follow);
        followAllText = (TextView) findView(followHeaderView, R.id.tv_follow_all);
        followBackImage = (ImageView) findView(followHeaderView, R.id.iv_follow_back);
        followUpdateText = (TextView) findView(followHeaderView, R.id.tv_follow_update);
        listView.addHeaderView(followHeaderView);

        // Stable ids are set before setAdapter, because RecyclerView does not allow changing them
        // once the adapter has registered observers.
        followAdapter.setHasStableIds(true);
        followRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        followRecyclerView.setAdapter(followAdapter);
        followAdapter.setItems(followedUsers);
        // The header colour comes from the current theme here and is repainted by applyTheme on
        // later theme changes.
        followHeaderView.setBackgroundColor(ContentTextHelper.getInputBgColor());

        // Both the back arrow and the update label call resetToUpdateMode, which ignores the click
        // unless a user filter is active.
        followBackImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                resetToUpdateMode();
            }
        });
        followUpdateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                resetToUpdateMode();
            }
        });

        followAllText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.logEventWithParams("FollowUpdateClick", new HashMap<String, String>() {
                    {
                        put("NO.", "全部关注");
                    }
                });
                Navigator.openMyFollow(getContext());
            }
        });
        // The visible range is saved whenever the header stops scrolling, so click handling
        // decides on positions that match what is on screen.
        followRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveVisiblePositions();
                }
            }
        });
    }

    /**
     * themePending only gates the root background and the nobody fragment. The header, the follow
     * adapter and the feed cards are repainted on every call. Each view reference is checked for
     * null because the header may never have been built.
     */
    public void applyTheme() {
        if (themePending) {
            AppLog.info("attention", "refreshTheme()");
            themePending = false;
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(ThemeManager.underBgGray);
                if (nobodyFragment != null) {
                    nobodyFragment.applyTheme();
                }
            }
        }
        if (followHeaderView != null) {
            followHeaderView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        }
        if (followAdapter != null) {
            followAdapter.notifyDataSetChanged();
        }
        if (followUpdateText != null) {
            followUpdateText.setTextColor(ContentTextHelper.getQuaternaryColor());
        }
        if (followBackImage != null) {
            followBackImage.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_guanggao_gengduo_left_night : R.drawable.icon_guanggao_gengduo_left);
        }
        if (attentionAdapter != null) {
            attentionAdapter.recycleAllCards();
        }
    }

    /**
     * Builds the list, footer and adapter. The first load is left to onFragmentVisible, which
     * later calls loadFollowData on the list created here.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View root = CommonUtils.inflateLayout(R.layout.main_attention);

        // 对pulllistView的各种初始化
        rootLayout = (RelativeLayout) findView(root, R.id.main_attention_rootview);
        emptyView = (SeriesEmptyView) findView(root, R.id.main_atten_empty_main_view);
        pullListView = (PullToRefreshListView) findView(root, R.id.main_att_pull_listview);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnPullEventListener(this);
        listView = pullListView.getRefreshableView();

        // pageType stays 0 when the arguments are missing or reading them throws.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("pageType")) {
            try {
                pageType = bundle.getInt("pageType");
            } catch (Exception e) {
            }
        }

        // The footer starts in Loading so onScroll cannot fire a load-more before the first result
        // sets Wait or Logo.
        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);

        rootLayout.setBackgroundColor(ThemeManager.underBgGray);

        // 初始化动态适配器
        attentionList = new ArrayList<AttentionModel>();
        // refresh() runs right after createView (FgmFather.onCreateView) and sends its request
        // through attentionApi; its answer is kept through cacheManager.
        attentionApi = new AttentionListRequest();
        cacheManager = AccountManager.getInstance();
        attentionAdapter = new AttentionAdapter(getActivity(), this);
        attentionAdapter.setModels(attentionList);
        listView.setAdapter(attentionAdapter);

        initViewListeners();
        applyTheme();
        // Re-armed for every new view, so each recreated view gets its own delayed first load in
        // onFragmentVisible.
        pendingDelayedRefresh = true;
        return root;
    }

    /**
     * 下拉刷新事件的回调
     */
    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView,
                            PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
    }

    /**
     * 下拉刷新的回调
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // A pull also clears the message red point when the stored count is exactly 1 or the tab
        // strip is marked dirty, by broadcasting isClearRedPoint.
        if (UserSession.getInstance().getMessageCount().getCount() == 1 || CategoryTabStrip.tabsDirty) {
            Intent intent = new Intent(PushActions.imNewMessageAction);
            intent.putExtra("isClearRedPoint", true);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }
        if (attentionList != null && attentionApi != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            // The request keeps the current page, so a pull while filtered asks for that user's
            // page with refresh type "0".
            attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
        }
    }

    /**
     * 点击重试的回调
     */
    @Override
    public void onRetryClick() {
        // Offline retries only show a toast; online retries go through the same refresh request as
        // a pull.
        if (isNetworkAvailable()) {
            if (attentionList != null && attentionApi != null) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                EventTracker.logEvent(activity, "event_ac10");
                attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
            }
        } else {
            CommonUtils.showShortToast("网络异常");
        }
    }

    @Override
    public void onFragmentInvisible() {
    }

    /**
     * Receivers are registered here and unregistered in onDestroy, so they keep firing after
     * onDestroyView; the cache helpers they call skip the rows while attentionList is null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLoginReceiver();// 注册登录的广播
        registerThemeReceiver();
        // 注册关注修改的广播
        registerAttentionStatusReceiver();
        registerReflashReceiver();
        // Snapshot of the unread count, which onFragmentVisible uses once to force a pull-refresh.
        redPointType = UserSession.getInstance().getMessageCount().getCount();
    }

    public void registerReflashReceiver() {
        IntentFilter recommendReflashFilter = new IntentFilter();
        recommendReflashFilter.addAction("clickHomeForReflash");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                reflashReceiver, recommendReflashFilter);
    }

    /**
     * 注册关注修改状态的广播
     */
    public final void registerAttentionStatusReceiver() {
        IntentFilter attentionStatusFilter = new IntentFilter();
        attentionStatusFilter
                .addAction("com.ixberel.attentionstatus.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                attentionStatusReceiver, attentionStatusFilter);
    }

    public final void registerLoginReceiver() {
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.ixberel.login");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                loginReceiver, loginFilter);
    }

    /**
     * 关注流数据返回
     *
     * @param list        后台返回的列表
     * @param hasMore     为"0"时没有更多
     * @param requestType 请求类型: "0" 刷新, "-1" 加载更多, "1" 按关注的人筛选
     */
    @Override
    public void onAttentionLoaded(List<AttentionModel> list, String hasMore, String requestType) {
        // Any result ends the loading toast and the pull indicator, re-arms firstLoad and hides
        // the empty view, even when the list is null.
        ToastUtils.dismissLoading(getContext());
        pullListView.onRefreshComplete();
        firstLoad = true;
        emptyView.setVisibility(View.GONE);
        if (attentionList == null) {
            return;
        }
        // Load-more pages are appended by putting the current rows in front of the new page and
        // copying the whole list back. For example, current rows A, B and page C, D become A, B,
        // C, D.
        if ("-1".equals(requestType) && list != null) {
            list.addAll(0, attentionList);
            if (list.size() > 0) {
                attentionList.clear();
                attentionList.addAll(list);
                attentionAdapter.notifyDataSetChanged();
            }
        } else {
            // A null list leaves the rows unchanged, but the footer and exposure data below are
            // still updated.
            if (list != null) {
                // 预防服务器返回null 导致程序闪退
                attentionList.clear();
                attentionList.addAll(list);
                attentionAdapter.notifyDataSetChanged();

                // Only refresh results overwrite the cache; filtered ("1") and load-more ("-1")
                // results are never stored, so the cache always holds a first page.
                if ("0".equals(requestType)) {
                    cacheManager.clearList("attention_tab");
                    List<AttentionModel> tempList = new ArrayList<AttentionModel>();
                    tempList.addAll(list);
                    cacheManager.save(tempList);

                    // An empty refresh means nothing is followed yet, so the nobody fragment
                    // covers the list.
                    if (list.size() == 0) {
                        showNobodyFragment();
                    }
                }
            }

        }
        // hasMore "0" ends paging with the Logo footer; any other value sets Wait, which lets
        // onScroll load the next page.
        if ("0".equals(hasMore)) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
        } else {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
        // 记录曝光数据
        if (exposureData == null) {
            exposureData = new ArrayList<>();
        }
        if (attentionList != null) {
            exposureData.clear();
            for (int i = 0; i < attentionList.size(); i++) {
                AttentionModel model = attentionList.get(i);
                if (model != null) {
                    Map<String, String> data = new HashMap<>();
                    data.put("articleId", model.getObjectId());
                    data.put("recommendSource", model.getRecommendSource());
                    exposureData.add(data);
                    if (!"10".equals(model.getType())) {
                        "11".equals(model.getType());
                    }
                }
            }
        }
    }

    @Override
    public void onAttentionError(int r) {
        ToastUtils.dismissLoading(getContext());
        pullListView.onRefreshComplete();
        footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        // Error code 5003 shows the logout alert and the nobody fragment; other errors show the
        // empty view only when there are no rows to keep.
        if (r == 5003) {
            TankeApplication.instance().logoutAlert(getActivity());
            showNobodyFragment();
        } else {
            if (attentionList != null && attentionList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * idText, pushText and topText are parsed as the id, the current push state and the top state
     * for the dialog. Any exception is swallowed, and the dialog then does not open.
     */
    @Override
    public void accept(String idText, String pushText, String topText) {
        // The dialog opens only if all three texts parse; a parse failure or any exception while
        // building the dialog is swallowed and nothing appears.
        try {
            int id = StringUtils.parseInt(idText);
            int originalPush = StringUtils.parseInt(pushText);
            int topState = StringUtils.parseInt(topText);
            String cancelLabel = CommonUtils.getString(R.string.cancel_attention);

            // The push listener logs an extra event for status 1 and reports "开启" for any positive
            // status, "关闭" otherwise. It then patches matching rows with notify true so the change
            // shows at once. Choosing the cancel entry hands the id to FollowActionCallback.
            new ShelfDialog(getActivity(), new ShelfStatusListener() {
                @Override
                public void onPushStatusChanged(int status) {
                    if (status == 1) {
                        EventTracker.logEvent(activity, "event_1077");
                    }
                    // 上报开启/关闭
                    app.util.EventTracker.trackAuthorPush((status > 0) ? "开启" : "关闭", "关注流");
                    updatePushStateCache(id, status, true);
                }
            }).show(topState, id, originalPush, false, true, cancelLabel, new FollowActionCallback(this, id));
        } catch (Exception ignored) {
        }
    }

    /**
     * Ids of 0 or below are ignored. Every row whose objectId matches gets the new push state in
     * memory, but only the first match is written back through cacheManager.update. The adapter is
     * refreshed only when notify is true and the list is not empty.
     */
    public final void updatePushStateCache(int id, int state, boolean notify) {
        if (id <= 0) {
            return;
        }
        String targetId = String.valueOf(id);
        String stateValue = String.valueOf(state);
        if (attentionList != null && attentionList.size() > 0) {
            boolean logged = false;
            for (int i = 0; i < attentionList.size(); i++) {
                AttentionModel model = attentionList.get(i);
                if (model != null && model.getObjectId().equals(targetId)) {
                    model.setIsPush(stateValue);
                    if (!logged) {
                        AppLog.info("tag5", "更新本地的订阅缓存 " + cacheManager.update(model));
                        logged = true;
                    }
                }
            }
            if (notify) {
                attentionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same rules as updatePushStateCache, applied to the top state: ids of 0 or below are ignored,
     * all matches change in memory, and only the first match is persisted.
     */
    public final void updateTopStateCache(int id, int state, boolean notify) {
        if (id <= 0) {
            return;
        }
        String targetId = String.valueOf(id);
        String stateValue = String.valueOf(state);
        if (attentionList != null && attentionList.size() > 0) {
            boolean logged = false;
            for (int i = 0; i < attentionList.size(); i++) {
                AttentionModel model = attentionList.get(i);
                if (model != null && model.getObjectId().equals(targetId)) {
                    model.setIsTop(stateValue);
                    if (!logged) {
                        AppLog.info("tag5", "更新本地的订阅缓存 " + cacheManager.update(model));
                        logged = true;
                    }
                }
            }
            if (notify) {
                attentionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows of type "2" match on author id; every other row matches on object id. The cache key
     * removed is the id followed by the row type, and it is removed only for the first match.
     */
    public final void removeCacheForId(int id) {
        String targetId = String.valueOf(id);

        // 动态列表删除匹配的项
        if (attentionList != null && attentionList.size() > 0) {
            boolean logged = false;
            for (int i = 0; i < attentionList.size(); i++) {
                AttentionModel model = attentionList.get(i);
                if (model != null) {
                    if ("2".equals(model.getType())) {
                        // 连载类型
                        if (model.getAuthorId().equals(targetId)) {
                            // Decrementing i after removal re-checks the element that shifted into
                            // this slot. For example, rows X(5), Y(5), Z with id 5 remove X at 0,
                            // then check Y at 0 again and remove it, then reach Z.
                            attentionList.remove(i);
                            i--;
                            if (!logged) {
                                AppLog.info("tag5",
                                        "取消本地的连载订阅缓存 " + cacheManager.removeKey(targetId + model.getType()));
                                logged = true;
                            }
                        }
                    } else {
                        if (model.getObjectId().equals(targetId)) {
                            attentionList.remove(i);
                            i--;
                            if (!logged) {
                                AppLog.info("tag5",
                                        "取消本地的订阅缓存 " + cacheManager.removeKey(targetId + model.getType()));
                                logged = true;
                            }
                        }
                    }
                }
            }

            attentionAdapter.notifyDataSetChanged();
            // Removing the last row triggers a fresh request, so the list does not stay blank
            // while other followed content may exist.
            if (attentionList.size() == 0) {
                // 列表删空后重新请求
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
            }
        }
    }

    /**
     * 删除nobodyFragment
     */
    public final void removeNobodyFragment() {
        // commitAllowingStateLoss lets removal proceed after the activity has saved its state. The
        // field is cleared even if the commit throws, so a later show always builds a new
        // fragment.
        if (nobodyFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            try {
                transaction.remove(nobodyFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            nobodyFragment = null;
        }
    }

    /**
     * Any existing instance is removed first, so nobodyFragment is always null at the check below
     * and exactly one fresh fragment is added over the list. It carries pageType and reports back
     * through FollowFinishListener.
     */
    public final void showNobodyFragment() {
        removeNobodyFragment();

        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        if (nobodyFragment == null) {
            nobodyFragment = new AttentionNobodyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pageType",pageType);
            nobodyFragment.setArguments(bundle);
            nobodyFragment.setFinishListener(this);
        }
        try {
            transaction.add(
                    R.id.main_attention_above_tip_layout,
                    nobodyFragment);
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        if (UserInfo.getInstance().isLogin()) {
            removeNobodyFragment();
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
        } else {
            Navigator.openLoginOrOneTap(getActivity());
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter v) {
        // Uses the same cursor as automatic load-more, the updateTime and objectId of the last
        // row; with no rows it falls back to a refresh.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        if (attentionList != null && attentionList.size() > 0) {
            long updateTime = attentionList.get(attentionList.size() - 1).getUpdateTime();
            attentionApi.requestAttentionList(updateTime, attentionList.get(attentionList.size() - 1).getObjectId(),
                    "-1", pageType, page, MainAttention.this);
        } else {
            attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void clearState() {
    }

    public void onLinkClick(String link) {
    }

    public void onLoadStart() {
    }

    /**
     * Run from onResume. A cleared cache or pending rebuild empties the list and reloads first. A
     * pending logout shows the nobody fragment. Theme changes are applied next, then pending
     * status flags are settled. The reload branches clear reloadPending before the later check, so
     * only one request is sent.
     */
    public final void refreshOnFragmentVisible() {
        AppLog.info("tag5", " MainattentionFgm  onFragmentVi ");
        // needRebuild comes from a login broadcast, so the nobody overlay from the logged-out
        // state is removed before reloading.
        if (TankeApplication.toClearMainAttenCache || needRebuild) {
            // 清除本地关注界面缓存
            TankeApplication.toClearMainAttenCache = false;
            if (needRebuild) {
                removeNobodyFragment();
            }
            needRebuild = false;
            if (attentionList != null) {
                attentionList.clear();
                attentionAdapter.notifyDataSetChanged();
                AppLog.info("tag5",
                        "清除本地关注界面缓存之后 请求数据");
                if (UserInfo.getInstance().isLogin()) {
                    reloadPending = false;
                    pendingTopSync = false;
                    pendingPushSync = false;
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
                }
            }
        } else if (TankeApplication.currentTabIndex == 1) {
            if (attentionList != null && attentionList.size() > 0) {
                if (attentionAdapter != null) {
                    if (skipNextNotify) {
                        skipNextNotify = false;
                    } else {
                        attentionAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // 判断是否有其他页面操作了登录或退出而需要刷新的变量
        if (loginOutPending) {
            loginOutPending = false;
            // The overlay is shown only if the user is still logged out when the fragment resumes.
            if (!UserInfo.getInstance().isLogin()) {
                showNobodyFragment();
            }
        }

        if (rootLayout != null) {
            applyTheme();
        }
        // A follow change needs a full request; top and push changes were already written into the
        // rows by the broadcast receiver, so their flags are only cleared.
        if (attentionApi != null && attentionAdapter != null) {
            if (reloadPending) {
                reloadPending = false;
                pendingTopSync = false;
                pendingPushSync = false;
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                attentionApi.requestAttentionList(0, "", "0", pageType, page, MainAttention.this);
            } else if (pendingTopSync) {
                pendingTopSync = false;
                pendingPushSync = false;
            } else if (pendingPushSync) {
                pendingPushSync = false;
            }
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The delayed load runs once per view. The null check on attentionList skips it if the
        // view was destroyed during the 500 ms delay.
        if (pendingDelayedRefresh) {
            pendingDelayedRefresh = false;
            CommonUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    if (attentionList != null) {
                        loadFollowData();
                    }
                }
            }, 500L);
        }
        // An unread count of 1, seen at onCreate or now, forces one pull-refresh, resets both
        // counts and broadcasts that the red point should be cleared.
        if ((redPointType == 1 || UserSession.getInstance().getMessageCount().getCount() == 1) && pullListView != null) {
            redPointType = 0;
            pullListView.setRefreshing();
            UserSession.getInstance().getMessageCount().setCount(0);
            if (activity != null) {
                Intent intent = new Intent(PushActions.imNewMessageAction);
                intent.putExtra("isClearRedPoint", true);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        }
        EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
            {
                put("Location", "首页关注流");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Receivers registered in onCreate are released here, matching their fragment-lifetime
        // registration.
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        }
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(loginReceiver);
        }
        if (attentionStatusReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(attentionStatusReceiver);
        }
        if (reflashReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reflashReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        removeNobodyFragment();
        // Nulling the list and request object makes later callbacks and helpers that check them
        // skip their work, and makes onResume skip refreshOnFragmentVisible until a new view
        // exists.
        attentionList = null;
        attentionApi = null;
        // Drops the player listeners registered by the feed's media and series rows of the
        // destroyed list.
        if (MediaPlayerManager2.getInstance() != null) {
            MediaPlayerManager2.getInstance().removeListenersOfClass(AttentionMediaItem.class);
            MediaPlayerManager2.getInstance().removeListenersOfClass(AttentionSeriesHolder.class);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            EventTracker.logEvent(activity, "event_170");
        }
    }

    @Override
    public void onMediaInfoChange(MediaFileInfo info) {

    }

    @Override
    public void onPlayerStatusChange(int state, int oldState) {
        // Any player state change, whatever the old and new values, pauses the feed's video cards.
        pauseAdapterMedia();
    }

    @Override
    public void onPlayerPercentChange(long percent, long currentTime) {

    }

    @Override
    public void onBufferingUpdate(int loadpercent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (TankeApplication.currentRecomCatagoryId == 10) {
            EventTracker.logEvent(activity, "event_170");
        }
        // attentionApi is null until the view is made and again after onDestroyView. Resumes in
        // those windows skip the visible refresh.
        if (attentionApi != null) {
            refreshOnFragmentVisible();
        }
        // A true visible flag is consumed without logging; otherwise this resume logs the
        // page-view event.
        if (visible) {
            visible = false;
        } else {
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "首页关注流");
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

        // Flings are ignored; exposure checks run only once scrolling comes to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Each visible child is checked for a preview container or, failing that, a video
            // root. It counts as fully shown when its local visible rect spans from 0 to its full
            // height.
            for (int i = 0; i < visibleItemCount; i++) {
                if (absListView != null && absListView.getChildAt(i) != null) {
                    View view = (ViewGroup) absListView.getChildAt(i).findViewById(R.id.fl_attention_preview_container);
                    if (view == null) {
                        view = (ViewGroup) absListView.getChildAt(i).findViewById(R.id.ll_attention_video_root);
                    }
                    if (view != null) {
                        Rect rect = new Rect();
                        view.getLocalVisibleRect(rect);
                        int len = view.getHeight();
                        if (rect.top == 0 && rect.bottom == len) {
                            //此条目已经完整显示在屏幕内
                            int box = firstVisibleItem + i;
                            if (attentionList != null && box - 1 >= 0 && attentionList.size() > box - 1) {
                                AttentionModel lastAttentionModel = attentionList.get(box - 1);
                                if (lastAttentionModel != null) {
                                    // The title of the row's first video is what the dramashow
                                    // event reports; rows whose first video has no title are not
                                    // logged.
                                    VideoListItemModel videoListItemModel = lastAttentionModel.getVideos().get(0);
                                    if (videoListItemModel != null && !TextUtils.isEmpty(videoListItemModel.getTitle())) {
                                        EventTracker.logEventWithParams("dramashow", new HashMap<String, String>() {
                                            {
                                                put("source", "关注流");
                                                put("articletitle", videoListItemModel.getTitle());
                                            }
                                        });
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItemIndex, int visibleItemCount, int totalItemCount) {
        // These counts are stored for onScrollStateChanged, which needs them to walk the visible
        // children.
        this.firstVisibleItem = firstVisibleItemIndex;
        this.visibleItemCount = visibleItemCount;

        // Auto load-more fires only in Wait state. Switching to Loading first stops further
        // onScroll calls from sending duplicate requests until onAttentionLoaded or onAttentionError sets a
        // new status. The cursor is the updateTime and objectId of the last row.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait) {
            // The end is reached when the first visible index plus the visible count covers the
            // total. For example, 10 + 5 >= 15 fires a load-more for a 15-item list.
            if ((firstVisibleItemIndex + visibleItemCount) >= totalItemCount
                    ) {
                if (attentionList != null && attentionList.size() > 0) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    long updateTime = attentionList.get(attentionList.size() - 1).getUpdateTime();
                    attentionApi.requestAttentionList(updateTime, attentionList.get(attentionList.size() - 1).getObjectId(),
                            "-1", pageType, page, MainAttention.this);
                }
            }
        }
        // The media bar logic runs only while the bar is hidden, not animating out, and the list
        // holds more than 4 items.
        boolean isShowing = MediaFloatingBar.getInstance().isShowing();
        if (!MediaFloatingBar.getInstance().isAnimatingOut()
                && !isShowing && totalItemCount > 4) {
            // 媒体条展示隐藏
            handleMediaScroll(firstVisibleItemIndex);
        }

        // Exposure data may still be null if no result has arrived yet, so it is created before
        // being passed on.
        if (exposureData == null) {
            exposureData = new ArrayList<>();
        }
        CommonUtils.updateArticleList(firstVisibleItemIndex, visibleItemCount, totalItemCount, exposureData, listView);
    }

}
