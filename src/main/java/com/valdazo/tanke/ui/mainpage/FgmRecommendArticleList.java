/*
 * Shows a pull-to-refresh feed of recommended articles for one category, taken from the
 * "categoryId" and "categoryName" arguments. Category 23 loads audio recommendations and listens
 * to the media player, and category 5 also gets a must-read card row and cached liked items at the
 * head of the list. startLoading may first fetch the user config, then calls loadArticles, which
 * picks an ad config, calls the audio or recommendation API and posts the body or error text to
 * the inherited handler. showMessage parses a response body into banner, footer, refresh-icon and
 * analytics updates. Scroll callbacks broadcast icon-switch intents, slide the floating media bar
 * and log exposure of fully visible preview cards.
 */
package com.valdazo.tanke.ui.mainpage;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.MustReadModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.UserInfo;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.HappyInfoBanner;
import com.umeng.analytics.MobclickAgent;

import api.Result;
import api.ResponseCallback;

import audio.AudioApi;

import app.channel.CategoryApi;

import app.report.LoadMoreFooter;

import app.holder.AppPaths;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import app.mediabar.MediaFloatingBar;
import app.mediabar.MediaPlayerManager2;

import network2.NetworkListener;

import app.download.PlayerListener;

import app.callback.HintPopup;

import app.push2.PushActions;

import app.api.RecommendApi;

import app.model2.EventTracker;

import app.util.AdManager;
import app.util.Analytics;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpException;

/**
 * Acts as its own click listener for the bottom refresh icon, as a player listener while category
 * 23 is shown, and as a network listener from onCreate until onDestroy.
 */
public class FgmRecommendArticleList extends FgmBaseArticleList implements View.OnClickListener, PlayerListener, NetworkListener {

    public HappyInfoBanner infoBanner;
    public Context context;
    public RelativeLayout listRootLayout;
    public ImageView refreshIcon;
    /**
     * Created once in createView and reused for every icon-switch broadcast, so createView must
     * have run before onScroll or resetHomeRefreshIcon send it.
     */
    public Intent refreshIntent;
    public HintPopup listScrollHelper;
    /**
     * User id seen when the view was created; onPageHidden compares it with the current id to
     * notice an account change.
     */
    public int lastUserId;
    /**
     * Milliseconds from the application's recorded create time to this fragment's onCreate; a
     * successful cold-start load sorts it into one of three timing events.
     */
    public long appStartupDuration;
    /**
     * Copied from the latest onScroll call so onScrollStateChanged knows which adapter rows the
     * visible children stand for when scrolling stops.
     */
    public int firstVisibleItem;
    public int visibleItemCount;

    //是否第一次加载推荐流
    public boolean isFirstLoad = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Which receiver is registered depends on categoryId at this point: the media refresh
        // receiver for 23, the home refresh receiver otherwise.
        super.onCreate(savedInstanceState);

        registerFlashThemeReceiver();
        registerDislikeArticleReceiver();
        registerDislikeAdReceiver();
        if (categoryId == 23) {
            registerMediaRefreshReceiver();
        } else {
            registerHomeReflashReceiver();
        }
        TankeApplication.getInstance().addNetListener(this);

        // app启动时长
        appStartupDuration = System.currentTimeMillis() - TankeApplication.getInstance().applicationCreateTime;
        AppLog.debug("启动app 时间", appStartupDuration + "/////");
    }

    /**
     * Set by showError during a cold start; onNetWork consumes it to retry once when the
     * connection comes back.
     */
    public boolean pendingNetworkRetry;
    /**
     * Allows the one reload with managerMode 1 after a 5107 (no stories) answer.
     */
    public boolean canPreview = true;
    /**
     * managerMode of the last loadArticles call: 0 refresh, 1 load more.
     */
    public int manageMode;
    /**
     * Starts at 6 and is replaced by any "limit" value in a successful response, which is also
     * copied to the app-wide field.
     */
    public int recommendLimit = 6;

    @Override
    public void onNetWork() {
        try {
            // The flag is cleared before reloading so that repeated network-available callbacks
            // start only one reload from position 0 with managerMode 0.
            if (pendingNetworkRetry) {
                pendingNetworkRetry = false;
                hasMoreData = false;
                startLoading(0, "", 0, categoryId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoNetWork() {
    }

    public void driverListener() {
    }

    public void onRelease() {
    }

    /**
     * 初始化ListView
     */
    @Override
    public void refresh() {
        // Rebuilds the page from scratch: flags are reset and a new adapter and item-type map
        // replace the old ones, so views made by a previous adapter are not reused.
        super.refresh();
        isFirstPage = true;
        hasLocalCache = false;
        isFirstLoad = true;
        itemTypeMap = new HashMap<>();
        articleAdapter = new RecommendAdapter(getContext(), R.id.recommend_pull_refresh_list, this, this);
        listView.setAdapter(articleAdapter);
        if (categoryId > 0 && categoryId != 23) {
        } else if (categoryId == 23) {
            // Only the audio category follows player state; onDestroyView and onDestroy remove
            // this listener from the current player manager.
            MediaPlayerManager2.getInstance().addListener(this);
        }

        fetchMustReadCards();
        // 插入缓存的数据
        insertLikeDataFathers();

        // An existing but empty list starts a first load; a category 5 list that already has items
        // but no recorded refresh time is instead checked for an automatic refresh.
        if (articleList != null && articleList.size() == 0) {
            loadMoreArticles();
        }
        //已经加载过数据，再次进来的时候要判断是否要刷新数据
        else if (categoryId == 5) {
            if (articleList != null && articleList.size() > 0 && lastRefreshTime == 0) {
                checkAutoRefresh();
            }
        }
        applyTheme();
    }

    @Override
    public void onPlayerStatusChange(int currentStatus, int id) {
        ((RecommendAdapter) articleAdapter).setMediaPlaying(false);
    }

    @Override
    public void onPlayerPercentChange(long position, long duration) {
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onMediaInfoChange(MediaFileInfo mediaFileInfo) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Arms the one-shot applyTheme so the next call after the view is built applies the
        // current theme.
        isFlashReceiverEnabled = true;
        context = inflater.getContext();
        resetPageState();
        // 接收页面传参
        Bundle bg = getArguments();
        if (bg != null && bg.containsKey("categoryId")) {
            try {
                // A parse failure is swallowed, so categoryId keeps whatever value it had before.
                categoryId = StringUtils.parseInt(bg.getString("categoryId"));
            } catch (Exception e) {
            }
        }

        if (bg != null && bg.containsKey("categoryName")) {
            categoryName = bg.getString("categoryName", "");
        }
        AppLog.info("tag5", "categoryId" + "  " + categoryId);
        // Marks the container index as 1 when the bottom tab index is 8; onResume syncs removed
        // articles only while this index is 1 and the current tab is 0.
        if (TankeApplication.bottomFgmIndex == 8) {
            TankeApplication.fgmContainIndex = 1;
        }

        //初始化控件，注册监听器
        View view = inflater.inflate(R.layout.recommend_article_list, container, false);
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.recommend_pull_refresh_list);
        emptyFooterView = view.findViewById(R.id.v_skeleton_child);
        infoBanner = (HappyInfoBanner) view.findViewById(R.id.recommend_happy_info_banner);
        emptyFooterView = view.findViewById(R.id.v_skeleton_child);
        listRootLayout = (RelativeLayout) view.findViewById(R.id.rl_recommend_article_list);
        refreshIcon = (ImageView) view.findViewById(R.id.icon_bottom_reflesh);
        refreshIcon.setOnClickListener(this);
        listScrollHelper = new HintPopup(getActivity());

        initListView(view);

        refreshIntent = new Intent("com.ixberel.changeMainIcon");
        lastUserId = UserInfo.getInstance().userId;

        return view;
    }

    @Override
    public void showMessage(String responeString) {
        AppLog.info("tag5", "   recc   " + responeString);
        // The refresh time is stamped for every response, including the empty one handled next.
        lastRefreshTime = System.currentTimeMillis();
        // An empty body is handled as a network failure and returns before super.showMessage.
        // lastRefreshTime has already been updated even in this case.
        if (TextUtils.isEmpty(responeString)) {
            pullRefreshList.onRefreshComplete();
            showNetworkError();
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            if (articleList != null && articleList.size() == 0) {
                if (seriesEmptyView != null) {
                    seriesEmptyView.resetView();
                }
            }
            return;
        }

        super.showMessage(responeString);
        try {
            JSONObject jo = JSON.parseObject(responeString);
            // A body whose "success" is false carries an error object whose code selects one of
            // three paths: 5107, 5106 or any other code.
            if (!jo.getBooleanValue("success")) {
                JSONObject error = jo.getJSONObject("error");
                int code = error.getIntValue("code");
                // 5107: the banner reports no stories and the category's stored refresh count is
                // reset to 0.
                if (code == 5107) {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);

                    infoBanner.setInfoText(R.string.you_find_no_stories);
                    if (refreshPrefsEditor != null) {
                        refreshPrefsEditor.putInt("catagoryRefalshCount" + categoryId, 0);
                        refreshPrefsEditor.commit();
                    }
                    infoBanner.showThenDismissLater();

                    // canPreview allows one follow-up load from position 0 with managerMode 1;
                    // nothing in this class sets it back to true, so later 5107 answers only show
                    // the banner.
                    if (canPreview) {
                        canPreview = false;
                        startLoading(0, "", 0, categoryId, 1);
                    }
                } else if (code == 5106) {
                    // 5106: the footer becomes a tap-to-refresh tip and the bottom refresh icon
                    // slides in. The stored refresh count is cleared only when the list holds
                    // exactly 6 items and an editor exists.
                    isFooterRefreshPending = true;
                    if ((articleList != null && articleList.size() == 6)) {
                        if (refreshPrefsEditor != null) {
                            // Clear refresh count
                            refreshPrefsEditor.putInt("catagoryRefalshCount" + categoryId, 0);
                            refreshPrefsEditor.commit();

                            if (articleAdapter != null) {
                                articleAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    footerView.setStatusWithText(
                            LoadMoreFooter.FooterStatus.Tip,
                            CommonUtils.getResString(categoryId == 23 ? R.string.bottom_refresh_audio_text : R.string.bottom_refresh_text)
                    );

                    // The 34dp top space on the footer and the -34dp offset in the selection below
                    // belong together; hideRefreshIcon sets the space back to 0.
                    footerView.setTopSpace(34);
                    listView.setSelectionFromTop(articleList.size(), -CommonUtils.dpToPx(34.0F));
                    refreshIcon.setVisibility(View.VISIBLE);
                    // Moves the icon from 200 pixels below its place to its place over 300 ms.
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(refreshIcon, "translationY", new float[]{200, 0});
                    translationY.setDuration(300);
                    translationY.start();
                } else {
                    // For other error codes the network banner is shown only when loadRcmdId is
                    // empty and hasMoreData is false; the footer returns to Wait in every case.
                    if (CommonUtils.isEmpty(loadRcmdId) && !hasMoreData) {
                        showNetworkError();
                    }
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                    if (articleList != null && articleList.size() == 0) {
                        if (seriesEmptyView != null) {
                            seriesEmptyView.resetView();
                        }
                    }
                }
            } else if (jo.containsKey("item") || jo.containsKey("list")) {
                if (categoryId == 23) {
                    EventTracker.logEvent(context, "event_982");
                }
                JSONArray itemJA = null;
                if (jo.containsKey("item")) {
                    itemJA = jo.getJSONArray("item");
                } else if (jo.containsKey("list")) {
                    itemJA = jo.getJSONArray("list");
                }

                if (jo.containsKey("limit")) {
                    recommendLimit = jo.getInteger("limit");
                    CommonUtils.getApp().recomendLimit = recommendLimit;
                }

                ArrayList<RecommendArticle> allItems = parseArticles(itemJA);
                // Number of items in the received array, or 8 when neither key yields an array; it
                // sets the banner count and how many times the per-item events below are logged.
                int articleIdList = itemJA != null ? itemJA.size() : 8;
                String articleIds = "";
                if (allItems != null && allItems.size() > 0) {
                    for (int i = 0; i < allItems.size(); i++) {
                        RecommendArticle recommendArticle = allItems.get(i);
                        if (recommendArticle != null) {
                            // Ids are joined with "|" and the trailing separator is cut
                            // afterwards, e.g. ids 101 and 102 give "101|102|" and then "101|102".
                            // Each VIP item fires the channel tracking once.
                            articleIds += recommendArticle.articleId + "|";
                            if (recommendArticle.isVip == 1) {
                                trackChannelEvent("event_902", "event_907");
                            }
                        }
                    }

                    if (!CommonUtils.isEmpty(articleIds) && articleIds.length() > 1) {
                        articleIds = articleIds.substring(0, articleIds.length() - 1);
                    }

                }

                // The trailing character of contentHtml is dropped before it goes into the report;
                // it is cleared after the report so the next response starts empty.
                if (!CommonUtils.isEmpty(contentHtml) && contentHtml.length() > 1) {
                    contentHtml = contentHtml.substring(0, contentHtml.length() - 1);
                }

                // Refreshes report event 1102 and load-more requests report 1157, both with
                // "/home/main,<categoryId>,<count>,<ids>,<contentHtml>"; e.g. category 5 with
                // items 101 and 102 and empty contentHtml gives "/home/main,5,2,101|102,".
                if (manageMode == 0 && allItems != null) { // 刷新统计
                    Analytics.reportEvent(
                            "1102",
                            "/home/main," + categoryId + ","
                                    + allItems.size() + "," + articleIds + "," + contentHtml
                    );
                } else if (manageMode == 1 && allItems != null) { // 刷新下拉加载更多统计
                    Analytics.reportEvent(
                            "1157",
                            "/home/main," + categoryId + ","
                                    + allItems.size() + "," + articleIds + "," + contentHtml
                    );
                }
                contentHtml = "";

                // Only a load from position 0 with at least one item trims the list, shows the
                // new-items banner and logs the events, e.g. 3 items give a banner count of 3 and
                // event_120 logged three times.
                if (articleIdList > 0 && loadPosition == 0) {
                    if (articleList.size() > 15) {
                        articleList.subList(15, articleList.size() - 1).clear();
                    }
                    if (categoryId == 23) {
                        infoBanner.setInfoText(CommonUtils.getStringFormat(R.string.you_find_new_audios, articleIdList));
                    } else {
                        infoBanner.setInfoText(CommonUtils.getStringFormat(R.string.you_find_new_stories, articleIdList));
                    }
                    infoBanner.showThenDismissLater();
                    for (int i = 0; i < articleIdList; i++) {

                        if (categoryId == 5) {
                            EventTracker.logEvent(getActivity(), "event_1097");
                        }

                        EventTracker.logEvent(getActivity(), "event_120");
                    }
                }
            }
            // Runs after both error and success handling, but not after the empty-body return or
            // when parsing throws.
            reloadSkeleton();
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures are logged together with the raw body that caused them.
            AppLog.logException(e, responeString);
        }
    }

    public final void resetPageState() {
    }

    public void syncArticleCache() {
        // Does nothing unless categoryId is positive and the list exists; the refresh-icon part
        // below also runs when no article was opened.
        if (categoryId > 0) {
            if (articleList != null) {
                // Removal runs only when the list is non-empty and an article was opened from it
                // (clickedArticleId positive). Both app-wide id lists are applied.
                if (articleList.size() > 0 && clickedArticleId > 0) {
                    clickedArticleId = 0;
                    if (TankeApplication.getInstance().getCancleArticlIdList().size() > 0 || TankeApplication.getInstance().getDeleteArticlIdList().size() > 0) {
                        selectedBookId = 0;
                        clickedArticleId = 0;
                        removeArticlesByIds(TankeApplication.getInstance().getCancleArticlIdList());
                        removeArticlesByIds(TankeApplication.getInstance().getDeleteArticlIdList());
                    }
                }
                // The app-wide flag hides the bottom refresh icon once and is cleared so the next
                // resume does not hide it again.
                if (CommonUtils.getApp().hasClearCachForReflashIcon) {
                    CommonUtils.getApp().hasClearCachForReflashIcon = false;
                    if (refreshIcon != null) {
                        refreshIcon.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onLayoutBounds(int left, int top, int right, int bottom, int adapterLeft, int adapterRight) {
        if (listScrollHelper != null) {
            // The flag is true when at least 1.5 × 103dp lies between the given top and the screen
            // bottom; e.g. at 3 pixels per dp the limit is 463 pixels, so top 1600 on a 2000-pixel
            // screen leaves 400 and gives false.
            boolean shouldShowAbove = false;

            int screenHeight = CommonUtils.getScreenHeight(getActivity());
            if (screenHeight - top >= (int) (CommonUtils.dpToPx(103.0F) * 1.5)) {
                shouldShowAbove = true;
            } else {
                shouldShowAbove = false;
            }

            listScrollHelper.show(left, top, right, bottom, shouldShowAbove);
            // The helper gets the adapter, the list and the two adapter bounds after it is shown.
            listScrollHelper.setData(articleAdapter, articleList, adapterLeft, adapterRight);
        }
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        if (categoryId == 5) { // statistic coverage
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "首页推荐流");
                }
            });
        }

        int currentUserId = UserInfo.getInstance().userId;
        // An account change only resets category 5: the list, top-card flags and must-read row are
        // cleared and a load from position 0 with managerMode 1 follows. Other categories leave
        // lastUserId unchanged, so the comparison stays unequal for them.
        if (lastUserId != currentUserId) {
            if (categoryId == 5) {
                lastUserId = currentUserId;
                articleList.clear();
                hasNewData = false;
                hasInsertedTop = false;
                recommendTopArticle = null;
                hasMoreData = false;
                fetchMustReadCards();
                startLoading(0, "", 0, categoryId, 1);
            }
        }
    }

    //获取必读流的内容并刷新
    public final void fetchMustReadCards() {
        // Returns at once unless the "isNewUser" preference is non-zero; the default 0 skips the
        // request.
        SharedPreferences prefs = AppPrefs.getNamedPrefs("appConfiger");
        int isnewUser = prefs.getInt("isNewUser", 0);
        if (isnewUser == 0) {
            return;
        }
        if (categoryId == 5) {
            // onError does nothing, so a failed request leaves recommendTopArticle as it was.
            RecommendApi.getCardList(new ResponseCallback<String>() {
                @Override
                public void onError(HttpException exception, String errorMsg) {

                }

                @Override
                public void onResponse(Result<String> result) {
                    JSONObject json = JSON.parseObject(result.data);
                    // Bodies that are not JSON objects, lack "success" or have "success" false are
                    // ignored.
                    if (json == null || !json.containsKey("success") || !json.getBoolean("success")) {
                        return;
                    }

                    JSONArray cardArr = json.getJSONArray("cardList");
                    List<MustReadModel> models = null;
                    if (cardArr == null || cardArr.isEmpty()) {
                        return;
                    }
                    models = JSON.parseArray(cardArr.toJSONString(), MustReadModel.class);
                    if (models != null && !models.isEmpty()) {
                        //去掉没有卡片内容的数据
                        Iterator<MustReadModel> iterator = models.iterator();
                        while (iterator.hasNext()) {
                            MustReadModel model = iterator.next();
                            if (model != null) {
                                // Cards without items are dropped; null entries are left in the
                                // list.
                                if (model.getCardItems() == null || model.getCardItems().isEmpty()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                    // The cards are wrapped in an article with styleType 14 and kept in
                    // recommendTopArticle even when the filter left no cards.
                    RecommendArticle article = new RecommendArticle();
                    article.setMustReadList(models);
                    article.styleType = 14;
                    recommendTopArticle = article;

                    // The row is put at index 0 only once per reset of hasInsertedTop and only
                    // when hasNewData is already true; otherwise it waits in recommendTopArticle.
                    if (!hasInsertedTop) {
                        if (categoryId == 5 && hasNewData && articleList != null) {
                            articleList.add(0, article);
                            hasInsertedTop = true;
                            if (articleAdapter != null) {
                                articleAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    // 把缓存的数据插入列表头部
    public void insertLikeDataFathers() {

        // Only category 5 uses the app-wide cache, and only when both the adapter and the list
        // exist.
        if (categoryId == 5) {
            if (TankeApplication.getInstance().getLikeDataFathers().size() > 0) {
                if (articleAdapter != null && articleList != null) {
                    hasLocalCache = true;

                    articleList.addAll(0, TankeApplication.getInstance().getLikeDataFathers());
                    articleAdapter.notifyDataSetChanged();
                    // Clearing the app-wide list after copying makes each cached item appear at
                    // most once.
                    TankeApplication.getInstance().getLikeDataFathers().clear();
                }
            }
        }
    }

    @Override
    public void onRetryClick() {
        // Retry reloads from position 0 with managerMode 0 after clearing hasMoreData.
        hasMoreData = false;
        startLoading(0, "", 0, categoryId, 0);
    }

    /**
     * Called back by checkVipAuthor from loadArticles; a true result loads a feed ad with the
     * adConfig chosen there.
     */
    public final void reloadIfReady(boolean isVipAuthor) {
        if (isVipAuthor) {
            feedAdLoader.loadFeedAd(adConfig, null);
        }
    }

    public void applyTheme() {
        // One-shot: the flag is set in createView and cleared below, so later calls do nothing
        // until it is set again.
        if (!isFlashReceiverEnabled) {
            return;
        }
        // One-shot: the flag is set in createView and cleared here. Later calls, such as
        // from onResume, do nothing until it is set again.
        isFlashReceiverEnabled = false;
        if (listRootLayout != null) {
            // While the skeleton shows, the root uses the gray underlay in night theme and white
            // otherwise; without the skeleton it is always the gray underlay.
            if (isSkeletonShowing) {
                listRootLayout.setBackgroundColor(ThemeManager.isNightTheme ? ThemeManager.underBgGray : ThemeManager.white);
            } else {
                listRootLayout.setBackgroundColor(ThemeManager.underBgGray);
            }
            if (infoBanner != null) {
                infoBanner.refreshTheme();
                if (articleAdapter != null) {
                    ((RecommendAdapter) articleAdapter).refreshTheme();
                }
            }
        }
        if (listScrollHelper != null) {
            listScrollHelper.applyTheme();
        }
        if (seriesEmptyView != null) {
            seriesEmptyView.updateTheme();
        }
        if (pullRefreshList != null) {
            pullRefreshList.setBackgroundColor(ThemeManager.underBgGray);
        }
    }

    public boolean isMediaPlaying = false;
    public boolean isMediaPaused = false;
    public int lastScrollPosition = 0;

    private void handleScrollDirection(int firstVisibleItem) {

        // Compares the new first visible index with the stored one: a larger index slides the bar
        // out, a smaller one slides it in, an equal one changes nothing. E.g. 3 then 5 slides out
        // and stores 5.
        if (firstVisibleItem != lastScrollPosition) {
            if (firstVisibleItem > lastScrollPosition) {
                // 向下滑动，执行滑出动画
                MediaFloatingBar.getInstance().slideOut();
            } else {
                // 向上滑动，执行滑入动画
                MediaFloatingBar.getInstance().slideIn();
            }
            lastScrollPosition = firstVisibleItem;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The values are stored before any checks so onScrollStateChanged can map visible children
        // to list rows.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;

        if (categoryId == 23) {
            // 第八个cell出现的时候通知切换刷新图标
            if (!TankeApplication.getInstance().isMediaChangeToRefreshIcon && TankeApplication.getInstance().isReflashItemVisiable && firstVisibleItem == 7) {
                TankeApplication.getInstance().isReflashItemVisiable = false;
                refreshIntent.putExtra("isShowMediaRefresh", true);
                LocalBroadcastManager.getInstance(TankeApplication.instance())
                        .sendBroadcast(refreshIntent);
            }
            if (TankeApplication.getInstance().isMediaChangeToRefreshIcon && firstVisibleItem == 6) {
                refreshIntent.putExtra("isShowMediaRefresh", false);
                LocalBroadcastManager.getInstance(TankeApplication.instance())
                        .sendBroadcast(refreshIntent);
            }
        } else {
            // 第八个cell出现的时候通知切换刷新图标
            if (!TankeApplication.getInstance().isHomeChangeToReflashIcon && TankeApplication.getInstance().isReflashItemVisiable && firstVisibleItem == 7) {
                TankeApplication.getInstance().isReflashItemVisiable = false;
                refreshIntent.putExtra("isShowHomeRefresh", true);
                LocalBroadcastManager.getInstance(TankeApplication.instance())
                        .sendBroadcast(refreshIntent);
            }
            if (TankeApplication.getInstance().isHomeChangeToReflashIcon && firstVisibleItem == 6) {
                refreshIntent.putExtra("isShowHomeRefresh", false);
                LocalBroadcastManager.getInstance(TankeApplication.instance())
                        .sendBroadcast(refreshIntent);
            }
        }

        // 显示或者隐藏播放条
        isMediaPlaying = MediaFloatingBar.getInstance().isShowing();
        isMediaPaused = MediaFloatingBar.getInstance().isAnimatingOut();
        // The bar is slid only when it is neither showing nor animating out and the list has more
        // than 4 rows.
        if (!isMediaPaused && !isMediaPlaying && totalItemCount > 4) {
            handleScrollDirection(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // Flings are ignored; exposure is checked only once scrolling has come to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            for (int i = 0; i < visibleItemCount; i++) {
                if (view != null && view.getChildAt(i) != null) {
                    // 预览或视频卡片完整可见时上报曝光
                    View previewRoot = (ViewGroup) view.getChildAt(i)
                            .findViewById(R.id.fl_recommend_preview_root);
                    if (previewRoot == null) {
                        previewRoot = (ViewGroup) view.getChildAt(i)
                                .findViewById(R.id.ll_recommend_video_root);
                    }
                    if (previewRoot != null) {
                        Rect rect = new Rect();
                        previewRoot.getLocalVisibleRect(rect);
                        int height = previewRoot.getHeight();
                        // A card counts as exposed only when its whole height is visible, with the
                        // local visible rect running from 0 to the view height.
                        if (rect.top == 0 && rect.bottom == height) {
                            // The child index is shifted down by one to map to articleList. The
                            // check below needs position of at least 0 and inside the list, so the
                            // header child never reports.
                            int position = firstVisibleItem + i - 1;
                            if (articleList != null && position >= 0 && articleList.size() > position) {
                                RecommendArticle article = articleList.get(position);
                                if (article != null && !TextUtils.isEmpty(article.getTitle())) {
                                    // The exposure event carries the article title and is skipped
                                    // for items without a title.
                                    EventTracker.logEventWithParams("dramashow", new HashMap<String, String>() {
                                        {
                                            put("source", "信息流");
                                            put("articletitle", article.getTitle());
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

    public void setPullToRefreshEnabled(boolean enabled) {
        if (pullRefreshList != null) {
            // Enabled means refresh is only possible by pulling from the start of the list.
            pullRefreshList.setMode(
                    enabled ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED
            );
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        resetPageState();
        this.updateCategoryTab();
        if (!hidden) {
            resetPageState();
        }
    }

    @Override
    public void onResume() {
        // Sets the adapter's media-playing flag that onPlayerStatusChange clears.
        super.onResume();
        resetPageState();
        if (articleAdapter != null) {
            ((RecommendAdapter) articleAdapter).setMediaPlaying(true);
        }

        if (categoryId > 0 && articleList != null) {
            // applyTheme does nothing here unless createView has armed it since the last call.
            applyTheme();
        }

        // 首页推荐频道可见时同步已取消或删除的文章
        if (TankeApplication.fgmContainIndex == 1 && TankeApplication.currentTabIndex == 0) {
            syncArticleCache();
        }

        updateCategoryTab();
        // The PV event is logged both here and in onPageHidden.
        if (categoryId == 5) { // statistic coverage
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {
                {
                    put("Location", "首页推荐流");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from whatever player manager is current, the counterpart of the registration
        // made in refresh for category 23.
        if (MediaPlayerManager2.getCurrent() != null) {
            MediaPlayerManager2.getCurrent().removeListener(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (MediaPlayerManager2.getCurrent() != null) {
            MediaPlayerManager2.getCurrent().removeListener(this);
        }

        // Undoes the network-listener registration made in onCreate.
        TankeApplication.getInstance().removeNetListener(this);

        super.onDestroy();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        super.onRefresh(refreshView); // 刷新回调
        // Any pull refresh removes the bottom refresh icon and the footer space made for it.
        hideRefreshIcon();
    }

    public void hideRefreshIcon() {
        // The footer space is reset only when both the footer and the icon exist.
        LoadMoreFooter footer = this.footerView;
        if (footer != null && refreshIcon != null) {
            footer.setTopSpace(0);
            refreshIcon.setVisibility(View.GONE);
        }
    }

    public final void resetHomeRefreshIcon() {
        // Sends the hide-home-icon broadcast only when hasMoreData is false.
        if (!hasMoreData) {
            refreshIntent.putExtra("isShowHomeRefresh", false);
            LocalBroadcastManager.getInstance(TankeApplication.instance())
                    .sendBroadcast(refreshIntent);
        }
    }

    @Override
    public void showError(String string) {
        super.showError(string);
        // Completes the pull-to-refresh, sets the footer state and shows the network banner before
        // the skeleton reloads.
        updateListStatus();
        // During a cold start the failure is remembered so that onNetWork reloads once the network
        // returns.
        if (AppPaths.isColdStart) {
            pendingNetworkRetry = true;
        }
        reloadSkeleton();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_bottom_reflesh:
                if (categoryId == 23) {
                    EventTracker.logEvent(context, "event_985");
                }
                // Starting the pull-to-refresh state from the icon gives the same path as a pull
                // by the user.
                if (pullRefreshList != null) {
                    // 启动下拉刷新
                    pullRefreshList.setRefreshing(true);
                }
                break;

        }
    }

    @Override
    public void onRefreshClick() {
        // Category 23 logs its own click event before the refresh starts; the list is assumed to
        // exist.
        if (categoryId == 23) {
            EventTracker.logEvent(context, "event_984");
        }
        pullRefreshList.setRefreshing(true);
    }

    private void showNetworkError() {
        // Picks one of two banner texts based on isNetworkAvailable and lets the banner dismiss
        // itself.
        boolean isNetworkAvailable = isNetworkAvailable();
        if (isNetworkAvailable) {
            infoBanner.setInfoText(R.string.network_not_connected);
            infoBanner.showThenDismissLater();
        } else {
            infoBanner.setInfoText("当前网络不可用，请检查你的网路设置");
            infoBanner.showThenDismissLater();
        }
    }

    /**
     * 更新列表加载状态
     */
    public final void updateListStatus() {
        lastRefreshTime = System.currentTimeMillis();
        pullRefreshList.onRefreshComplete();
        // A non-empty list shows the Click footer when loadPosition is above 1 and Wait otherwise;
        // a null or empty list hides the footer.
        if (articleList != null && articleList.size() != 0) {
            if (loadPosition > 1) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Click);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        }
        showNetworkError();
    }

    @Override
    public void startLoading(int loadPosition, String loadArticleList,
                             int isForce, int categoryId, int managerMode) {
        super.startLoading(loadPosition, loadArticleList, isForce, categoryId,
                managerMode);
        // With no stored temp user id the config is fetched; loadArticles runs at once and does
        // not wait for it.
        String uuid = AppPrefs.getTempUserId();
        if (CommonUtils.isEmpty(uuid)) {
            fetchUserConfig();
        }
        //加载数据
        loadArticles(loadPosition, loadArticleList, isForce, categoryId, managerMode);
    }

    /**
     * 加载数据
     *
     * @param loadPosition
     * @param loadArticleList
     * @param isForce
     * @param categoryId
     * @param managerMode
     */
    public final void loadArticles(int loadPosition, String loadArticleList, int isForce, int categoryId, int managerMode) {

        // The mode is kept so showMessage can tell refresh reports (0) from load-more reports (1).
        this.manageMode = managerMode;
        this.categoryId = categoryId;
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);

        if (getActivity() != null) {
            Analytics.reportEvent("1101", "/home/main");
        }

        // An ad config for slot 1 decides whether an old ad row is removed and whether the request
        // asks for ads.
        adConfig = AdManager.selectAd(1, null);
        boolean hasAd = adConfig != null;
        if (hasAd == true) {
            // 删除上个页面添加的广告
            int adIndex = -1;
            for (RecommendArticle ra : articleList) {
                if (ra.getPosition() > 0) {
                    adIndex = articleList.indexOf(ra);
                }
            }
            if (adIndex > -1) {
                articleList.remove(adIndex);
            }
        }

        // Audio requests ask for 6 items and return early, so the block below serves every other
        // category.
        if (categoryId == 23) {
            app.util.EventTracker.trackSoundRefresh();
            AudioApi.INSTANCE.fetchRecommendations(loadPosition, loadArticleList, 6, managerMode, new ResponseCallback<String>() {

                @Override
                public void onError(HttpException exception, String errorMsg) {
                    AppLog.info("tag5", "getRecommendArticle error" + "   " + errorMsg);
                    // A null message becomes an empty string before it is posted with what 1.
                    if (errorMsg == null) {
                        errorMsg = "";
                    }
                    handler.obtainMessage(1, errorMsg)
                            .sendToTarget();
                    pullRefreshList.onRefreshComplete();
                    if (articleList != null && articleList.size() == 0) {
                        if (seriesEmptyView != null) {
                            seriesEmptyView.resetView();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onResponse(Result<String> result) {
                    try {
                        // Before the body is posted, needReflash is set and the home icon reset is
                        // attempted; a null body is posted as an empty string.
                        needReflash = true;
                        resetHomeRefreshIcon();
                        String responeInfo = result.data;
                        if (responeInfo == null) {
                            responeInfo = "";
                        }
                        handler.obtainMessage(0, responeInfo)
                                .sendToTarget();
                        // The root background is set to the nav color after the body is posted.
                        listRootLayout.setBackgroundColor(ThemeManager.navBg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return;
        }

        if (categoryId != 23) {
            // Only a load from position 0 with an ad config checks the VIP author, which may load
            // a feed ad through reloadIfReady.
            if (loadPosition == 0 && hasAd == true) {
                checkVipAuthor(this::reloadIfReady);
            }
            RecommendApi.getRecommendations(getActivity(), loadPosition,
                    loadArticleList, isForce,
                    categoryId, managerMode, hasAd ? 1 : 0,
                    new ResponseCallback<String>() {

                        @Override
                        public void onError(HttpException exception, String errorMsg) {

                            AppLog.info("tag5", "getRecommendArticle error" + "   " + errorMsg);
                            if (errorMsg == null) {
                                errorMsg = "";
                            }

                            try {
                                // The reported error text differs by connectivity: with a
                                // connection it includes the exception and message, without one it
                                // only notes the missing network.
                                if (CommonUtils.isNetworkAvailable()) {
                                    String userid = "" + PageActions.getCurrentUserId();
                                    MobclickAgent.reportError(TankeApplication.getInstance(), "推荐流异常" + userid + "//请求失败" + exception.toString() + errorMsg);

                                } else {
                                    String userid = "" + PageActions.getCurrentUserId();
                                    MobclickAgent.reportError(TankeApplication.getInstance(), "推荐流异常" + userid + "当前 无网络");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The error text is posted with what 1, the empty-list view is reset,
                            // and the pull-to-refresh is ended.
                            handler.obtainMessage(1, errorMsg)
                                    .sendToTarget();
                            pullRefreshList.onRefreshComplete();
                            if (articleList != null && articleList.size() == 0) {
                                if (seriesEmptyView != null) {
                                    seriesEmptyView.resetView();
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            needReflash = true;
                            resetHomeRefreshIcon();
                            String responseInfo = result.data;
                            if (responseInfo == null) {
                                // A null body is reported as an error and replaced by an empty
                                // string, so the handler still gets a message with what 0.
                                String userid = "" + PageActions.getCurrentUserId();
                                MobclickAgent.reportError(TankeApplication.getInstance(), "推荐流异常" + userid + "//请求数据 为空");
                                responseInfo = "";
                            }
                            handler.obtainMessage(0, responseInfo)
                                    .sendToTarget();

                            // Each successful response increments the stored refresh count used by
                            // the ad manager.
                            AdManager.setRcmdRefreshCount(AdManager.getRcmdRefreshCount() + 1);

                            if (AppPaths.isColdStart) {
                                // Cold-start timing buckets: above 7000 ms logs event_2162, 5001
                                // to 7000 ms event_2163, otherwise event_2164; e.g. 6200 ms gives
                                // event_2163.
                                if (appStartupDuration > 7000) {
                                    EventTracker.logAppEvent("event_2162");
                                } else if (appStartupDuration > 5000) {
                                    EventTracker.logAppEvent("event_2163");
                                } else {
                                    EventTracker.logAppEvent("event_2164");
                                }
                            }
                            CommonUtils.resetPositions();
                        }
                    });
        }

    }

    public final void fetchUserConfig() {
        CategoryApi.checkAppConfig(new ResponseCallback<String>() {

            @Override
            public void onError(HttpException exception, String errorMsg) {
            }

            @Override
            public void onResponse(Result<String> result) {
                try {
                    if (!CommonUtils.isEmpty(result.data)) {
                        JSONObject jo = JSON.parseObject(result.data);
                        // Nothing is stored unless the body parses and "success" is true; each
                        // later key is applied only when present.
                        if (jo != null && jo.containsKey("success") && jo.getBooleanValue("success")) {
                            if (jo.containsKey("tempUserId")) {
                                String token = jo.getString("tempUserId");
                                // A null or empty token is stored as an empty string.
                                if (CommonUtils.isEmpty(token)) {
                                    token = "";
                                }
                                SharedPreferences prefs = AppPrefs.getNamedPrefs("appConfiger");
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("tempUserId", token);
                                editor.commit();
                            }

                            if (jo.containsKey("attendanceStatus")) {
                                AppPrefs.setAttendanceStatus(StringUtils.parseInt(StringUtils.getStringOrEmpty(jo, "attendanceStatus")));

                                // A present attendance status is stored and announced with a local
                                // broadcast carrying "attendance" true.
                                Intent intent = new Intent(PushActions.imNewMessageAction);
                                intent.putExtra("attendance", true);
                                LocalBroadcastManager.getInstance(TankeApplication.instance())
                                        .sendBroadcast(intent);
                            }

                            if (jo.containsKey("advertisementInfos")) {
                                AppPrefs.setAdInfoJson(StringUtils.getStringOrEmpty(jo, "advertisementInfos"));
                            }

                            if (jo.containsKey("userVipInfo")) {
                                JSONObject vipObj = jo.getJSONObject("userVipInfo");
                                if (vipObj != null && vipObj.containsKey("nickName")) {
                                    String nickName = vipObj.getString("nickName");
                                    // The nickname is saved to the user record only when it is
                                    // non-empty.
                                    if (!TextUtils.isEmpty(nickName)) {
                                        UserInfo userInfo = UserInfo.getInstance();
                                        userInfo.setNickname(nickName);
                                        userInfo.saveToDB();
                                    }
                                }
                            }

                            if (jo.containsKey("userTrendSwitch")) {
                                AppPrefs.setDynamicEntranceStatus(jo.getIntValue("userTrendSwitch"));
                            }

                            if (jo.containsKey("customTrendSwitch")) {
                                AppPrefs.setPublishDynamicEntranceStatus(jo.getIntValue("customTrendSwitch"));
                            }

                            if (jo.containsKey("auditionTime")) {
                                AppPrefs.setAuditionTime(jo.getIntValue("auditionTime"));
                            }

                            if (jo.containsKey("modifyArticleWordLimit")) {
                                AppPrefs.setModifyArticleWordLimit(jo.getIntValue("modifyArticleWordLimit"));
                            }

                            // Runs last, after every optional key has been applied.
                            PageActions.saveNewToken(jo);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or storage failure is logged together with the result.
                    AppLog.logExceptionCallback(e, result);
                }
            }
        });
    }

}
