/*
 * Runs an article feed inside a pull-to-refresh list. Rows come from AccountManager.queryArticles
 * and from JSON arrays handed to parseArticles, and both go into one shared articleList that the
 * inner RecommendAdapter renders with one holder class per view type. The field hasMoreData
 * chooses how a result is merged: true appends a page below the list (footer click or scrolling to
 * the end), false puts a refresh batch on top. startLoading records the cursor that parseArticles
 * later reads. Local broadcasts trigger refreshes and remove disliked rows, and a queue that runs
 * only on Wi-Fi pre-downloads article details one request at a time.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixberel.ixberel.R;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.DiscountInfo;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.RcmdExplainModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.SeriesUpdateModel;
import com.talbezo.tanke.bean.SubjectBean;
import com.talbezo.tanke.bean.TopicModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.fragment.FgmFather;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.ActorModel;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.ui.video.ItemRecommendVideo;
import com.valdazo.tanke.ui.video.ItemRecommendVideoPreview;
import com.valdazo.tanke.widget.CatchViewPager;

import app.ads.AdLoader;
import app.api.CallbackContracts;
import app.channel.BigRecommendHolder;
import app.channel.LayoutBoundsCallback;
import app.channel.RecommendAdHolder;
import app.channel.RecommendAdItem;
import app.channel.RecommendAdItem2;
import app.channel.RecommendNoPicHolder;
import app.channel.RecommendPictureHolder;
import app.channel.RecommendSmallHolder;
import app.channel.SeriesItemHolder;
import app.channel.SeriesRecommendHolder;
import app.channel.SubjectRecommendHolder;
import app.database.migration.AccountManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import listener.MineSwitchListener;
import app.fenraro.FenraRoItem;
import app.reader.DetailLoader;
import app.model2.AdInfo;
import app.model2.EventTracker;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ListUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.report.LoadMoreFooter;
import app.report.PopupController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 推荐文章基础列表
 */
public abstract class FgmBaseArticleList extends FgmFather implements PullToRefreshBase.OnRefreshListener<ListViewInPullRefresh>,
        PullToRefreshBase.OnPullEventListener<ListViewInPullRefresh>, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        LoadMoreFooter.LoadMoreListener, ArticleReflashItem.OnRefreshListener, SeriesEmptyView.OnClickSeriesEmptyViewListener,
        LayoutBoundsCallback {

    /**
     * Row limit for one local page: loadMoreArticles passes it to AccountManager.queryArticles, so
     * each scroll to the end adds at most 10 cached rows.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Action of the local broadcast that the channel-card callbacks in getView send. Its
     * "selected_favor" extra carries the chosen ChannelItem list, which is empty when the card is
     * cancelled.
     */
    public static final String FAVOR_ADD_ACTION = "com.ixberel.favorAdd.BROADCASTRECEIVER";

    /**
     * Merge mode shared by every loader and by parseArticles. True means the next result is a page
     * appended below the list; false means a refresh batch put on top. parseArticles also uses it
     * to choose how new rows get their database ids and whether an empty result shows the footer
     * tip text.
     */
    public Boolean hasMoreData = false;
    public PullToRefreshListView pullRefreshList; // 刷新用的列表
    public ListView listView; // 可刷新的列表视图
    public SeriesEmptyView seriesEmptyView;
    public View emptyFooterView;
    public LoadMoreFooter footerView; // 文章列表底部
    /**
     * The adapter's backing list: RecommendAdapter gets this same ArrayList in its constructor.
     * Rows are added, replaced and removed in place, followed by
     * articleAdapter.notifyDataSetChanged(). Assigning a new list to this field after the adapter
     * exists would leave the adapter on the old list.
     */
    public ArrayList<RecommendArticle> articleList; // 文章列表
    /**
     * Channels shown by the style-13 card. removeChannelCard sets it to null once the card is
     * gone, and it treats null as "nothing left to remove".
     */
    public List<ChannelItem> channelItems; // 频道卡片的频道
    public ArrayAdapter<RecommendArticle> articleAdapter; // 文章适配器
    /**
     * While true, parseArticles and updateClickedArticle write rows through AccountManager, and
     * onScroll takes the next page from the local cache instead of requesting it by cursor.
     */
    public boolean isFirstPage = false;
    /**
     * One-shot latch shared by the home and media refresh receivers. The first matching broadcast
     * clears it and starts a refresh; later broadcasts are ignored until it is set true again.
     */
    public boolean needReflash = true;
    /**
     * Set only when a local query comes back empty. Until then onScroll keeps calling
     * loadMoreArticles, so each scroll to the end reads the next cached page.
     */
    public boolean isLocalLoaded = false; // 是否已加载本地缓存
    /**
     * Cursor recorded by startLoading. parseArticles reads loadRcmdId, and an empty value marks a
     * load from the top; that is when duplicate ids get appended to contentHtml.
     */
    public int loadPosition; // 加载索引
    public String loadRcmdId; // 服务端接口拉取数据时使用
    public int loadOffset;
    /**
     * When true, the next footer click starts a pull refresh instead of loading a further page.
     * footerLoadMoreBtnOnClick clears the flag as it acts on it.
     */
    public boolean isFooterRefreshPending = false; //底部刷新时
    public int clickedArticleId = 0;
    public RecommendArticle clickedArticle;
    public String pageTag;

    public int selectedBookId = 0; // 当前选中的系列id
    public int categoryId;
    public String categoryName = "";
    public DetailLoader articleDownloader;// 提前加载文章
    public DetailConfig detailCache; // 缓存文章

    public boolean showEmptyState = false;
    /**
     * parseArticles appends to it for each duplicate found while loadRcmdId is empty and the
     * category is not 20. For example, duplicates 123 then 456 give "123|456|".
     */
    public String contentHtml = ""; // 记录重复的ArticleId，以 | 分割
    /**
     * A non-empty parse stores the refresh time and row count in refreshPrefs only while this is
     * 0.
     */
    public int pageIndex = 0;
    public int retryCount = 0;
    public int pendingCount;

    public AdLoader feedAdLoader; // 广告模块
    public AdInfo adConfig = null; // 广告配置项
    /**
     * downloadArticlesForList takes ids from the end of this queue, so the most recently queued id
     * is fetched first.
     */
    public List<Integer> downloadIdList = new ArrayList<Integer>(); // 需要下载的文章ID
    /**
     * Keeps at most one detail request in flight: it is set before the request starts and cleared
     * in both the success and the failure callback.
     */
    public boolean isDownloading = false; // 是否在下载中
    /**
     * Id of the request in flight. Both callbacks read it back to remove that id from the queue;
     * because only one request runs at a time, it still holds that id when they fire.
     */
    public int articleIdForDownload = 0;
    /**
     * Running total of rows offered to queueArticlesForDownload, including rows that were not
     * queued. Together with downloadRound it caps how many downloads start.
     */
    public int downloadedCount = 0;
    /**
     * Downloads started so far. A new one starts only while this is at most downloadedCount, so 20
     * offered rows allow at most 21 starts.
     */
    public int downloadRound = 0;
    public boolean isLoadingMore = false;

    public SharedPreferences refreshPrefs;
    public SharedPreferences.Editor refreshPrefsEditor;
    /**
     * Default is 12 h = 43,200,000 ms. refresh() replaces it with the configured hours × 3600 ×
     * 1000 when "rcmdRefreshInte" exists (6 gives 21,600,000). checkAutoRefresh compares the time
     * since the last stored refresh against this value.
     */
    public long refreshInterval = 12 * 3600 * 1000; //刷新间隔
    public long lastRefreshTime = 0;
    public SharedPreferences appConfigPrefs;

    /**
     * loadMoreArticles calls checkAutoRefresh after a non-empty local page only while this is
     * false and lastRefreshTime is still 0.
     */
    public boolean hasLocalCache = false;
    public boolean hasInsertedTop = false; // 是否插入推荐的置顶文章
    public boolean hasNewData = false; // 是否有新数据
    /**
     * Inserted at index 0 only for category 5, only when not null, and only once. Both
     * loadMoreArticles and parseArticles check hasInsertedTop before inserting.
     */
    public RecommendArticle recommendTopArticle; // 推荐分类的置顶文章

    public boolean isFlashReceiverEnabled = true;
    /**
     * Stays -1 until updateCategoryTab matches categoryName. Values 0 and 1 decide which of two
     * event names trackChannelEvent logs, and parseArticles picks one of two audio events by
     * whether it is 0.
     */
    public int recommendTabIndex = -1;
    /**
     * When false, onActivityResult only redraws the list instead of replacing and saving the
     * clicked row. It is cleared for categories 24 and 0 and set true again by refresh().
     */
    public boolean isNeedRefresh = true;//返回时是否刷新列表项
    public boolean isPullRefresh; // 是否是下拉刷新动作
    public boolean isFirstChannelLoaded = false;

    /**
     * One map per non-null row, with keys articleId, recommendSource and name.
     * updateArticleMapList rebuilds it, and every scroll callback passes it to
     * CommonUtils.updateArticleList.
     */
    public List<Map<String, String>> articleMapList;
    /**
     * Maps list position to an image kind: getView writes 0 for BigRecommendHolder and
     * SeriesRecommendHolder rows, 1 for RecommendSmallHolder and 2 for RecommendNoPicHolder, and
     * onItemClick reads it. refresh() creates the map, so refresh must run before rows are built.
     */
    public Map<Integer, Integer> itemTypeMap;

    public SkeletonScreen skeletonScreen;
    public boolean isSkeletonShowing;
    /**
     * Set by loadMoreArticles when the local query is empty. showSkeleton and hideSkeleton do
     * nothing while it is false.
     */
    public boolean isEmptyRetry;

    /**
     * Title of the last feed ad that getItemViewType logged, so the packing event fires once per
     * distinct ad and not on every layout pass.
     */
    public String lastAdTitle;

    /**
     * 切换主题的广播
     */
    public BroadcastReceiver flashThemeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only re-arms isFlashReceiverEnabled; it stays unchanged when no context is
            // delivered.
            if (flashThemeReceiver != null && context != null) {
                isFlashReceiverEnabled = true;
            }
        }
    };

    /**
     * 点击首页刷新按钮的广播
     */
    public BroadcastReceiver homeReflashReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every registered fragment receives this broadcast, but only the one whose categoryId
            // equals TankeApplication.currentRecomCatagoryId acts on it, and only while the
            // needReflash latch is still set.
            if (homeReflashReceiver != null && context != null && TankeApplication.currentRecomCatagoryId == categoryId) {
                if (needReflash) {
                    needReflash = false;
                    if (pullRefreshList != null) {
                        // Putting the list into its refreshing state leads to onRefresh, which
                        // loads from the top in refresh mode.
                        pullRefreshList.setRefreshing();
                    }
                }
            }
        }
    };

    /**
     * 媒体频道的刷新
     */
    public BroadcastReceiver mediaRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Same latch as the home refresh receiver, but it reacts only when this fragment's
            // categoryId is 23, whatever the current category is.
            if (mediaRefreshReceiver != null && context != null && 23 == categoryId) {
                if (needReflash) {
                    needReflash = false;
                    if (pullRefreshList != null) {
                        pullRefreshList.setRefreshing();
                    }
                }
            }
        }
    };

    /**
     * 不感兴趣时，从列表中移除对应的文章或广告
     */
    public BroadcastReceiver dislikeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (dislikeReceiver == null || context == null) {
                    return;
                }
                // A missing articleId extra reads as 0 and a missing position as -1. A position of
                // -1 turns off the removal by index below.
                int clickArticleId = intent.getIntExtra("articleId", 0);
                int clickPosition = intent.getIntExtra("position", -1);
                if (articleList != null && articleList.size() > 0) {
                    for (RecommendArticle clickArticle : articleList) {
                        if (clickArticle != null && clickArticle.articleId == clickArticleId) {
                            // break follows each removal, so the for-each never moves on over the
                            // list it just changed. The matching row is also removed from the
                            // local cache under this category's code.
                            articleList.remove(clickArticle);
                            articleAdapter.notifyDataSetChanged();
                            AccountManager.getInstance().removeArticle(clickArticleId, getCategoryCode());
                            break;
                        } else if (clickArticle != null && clickPosition > -1 && clickArticle.getPosition() > -1) {
                            // Reached for the first non-null row that fails the id match when both
                            // the broadcast position and that row's getPosition() are at least 0.
                            // remove(int) removes by index, so position 4 removes the fifth row;
                            // the cache is not touched on this path.
                            articleList.remove(clickPosition);
                            articleAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                // Failures here, such as an index past the end of the list, are printed and
                // otherwise ignored, so the broadcast never crashes the fragment.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void showError(String text) {

        // Ends the pull-to-refresh animation after a failure, except in categories 20 and 24.
        if (categoryId != 20 && categoryId != 24) {
            pullRefreshList.onRefreshComplete();
        }
    }

    @Override
    public void showMessage(String text) {

        if (categoryId != 20 && categoryId != 24) {
            pullRefreshList.onRefreshComplete();
        }
    }

    /**
     * A user who is both VIP and author gets no ad loader: the listener, if any, just receives
     * false. Everyone else gets a fresh AdLoader, and initAdSdk reports to the listener.
     * getItemViewType calls this with a null listener when it meets an ad row before any loader
     * exists.
     */
    public void checkVipAuthor(MineSwitchListener mineSwitchListener) {
        UserInfo userInfo = UserInfo.getInstance();
        if (userInfo.checkIsVip() && userInfo.getIsauthor()) {
            if (mineSwitchListener != null) {
                mineSwitchListener.onResult(false);
            }
        } else {
            feedAdLoader = new AdLoader(getContext());
            feedAdLoader.initAdSdk(false, false, mineSwitchListener);
        }
    }

    /**
     * Sets recommendTabIndex by comparing categoryName with two string resources. Any other name
     * leaves the index as it was (-1 at first), and trackChannelEvent then logs nothing.
     */
    public void updateCategoryTab() {

        if (TankeApplication.getInstance().getResources().getString(R.string.recommend_category).equals(categoryName)) {
            recommendTabIndex = 0;
        } else if (TankeApplication.getInstance().getResources().getString(R.string.love_category).equals(categoryName)) {
            recommendTabIndex = 1;
        }
    }

    /**
     * 初始化列表
     */
    public void initListView(View view) {

        // pullRefreshList must be assigned before this call. The listeners are attached to it
        // first, then listView is taken from it, and every later step works on listView.
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setOnItemClickListener(this);
        pullRefreshList.setOnPullEventListener(this);
        listView = pullRefreshList.getRefreshableView();


        // Category 23 shows rows with no divider and no top margin. The cast requires the parent
        // layout to supply margin layout params.
        if (categoryId == 23) {
            listView.setDividerHeight(0);   //去掉每项之间的分割线
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) pullRefreshList.getLayoutParams();
            lp.topMargin = 0;
            pullRefreshList.setLayoutParams(lp);
            if (pullRefreshList != null) {
                pullRefreshList.g0();
            }

        }

        // The empty view starts in its load-error state, and the list view shows it whenever the
        // adapter has no rows.
        seriesEmptyView = new SeriesEmptyView(getActivity());
        seriesEmptyView.setClickSeriesEmptyViewListener(this);
        seriesEmptyView.showLoadError();

        listView.setEmptyView(seriesEmptyView);
        // The detail cache and loader are created once and kept across repeated calls.
        // downloadArticlesForList needs both of them.
        if (detailCache == null) {
            detailCache = new DetailConfig();
        }
        if (articleDownloader == null) {
            articleDownloader = new DetailLoader();
        }
        // The footer starts Hidden. The first onScroll call switches it to Wait, and only a Wait
        // footer lets scrolling start a page load.
        footerView = new LoadMoreFooter(getContext());
        footerView.setListener(this);
        footerView.setStatus(LoadMoreFooter.FooterStatus.Hidden);
        footerView.setHideTopLine(true);
        listView.addFooterView(footerView);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onRetryClick() {
    }

    /**
     * Returns the key that AccountManager uses for this list's rows. Categories 5, 23 and 24 each
     * have their own code; every other category shares "recommend_article", so category 7 and
     * category 0 read and write the same cached rows.
     */
    public String getCategoryCode() {

        if (categoryId == 5) {
            return "recommend_article_only";
        } else if (categoryId == 23) {
            return "recommend_article_audio";
        } else if (categoryId == 24) {
            return "recommend_article_vip";
        } else {
            return "recommend_article";
        }
    }

    /**
     * 编辑完收藏，如果有改动则去除频道卡片
     */
    public final void removeChannelCard(boolean noticeDataChanged) {
        if (channelItems == null) {
            // 已经移除
            return;
        }
        // The card is expected at index 1, so the list needs at least two rows. If row 1 is not
        // style 13, nothing changes and channelItems stays set.
        RecommendArticle item = articleList.get(1);
        if (item != null && item.styleType == 13) {
            articleList.remove(1);
            // Without noticeDataChanged the caller has to redraw the list itself. The dismiss
            // timestamp is reset to -1 only on this notifying path.
            if (noticeDataChanged) {
                articleAdapter.notifyDataSetChanged();
                AppPrefs.setFavorCardDismissTimestamp(-1L);
            }
            channelItems = null;
        }
    }

    /**
     * 把列表中的文章加入预下载队列（仅wi-fi）
     */
    public final void queueArticlesForDownload(ArrayList<RecommendArticle> newArticles) {
        // Rows are counted and queued only while the application flag says Wi-Fi is connected;
        // otherwise this call does nothing.
        if (TankeApplication.instance().isWiFiConnect && newArticles != null && downloadIdList != null) {
            // Counts every offered row, queued or not, which raises the round cap checked in
            // downloadArticlesForList.
            downloadedCount += newArticles.size();
            for (int i = 0; i < newArticles.size(); i++) {
                int articleId = newArticles.get(i).articleId;
                int bookId = newArticles.get(i).bookId;
                // Queues only rows with a positive articleId, a bookId of 0 and a style other than
                // 5; a row with bookId 12, for example, is skipped.
                if (articleId > 0 && bookId == 0 && newArticles.get(i).styleType != 5) {
                    downloadIdList.add(articleId);
                }
            }
            // Starts the download chain only when it is idle. A running chain still picks up the
            // new ids, because each callback calls downloadArticlesForList again.
            if (!isDownloading) {
                downloadArticlesForList();
            }
        }
    }

    /**
     * 注册点击首页刷新按钮的广播
     */
    public void registerHomeReflashReceiver() {

        IntentFilter flashFilter = new IntentFilter();
        flashFilter.addAction("clickHomeForReflash");
        // Registered with LocalBroadcastManager, so only broadcasts sent through it inside this
        // process arrive. onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(homeReflashReceiver, flashFilter);
    }

    /**
     * 注册媒体频道的刷新
     */
    public void registerMediaRefreshReceiver() {

        IntentFilter flashFilter = new IntentFilter();
        flashFilter.addAction("clickMediaForRefresh");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mediaRefreshReceiver, flashFilter);
    }

    /**
     * 注册广告不感兴趣的广播
     */
    public void registerDislikeAdReceiver() {

        IntentFilter dislikeFilter = new IntentFilter();
        dislikeFilter.addAction("dislikeAd");
        // The same dislikeReceiver is registered here and in registerDislikeArticleReceiver.
        // LocalBroadcastManager.unregisterReceiver in onDestroy removes every filter registered
        // for that receiver at once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dislikeReceiver, dislikeFilter);
    }

    /**
     * 注册文章不感兴趣的广播
     */
    public void registerDislikeArticleReceiver() {

        IntentFilter dislikeFilter = new IntentFilter();
        dislikeFilter.addAction("dislikeRcmdArticle");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(dislikeReceiver, dislikeFilter);
    }

    /**
     * 注册切换主题的广播
     */
    public void registerFlashThemeReceiver() {

        IntentFilter flashThemeFilter = new IntentFilter();
        flashThemeFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(flashThemeReceiver, flashThemeFilter);
    }

    /**
     * 按文章id移除列表中的文章
     *
     * @param deleteIds 要移除的articleId
     */
    public void removeArticlesByIds(ArrayList<Integer> deleteIds) {

        // A null or empty id list does nothing.
        if (deleteIds == null || deleteIds.size() <= 0) {
            return;
        }
        for (int i = 0; i < deleteIds.size(); i++) {
            int deleteId = deleteIds.get(i);
            // Each id removes at most its first matching row (break), with a redraw and a cache
            // removal per row. An id with no matching row is ignored.
            for (int j = 0; j < articleList.size(); j++) {
                if (deleteId == articleList.get(j).articleId) {
                    articleList.remove(j);
                    articleAdapter.notifyDataSetChanged();
                    AccountManager.getInstance().removeArticle(deleteId, getCategoryCode());
                    break;
                }
            }
        }
        // The caller's list is emptied, so the caller must not rely on its contents after this
        // call.
        deleteIds.clear();
    }

    /**
     * 生成埋点记录列表
     *
     * @param articleList
     */
    public final void updateArticleMapList(List<RecommendArticle> articleList) {

        // A null argument leaves the previous maps in place. Otherwise the maps are rebuilt from
        // scratch, and null rows are skipped.
        if (articleList != null) {
            if (articleMapList == null) {
                articleMapList = new ArrayList<Map<String, String>>();
            }
            articleMapList.clear();
            for (int i = 0; i < articleList.size(); i++) {
                RecommendArticle article = articleList.get(i);
                if (article != null) {
                    Map<String, String> tempMap = new HashMap<String, String>();
                    tempMap.put("articleId", article.articleId + "");
                    tempMap.put("recommendSource", article.recommendSource);
                    tempMap.put("name", article.getTitle());
                    articleMapList.add(tempMap);
                }
            }
        }
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter loadMoreFooter) {

        // A pending footer refresh is used up here: the flag is cleared and a pull refresh starts
        // instead of a page load.
        if (isFooterRefreshPending) {
            isFooterRefreshPending = false;
            pullRefreshList.setRefreshing(true);
        } else {
            // the next page goes below the list, as when scrolling reaches the footer
            hasMoreData = true;
            // With 25 rows the next page starts at position 25, after the last row's rcmdId. With
            // no rows it starts at 0 with an empty rcmdId.
            int count = articleList.size();
            String lastRcmdId = "";
            if (count > 0) {
                // 从最后一篇文章往后获取新的
                lastRcmdId = articleList.get(count - 1).rcmdId;
            }
            startLoading(count, lastRcmdId, 0, this.categoryId, 1);
        }
    }

    public final void downloadArticlesForList() {

        try {
            // Guards against a second chain: while a request is in flight, calls from
            // queueArticlesForDownload return at once and the running chain carries on.
            if (isDownloading) return;
            // The chain continues only while ids are queued, the round cap holds and Wi-Fi is
            // still flagged. If Wi-Fi is lost, the chain stops with ids left in the queue, and the
            // next queueArticlesForDownload call restarts it.
            if (downloadIdList != null && downloadIdList.size() > 0 && downloadRound <= downloadedCount && TankeApplication.instance().isWiFiConnect) {
                //非wi-fi 不预下载
                isDownloading = true;
                downloadRound++;
                // Takes the last queued id, so the newest queued article is downloaded first.
                articleIdForDownload = downloadIdList.get(downloadIdList.size() - 1);
                AppLog.info("tag7", downloadRound + "  downloadCount  final int articleIdForDownload  " + articleIdForDownload + "  listIdForDownload.size()   " + downloadIdList.size());
                articleDownloader.loadDetail(getActivity(), 0, 0, 1, articleIdForDownload, false, null, 2, "0", true, new CallbackContracts.SingleResultCallback<ArticleDetailData>() {

                    @Override
                    public void onSuccess(ArticleDetailData detail) {

                        try {
                            // The fetched detail is saved in detailCache under the "detail" key
                            // before the queue moves on.
                            detailCache.saveDetail(detail, "detail");
                            downloadIdList = ListUtils.withoutValue(downloadIdList, articleIdForDownload);
                            isDownloading = false;
                            downloadArticlesForList();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {

                        try {
                            // A failure also removes the id and continues, so a failing article is
                            // not retried and one bad id cannot stall the queue.
                            downloadIdList = ListUtils.withoutValue(downloadIdList, articleIdForDownload);
                            isDownloading = false;
                            downloadArticlesForList();
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void onPageReady(int index, ArticleDetailData detail) {

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void refresh() {

        // Each refresh re-reads the interval setting, so a changed "rcmdRefreshInte" value applies
        // from the next refresh on.
        appConfigPrefs = AppPrefs.getNamedPrefs("appConfiger");
        if (appConfigPrefs.contains("rcmdRefreshInte")) {
            // The stored value is in hours: for example, 6 × 3600 × 1000 = 21,600,000 ms. When the
            // key is absent, the previous interval stays.
            refreshInterval = appConfigPrefs.getInt("rcmdRefreshInte", 12) * 3600 * 1000;
        }
        // Each refresh creates a new position map; getView fills it and onItemClick reads it.
        itemTypeMap = new HashMap<Integer, Integer>();
        refreshPrefs = TankeApplication.instance().getSharedPreferences("CatagoryRefalsh",
                Context.MODE_PRIVATE);
        refreshPrefsEditor = refreshPrefs.edit();
        if (articleList == null) {
            articleList = new ArrayList<RecommendArticle>();
        }
        try {
            if (refreshPrefsEditor != null) {
                // Resets this category's stored refresh count to 0. commit() writes synchronously,
                // and any failure is ignored.
                refreshPrefsEditor.putInt("catagoryRefalshCount" + categoryId, 0);
                refreshPrefsEditor.commit();
            }
        } catch (Exception e) {
        }
        isNeedRefresh = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        AppLog.info("tag9", requestCode + "   onvtyRes  base    " + resultCode);
        // Category 20 ignores every activity result.
        if (categoryId == 20) {
            return;
        }
        // For categories 24 and 0 the clicked row is only redrawn, never replaced or saved.
        if (categoryId == 24 || categoryId == 0) {
            isNeedRefresh = false;
        }
        // Result 10004: the counts are copied as strings exactly as returned, including zero or
        // empty values.
        if (resultCode == 10004 && data != null && clickedArticle != null) {
            if (data.hasExtra("commentNum")) {
                clickedArticle.commentNum = data.getExtras().getString("commentNum");
            }
            if (data.hasExtra("reactionNum")) {
                clickedArticle.reactionNum = data.getExtras().getString("reactionNum");
            }
            if (isNeedRefresh) {
                updateClickedArticle();
            } else {
                if (articleAdapter != null) {
                    articleAdapter.notifyDataSetChanged();
                }
            }
        }

        // Result 10002: counts are applied only when positive, so a missing or unparsable value
        // keeps the row's current count. likeStatus is applied as given.
        if (resultCode == 10002 && data != null && clickedArticle != null) {
            if (data.hasExtra("commentNum")) {
                int commentNumParseInt = StringUtils.parseInt(data.getExtras().getString("commentNum"));
                if (commentNumParseInt > 0) {
                    clickedArticle.commentNum = commentNumParseInt + "";
                }
            }
            if (data.hasExtra("likeCount")) {
                int likeCount = 0;
                // If the read fails, likeCount stays 0, and the positive check below then ignores
                // it.
                try {
                    likeCount = data.getExtras().getInt("likeCount");
                } catch (Exception e) {
                }
                if (likeCount > 0) {
                    clickedArticle.likeCount = likeCount;
                }
            }
            if (data.hasExtra("reactionNum")) {
                int reactionNumParseInt = StringUtils.parseInt(data.getExtras().getString("reactionNum"));
                if (reactionNumParseInt > 0) {
                    clickedArticle.reactionNum = reactionNumParseInt + "";
                }
            }
            if (data.hasExtra("likeStatus")) {
                int likeStatus = data.getExtras().getInt("likeStatus");
                clickedArticle.setLikeStatus(likeStatus);
            }
            if (isNeedRefresh) {
                updateClickedArticle();
            } else {
                if (articleAdapter != null) {
                    articleAdapter.notifyDataSetChanged();
                }
            }
        }
        // Result 10009: the row whose rcmdId matches is saved again only if it has subjects. The
        // adapter is redrawn either way.
        if (resultCode == 10009 && articleList != null) {
            if (data.hasExtra("rcmdId")) {
                String subRcmdId = data.getExtras().getString("rcmdId");
                if (!CommonUtils.isEmpty(subRcmdId)) {
                    for (int iter = 0; iter < articleList.size(); iter++) {
                        if (subRcmdId.equals(articleList.get(iter).rcmdId)) {
                            RecommendArticle articleTem = articleList.get(iter);
                            if (articleTem != null) {
                                ArrayList<SubjectBean> subjectBeans = articleTem.subjectArray;
                                if (subjectBeans != null && subjectBeans.size() > 0) {
                                    AppLog.info("tag5", "updataSub  " + AccountManager.getInstance().updateArticle(articleTem, getCategoryCode()));
                                }
                            }
                            break;
                        }
                    }
                }
            }
            if (articleAdapter != null) {
                articleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {

        // Each of the four receivers is unregistered only while the fragment still has an activity
        // to get the LocalBroadcastManager from.
        if (homeReflashReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(homeReflashReceiver);
        }
        if (mediaRefreshReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mediaRefreshReceiver);
        }
        if (flashThemeReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(flashThemeReceiver);
        }
        if (dislikeReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(dislikeReceiver);
        }
        // The cast requires the adapter to be a RecommendAdapter, which is the only adapter type
        // resetAdapter creates.
        if (articleAdapter != null) {
            ((RecommendAdapter) articleAdapter).release();
        }
        super.onDestroy();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List position p maps to articleList index p - 1, and position 0 is rejected. With 10
        // articles, positions 1 to 10 map to indexes 0 to 9, and position 11 is past the rows and
        // rejected.
        if (articleList.size() < position || position <= 0) {
            return;
        }
        // Rows in categories 20, 24 and 23 never open anything from this handler.
        if (categoryId == 20 || categoryId == 24 || categoryId == 23) {
            return;
        }
        clickedArticle = articleList.get(position - 1);
        if (clickedArticle.styleType == 13) {
            return;//频道卡片不能点击
        }
        // Passes on the image kind that getView recorded for this row, plus one: a small-picture
        // row (1) is logged as 2.
        if (itemTypeMap != null && itemTypeMap.get(position - 1) != null) {
            app.util.EventTracker.articleImageType = itemTypeMap.get(position - 1) + 1;
        }
        app.util.EventTracker.channelId = categoryId;
        clickedArticleId = clickedArticle.articleId;
        // Style 3 rows open SeriesPageActivity and all others open DetailActivity. The request
        // code passed below follows the same split: 10003 for style 3, 10001 for the rest.
        Intent intentToDetail = new Intent(getActivity(), clickedArticle.styleType == 3 ? SeriesPageActivity.class : DetailActivity.class);
        if (categoryId == 5 && clickedArticle.styleType == 2) {
            EventTracker.logEvent(TankeApplication.instance(), "event_1095");
        }
        intentToDetail.putExtra("isFromRecommend", true);
        intentToDetail.putExtra("isAnimPage", clickedArticle.getContentType() == 1);
        intentToDetail.putExtra("appSceneType", 100);
        if (clickedArticle.styleType == 3) {
            // 点击系列，记录当前选中的系列id
            selectedBookId = clickedArticle.bookId;
            intentToDetail.putExtra("bookId", selectedBookId);
            if (!CommonUtils.isEmpty(clickedArticle.recommendSource)) {
                intentToDetail.putExtra("rcmdSource", clickedArticle.recommendSource);
            }

        } else if (clickedArticle.styleType == 5) {
            // Style 5 rows open through CommonUtils.loadAndOpenArticle, with requestCode 10001 in
            // the params. The early return skips startActivityForResult and the VIP and
            // explanation events further down.
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (!StringUtils.isBlank(clickedArticle.recommendSource)) {
                params.put("recommendSource", clickedArticle.recommendSource);
            }
            params.put("categoryId", categoryId);
            if (categoryId == 5) {
                params.put("sourceType", 2);
            }
            EventTracker.logEvent(activity, "event_916");
            params.put("requestCode", 10001);
            CommonUtils.loadAndOpenArticle(activity, clickedArticle.articleId, 0, params);
            return;
        } else if (clickedArticle.styleType == 8
                || clickedArticle.styleType == 9) {
            EventTracker.logAppEvent("event_1046");
            // Styles 8 and 9 send articleType 2; the default branch sends 1 with the same other
            // extras.
            intentToDetail.putExtra("articleId", clickedArticle.articleId);
            intentToDetail.putExtra("articleType", 2);
            intentToDetail.putExtra("recommendSource", clickedArticle.recommendSource);
            intentToDetail.putExtra("categoryId", categoryId + "");
        } else if (clickedArticle.styleType == 10
                || clickedArticle.styleType == 11) {
            // Styles 10 and 11 do nothing when clicked here.
            return;
        } else {
            intentToDetail.putExtra("articleId", clickedArticle.articleId);
            intentToDetail.putExtra("articleType", 1);
            intentToDetail.putExtra("recommendSource", clickedArticle.recommendSource);
            intentToDetail.putExtra("categoryId", categoryId + "");
        }
        startActivityForResult(intentToDetail,
                clickedArticle.styleType == 3 ? 10003 : 10001);
        // For a VIP row the first event pair is always logged, and exactly one of the next two,
        // depending on whether the user is VIP. trackChannelEvent takes each event name from
        // recommendTabIndex.
        if (clickedArticle.isVip == 1) {
            trackChannelEvent("event_900", "event_904");
            if (UserInfo.getInstance().checkIsVip()) {
                trackChannelEvent("event_901", "event_905");
            }
            if (!UserInfo.getInstance().checkIsVip()) {
                trackChannelEvent("event_903", "event_906");
            }
        }
        // Logs one event for each of the explanation codes "1", "4" and "5" that the row carries.
        if (clickedArticle.rcmdExplainsList != null) {
            if (clickedArticle.rcmdExplainsList.contains("1")) {
                EventTracker.logEvent(getContext(), "event_2070");
            }
            if (clickedArticle.rcmdExplainsList.contains("4")) {
                EventTracker.logEvent(getContext(), "event_2072");
            }
            if (clickedArticle.rcmdExplainsList.contains("5")) {
                EventTracker.logEvent(getContext(), "event_2074");
            }
        }
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListViewInPullRefresh> refreshView, PullToRefreshBase.State state,
            PullToRefreshBase.Mode direction) {

        if (categoryId != 24) {
            PullToRefreshBase.State pullState = PullToRefreshBase.State.PULL_TO_REFRESH;
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // Category 24 ignores pull refreshes. Otherwise hasMoreData false tells parseArticles to
        // put the next result on top, and isPullRefresh marks the action as a pull.
        if (categoryId == 24) {
            return;
        }
        hasMoreData = false;
        isPullRefresh = true; // 当前是下拉刷新动作
        startLoading(0, "", 0, categoryId, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackPageShow();
    }

    /**
     * Runs on each resume. Category 5 logs one extra event, and the per-channel event fires only
     * when categoryId is positive and TankeApplication.lastYouMengRecomCatagoryId is 0.
     */
    public final void trackPageShow() {
        if (categoryId == 5) {
            EventTracker.logEvent(TankeApplication.instance(), "event_401");
        }
        if (categoryId > 0 && TankeApplication.lastYouMengRecomCatagoryId == 0) {
            EventTracker.logEvent(activity, "event_ChannelShow_" + categoryId);
        }
        app.util.EventTracker.trackChannelName(categoryId);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {

        // The tracking calls run on every scroll callback, before the category check, so
        // categories 20 and 24 are still tracked but never load pages from here.
        CatchViewPager.setStopScrollToChangeItem(false);
        CommonUtils.updateArticleList(firstVisible, visibleCount, totalCount, articleMapList, listView);
        if (categoryId == 20 || categoryId == 24) {
            return;
        }
        if (footerView != null) {
            // A page loads only when the footer is Wait and the last item is visible. startLoading
            // switches the footer to Loading, and any status other than Wait stops repeat triggers
            // until parseArticles sets Wait again.
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisible + visibleCount >= totalCount) {
                if (articleList != null && articleList.size() > 0) {//防止空刷
                    hasMoreData = true;
                    // On the first page, while the local cache is not used up, the next page comes
                    // from loadMoreArticles. After that, the next page is requested by the last
                    // row's rcmdId.
                    if (isFirstPage && !isLocalLoaded) {
                        loadMoreArticles();
                        AppLog.info("tag13", "调用getLoc");
                    } else {
                        AppLog.info("tag13", "调用加载分页");
                        int count = articleList.size();
                        String lastRcmdId = "";
                        if (count > 0) {
                            // 从最后一篇文章往后获取新的
                            lastRcmdId = articleList.get(count - 1).rcmdId;
                        }
                        startLoading(count, lastRcmdId, 0, categoryId, 1);
                    }
                    return;
                }
            }
            // Arms the footer. It stays Hidden from initListView until the first scroll callback,
            // so that first callback can never start a load.
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Hidden) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 加载本地缓存，无缓存时从接口拉取
     */
    public void loadMoreArticles() {
        // Once the local cache has been used, a non-empty list is only redrawn, and an empty list
        // switches to the empty state and requests a refresh from the top.
        if (isLocalLoaded) {
            // 已加载过本地缓存
            if (articleList.size() > 0) {
                if (articleAdapter != null) {
                    articleAdapter.notifyDataSetChanged();
                }
                return;
            } else {
                hasMoreData = false;
                showEmptyState = true;
            }
            startLoading(0, "", 0, categoryId, 0);
            return;
        }
        int listSize = articleList.size();
        // The last row's database id is the cursor for the next local page, or 0 when the list is
        // empty.
        final int articleId = listSize > 0 ? articleList.get(listSize - 1).id : 0;
        ArrayList<RecommendArticle> tempArticleList = AccountManager.getInstance().queryArticles(articleId,
                PAGE_SIZE, getCategoryCode(), categoryId + "");
        if (tempArticleList == null || tempArticleList.size() == 0) {
            // 本地无缓存，显示骨架屏并从接口拉取
            isEmptyRetry = true;
            // The skeleton covers the list and is hidden after 6 s even if no result has arrived
            // by then.
            showSkeleton();
            CommonUtils.runDelayed(new Runnable() {

                @Override
                public void run() {

                    hideSkeleton();
                }
            }, 6000L);
            // Rows are already shown, so the next page continues after the last row's rcmdId in
            // append mode.
            if (listSize > 0) {
                hasMoreData = true;
                int count = articleList.size();
                String lastRcmdId = "";
                if (count > 0) {
                    // 从最后一篇文章往后获取新的
                    lastRcmdId = articleList.get(count - 1).rcmdId;
                }
                startLoading(count, lastRcmdId, 0, categoryId, 1);
            } else {
                // Empty list: category 5 requests the top at once, and other categories, except 24
                // and 20, request it after 500 ms. Categories 24 and 20 request nothing here.
                if (categoryId == 5) {
                    showEmptyState = true;
                    hasMoreData = false;
                    startLoading(0, "", 0, categoryId, 0);
                } else if (categoryId != 24 && categoryId != 20) {
                    showEmptyState = true;
                    hasMoreData = false;
                    CommonUtils.runDelayed(new Runnable() {

                        @Override
                        public void run() {

                            startLoading(0, "", 0, categoryId, 0);
                        }
                    }, 500L);
                }
            }
            // Marks the local cache as used up, so later scrolls to the end request pages by
            // cursor.
            isLocalLoaded = true;
        } else {
            // A local page is appended below the existing rows, not put on top.
            hasNewData = true;
            articleList.addAll(tempArticleList);
            if (!hasInsertedTop && categoryId == 5 && recommendTopArticle != null) {
                articleList.add(0, recommendTopArticle);
                hasInsertedTop = true;
            }
            updateArticleMapList(articleList);
            if (articleAdapter != null) {
                articleAdapter.notifyDataSetChanged();
                AppLog.error("appInfo", "启动3：" + System.currentTimeMillis());
            }
            // 检查是否需要自动刷新
            if (!hasLocalCache && lastRefreshTime == 0) {
                // Checked only while hasLocalCache is false and lastRefreshTime is 0.
                // checkAutoRefresh may schedule a pull refresh.
                checkAutoRefresh();
            }
        }
    }

    /**
     * Replaces every row whose articleId matches with the clickedArticle object itself. The row's
     * database id is copied over first, so updateArticle targets the same record. Clicks on
     * style-4 rows are skipped, channel-card rows are never replaced, and the loop does not stop
     * at the first match.
     */
    private void updateClickedArticle() {

        if (articleList != null && clickedArticle.styleType != 4) {
            for (int i = 0; i < articleList.size(); i++) {
                RecommendArticle articleTemp = articleList.get(i);
                if (articleTemp.styleType == 13) continue;// 频道卡片，不是文章
                if (clickedArticle.articleId == articleTemp.articleId) {
                    clickedArticle.id = articleTemp.id;
                    articleList.set(i, clickedArticle);
                    if (isFirstPage) {
                        // 本地更新
                        AccountManager.getInstance().updateArticle(clickedArticle, getCategoryCode());
                    }
                    if (articleAdapter != null) {
                        articleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 开始加载数据，记录加载参数并显示加载中
     *
     * @param position 加载开始索引
     * @param rcmdId   拉取数据时使用的rcmdId
     * @param offset   偏移
     * @param category 频道id
     */
    public void startLoading(int position, String rcmdId, int offset, int category, int footerRefresh) {

        // In this class the call only switches the footer to Loading and stores the cursor fields.
        // categoryId is overwritten with the category passed in.
        if (footerView != null) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        }
        this.loadPosition = position;
        this.loadRcmdId = rcmdId;
        this.loadOffset = offset;
        this.categoryId = category;
    }

    /**
     * Empties the shared list in place, so the adapter sees the change at once. It also turns
     * append mode off and scrolls the list view's content back to the start; listView must be set
     * whenever articleList is non-null.
     */
    public void clearList() {
        hasMoreData = false;
        if (null != articleList) {
            articleList.clear();
            if (null != articleAdapter) {
                articleAdapter.notifyDataSetChanged();
            }
            listView.scrollTo(0, 0);
        }
    }

    public void resetAdapter() {

        hasMoreData = false;
        // A new RecommendAdapter is built only when there are rows and the category is not 20,
        // with this fragment as both item and layout listener. The adapter reads its network and
        // picture settings once, in its constructor.
        if (articleList != null && articleList.size() > 0 && categoryId != 20) {
            articleAdapter = new RecommendAdapter(getContext(),
                    R.id.recommend_pull_refresh_list, this, this);
            listView.setAdapter(articleAdapter);
        }
    }

    public void scrollToTop(String channelName) {
        // Only the fragment whose categoryName equals the given name jumps to its first item.
        if (!CommonUtils.isEmpty(channelName) && channelName.equals(categoryName)) {
            if (listView != null) {
                listView.setSelection(0);
            }
        }
    }

    /**
     * Makes sure the row has a first attachment with a usable URL. It creates the list and an
     * empty attachment if needed, then replaces a blank URL or the literal "null" with the URL
     * that CommonUtils.randomImageUrl returns. Other attachments are left as they are.
     */
    public final void ensureAttachUrl(RecommendArticle ar) {

        if (ar.attaches == null) {
            ar.attaches = new ArrayList<RecommendArticleAttach>();
        }
        RecommendArticleAttach at;
        if (ar.attaches.size() == 0) {
            at = new RecommendArticleAttach();
            ar.attaches.add(at);
        } else {
            at = ar.attaches.get(0);
        }
        if (CommonUtils.isEmpty(at.url) || "null".equals(at.url)) {
            at.url = CommonUtils.randomImageUrl();
        }
    }

    /**
     * 解析返回的文章数据(此方法同步)
     *
     * @param array 文章数组
     */
    public ArrayList<RecommendArticle> parseArticles(JSONArray array) {
        // Null input returns null, while a failure during parsing returns an empty list.
        if (array == null) {
            return null;
        }
        try {
            int arrayLength = array.size();
            JSONObject articleJson;
            RecommendArticle article;
            ArrayList<RecommendArticle> tempRecommendArticles = new ArrayList<RecommendArticle>();
            JSONObject attachJson;
            // isDup is reset for each element. hasDuplicate lasts for the whole array, so a
            // response made only of duplicates still redraws the rows that were replaced in place.
            boolean isDup = false;
            boolean hasDuplicate = false;
            for (int i = 0; i < arrayLength; i++) {
                isDup = false;
                articleJson = array.getJSONObject(i);
                article = new RecommendArticle();
                if (articleJson != null) {
                    // The position is read before the style, so ad rows keep it even though they
                    // skip everything below.
                    if (articleJson.containsKey("position")) {
                        article.setPosition(articleJson.getIntValue("position"));
                    }
                    if (articleJson.containsKey("styleType")) {
                        article.styleType = articleJson.getIntValue("styleType");
                        if (article.styleType == 5) {
                            EventTracker.logEvent(activity, "event_915");
                        }
                        // Style-7 rows keep only their position and source. They skip both
                        // duplicate checks and id assignment, and they are always added to the
                        // result.
                        if (article.styleType == 7) { //广告
                            String recommendSource = StringUtils.getStringOrEmpty(articleJson, "rcmdSource");
                            if (!TextUtils.isEmpty(recommendSource)) {
                                article.recommendSource = recommendSource;
                                article.setRcmdSource(recommendSource);
                            }
                            tempRecommendArticles.add(article);
                            continue;
                        }
                    }
                    if (articleJson.containsKey("userId")) {
                        article.userId = articleJson.getIntValue("userId");
                    }
                    if (articleJson.containsKey("articleId")) {
                        article.articleId = articleJson.getIntValue("articleId");
                    }
                    if (articleJson.containsKey("noAiAssist")) {
                        article.noAiAssist = articleJson.getIntValue("noAiAssist");
                    }
                    if (articleJson.containsKey("audioId")) {
                        article.setAudioId(articleJson.getIntValue("audioId"));
                    }
                    if (articleJson.containsKey("heat")) {
                        article.heat = articleJson.getIntValue("heat");
                    }
                    if (articleJson.containsKey("hour")) {
                        article.hour = articleJson.getIntValue("hour");
                    }
                    if (articleJson.containsKey("finalizedtime")) {//更新时间
                        article.finalizedtime = articleJson.getLongValue("finalizedtime");
                    }
                    if (articleJson.containsKey("type")) {
                        article.type = articleJson.getIntValue("type");
                    }
                    if (articleJson.containsKey("bookId")) {
                        article.bookId = articleJson.getIntValue("bookId");
                    }
                    if (articleJson.containsKey("authType")) {
                        article.setAuthType(articleJson.getIntValue("authType"));
                    }
                    if (articleJson.containsKey("nickname")) {
                        article.nickname = StringUtils.getStringOrEmpty(articleJson, "nickname");
                    }
                    if (articleJson.containsKey("head")) {
                        article.head = StringUtils.getStringOrEmpty(articleJson, "head");
                    }
                    if (articleJson.containsKey("title")) {
                        article.setTitle(StringUtils.getStringOrEmpty(articleJson, "title"));
                    }
                    if (articleJson.containsKey("brief")) {
                        article.setBrief(StringUtils.getStringOrEmpty(articleJson, "brief"));
                    }
                    if (articleJson.containsKey("categoryId")) {
                        article.setCategoryId(articleJson.getIntValue("categoryId"));
                    }
                    if (articleJson.containsKey("bookName")) {
                        article.setBookName(StringUtils.getStringOrEmpty(articleJson, "bookName"));
                    }
                    if (articleJson.containsKey("isEnd")) {
                        article.isEnd = StringUtils.getStringOrEmpty(articleJson, "isEnd");
                    }
                    if (articleJson.containsKey("subName")) {
                        article.setSubName(StringUtils.getStringOrEmpty(articleJson, "subName"));
                    }
                    if (articleJson.containsKey("categoryName")) {
                        article.setCategoryName(StringUtils.getStringOrEmpty(articleJson, "categoryName"));
                    }
                    if (articleJson.containsKey("commentNum")) {
                        article.commentNum = StringUtils.getStringOrEmpty(articleJson, "commentNum");
                    }
                    if (articleJson.containsKey("reactionNum")) {
                        article.reactionNum = StringUtils.getStringOrEmpty(articleJson, "reactionNum");
                    }
                    if (articleJson.containsKey("clickNum")) {
                        article.clickNum = StringUtils.getStringOrEmpty(articleJson, "clickNum");
                    }
                    if (articleJson.containsKey("prefix")) {
                        article.prefix = StringUtils.getStringOrEmpty(articleJson, "prefix");
                    }
                    if (articleJson.containsKey("recommendSource")) {
                        article.recommendSource = StringUtils.getStringOrEmpty(articleJson, "recommendSource");
                        article.setRcmdSource(StringUtils.getStringOrEmpty(articleJson, "recommendSource"));
                    }
                    // When it is non-empty, rcmdSource overrides any recommendSource set just
                    // above, because it is read second.
                    if (articleJson.containsKey("rcmdSource")) {
                        String recommendSource = StringUtils.getStringOrEmpty(articleJson, "rcmdSource");
                        if (!TextUtils.isEmpty(recommendSource)) {
                            article.recommendSource = recommendSource;
                            article.setRcmdSource(recommendSource);
                        }
                    }
                    if (articleJson.containsKey("rcmdId")) {
                        article.rcmdId = StringUtils.getStringOrEmpty(articleJson, "rcmdId");
                    }
                    if (articleJson.containsKey("audioStatus")) {
                        article.audioStatus = articleJson.getIntValue("audioStatus");
                        // An audio row logs one of two events, chosen by whether recommendTabIndex
                        // is 0.
                        if (article.audioStatus == 1) {
                            if (recommendTabIndex == 0) {
                                EventTracker.logAppEvent("event_2158");
                            } else {
                                EventTracker.logAppEvent("event_2159");
                            }
                        }
                    }
                    if (articleJson.containsKey("likeCount")) {
                        article.likeCount = articleJson.getIntValue("likeCount");
                    }
                    if (articleJson.containsKey("lastChapterId")) {
                        article.lastChapterId = articleJson.getIntValue("lastChapterId");
                    }
                    if (articleJson.containsKey("isVip")) {
                        article.isVip = articleJson.getIntValue("isVip");
                    }
                    // Null attachment entries are skipped. x, y, w and h read as 0 when absent,
                    // because fastjson's getIntValue returns 0 for a missing key.
                    if (articleJson.containsKey("attaches")) {
                        JSONArray attacheArray = articleJson.getJSONArray("attaches");
                        if (attacheArray != null) {
                            int attacheCount = attacheArray.size();
                            if (attacheCount > 0) {
                                article.attaches = new ArrayList<RecommendArticleAttach>();
                                for (int j = 0; j < attacheCount; j++) {
                                    RecommendArticleAttach attach = new RecommendArticleAttach();
                                    attachJson = attacheArray.getJSONObject(j);
                                    if (attachJson != null) {
                                        attach.url = StringUtils.getStringOrEmpty(attachJson, "url");
                                        if (attachJson.containsKey("crop")) {
                                            attach.crop = attachJson.getBooleanValue("crop");
                                        }
                                        attach.x = attachJson.getIntValue("x");
                                        attach.y = attachJson.getIntValue("y");
                                        attach.w = attachJson.getIntValue("w");
                                        attach.h = attachJson.getIntValue("h");
                                        article.attaches.add(attach);
                                    }
                                }
                            }
                        }
                    }
                    // Runs after the attachments are parsed, so a cover URL from the data wins
                    // over a random one.
                    if (article.styleType == 5) {
                        // 补充封面url
                        ensureAttachUrl(article);
                    }
                    // A present "tags" key always gives a list, which is empty when the array is
                    // null or empty.
                    if (articleJson.containsKey("tags")) {
                        JSONArray tagsArray = articleJson.getJSONArray("tags");
                        article.tags = new ArrayList<HotTag>();
                        if (tagsArray != null && tagsArray.size() > 0) {
                            for (int j = 0; j < tagsArray.size(); j++) {
                                HotTag tag = new HotTag(tagsArray.getJSONObject(j));
                                article.tags.add(tag);
                            }
                        }
                    }
                    // Portrait covers are parsed exactly like attachments, into a separate list.
                    if (articleJson.containsKey("portraitCover")) {
                        JSONArray attacheArray = articleJson.getJSONArray("portraitCover");
                        if (attacheArray != null) {
                            int attacheCount = attacheArray.size();
                            if (attacheCount > 0) {
                                article.portraitCover = new ArrayList<RecommendArticleAttach>();
                                for (int j = 0; j < attacheCount; j++) {
                                    RecommendArticleAttach attach = new RecommendArticleAttach();
                                    attachJson = attacheArray.getJSONObject(j);
                                    if (attachJson != null) {
                                        attach.url = StringUtils.getStringOrEmpty(attachJson, "url");
                                        if (attachJson.containsKey("crop")) {
                                            attach.crop = attachJson.getBooleanValue("crop");
                                        }
                                        attach.x = attachJson.getIntValue("x");
                                        attach.y = attachJson.getIntValue("y");
                                        attach.w = attachJson.getIntValue("w");
                                        attach.h = attachJson.getIntValue("h");
                                        article.portraitCover.add(attach);
                                    }
                                }
                            }
                        }
                    }
                    if (articleJson.containsKey("subjects")) {
                        JSONArray subjectArray = articleJson.getJSONArray("subjects");
                        if (subjectArray != null && subjectArray.size() > 0) {
                            article.subjectArray = new ArrayList<SubjectBean>();
                            for (int j = 0; j < subjectArray.size(); j++) {
                                JSONObject subjectJson = subjectArray.getJSONObject(j);
                                if (subjectJson != null) {
                                    SubjectBean subject = new SubjectBean(subjectJson);
                                    article.subjectArray.add(subject);
                                }
                            }
                        }
                    }
                    if (articleJson.containsKey("audioActors")) {
                        JSONArray attacheArray = articleJson.getJSONArray("audioActors");
                        if (attacheArray != null) {
                            int attacheCount = attacheArray.size();
                            if (attacheCount > 0) {
                                article.audioActors = new ArrayList<ActorModel>();
                                for (int j = 0; j < attacheCount; j++) {
                                    JSONObject jsonObject = attacheArray.getJSONObject(j);
                                    ActorModel model = new ActorModel(jsonObject);
                                    article.audioActors.add(model);
                                }
                            }
                        }
                    }

                    if (articleJson.containsKey("rcmdExplains")) {
                        JSONArray attacheArray = articleJson.getJSONArray("rcmdExplains");
                        if (attacheArray != null && !attacheArray.isEmpty()) {
                            article.rcmdExplainsListNew = (ArrayList<RcmdExplainModel>) JSON.parseArray(attacheArray.toJSONString(), RcmdExplainModel.class);
                        }
                    }

                    // Any row with an "audioId" key also gets a MediaFileInfo built from the whole
                    // JSON object, with its category set to 23.
                    if (articleJson.containsKey("audioId")) {
                        MediaFileInfo mediaFileInfo = new MediaFileInfo(articleJson);
                        mediaFileInfo.setCategoryId(23);
                        article.setMediaInfo(mediaFileInfo);
                    }

                    if (articleJson.containsKey("contentType")) {
                        article.setContentType(articleJson.getIntValue("contentType"));
                    }

                    if (articleJson.containsKey("discountInfo")) {
                        JSONObject jsonObject = articleJson.getJSONObject("discountInfo");
                        article.setDiscountInfo(new DiscountInfo(jsonObject));
                    }

                    if (articleJson.containsKey("videoId")) {
                        article.setVideoId(StringUtils.getStringOrEmpty(articleJson, "videoId"));
                    }

                    if (articleJson.containsKey("duration")) {
                        article.setDuration(articleJson.getIntValue("duration"));
                    }

                    if (articleJson.containsKey("topic")) {
                        JSONArray jsonArray = articleJson.getJSONArray("topic");
                        if (jsonArray != null) {
                            article.setTopicList(JSON.parseArray(jsonArray.toJSONString(), TopicModel.class));
                        }
                    }

                    if (articleJson.containsKey("chaptersInTopic")) {
                        JSONArray chaptersArray = articleJson.getJSONArray("chaptersInTopic");
                        article.setChaptersInTopic(JSON.parseArray(chaptersArray.toJSONString(), SeriesUpdateModel.class));
                    }

                    if (articleJson.containsKey("likeStatus")) {
                        article.setLikeStatus(articleJson.getIntValue("likeStatus"));
                    }

                    // Compares the new row with the existing rows, skipping styles 13 and 14:
                    // style-4 rows by rcmdId, rows in category 23 by audioId, all others by
                    // articleId. A match replaces the old row in place with the new object and
                    // keeps its database id (and updates the database on the first page), so fresh
                    // data appears without moving the row.
                    for (int j = 0; j < articleList.size(); j++) {
                        RecommendArticle tempArticle = articleList.get(j);
                        if (tempArticle.styleType == 13 || tempArticle.styleType == 14) continue;
                        if (article.styleType == 4) {
                            if (article.rcmdId.equals(tempArticle.rcmdId)) { // Subject
                                isDup = true;
                                hasDuplicate = true;
                                AppLog.info("rcmd", ">>>检测到重复subject，将进行替换 rcmdId = " + article.rcmdId);
                                article.id = tempArticle.id;
                                articleList.set(j, article);
                                if (isFirstPage) {
                                    AccountManager.getInstance().updateArticle(article, getCategoryCode());
                                }
                            }
                        } else if (categoryId == 23) {
                            if (article.getAudioId() == tempArticle.getAudioId()) { // 音频
                                isDup = true;
                                hasDuplicate = true;
                                AppLog.info("rcmd", article.getTitle() + ">>>检测到重复音频，将进行替换 audioId = " + article.getAudioId());
                                article.id = tempArticle.id;
                                articleList.set(j, article);
                                if (isFirstPage) {
                                    AccountManager.getInstance().updateArticle(article, getCategoryCode());
                                }
                                // Only during a load from the top, outside category 20: duplicate
                                // 123 appends "123|".
                                if (CommonUtils.isEmpty(loadRcmdId) && categoryId != 20) {
                                    contentHtml += article.articleId + "|";
                                }
                            }
                        } else {
                            if (article.articleId == tempArticle.articleId) { // Article
                                isDup = true;
                                hasDuplicate = true;
                                AppLog.info("rcmd", article.getTitle() + ">>>检测到重复故事，将进行替换 articleId = " + article.articleId);
                                article.id = tempArticle.id;
                                articleList.set(j, article);
                                if (isFirstPage) {
                                    AccountManager.getInstance().updateArticle(article, getCategoryCode());
                                }
                                if (CommonUtils.isEmpty(loadRcmdId) && categoryId != 20) {
                                    contentHtml += article.articleId + "|";
                                }
                            }
                        }
                    }
                    // Next, the row is compared with rows already accepted from this array. A
                    // repeat inside one response is dropped without replacing anything.
                    for (int k = 0; k < tempRecommendArticles.size(); k++) {
                        if (article.styleType == 4) { // Subject
                            if (article.rcmdId.equals(tempRecommendArticles.get(k).rcmdId)) {
                                isDup = true;
                                hasDuplicate = true;
                                break;
                            }
                        } else if (article.articleId == tempRecommendArticles.get(k).articleId) { // Article
                            isDup = true;
                            hasDuplicate = true;
                            break;
                        }
                    }
                    if (!isDup) {
                        RecommendArticle dbArticle;
                        // On the first page, a cached copy with the same articleId keeps its id;
                        // otherwise a new id is computed and the row is saved.
                        if (isFirstPage) {
                            dbArticle = AccountManager.getInstance().findArticle(article.articleId, getCategoryCode());
                            if (dbArticle != null) {
                                article.id = dbArticle.id;
                            } else {
                                int articleListCount = articleList.size();
                                int count = tempRecommendArticles.size();
                                // Ids drop by one per row through a batch. An empty list gives
                                // 30000, 29999 and so on. An appended page after a last id of
                                // 29991 gives 29990, 29989 and so on. A refresh of 10 items above
                                // a top id of 30000 gives 30011, 30010 and so on, down to at least
                                // 30002, still above the old top row.
                                if (articleListCount == 0) {
                                    if (count == 0) {
                                        article.id = 30000;
                                    } else {
                                        article.id = (tempRecommendArticles.get(count - 1).id - 1);
                                    }
                                } else {
                                    if (count == 0) {
                                        if (hasMoreData) {
                                            article.id = articleList.get(articleListCount - 1).id - 1;
                                        } else {
                                            // With a style-14 row on top, the second row is the
                                            // reference. If that style-14 row is the only row, no
                                            // id is computed here.
                                            if (articleList.get(0).styleType == 14) {
                                                if (articleList.size() > 1) {
                                                    article.id = articleList.get(1).id + arrayLength + 1;
                                                }
                                            } else {
                                                article.id = articleList.get(0).id + arrayLength + 1;
                                            }
                                        }
                                    } else {
                                        article.id = (tempRecommendArticles.get(count - 1).id - 1);
                                    }
                                }
                                AccountManager.getInstance().saveArticle(article, getCategoryCode(), categoryId + "");
                            }
                        }
                        // Logs one event for each of the explanation codes "1", "4" and "5" that
                        // the row carries. The click handler logs a matching set later.
                        if (article.rcmdExplainsList != null) {
                            if (article.rcmdExplainsList.contains("1")) {
                                EventTracker.logEvent(getContext(), "event_2069");
                            }
                            if (article.rcmdExplainsList.contains("4")) {
                                EventTracker.logEvent(getContext(), "event_2071");
                            }
                            if (article.rcmdExplainsList.contains("5")) {
                                EventTracker.logEvent(getContext(), "event_2073");
                            }
                        }
                        tempRecommendArticles.add(article);
                    }
                }
            }
            // Nothing new was accepted. An empty page after a non-empty cursor shows the tip text
            // in the footer; an empty load from the top sets the footer back to Wait.
            if (tempRecommendArticles.isEmpty()) {
                if (hasMoreData && !CommonUtils.isEmpty(loadRcmdId)) {
                    footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, "读点故事");
                } else {
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                }
                if (hasDuplicate) {
                    articleAdapter.notifyDataSetChanged();
                    AppLog.infoStack("9");
                }
            } else {
                // Only for page index 0: stores this category's refresh time and the number of
                // rows accepted, which checkAutoRefresh and refresh() use.
                if (this.pageIndex == 0 && refreshPrefsEditor != null) {
                    refreshPrefsEditor.putLong("catagoryRefalshTime" + categoryId,
                            System.currentTimeMillis());
                    refreshPrefsEditor.putInt("catagoryRefalshCount" + categoryId,
                            tempRecommendArticles.size());
                    refreshPrefsEditor.commit();
                }
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                // Append mode adds the batch below the existing rows. Refresh mode puts it on top,
                // then the category-5 top article above it once, and logs the refresh events.
                if (hasMoreData) {
                    articleList.addAll(tempRecommendArticles);
                    articleAdapter.notifyDataSetChanged();
                } else {
                    hasNewData = true;
                    articleList.addAll(0, tempRecommendArticles);
                    if (!hasInsertedTop && categoryId == 5 && recommendTopArticle != null) {
                        articleList.add(0, recommendTopArticle);
                        hasInsertedTop = true;
                    }
                    articleAdapter.notifyDataSetChanged();
                    EventTracker.logEvent(getActivity(), "event_ac" + categoryId);
                    app.util.EventTracker.trackChannelRefresh(categoryId);
                    EventTracker.logEvent(getActivity(), "event_101");
                }
                updateArticleMapList(articleList);
            }
            // Returns only the rows newly added, ads included. Duplicates replaced in place are
            // not part of the result.
            return tempRecommendArticles;
        } catch (Exception e) {
            AppLog.info("tag5", " errdatadea");
            // On any failure the footer shows its Logo state in append mode. The caller gets an
            // empty list, and articleList keeps whatever replacements were already made.
            if (hasMoreData) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            }
            e.printStackTrace();
            return new ArrayList<RecommendArticle>();
        }
    }

    /**
     * Renders articleList (the same object the fragment holds) by mapping each row's style to one
     * of 16 view types and a holder class. It keeps lists of every holder it creates, so
     * refreshTheme and setMediaPlaying can reach rows that were already built.
     */
    public class RecommendAdapter extends ArrayAdapter<RecommendArticle> {

        public Context context;

        public RecommendAdapter(Context context, int resource, ArticleReflashItem.OnRefreshListener itemListener,
                                LayoutBoundsCallback pageListener) {

            // super gets articleList itself, so adds, removes and replacements on the fragment's
            // list show up after notifyDataSetChanged.
            super(context, resource, articleList);
            this.context = context;
            this.itemListener = itemListener;
            this.pageListener = pageListener;
            // Display settings are read only here, so a changed setting needs a new adapter from
            // resetAdapter. isWifiMode is the inverse of isWifiConnected(): it is true when the
            // Wi-Fi radio is not enabled.
            picStyleCount = AppPrefs.getWifiSaveState();
            isNoPicMode = AppPrefs.isMainPagePictureNoWifi();
            isWifiMode = !isWifiConnected();
        }

        /**
         * 展示系列或视频条目时打点
         */
        public void trackItemShow(int position) {
            // Logs for styles 8, 9 and 3 on every getView call, so a row scrolled back into view
            // logs again. An out-of-range position logs nothing.
            if (articleList != null && articleList.size() > position && (articleList.get(position).styleType == 9
                    || articleList.get(position).styleType == 8
                    || articleList.get(position).styleType == 3)) {
                EventTracker.logEvent(activity, "event_1045");
            }
        }

        /**
         * 释放资源
         */
        public void release() {
        }

        /**
         * 是否为wi-fi网络
         *
         * @return true:wi-fi
         */
        public final boolean isWifiConnected() {

            boolean flag = false;
            try {
                // WIFI_STATE_ENABLED means the radio is on, not that a network is connected. Any
                // exception, such as a null activity after the fragment detaches, gives false.
                WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    flag = true;
                }
            } catch (Exception e) {
                AppLog.logThrowable(e);
                flag = false;
            }
            return flag;
        }

        @Override
        public int getViewTypeCount() {

            // Must cover every value getItemViewType returns, which ranges from 0 to 15.
            return 16;
        }

        @Override
        public int getItemViewType(final int position) {

            // Styles 0 and 8 give 0. Styles 2 and 9 give 1, or 0 in no-picture mode. Styles 3, 4
            // and 5 map to their own number. Style 7 is resolved from the ad settings, and the
            // remaining styles are decided further down.
            if (articleList.get(position).styleType == 0 || articleList.get(position).styleType == 8) {
                return 0;
            } else if (articleList.get(position).styleType == 2 || articleList.get(position).styleType == 9) {
                if (isNoPicMode) {
                    return 0;
                }
                return 1;
            } else if (articleList.get(position).styleType == 3) {
                return 3;
            } else if (articleList.get(position).styleType == 4) {
                return 4;
            } else if (articleList.get(position).styleType == 5) {
                return 5;
            } else if (articleList.get(position).styleType == 7) {
                // If the adConfig type is not 2, the show type picks 7 or 8. Type 2 needs a loaded
                // feed ad to give 6, otherwise 15. When no loader exists yet, checkVipAuthor(null)
                // creates one and this call still returns 15.
                if (adConfig != null) {
                    if (adConfig.getType() != 2) {
                        if (adConfig.getShowType() == 0) {
                            return 7;
                        } else {
                            return 8;
                        }
                    } else {
                        if (feedAdLoader != null) {
                            if (feedAdLoader.getFeedAd() != null) {
                                final String tempTitle = feedAdLoader.getFeedAd().getTitle();
                                // The packing event, with the ad's style name, platform label and
                                // position, fires only when the feed ad's title differs from the
                                // last one logged.
                                if (lastAdTitle == null || !lastAdTitle.equals(tempTitle)) {
                                    lastAdTitle = tempTitle;
                                    EventTracker.logEventWithParams("feed_ad_packing", new HashMap<String, String>() {

                                        {
                                            put("style", RecommendAdItem2.getStyleName(feedAdLoader.getFeedAd().getImageMode()));
                                            put("platform", "穿山甲");
                                            put("postion", "" + position);
                                        }
                                    });

                                }
                                return 6;
                            }
                        } else {

                            checkVipAuthor(null);
                        }
                    }
                }
                return 15;
            } else if (categoryId == 23) {
                return 9;
            } else if (articleList.get(position).styleType == 10) {
                // Styles 10 and 11 are sized from their cover, and a row without attachments gets
                // -1 here.
                return getPicStyle(articleList.get(position));
            } else if (articleList.get(position).styleType == 11) {
                return getPicStyle(articleList.get(position));
            } else if (articleList.get(position).styleType == 13) {
                return 13;
            } else if (articleList.get(position).styleType == 14) {
                return 14;
            } else if (articleList.get(position).styleType == 12) {
                return 12;
            } else {
                // The remaining styles give 0 in no-picture mode, 1 when isWifiMode is set and
                // picStyleCount is 1 or 2, and 2 otherwise; with the Wi-Fi radio on, isWifiMode is
                // false and the result is 2.
                if (isNoPicMode) {
                    return 0;
                } else if (isWifiMode && (picStyleCount == 2 || picStyleCount == 1)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }

        /**
         * Chooses view type 11 or 10 for a row from its first attachment. A cover scaled to the
         * screen width that is taller than 1.28 × the width gives 11. So does a cover whose half
         * height leaves more than 10 dp after the title, the brief and the fixed margins. Any
         * other cover gives 10, and a row with no attachments gives -1.
         */
        public final int getPicStyle(RecommendArticle recommendArticle) {
            if (recommendArticle != null && recommendArticle.attaches != null && !recommendArticle.attaches.isEmpty()) {
                int videoCoverHeight = recommendArticle.attaches.get(0).h;
                int videoCoverWidth = recommendArticle.attaches.get(0).w;
                // On a 1080 px screen, a 720×1280 cover renders 1920 px tall, which is above the
                // 1382 px limit, so the result is 11. A width of 0 with a positive height divides
                // to Infinity, which casts to Integer.MAX_VALUE and also gives 11.
                int renderedHeight = (int) (CommonUtils.getScreenWidth(context) * videoCoverHeight * 1.0f / videoCoverWidth);
                int maxHeight = (int) (CommonUtils.getScreenWidth(context) * 1.28f);
                if (renderedHeight > maxHeight) {
                    return 11;
                }
                //分别测量标题与摘要
                int textContentMargin = CommonUtils.dpToPx(6f);
                TextView titleTextView = new TextView(context);
                {
                    titleTextView.setMaxLines(2);
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    titleTextView.setText(recommendArticle.getTitle());
                    // measure(0, 0) passes UNSPECIFIED for both sizes, so the screen width does
                    // not limit the measured text.
                    titleTextView.measure(0, 0);
                }
                int titleHeight = titleTextView.getMeasuredHeight();
                TextView briefTextView = new TextView(context);
                {
                    briefTextView.setMaxLines(2);
                    briefTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    briefTextView.setText(recommendArticle.getBrief());
                    briefTextView.measure(0, 0);
                }
                int briefHeight = briefTextView.getMeasuredHeight();
                //剩余可用高度大于十个DP时 -> 可展示竖屏视频
                if ((renderedHeight / 2 - titleHeight - textContentMargin - briefHeight - CommonUtils.dpToPx(61f)) > CommonUtils.dpToPx(10f)) {
                    return 11;
                } else {
                    return 10;
                }
            } else {
                return -1;
            }
        }

        /**
         * getView appends each holder it creates to the list for its kind. refreshTheme and
         * setMediaPlaying walk these lists.
         */
        public List<RecommendNoPicHolder> noPicHolders = new ArrayList<RecommendNoPicHolder>();
        public List<RecommendSmallHolder> smallPicHolders = new ArrayList<RecommendSmallHolder>();
        public List<BigRecommendHolder> bigPicHolders = new ArrayList<BigRecommendHolder>();
        public List<SeriesItemHolder> seriesHolders = new ArrayList<SeriesItemHolder>();
        public List<SeriesRecommendHolder> favorHolders = new ArrayList<SeriesRecommendHolder>();
        public List<SubjectRecommendHolder> subjectHolders = new ArrayList<SubjectRecommendHolder>();
        public List<FenraRoItem> mediaHolders = new ArrayList<FenraRoItem>();
        public List<ItemRecommendVideo> videoHolders = new ArrayList<ItemRecommendVideo>();
        public List<ItemRecommendVideoPreview> videoPreviewHolders = new ArrayList<ItemRecommendVideoPreview>();
        /**
         * Replaced in the constructor by AppPrefs.getWifiSaveState(). Only the values 1 and 2
         * change the default view type.
         */
        public int picStyleCount = 3;
        public boolean isNoPicMode = false;
        public boolean isWifiMode = false;
        public ArticleReflashItem.OnRefreshListener itemListener; //item监听
        public LayoutBoundsCallback pageListener;

        /**
         * Holds the most recently created ad holder (types 6, 7 and 8) so refreshTheme can
         * re-theme it. Earlier ad holders are not kept here.
         */
        public PopupController currentSkeletonHolder;
        public FavorCardHolder mustReadHolder;
        public ItemRecommendMustRead mustReadItem;

        /**
         * Pushes the play state to every media-row holder created so far, including holders whose
         * views are being recycled.
         */
        public void setMediaPlaying(boolean play) {
            if (mediaHolders != null && mediaHolders.size() > 0) {
                for (FenraRoItem holder : mediaHolders) {
                    if (holder != null) {
                        holder.refreshPlayState(play);
                    }
                }
            }
        }

        /**
         * 切换主题后刷新列表及各条目
         */
        public void refreshTheme() {
            // The list background is recolored first, then every kind of holder, then the footer
            // and the single card and must-read holders.
            View refreshList = pullRefreshList;
            if (refreshList != null) {
                refreshList.setBackgroundColor(ThemeManager.colorBackground);
            }
            if (bigPicHolders != null && bigPicHolders.size() > 0) {
                // bigPicHolders also holds RecommendPictureHolder instances added through a raw
                // list, so it is walked as PopupController, the common type getView works with.
                for (PopupController holder : (List<PopupController>) (List) bigPicHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (seriesHolders != null && seriesHolders.size() > 0) {
                for (SeriesItemHolder holder : seriesHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (favorHolders != null && favorHolders.size() > 0) {
                for (SeriesRecommendHolder holder : favorHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (smallPicHolders != null && smallPicHolders.size() > 0) {
                for (RecommendSmallHolder holder : smallPicHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (noPicHolders != null && noPicHolders.size() > 0) {
                for (RecommendNoPicHolder holder : noPicHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (subjectHolders != null && subjectHolders.size() > 0) {
                for (SubjectRecommendHolder holder : subjectHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (mediaHolders != null && mediaHolders.size() > 0) {
                for (FenraRoItem holder : mediaHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (videoHolders != null && videoHolders.size() > 0) {
                for (ItemRecommendVideo holder : videoHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (videoPreviewHolders != null && videoPreviewHolders.size() > 0) {
                for (ItemRecommendVideoPreview holder : videoPreviewHolders) {
                    if (holder != null) {
                        holder.applyThemeColors();
                    }
                }
            }
            if (currentSkeletonHolder != null) {
                currentSkeletonHolder.applyThemeColors();
            }
            if (footerView != null) {
                footerView.applyTheme();
            }
            if (mustReadHolder != null) {
                mustReadHolder.applyThemeColors();
            }
            if (mustReadItem != null) {
                mustReadItem.applyThemeColors();
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                PopupController holder = null;
                int itemViewType = getItemViewType(position);
                // A recycled view is kept only if its tag is the holder class for this view type.
                // On a mismatch the holder is logged and dropped, so a new one is built; type 14
                // is always rebuilt.
                if (convertView != null) {
                    holder = (PopupController) convertView.getTag();
                    if (itemViewType == 0) {
                        if (!(holder instanceof RecommendNoPicHolder)) {
                            AppLog.errorWithCaller("ArticleRecommendNoPic 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 1) {
                        if (!(holder instanceof RecommendSmallHolder)) {
                            AppLog.errorWithCaller("ArticleRecommendSmallPic 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 2) {
                        if (!(holder instanceof BigRecommendHolder)) {
                            AppLog.errorWithCaller("ArticleRecommendBigPic 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 3) {
                        if (!(holder instanceof SeriesItemHolder)) {
                            AppLog.errorWithCaller("ArticleSeriesItem 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 4) {
                        if (!(holder instanceof SubjectRecommendHolder)) {
                            AppLog.errorWithCaller("ArticleRecomendSubject 实际：" + null);
                            holder = null;
                        }
                    } else if (itemViewType == 5) {
                        if (!(holder instanceof RecommendPictureHolder)) {
                            AppLog.errorWithCaller("RecommendDialogsItem 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 6) {
                        if (!(holder instanceof RecommendAdItem2)) {
                            AppLog.errorWithCaller("RecommendToutiaoAdItem 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 7) {
                        if (!(holder instanceof RecommendAdItem)) {
                            AppLog.errorWithCaller("RecommendSmallAdItem 实际：" + null);
                            holder = null;
                        }
                    } else if (itemViewType == 8) {
                        if (!(holder instanceof RecommendAdHolder)) {
                            AppLog.errorWithCaller("RecommendBigAdItem 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 9) {
                        if (!(holder instanceof FenraRoItem)) {
                            AppLog.errorWithCaller("ArticleMediaItem 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 10) {
                        if (!(holder instanceof ItemRecommendVideo)) {
                            AppLog.errorWithCaller("ItemRecommendVideo 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 11) {
                        if (!(holder instanceof ItemRecommendVideoPreview)) {
                            AppLog.errorWithCaller("ItemRecommendVideoPreview 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 12) {
                        if (!(holder instanceof SeriesRecommendHolder)) {
                            AppLog.errorWithCaller("ItemFavorCard 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 13) {
                        if (!(holder instanceof FavorCardHolder)) {
                            AppLog.errorWithCaller("ItemFavorCard 实际：" + holder);
                            holder = null;
                        }
                    } else if (itemViewType == 14) {
                        // 必读条目每次都重新创建
                        holder = null;
                    }
                }
                if (convertView == null || holder == null) {
                    if (itemViewType == 0) {
                        // Records the image kind for this position. onItemClick later reads it
                        // back when the row is clicked.
                        itemTypeMap.put(position, 2);
                        holder = new RecommendNoPicHolder(context, articleList, categoryId, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        noPicHolders.add((RecommendNoPicHolder) holder);
                    } else if (itemViewType == 1) {
                        itemTypeMap.put(position, 1);
                        holder = new RecommendSmallHolder(context, articleList, categoryId, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        smallPicHolders.add((RecommendSmallHolder) holder);
                    } else if (itemViewType == 2) {
                        holder = new BigRecommendHolder(context, articleList, categoryId, itemListener);
                        itemTypeMap.put(position, 0);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        bigPicHolders.add((BigRecommendHolder) holder);
                    } else if (itemViewType == 3) {
                        holder = new SeriesItemHolder(context, articleList, categoryId, itemListener, pageListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        seriesHolders.add((SeriesItemHolder) holder);
                    } else if (itemViewType == 4) {
                        holder = new SubjectRecommendHolder(context, articleList, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        subjectHolders.add((SubjectRecommendHolder) holder);
                    } else if (itemViewType == 5) {
                        // Type 5 holders go into bigPicHolders through a raw cast, so refreshTheme
                        // re-themes them together with the big-picture rows.
                        holder = new RecommendPictureHolder(context, articleList, categoryId, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        ((List) bigPicHolders).add(holder);
                    } else if (itemViewType == 6) {
                        // Ad holders get the current adConfig and feedAdLoader when they are
                        // created.
                        holder = new RecommendAdItem2(context, adConfig, feedAdLoader, categoryId, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        currentSkeletonHolder = holder;
                    } else if (itemViewType == 7) {
                        holder = new RecommendAdItem(context, adConfig, articleList, categoryId, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        currentSkeletonHolder = holder;
                    } else if (itemViewType == 8) {
                        holder = new RecommendAdItem(context, adConfig, articleList, categoryId, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        currentSkeletonHolder = holder;
                    } else if (itemViewType == 9) {
                        holder = new FenraRoItem(articleList.get(position), context, itemListener);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        mediaHolders.add((FenraRoItem) holder);
                    } else if (itemViewType == 10) {
                        holder = new ItemRecommendVideo(context, articleList);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        videoHolders.add((ItemRecommendVideo) holder);
                    } else if (itemViewType == 11) {
                        holder = new ItemRecommendVideoPreview(context, articleList);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        videoPreviewHolders.add((ItemRecommendVideoPreview) holder);
                    } else if (itemViewType == 12) {
                        holder = new SeriesRecommendHolder(context, articleList, categoryId, itemListener);
                        itemTypeMap.put(position, 0);
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        favorHolders.add((SeriesRecommendHolder) holder);
                    } else if (itemViewType == 13) {
                        // Cancel removes the card and broadcasts an empty selection. Confirm shows
                        // a toast, starts a pull refresh, removes the card and broadcasts the
                        // chosen channels. Both remove the card with notification, which also
                        // resets the dismiss timestamp to -1.
                        FavorCardHolder favorCardHolder = new FavorCardHolder(context, channelItems, new FavorCardHolder.FavorCardCallback() {

                            @Override
                            public void onCancel() {

                                removeChannelCard(true);
                                Intent intent = new Intent();
                                intent.setAction(FAVOR_ADD_ACTION);
                                ArrayList<ChannelItem> noChannelSelected = new ArrayList<ChannelItem>();
                                intent.putExtra("selected_favor", noChannelSelected);
                                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                            }

                            @Override
                            public void onConfirm(ArrayList<ChannelItem> channelItems) {

                                CommonUtils.showShortToast("已按你的喜好重新推荐\n看得越多，推荐越准哦");
                                FgmBaseArticleList.this.pullRefreshList.setRefreshing(true);
                                removeChannelCard(true);
                                Intent intent = new Intent();
                                intent.setAction(FAVOR_ADD_ACTION);
                                intent.putExtra("selected_favor", channelItems);
                                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                            }
                        });
                        holder = favorCardHolder;
                        mustReadHolder = favorCardHolder;
                        convertView = favorCardHolder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                    } else if (itemViewType == 14) {
                        // The must-read holder is built from the row itself, which is why type 14
                        // never reuses a recycled view.
                        holder = new ItemRecommendMustRead(context, articleList.get(position));
                        convertView = holder.getConvertView();
                        convertView.setTag(holder);
                        holder.hide();
                        mustReadItem = (ItemRecommendMustRead) holder;

                    }

                } else {
                    // A reused holder keeps its view. Only the image-kind map is updated for this
                    // position, and in category 23 the media holder is rebound to the new row.
                    holder = (PopupController) convertView.getTag();
                    if (holder instanceof RecommendSmallHolder) {
                        itemTypeMap.put(position, 1);
                    } else if (holder instanceof BigRecommendHolder) {
                        itemTypeMap.put(position, 0);
                    } else if (holder instanceof RecommendNoPicHolder) {
                        itemTypeMap.put(position, 2);
                    }
                    if (categoryId == 23 && holder instanceof FenraRoItem) {
                        ((FenraRoItem) holder).bindArticle(articleList.get(position));
                    }
                }
                trackItemShow(position);
                if (holder != null) {
                    // Every holder, new or reused, is given the current position as the last step.
                    holder.setPosition(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After an exception, or for a view type with no branch (15 or -1) and no recycled
            // view, a blank View is returned, so the list never receives null.
            return convertView == null ? new View(TankeApplication.getInstance()) : convertView;
        }
    }

    /**
     * Schedules a pull refresh after 1 s when this category's stored refresh time is older than
     * refreshInterval. With the default 12 h, a refresh 13 h ago triggers one and a refresh 2 h
     * ago does not; a stored time of 0 triggers nothing.
     */
    public void checkAutoRefresh() {
        if (refreshPrefs != null && refreshPrefs.contains("catagoryRefalshTime" + categoryId)) {
            long lastRefreshTiem = refreshPrefs.getLong("catagoryRefalshTime" + categoryId, 0);
            long interReflashTime = System.currentTimeMillis() - lastRefreshTiem;
            AppLog.info("tag7", "interReflashTime  interReflashTime  " + interReflashTime);
            if (lastRefreshTiem > 0 && interReflashTime > refreshInterval) {
                CommonUtils.runDelayed(new Runnable() {

                    @Override
                    public void run() {

                        if (pullRefreshList != null) {
                            pullRefreshList.setRefreshing(true);
                        }
                    }
                }, 1000L);
            }
        } else {
            // No time has been stored for this category yet, so a refresh is always scheduled
            // after 1 s.
            CommonUtils.runDelayed(new Runnable() {

                @Override
                public void run() {

                    if (pullRefreshList != null) {
                        pullRefreshList.setRefreshing(true);
                    }
                }
            }, 1000L);
        }
    }


    /**
     * recommendTabIndex 0 logs commEvent and 1 logs vipEvent. Any other index, including the
     * initial -1, logs nothing.
     */
    public void trackChannelEvent(String commEvent, String vipEvent) {

        if (recommendTabIndex >= 0) {
            switch (recommendTabIndex) {
                case 0:
                    EventTracker.logEvent(TankeApplication.getInstance(), commEvent);
                    break;
                case 1:
                    EventTracker.logEvent(TankeApplication.getInstance(), vipEvent);
                    break;
            }
        }
    }

    public void reloadSkeleton() {
        // Only hides the skeleton, and only while isEmptyRetry is set.
        hideSkeleton();
    }

    // 列表无数据时展示骨架屏
    private void showSkeleton() {
        try {
            // Acts only after loadMoreArticles found the local cache empty. The skeleton attaches
            // to emptyFooterView while that view is in a layout, otherwise to the list itself, and
            // the list is then hidden.
            if (isEmptyRetry) {
                isSkeletonShowing = true;
                View targetView;
                if (emptyFooterView != null && emptyFooterView.getParent() != null) {
                    targetView = emptyFooterView;
                } else {
                    targetView = pullRefreshList;
                }

                // The shimmer color follows the current day or night theme when the skeleton is
                // shown. A theme change while it is showing does not recolor it.
                skeletonScreen = Skeleton.bind(targetView).load(R.layout.item_skeleton_root)
                        .duration(1500)
                        .shimmer(true)
                        .color(ThemeManager.isNightTheme ? R.color.guide_tcolm : R.color.share_back)
                        .show();

                pullRefreshList.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSkeleton() {
        try {
            if (isEmptyRetry) {
                // The view changes run through CommonUtils.runOnMainThread. With no skeleton
                // bound, nothing changes, not even the list's visibility.
                CommonUtils.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {

                        if (skeletonScreen != null) {
                            pullRefreshList.setVisibility(View.VISIBLE);
                            isSkeletonShowing = false;
                            skeletonScreen.hide();
                            // This cast requires emptyFooterView's parent to be a RelativeLayout.
                            // The view is removed only after the skeleton is hidden.
                            if (emptyFooterView != null && emptyFooterView.getParent() != null) {
                                ((RelativeLayout) emptyFooterView.getParent()).removeView(emptyFooterView);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
