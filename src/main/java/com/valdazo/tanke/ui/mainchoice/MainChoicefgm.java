/*
 * Shows a feed of recommended articles under a header view, loading pages from the
 * guess-recommendation service as the user scrolls to the footer, and keeps a per-period count of
 * fetched items in shared preferences. createView binds the views and restores that count.
 * requestRecommendations then either calls the service, where parseLikeResponse appends and caches
 * the results, or goes through showLocalOrTip to replay earlier items from CacheStore in pages of
 * six while pendingLikeCount is positive. onScroll asks for the next page whenever the footer is
 * in Wait state, and opens the interest-tag page once shouldOpenTagPage has been set. Theme
 * broadcasts only mark the view dirty, and applyTheme repaints on the next resume.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.BookApi2;

import cache.CacheStore;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import common.JsonUtil;

import api.ResponseCallback;
import api.Result;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.MainPageApi;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.ui.mypage.Tagcomanmine;
import app.report.LoadMoreFooter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * The fragment is its own listener for clicks, scrolling, pull-to-refresh, the footer button and
 * the header item, so the flags below are the state these callbacks share with the network
 * responses.
 */
public class MainChoicefgm extends FgmFather implements View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnPullEventListener<ListView>,
        ArticleReflashItem.ReflashListener, LoadMoreFooter.LoadMoreListener {

    /**
     * Action the theme receiver is registered for on LocalBroadcastManager; a sender has to use
     * this exact string for themeDirty to be set.
     */
    private static final String FLASH_THEME_ACTION = "com.ixberel.flashTheme.BORDCASTRESIVER";

    private RelativeLayout rootView;

    private PullToRefreshListView pullListView;
    private ListView listView;

    private ChoiceHeader choiceHeader;
    /**
     * Backed by the articles list itself; code here changes that list in place and then calls
     * notifyDataSetChanged, so both must change together.
     */
    private RecommendAdapter adapter;
    /**
     * The footer status gates loading: onScroll only starts a request while it is Wait, and
     * Loading, Click and Tip all keep scrolling from firing another one.
     */
    private LoadMoreFooter footerView;

    private List<RecommendArticle> articles;

    private View headCoverView;
    private RelativeLayout belowHeadLayout;
    private TextView likeTextView;
    private TextView refreshTextView;
    private RelativeLayout rightHeadLayout;
    private ImageView moreIcon;
    private TextView tagTextView;
    private View topLineView;
    private View coverView;


    /**
     * True while coverView hides an empty list during a network request; both the response and the
     * error callback clear it and hide the cover.
     */
    private boolean coverShowing = false;
    /**
     * Ensures belowHeadLayout is handed to the header only once, on the first qualifying scroll.
     */
    private boolean headerAttached = false;
    /**
     * Set from the stored "istagpageselec" flag or after a successful interest-tag request;
     * onScroll consumes it by opening the tag page once.
     */
    private boolean shouldOpenTagPage = false;
    /**
     * Set when the tag page opens over a one-item list; it blocks scroll-triggered loading, and
     * onResume then issues the request itself.
     */
    private boolean pendingRefresh = false;
    /**
     * Set by pauseHeader; resumeHeader and stopHeaderAnimIfPaused only act while it is true.
     */
    private boolean headerPaused = false;
    /**
     * Set after opening an article so that onResume re-notifies the adapter.
     */
    private boolean needAdapterRefresh = false;
    /**
     * Set when the service answers with error code 5106; it stops the footer button from retrying
     * and changes the tip shown for an empty cache page.
     */
    private boolean historyEnded = false;
    /**
     * Makes the cache fallback after error 5106 happen at most once.
     */
    private boolean firstEmptyCheck = true;
    /**
     * While true, the next requestRecommendations or showLocalOrTip clears articles before adding
     * to it, which removes the placeholder from addWaitItem or the fallback item from a failed
     * request.
     */
    private boolean resetListPending = true;
    private boolean hasFallbackItem = false;
    private boolean pausedByUser = false;
    private boolean pullViewAttached = false;

    /**
     * Maximum number of fetched items per period. Default 36, replaced by the stored
     * "countlikenets" value in bindViews and by the server's countLimit on the first successful
     * response.
     */
    private int likeLimit = 36;
    private SharedPreferences likePrefs;
    private SharedPreferences.Editor likePrefsEditor;
    private SharedPreferences tagPrefs;
    private SharedPreferences.Editor tagPrefsEditor;
    private String refreshTimeText = "";
    /**
     * Start of the current period's refresh hour in epoch milliseconds, computed in bindViews.
     */
    private long nextRefreshTime = 0;
    /**
     * Hour parsed from the server's refreshTime; it is stored under "timlikegues" and read back as
     * refreshIntervalHours on the next bindViews.
     */
    private int refreshHour = 0;
    /**
     * Only the first successful response in this instance reads countLimit and refreshTime.
     */
    private boolean isFirstConfig = true;
    /**
     * Number of extra rows before the end of the list at which onScroll already triggers.
     * addWaitItem sets it, and it drops to 0 after the first trigger.
     */
    private int preloadOffset = 0;
    private long currentPeriodStart = 0;
    private long nowMillis = 0;
    private long lastChangeTime = 0;
    private long lastInsertTime = 0;
    /**
     * Items fetched from the service in the current period, persisted as "likeCoutard" and
     * compared against likeLimit.
     */
    private int likeCount = 0;
    /**
     * Holds the hour of day at which a new period starts, read from "timlikegues" with default 5;
     * updateRefreshText also shows it.
     */
    private int refreshIntervalHours = 5;
    /**
     * Items fetched earlier in this period that are still to be replayed from the local cache;
     * showLocalOrTip takes six off per page.
     */
    private int pendingLikeCount = 0;
    /**
     * While true, onScroll leaves the header's top bar alone; it turns false as soon as a request
     * is started from scrolling or from onResume.
     */
    private boolean headerScrollReady = true;

    /**
     * Starts true so that the first applyTheme call paints; afterwards only the theme broadcast
     * sets it again.
     */
    private boolean themeDirty = true;

    /**
     * Does no repainting itself, since it only raises themeDirty; the next onResume call to
     * applyTheme(true) does the work.
     */
    private BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (themeReceiver == null || context == null) {
                return;
            }
            themeDirty = true;
        }
    };

    /**
     * Inflates the layout and sets up everything in order. bindViews has to come first because the
     * later calls use the fields it assigns, and the placeholder is added before the tag check so
     * that onScroll has a one-item list to measure against.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.choice_fgm_layou, container, false);
        bindViews(view);
        AppLog.log("tag15", "choicefgminit111");
        updateRefreshText();
        // With themeDirty still true this paints the root, the list divider and the header bar and
        // clears the flag, so footer, adapter and header theming are left for a later broadcast.
        applyTheme(false);
        registerThemeReceiver();

        // In any start mode other than 8 a placeholder row is shown and the footer is set to Wait,
        // which lets the first scroll trigger a request.
        if (TankeApplication.startMode != 8) {
            addWaitItem();
        }
        // ================================
        // 打开个人tag选择界面逻辑
        // ================================
        checkTagPageState();

        return view;
    }

    /**
     * Looks up the views, builds the footer, header and adapter, restores the quota counters from
     * the "choicefgmr" preferences and then applies the period reset, leaving pendingLikeCount
     * equal to the surviving likeCount.
     */
    private void bindViews(View view) {
        rootView = (RelativeLayout) view.findViewById(R.id.main_choice_fgmroot);
        pullListView = (PullToRefreshListView) view.findViewById(R.id.mainchoice_pulllistvie);
        // The inner ListView is where the header, footer, adapter and scroll listener are
        // attached; the pull-to-refresh wrapper only receives refresh, pull and item-click
        // listeners.
        listView = pullListView.getRefreshableView();



        headCoverView= (View)view.findViewById(R.id.choicehead_covuplin);
        belowHeadLayout= (RelativeLayout)view.findViewById(R.id.choicehead_belowlaup);
        likeTextView = (TextView)view.findViewById(R.id.choice_head_liketup);
        refreshTextView = (TextView)view.findViewById(R.id.choice_reflatimup);
        rightHeadLayout= (RelativeLayout)view.findViewById(R.id.choice_head_righbup);
        moreIcon = (ImageView)view.findViewById(R.id.choice_head_moreiup);
        tagTextView = (TextView)view.findViewById(R.id.choice_head_tagbup);
        topLineView = (View)view.findViewById(R.id.choice_hetoplineu);
        coverView = (View)view.findViewById(R.id.choicecovernet);



        // The footer starts in Loading so that onScroll cannot request anything before addWaitItem
        // switches it to Wait.
        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        footerView.setHideTopLine(true);

        articles = new ArrayList<RecommendArticle>();

        pullListView.setOnRefreshListener(this);
        pullListView.setOnPullEventListener(this);
        pullListView.setOnItemClickListener(this);

        rightHeadLayout.setOnClickListener(this);

        // Footer and header are added before setAdapter; on older Android versions ListView
        // refuses addHeaderView once an adapter is set.
        listView.addFooterView(footerView);

        choiceHeader = new ChoiceHeader(getActivity());
        listView.addHeaderView(choiceHeader);

        adapter = new RecommendAdapter(getActivity(), this, articles);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        firstEmptyCheck = true;
        resetListPending = true;
        // Each restore below is guarded by contains, so a missing key keeps the field's initial
        // value rather than the getter default.
        likePrefs =AppPrefs.getPreferences("choicefgmr");
        likePrefsEditor = likePrefs.edit();

        if (likePrefs.contains("likeCoutard")) {
            likeCount = likePrefs.getInt("likeCoutard", 0);
        }

        if (likePrefs.contains("lastInsertTimeLik")) {
            lastInsertTime = likePrefs.getLong("lastInsertTimeLik", 0);
        }

        if (likePrefs.contains("changeLikeCotime")) {
            lastChangeTime = likePrefs.getLong("changeLikeCotime", 0);
        }

        if (likePrefs.contains("countlikenets")) {
            likeLimit = likePrefs.getInt("countlikenets", 36);
        }

        if (likePrefs.contains("timlikegues")) {
            refreshIntervalHours = likePrefs.getInt("timlikegues", 5);
        }

        //判断，如果跟缓存时间相隔24小时，或者还没存缓存时间，则设置cotard为0，如果超过刷新时间，并且上次进来不是在刷新后，也将coutard置0
        try {
            // The per-period quota is reset here. currentPeriodStart comes from
            // CommonUtils.getTodayStartMillis(). refreshIntervalHours is read from "timlikegues",
            // where parseLikeResponse stores the hour parsed from the server's refreshTime, so
            // nextRefreshTime is that hour on the same day. Example: hour 5 gives
            // currentPeriodStart + 18,000,000 ms. The product is int arithmetic and stays in range
            // for hours 0 to 23.
            currentPeriodStart = CommonUtils.getTodayStartMillis();
            nextRefreshTime = currentPeriodStart + 1000 * 60 * 60 * refreshIntervalHours;
            nowMillis = System.currentTimeMillis();
            // First case: nothing was inserted in the last 24 hours, or never. The count is
            // cleared and the current period is recorded. Only "changeLikeCotime" is written here;
            // "likeCoutard" keeps its stored value until parseLikeResponse writes it again.
            if (nowMillis - lastInsertTime > 1000 * 60 * 60 * 24 || lastInsertTime == 0) {
                likeCount = 0;
                if (likePrefsEditor != null) {
                    // Example with hour 5 and the time now 03:00: nowMillis is below
                    // nextRefreshTime, so yesterday's day start is stored and the hours before
                    // 05:00 count as the previous period.
                    long changeTime = nowMillis > nextRefreshTime ? currentPeriodStart : currentPeriodStart - 1000 * 60 * 60 * 24;
                    likePrefsEditor.putLong("changeLikeCotime", changeTime);
                    likePrefsEditor.commit();
                }
            } else {
                // Within 24 hours the count is cleared at most once per period, and only if this
                // period's start has not already been recorded. Before the refresh hour the period
                // is booked to the previous day's start, as above.
                long periodKey = nowMillis > nextRefreshTime ? currentPeriodStart : currentPeriodStart - 1000 * 60 * 60 * 24;
                if (lastChangeTime != periodKey) {
                    likeCount = 0;
                    if (likePrefsEditor != null) {
                        likePrefsEditor.putLong("changeLikeCotime", periodKey);
                        likePrefsEditor.commit();
                    }
                }
            }

        } catch (Exception e) {
            // Any failure here leaves likeCount as it was loaded from preferences.
            AppLog.log("tag5", "errchoic");
        }
        // Items already fetched in this period are served from the cache before the service is
        // called again. For example, a surviving likeCount of 12 gives two cache pages of six
        // first.
        pendingLikeCount = likeCount;
        tagPrefs = AppPrefs.getPreferences("spForActOpen");
        tagPrefsEditor = tagPrefs.edit();
        headerScrollReady = true;
        // No refresh is pending at start; only the tag-page branch of onScroll sets it.
        pendingRefresh = false;
    }

    // ================================
    // 核心请求逻辑
    // ================================
    public void requestRecommendations() {
        // Picks one source for the next page. When the quota is used up it shows the cache or the
        // end tip. When cached items are still owed it replays them. Otherwise it calls the
        // service, and the callbacks update the list and footer.
        if (footerView == null) {
            return;
        }
        // Clears the placeholder or fallback row only once per reset, so later pages append to
        // real items.
        if (resetListPending) {
            resetListPending = false;
            // 还原数据逻辑
            if (articles != null && articles.size() > 0) {
                articles.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        // Quota reached: showLocalOrTip still replays cache pages while pendingLikeCount is
        // positive, and once it reaches 0 or below it shows the "continues tomorrow" tip.
        if (likeCount >= likeLimit) {//达到
            showLocalOrTip(false, false, true);
        } else {
            if (pendingLikeCount > 0) {
                showLocalOrTip(false, false, false);
            } else {
                // Loading stops onScroll from starting a second request while this one is in
                // flight.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                if (articles != null && articles.size() == 0) {
                    //添加封面样式
                    coverView.setVisibility(View.VISIBLE);
                    coverShowing = true;
                }
                BookApi2.getGuessRecommendations(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> response) {
                        if (coverShowing) {
                            coverShowing = false;
                            coverView.setVisibility(View.GONE);
                        }
                        // Empty data leaves the footer in Loading, so scrolling will not retry
                        // until something else changes its status.
                        if (!CommonUtils.isEmpty(response.data)) {
                            parseLikeResponse(response.data);
                        }
                    }

                    @Override
                    public void onError(HttpException e, String error) {
                        if (coverShowing) {
                            coverShowing = false;
                            coverView.setVisibility(View.GONE);
                        }
                        // Here pendingLikeCount was not positive when the request started, so this
                        // normally just sets the footer to Click for a manual retry.
                        showLocalOrTip(true, false, false);
                        // An empty list gets one fallback row and resetListPending is raised
                        // again, so the next request clears that row before adding results.
                        if (articles != null && articles.size() == 0) {
                            RecommendArticle fallbackArticle = new RecommendArticle();
                            fallbackArticle.styleType = 0;
                            fallbackArticle.likeCount = 0;
                            fallbackArticle.commentCount = 0;
                            articles.add(fallbackArticle);
                            hasFallbackItem = true;
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            resetListPending = true;
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                            CommonUtils.showToast("网络异常，请检查网络");
                        }
                    }
                });
            }
        }
        // Logged on every call, whichever of the three paths ran.
        EventTracker.logEvent(getActivity(), "event_407");
    }

    /*
     * 在recommendarticles中添加空的占位项
     */
    public void addWaitItem() {
        // Adds one empty row with the footer in Wait, so the first scroll near the end starts the
        // real request; that request clears the row because resetListPending starts true.
        try {
            if (footerView == null || articles == null || adapter == null) {
                return;
            }
            RecommendArticle waitArticle = new RecommendArticle();
            waitArticle.styleType = 0;
            waitArticle.likeCount = 0;
            waitArticle.commentCount = 0;
            articles.add(waitArticle);
            adapter.notifyDataSetChanged();
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            // Counts the footer and the rows before the end that still trigger loading. Example:
            // on an empty list the placeholder gives size 1, so the offset is 2.
            preloadOffset = articles.size() + 1;
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Replays one page of earlier items from the local cache while pendingLikeCount is positive;
     * otherwise it only sets the footer from the three flags. Like requestRecommendations, it
     * first honours resetListPending.
     */
    private void showLocalOrTip(boolean showClickStatus, boolean showLoadingTip, boolean showEndTip) {
        if (resetListPending) {
            resetListPending = false;
            // 还原数据逻辑
            if (articles != null && articles.size() > 0) {
                articles.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        if (pendingLikeCount > 0) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
            // Pages are taken from the end of the cached range backwards. Example with
            // pendingLikeCount 14: first start 8 and size 6, then start 2 and size 6, then the
            // value is -4, so start 0 and size 2.
            pendingLikeCount -= 6;
            int startIndex = 0;
            int pageSize = 6;
            if (pendingLikeCount < 0) {//最后一页
                pageSize = pendingLikeCount + pageSize;
            } else {
                startIndex = pendingLikeCount;
            }
            // The page returned for startIndex and pageSize may be shorter or null, and then
            // nothing is added.
            ArrayList<RecommendArticle> cachedAttentions = CacheStore.getInstance().getLocalArticles(startIndex, pageSize);
            if (cachedAttentions != null && cachedAttentions.size() > 0) {
                if (articles != null && adapter != null) {
                    try {
                        // Walks the page from last to first, so rows are appended in reverse of
                        // the cache order, and only style types 2 and 0 are kept.
                        for (int i = cachedAttentions.size() - 1; i >= 0; i--) {
                            RecommendArticle cachedItem = cachedAttentions.get(i);
                            if (cachedItem != null) {
                                int styleType = cachedItem.styleType;
                                if(styleType == 2 || styleType == 0){
                                    articles.add(cachedItem);
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Wait lets the next scroll ask for another page, whether from cache or from the
            // service.
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            // If even a cache page left the list empty after error 5106, a tip replaces the Wait
            // status and auto-loading stops.
            if (historyEnded&&articles != null && articles.size() == 0) {
                footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip,"努力推荐中，先看看别的吧！");
            }
        } else {
            // The flags are applied in this order, so when more than one is set the last status
            // set wins; for example showEndTip with showLoadingTip ends with the loading tip.
            if (showEndTip) {
                footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, "精彩内容明天继续，移驾其他频道瞧瞧吧");
            }
            if (showClickStatus) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            }
            if (showLoadingTip) {
                footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip,"努力推荐中，先看看别的吧！");
            }
        }
    }

    /**
     * Handles the service reply. On success it builds RecommendArticle objects, appends them to
     * the list and caches them, raises likeCount and persists it, and on the first success also
     * reads the period config. On error 5106 it can fall back to one cache page; any other failure
     * sets the footer to Click. Parse errors are swallowed and leave the footer unchanged.
     */
    private void parseLikeResponse(String response) {
        boolean isEmpty = CommonUtils.isEmpty(response);
        try {
            if (!isEmpty) {
                AppLog.log("tag5", "likedata" + response);
                if (!CommonUtils.isEmpty(response)) {
                    JSONObject dataObject = JSONObject.parseObject(response);
                    // Only a present and true "success" takes this path; a present but false flag
                    // goes to the error branch below.
                    if (dataObject != null && dataObject.containsKey("success") && dataObject.getBooleanValue("success")) {
                        if (dataObject.containsKey("guessRecommendations")) {
                            JSONArray guessArray = dataObject.getJSONArray("guessRecommendations");
                            if (guessArray != null && guessArray.size() > 0) {
                                int like_size = guessArray.size();
                                AppLog.log("tag5", "like size " + like_size);
                                ArrayList<RecommendArticle> recommendArticleItems = new ArrayList<RecommendArticle>();
                                for (int i = 0; i < like_size; i++) {
                                    JSONObject like_dataObject = guessArray.getJSONObject(i);
                                    if (like_dataObject != null) {
                                        // Each field is set only when its key is present; a
                                        // missing key keeps the value RecommendArticle was
                                        // constructed with.
                                        RecommendArticle tempArticle = new RecommendArticle();
                                        if (like_dataObject.containsKey("userId")) {
                                            tempArticle.userId = like_dataObject.getIntValue("userId");
                                        }
                                        if (like_dataObject.containsKey("articleId")) {
                                            tempArticle.articleId = like_dataObject.getIntValue("articleId");
                                        }
                                        if (like_dataObject.containsKey("nickname")) {
                                            tempArticle.nickname = JsonUtil.getString(like_dataObject, "nickname");
                                        }
                                        if (like_dataObject.containsKey("title")) {
                                            tempArticle.setTitle(JsonUtil.getString(like_dataObject, "title"));
                                        }
                                        if (like_dataObject.containsKey("brief")) {
                                            tempArticle.setBrief(JsonUtil.getString(like_dataObject, "brief"));
                                        }
                                        if (like_dataObject.containsKey("categoryName")) {
                                            tempArticle.setCategoryName(JsonUtil.getString(like_dataObject, "categoryName"));
                                        }
                                        if (like_dataObject.containsKey("commentNum")) {
                                            tempArticle.commentNum = JsonUtil.getString(like_dataObject, "commentNum");
                                        }
                                        if (like_dataObject.containsKey("reactionNum")) {
                                            tempArticle.reactionNum = JsonUtil.getString(like_dataObject, "reactionNum");
                                        }
                                        if (like_dataObject.containsKey("recommendSource")) {
                                            tempArticle.recommendSource = JsonUtil.getString(like_dataObject, "recommendSource");
                                        }

                                        if (like_dataObject.containsKey("recommendDescriptionPrefix")) {
                                            tempArticle.recommendDescriptionPrefix = JsonUtil.getString(like_dataObject, "recommendDescriptionPrefix");
                                        }
                                        if (like_dataObject.containsKey("recommendDescription")) {
                                            tempArticle.recommendDescription = JsonUtil.getString(like_dataObject, "recommendDescription");
                                        }
                                        if (like_dataObject.containsKey("audioStatus")) {
                                            tempArticle.audioStatus = like_dataObject.getIntValue("audioStatus");
                                        }
                                        if (like_dataObject.containsKey("styleType")) {
                                            tempArticle.styleType = like_dataObject.getIntValue("styleType");
                                        }
                                        if (like_dataObject.containsKey("likeCount")) {
                                            tempArticle.likeCount = like_dataObject.getIntValue("likeCount");
                                        }
                                        if (like_dataObject.containsKey("lastChapterId")) {
                                            tempArticle.lastChapterId = like_dataObject.getIntValue("lastChapterId");
                                        }
                                        if (like_dataObject.containsKey("isVip")) {
                                            tempArticle.isVip = like_dataObject.getIntValue("isVip");
                                        }

                                        // Attachments are built only for a non-empty array, so
                                        // attaches stays unset when the key is missing or the
                                        // array is empty.
                                        if (like_dataObject.containsKey("attaches")) {
                                            JSONArray attaches_array = like_dataObject.getJSONArray("attaches");
                                            if (attaches_array != null) {
                                                int size = attaches_array.size();
                                                if (size > 0) {
                                                    tempArticle.attaches = new ArrayList<RecommendArticleAttach>();
                                                    for (int j = 0; j < size; j++) {
                                                        RecommendArticleAttach recommendArticleAttach = new RecommendArticleAttach();
                                                        JSONObject attach_dataObject = attaches_array.getJSONObject(j);
                                                        if (attach_dataObject != null) {
                                                            recommendArticleAttach.url = JsonUtil.getString(attach_dataObject, "url");
                                                            if (attach_dataObject.containsKey("crop")) {
                                                                recommendArticleAttach.crop = attach_dataObject.getBooleanValue("crop");
                                                            }
                                                            // getIntValue returns 0 for a missing key, so x, y,
                                                            // w and h default to 0.
                                                            recommendArticleAttach.x = attach_dataObject.getIntValue("x");
                                                            recommendArticleAttach.y = attach_dataObject.getIntValue("y");
                                                            recommendArticleAttach.w = attach_dataObject.getIntValue("w");
                                                            recommendArticleAttach.h = attach_dataObject.getIntValue("h");
                                                            tempArticle.attaches.add(recommendArticleAttach);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        if (like_dataObject.containsKey("rcmdExplains")) {
                                            JSONArray rcmdExplainsArray = like_dataObject.getJSONArray("rcmdExplains");
                                            // Unlike attaches, the explanation list is created
                                            // whenever the key exists, even if the array is null
                                            // or empty; null entries are skipped.
                                            tempArticle.rcmdExplainsList = new ArrayList<String>();
                                            if (rcmdExplainsArray != null) {
                                                if (rcmdExplainsArray.size() > 0) {
                                                    for (int j = 0; j < rcmdExplainsArray.size(); j++) {
                                                        String exp = rcmdExplainsArray.getString(j);
                                                        if (exp != null) {
                                                            tempArticle.rcmdExplainsList.add(exp);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Each parsed item goes both into the visible list and
                                        // into recommendArticleItems, which holds this page for
                                        // counting and caching.
                                        articles.add(tempArticle);
                                        recommendArticleItems.add(tempArticle);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                // The quota counts the items parsed, not the number of array
                                // entries, since null entries were skipped.
                                likeCount += recommendArticleItems.size();
                                //添加到缓存
                                TankeApplication.getInstance().getLikeDataFathers().addAll(recommendArticleItems);
                                // The first cached row supplies an id base for numbering the new
                                // items.
                                ArrayList<RecommendArticle> cacheArticleList = CacheStore.getInstance().queryArticles(0, 1, "recommend_article_only", "5");
                                if (cacheArticleList != null && cacheArticleList.size() > 0) {
                                    RecommendArticle cacheArticle = cacheArticleList.get(0);
                                    if (cacheArticle != null) {
                                        int localCoId = cacheArticle.id;
                                        // Ids are given from the last new item to the first.
                                        // Example: base id 100 and three items give the third item
                                        // 101, the second 102 and the first 103.
                                        for (int i = recommendArticleItems.size() - 1; i >= 0; i--) {
                                            RecommendArticle cachedArticle = recommendArticleItems.get(i);
                                            if (cachedArticle != null) {
                                                localCoId += 1;
                                                cachedArticle.id = localCoId;
                                                // An item is saved only if no cached row with the
                                                // same articleId exists, but it still takes up an
                                                // id.
                                                RecommendArticle resultTemp = CacheStore.getInstance().findArticle(cachedArticle.articleId, "recommend_article_only");
                                                if (resultTemp == null) {
                                                    CacheStore.getInstance().saveArticle(cachedArticle, "recommend_article_only", "7");
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // With nothing cached the numbering starts above 30000, so the
                                    // last new item gets 30001; here every item is saved without a
                                    // duplicate check.
                                    int localCoId = 30000;
                                    for (int i = recommendArticleItems.size() - 1; i >= 0; i--) {
                                        RecommendArticle cachedArticle = recommendArticleItems.get(i);
                                        if (cachedArticle != null) {
                                            localCoId += 1;
                                            cachedArticle.id = localCoId;
                                            CacheStore.getInstance().saveArticle(cachedArticle, "recommend_article_only", "7");
                                        }
                                    }
                                }
                                ArrayList<RecommendArticle> addedArticles = new ArrayList<>();
                                if (recommendArticleItems.size() > 0) {
                                    addedArticles.addAll(recommendArticleItems);
                                    // Every item of this page is also passed to cacheArticles,
                                    // whether or not it was saved above.
                                    CacheStore.getInstance().cacheArticles(addedArticles);
                                }
                                // The comparison uses likeLimit as it stood before the
                                // first-response config below replaces it.
                                if (likeCount >= likeLimit) {
                                    footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, "精彩内容明天继续，移驾其他频道瞧瞧吧");
                                } else {
                                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                                }
                                // Config is read only once per instance, and only on a response
                                // that carried at least one recommendation.
                                if (isFirstConfig) {
                                    isFirstConfig = false;
                                    if (dataObject.containsKey("countLimit")) {
                                        likeLimit = dataObject.getIntValue("countLimit");
                                    }
                                    if (dataObject.containsKey("refreshTime")) {
                                        refreshTimeText = dataObject.getString("refreshTime");
                                        try {
                                            // Accepts "H:MM" or "HH:MM" of at most five characters
                                            // and keeps only the hour. For example "05:30" gives 5
                                            // through the leading-zero branch, "14:00" gives 14
                                            // and "7:00" gives 7. Anything else leaves refreshHour
                                            // unchanged, and errors are ignored.
                                            if (!CommonUtils.isEmpty(refreshTimeText) && refreshTimeText.length() <= 5) {
                                                String[] canshu = refreshTimeText.split(":");
                                                if (canshu != null) {
                                                    if (canshu.length == 2) {
                                                        String pfd = canshu[0];
                                                        if (!CommonUtils.isEmpty(pfd)) {
                                                            if (pfd.length() == 2) {
                                                                int intNum = Integer.valueOf(pfd.substring(0, 1));
                                                                if (intNum == 0) {
                                                                    refreshHour = Integer.valueOf(pfd.substring(1, 2));
                                                                } else {
                                                                    refreshHour = Integer.valueOf(pfd);
                                                                }
                                                            } else if (pfd.length() == 1) {
                                                                refreshHour = Integer.valueOf(pfd);
                                                            }
                                                            // These puts are written by the commit below
                                                            // together with the count; the new hour takes effect
                                                            // on the next bindViews.
                                                            if (likePrefsEditor != null) {
                                                                likePrefsEditor.putInt("timlikegues", refreshHour);
                                                                likePrefsEditor.putInt("countlikenets", likeLimit);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                        }

                                    }
                                }

                                // Saves the count and the insertion time. The next bindViews uses
                                // that time for its 24-hour rule.
                                if (likePrefsEditor != null) {
                                    long changTime = System.currentTimeMillis();
                                    likePrefsEditor.putInt("likeCoutard", likeCount);
                                    likePrefsEditor.putLong("lastInsertTimeLik", changTime);
                                    likePrefsEditor.commit();
                                }

                            } else {
                                // A successful reply with no recommendations lets the user retry
                                // by tapping the footer.
                                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                            }
                        } else {
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                        }
                    } else if (dataObject != null && dataObject.containsKey("success")) {
                        if (dataObject.containsKey("error")) {
                            JSONObject errorObject = dataObject.getJSONObject("error");
                            if (errorObject != null && errorObject.containsKey("code")) {
                                int errorCode = errorObject.getIntValue("code");
                                // Code 5106 sets historyEnded and shows the waiting tip instead of
                                // a retry button.
                                if (errorCode == 5106) {
                                    historyEnded = true;
                                    AppLog.log("tag5", "historyend");
                                    footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, "努力推荐中，先看看别的吧！");
                                    if (firstEmptyCheck) {
                                        firstEmptyCheck = false;
                                        if (articles != null && articles.size() == 0) {
                                            // Forces one cache page of six: 6 minus 6 is 0, which
                                            // is not negative, so the page starts at index 0 with
                                            // size 6.
                                            pendingLikeCount = 6;
                                            showLocalOrTip(false, true, false);
                                        }
                                    }
                                } else {
                                    footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                                }
                            }
                        }
                    } else {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
                    }
                }
            }
        } catch (Exception e) {
        }
    }



    /**
     * Shows the stored hour followed by the Chinese for "o'clock update". It runs only from
     * createView, so an hour received from the server appears after the view is created again.
     */
    private void updateRefreshText() {
        refreshTextView.setText(refreshIntervalHours+"点更新");
    }

    /**
     * Repaints only when themeDirty is set. The root, list divider and header bar are repainted
     * each time; the footer, adapter and header are repainted only when ignoreLock is true.
     * Because createView clears the flag, the onResume call does nothing until a theme broadcast
     * arrives.
     */
    public void applyTheme(boolean ignoreLock) {
        if(themeDirty){
            themeDirty = false;
            if (rootView != null) {
                rootView.setBackgroundColor(ThemeManager.pageBackgroundColor);
            }
            if (listView != null) {
                try {
                    if (ThemeManager.isNightMode) {
                        // The night and day divider colours come from separate colour resources,
                        // and both use a height of 1 pixel.
                        ColorDrawable mDivider = new ColorDrawable(CommonUtils.getColor(R.color.choice_divistnigh));
                        if (mDivider != null) {
                            listView.setDivider(mDivider);
                            listView.setDividerHeight(1);
                        }
                    } else {
                        ColorDrawable mDivider = new ColorDrawable(CommonUtils.getColor(R.color.choice_divilistv));
                        if (mDivider != null) {
                            listView.setDivider(mDivider);
                            listView.setDividerHeight(1);
                        }
                    }
                } catch (Exception e) {
                }
                // Only topLineView is null-checked; the other header-bar views are set on the
                // assumption that bindViews found them all.
                if (topLineView != null) {
                    headCoverView.setBackgroundColor(ThemeManager.coverLineColor);
                    belowHeadLayout.setBackgroundColor(ThemeManager.headerBackgroundColor);
                    likeTextView.setTextColor(ThemeManager.primaryTextColor);
                    refreshTextView.setTextColor(ThemeManager.secondaryTextColor);
                    moreIcon.setImageResource(ThemeManager.moreIconResource);
                    tagTextView.setTextColor(ThemeManager.secondaryTextColor);
                    topLineView.setBackgroundColor(ThemeManager.lineColor);
                }
            }

            if (ignoreLock) {
                if (footerView != null) {
                    footerView.applyTheme();
                }
                if (adapter != null) {
                    adapter.refreshTheme();
                }
                if (choiceHeader != null) {
                    choiceHeader.markThemeDirty();
                    choiceHeader.applyTheme(true);
                }
            }
        }

    }

    /**
     * Registered on the activity's LocalBroadcastManager; onDestroy unregisters the same receiver.
     */
    private void registerThemeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(FLASH_THEME_ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(themeReceiver, filter);
    }

    // ================================
    // 打开个人tag选择界面逻辑
    // ================================
    private void checkTagPageState() {
        // A stored true flag means an earlier interest-tag request succeeded, so the tag page will
        // open on the first qualifying scroll.
        if (tagPrefs.contains("istagpageselec")) {
            shouldOpenTagPage = tagPrefs.getBoolean("istagpageselec", false);
        }
        // The marker key is written before any request starts, so this fetch is attempted only
        // once per preference store, even if it fails.
        if (!tagPrefs.contains("spCgupmas48")) {
            tagPrefsEditor.putString("spCgupmas48", "spCgupmas48");
            tagPrefsEditor.commit();
            // Logged-in users query with an empty id. Otherwise a temporary user id is requested
            // first and used for the query.
            if (CommonUtils.isLoggedIn()) {
                saveTagOpenState("");
            } else {
                MainPageApi.requestTempUserId(new ResponseCallback<String>() {
                    @Override
                    public void onResponse(Result<String> response) {
                        try {
                            if (!CommonUtils.isEmpty(response.data)) {
                                JSONObject dataObject = JSONObject.parseObject(response.data);
                                if (dataObject != null) {
                                    if (dataObject.containsKey("success") && dataObject.getBooleanValue("success")) {
                                        if (dataObject.containsKey("tempUserId")) {
                                            String tempUserId = JsonUtil.getString(dataObject, "tempUserId");
                                            saveTagOpenState(tempUserId);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(HttpException e, String error) {
                    }
                });

            }
        }
    }

    /**
     * Asks for interest tags for the given id. On success it stores the open flag and the whole
     * raw response under "tagfgmopenre" and raises shouldOpenTagPage for onScroll; errors and
     * failed replies change nothing.
     */
    private void saveTagOpenState(String tempUserId) {
        BookApi2.getInterestTags(tempUserId,new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> response) {
                try {
                    if (!CommonUtils.isEmpty(response.data)) {
                        String tempName = response.data;
                        JSONObject dataObject = JSONObject.parseObject(response.data);
                        if (dataObject != null) {
                            if (dataObject.containsKey("success") && dataObject.getBooleanValue("success")) {
                                tagPrefsEditor.putBoolean("istagpageselec", true);
                                if (!CommonUtils.isEmpty(tempName)) {
                                    tagPrefsEditor.putString("tagfgmopenre", tempName);
                                }
                                tagPrefsEditor.commit();
                                shouldOpenTagPage = true;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(HttpException e, String error) {

            }
        });
    }

    /**
     * Public hook for the host: enableCache followed by persistCache on the header.
     */
    public void refreshHeader() {
        if (choiceHeader != null) {
            choiceHeader.enableCache();
            choiceHeader.persistCache();
        }
    }

    /**
     * Jumps to the first row and hides the header's top bar, which onScroll shows again once the
     * first visible row is 2 or more.
     */
    public void scrollListToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
        if (choiceHeader != null) {
            choiceHeader.setToplayshows(false);
        }
    }

    /**
     * Pauses the header only when TankeApplication's pageIndex and subPageIndex are both 0.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (TankeApplication.pageIndex == 0) {
            if(TankeApplication.subPageIndex==0){
                AppLog.log("tag5", "onPausechoice111111");
                pausedByUser = true;
                pauseHeader();
            }
        }
    }

    /**
     * Re-applies the theme on every resume. The rest runs under the same index check as onPause: a
     * refresh left pending by the tag page, restarting the header and re-notifying the adapter
     * after an article was opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyTheme(true);
        if (TankeApplication.pageIndex == 0) {
            if(TankeApplication.subPageIndex==0){
                AppLog.log("tag5", "onResumechoice222222");
                if (pendingRefresh) {
                    if (footerView != null) {
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
                    }
                    pendingRefresh = false;
                    // Clearing headerScrollReady lets onScroll manage the header's top bar once
                    // the list has enough rows.
                    headerScrollReady = false;
                    requestRecommendations();
                }
                resumeHeader();
                stopHeaderAnimIfPaused();
                if (needAdapterRefresh) {
                    needAdapterRefresh = false;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Stops the header's title rotation and banner sliding and records that so resumeHeader knows
     * to restart them.
     */
    public void pauseHeader() {
        if (choiceHeader != null) {
            choiceHeader.stopTitleRotation();
            choiceHeader.stopBannerAutoSlide();
            headerPaused = true;
        }
    }

    /**
     * Restarts only what pauseHeader stopped; if the header was never paused it is left alone.
     */
    public void resumeHeader() {
        if (headerPaused && choiceHeader != null) {
            choiceHeader.startTitleRotation();
            choiceHeader.startBannerAutoSlide();
        }
    }

    /**
     * Calls refreshIfStale only after a pause, while stopHeaderAnim below calls it without that
     * condition.
     */
    private void stopHeaderAnimIfPaused() {
        if (headerPaused && choiceHeader != null) {
            choiceHeader.refreshIfStale();
        }
    }

    public void stopHeaderAnim() {
        if (choiceHeader != null) {
            choiceHeader.refreshIfStale();
        }
    }

    /**
     * Restarts header animations without checking headerPaused.
     */
    public void restartHeader() {
        if (choiceHeader != null) {
            choiceHeader.startTitleRotation();
            choiceHeader.startBannerAutoSlide();
        }
    }

    /**
     * The ArticleReflashItem.ReflashListener callbacks from here on are implemented with empty
     * bodies.
     */
    @Override
    public void onHeaderReady() {
    }

    @Override
    public void onHeaderHidden() {
    }

    @Override
    public void onHeaderClicked() {
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onSubtitleChanged(String subTitle) {
    }

    @Override
    public void onHeaderDismissed() {
    }

    @Override
    public void onHeaderReset() {
    }

    /**
     * Tapping the footer retries unless error 5106 has ended loading; requestRecommendations again
     * chooses between cache and service.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
        if (!historyEnded) {
            requestRecommendations();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Manages the header's floating top bar once the list has at least 8 rows, then checks for the
     * end of the list. At the end it either opens the tag page, taking priority, or loads the next
     * page when the footer is in Wait.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!headerScrollReady && totalItemCount >= 8 && choiceHeader != null) {
            if (!headerAttached && belowHeadLayout != null) {
                headerAttached = true;
                choiceHeader.setLayfgmup(belowHeadLayout);
            }
            // Row 1 asks the header for its top bar position; from row 2 on the floating bar is
            // shown if it is hidden.
            if (firstVisibleItem == 1) {
                choiceHeader.getTopbarxy();
            } else if (firstVisibleItem >= 2) {
                if (!choiceHeader.getToprelayVisiab()) {
                    choiceHeader.setToplayshows(true);
                }
            }
        }
        // Near the end with shouldOpenTagPage set, the tag page opens with no transition
        // animation, and the flag is cleared so it opens only once.
        if (shouldOpenTagPage && firstVisibleItem + visibleItemCount >= totalItemCount - preloadOffset && articles != null && footerView != null) {
            shouldOpenTagPage = false;
            Context context = getActivity();
            Intent intent = new Intent();
            intent.setClass(context, ActtagOpen.class);
            context.startActivity(intent);
            if (context instanceof MainPageActivity) {
                ((MainPageActivity) context).overridePendingTransition(0, 0);
                // With only the placeholder row in the list, the load is put off until onResume,
                // after the tag page closes.
                if (articles.size() == 1) {
                    pendingRefresh = true;
                }
            }
            // From now on the trigger point is the exact end of the list.
            preloadOffset = 0;
        } else if (footerView != null && firstVisibleItem + visibleItemCount >= totalItemCount - preloadOffset && footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && articles != null && articles.size() > 0 && !pendingRefresh) {
            preloadOffset = 0;
            headerScrollReady = false;
            requestRecommendations();
        }
    }

    /**
     * Opens the article detail screen for a tapped row. The first two list positions are not
     * articles, and positions past the list, such as the footer, are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Example: position 2 maps to articles index 0.
        int cpos = position - 2;
        if (cpos >= 0) {
            if (articles != null && cpos < articles.size()) {
                Context context = getActivity();
                int articleId = articles.get(cpos).articleId;
                String recSource = articles.get(cpos).recommendSource;
                Intent detailIntent = new Intent(context, DetailActivity.class);
                detailIntent.putExtra("articleId", articleId);
                detailIntent.putExtra("articleType", 1);
                if (!CommonUtils.isEmpty(recSource)) {
                    detailIntent.putExtra("recommendSource", recSource);
                }
                context.startActivity(detailIntent);
                // The adapter is refreshed on return in onResume, which lets rows reflect changes
                // made on the detail screen.
                needAdapterRefresh = true;
            }
        }
    }

    /**
     * Unregisters the theme receiver before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (themeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(themeReceiver);
        }
        super.onDestroy();
    }


    /**
     * Pull-to-refresh reloads only the header through loadData(true); the article list is left
     * unchanged. The pull view is handed to the header on the first pull only.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
       if (choiceHeader != null) {
            if (!pullViewAttached) {
                pullViewAttached = true;
                choiceHeader.setPullviewLitvhead(pullListView);
            }
            EventTracker.logEvent(getActivity(), "event_432");
            choiceHeader.loadData(true);
        }
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode oppositeDirection) {

    }


    /**
     * Only the right-hand header area has this listener, and it opens the Tagcomanmine screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice_head_righbup: {
                CommonUtils.startActivity(Tagcomanmine.class);
                break;
            }
            default:
                break;
        }
    }
}
