/*
 * Shows a pull-to-refresh list of recommended articles in one of two modes chosen from the
 * fragment arguments: a VIP list cached in the recommend_article_vip table, or a
 * latest-recommendations list with category 0. refresh installs the adapter and calls
 * loadCachedArticles. In VIP mode that fills an empty list from the cache, and in both modes it
 * then requests page one. Pull-down, retry and the footer button also go through fetchArticles,
 * whose callback hands non-empty response text to parseArticleResponse. That method builds
 * RecommendArticle objects, merges them into the shared articleList and sets the footer state that
 * onScroll reads to decide when to ask for the next page.
 */
package com.valdazo.tanke.ui.mainpage;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import api.ResponseCallback;
import api.Result;

import app.api.RecommendApi;
import app.database.migration.AccountManager;
import app.model2.EventTracker;
import app.report.LoadMoreFooter;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.HotTag;
import com.talbezo.tanke.bean.RcmdExplainModel;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.SeriesUpdateModel;
import com.talbezo.tanke.bean.TopicModel;
import com.handmark.pulltorefresh.library.ListViewInPullRefresh;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.SeriesEmptyView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpException;

/**
 * vip frame
 */
public class FgmVipArticleList extends FgmBaseArticleList {
    /**
     * Created in createView; after a VIP first-page response, parseArticleResponse sends it with
     * isShowHomeRefresh set to false.
     */
    public Intent refreshBroadcastIntent;//通知首页图标更新
    /**
     * Shown with a slide-in by showBottomRefreshHint and hidden again by resetBottomRefresh;
     * refresh makes a tap on it put pullRefreshList into the refreshing state.
     */
    public ImageView bottomRefreshIcon;

    /**
     * Taken from the fromPage argument and passed to DetailActivity when an article opens; it
     * stays null when the argument is absent.
     */
    public String fromPage;

    /**
     * Cleared on each VIP first-page load and set from the cache in loadCachedArticles. Once one
     * article carries the expiry notice, later pages do not mark another until the next VIP first
     * page.
     */
    public boolean vipTextShown = false;//是否已有文章显示vip过期提示
    public RelativeLayout rootLayout;
    /**
     * Last loadType given to fetchArticles: 0 for a first page, otherwise the list size at
     * load-more time. In non-VIP mode, parseArticleResponse clears the list and scrolls to the top
     * only when it is 0. It is read when the response arrives, so it holds the most recent
     * request's value.
     */
    public int loadType = 0;
    /**
     * VIP mode (the "isVipFragm" argument): the VIP recommendation list instead of the latest one.
     * True unless the arguments turn it off, as the getBoolean default says.
     */
    public boolean isDetailOpen = true;

    /**
     * Left empty because paging runs through onScroll and footerLoadMoreBtnOnClick, which call
     * fetchArticles with loadMore 1.
     */
    @Override
    public void loadMoreArticles() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The home-refresh, theme and dislike receivers are registered here, before any view
        // exists.
        registerHomeReflashReceiver();
        registerFlashThemeReceiver();
        registerDislikeArticleReceiver();
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        // Defaults used when the arguments lack these keys; 24 is also the category string under
        // which VIP articles are saved to the cache.
        categoryId = 24;
        categoryName = "VIP";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("categoryId")) {
            String cid = bundle.getString("categoryId");
            // If parsing throws, the exception is swallowed and categoryId keeps 24.
            try {
                categoryId = StringUtils.parseInt(cid);
                AppLog.info("tag15","categoryId  " + categoryId);
            } catch (Exception e) {
            }
        }

        if (bundle != null && bundle.containsKey("categoryName")) {
            categoryName = bundle.getString("categoryName", "");
            AppLog.info("tag15","cata  " + categoryName);
        }

        if (bundle != null && bundle.containsKey("isVipFragm")) {
            // Only an explicit false switches this instance to the latest-recommendations list.
            isDetailOpen = bundle.getBoolean("isVipFragm", true);
            AppLog.info("tag15","cata  " + isDetailOpen);
        }

        if (bundle != null && bundle.containsKey("fromPage")) {
            fromPage = bundle.getString("fromPage");
        }

        // Non-VIP mode overrides any categoryId argument with 0, and 0 is the value onItemClick
        // later puts in its remark map.
        if (!isDetailOpen)
            categoryId = 0;

        refreshBroadcastIntent = new Intent("com.ixberel.changeMainIcon");

        View rootView = layoutInflater.inflate(R.layout.recommend_article_list, viewGroup, false);
        rootLayout = rootView.findViewById(R.id.rl_recommend_article_list);
        pullRefreshList = (PullToRefreshListView) rootView.findViewById(R.id.recommend_pull_refresh_list);
        emptyFooterView = rootView.findViewById(R.id.v_skeleton_child);
        bottomRefreshIcon = rootView.findViewById(R.id.icon_bottom_reflesh);

        // The background follows the current theme colour; applyThemeIfChanged repaints it after a
        // theme switch.
        rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        initListView(rootView);
        return rootView;
    }

    /**
     * 展示底部重刷新提示
     */
    public final void showBottomRefreshHint() {
        // The footer shows the bottom_refresh_text tip with 34dp of space above it;
        // resetBottomRefresh removes that space.
        footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, CommonUtils.getString(R.string.bottom_refresh_text));
        footerView.setTopSpace(34);

        // Places the item at index articleList.size() with its top 34dp above the list's top edge,
        // matching the 34dp top space added to the footer.
        listView.setSelectionFromTop(articleList.size(), -CommonUtils.dpToPx(34));
        bottomRefreshIcon.setVisibility(View.VISIBLE);
        // Slides the icon up from 200 px below its resting place to 0 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(bottomRefreshIcon, "translationY", 200, 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * 隐藏底部刷新提示
     */
    public final void resetBottomRefresh() {
        // Does nothing until both views exist.
        if (footerView != null && bottomRefreshIcon != null) {
            footerView.setTopSpace(0);
            bottomRefreshIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Left empty; this list shows its empty state through seriesEmptyView, both in
     * parseArticleResponse and in the fetch error callback.
     */
    @Override
    public void showEmpty() {

    }

    @Override
    public void onRefreshClick() {

    }

    /**
     * Always puts the vip_data_error text in the footer. Only when refresh is true does it also
     * end the pull animation and stamp lastRefreshTime; parseArticleResponse already does both
     * before calling it with false.
     */
    public final void showLoadError(boolean refresh) {
        footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, CommonUtils.getString(R.string.vip_data_error));
        if (refresh) {
            pullRefreshList.onRefreshComplete();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * loadMore 0 means a first page and 1 a further page. Any exception ends in
     * showLoadError(false) and a toast, with articleList left as it was, apart from rows the
     * duplicate pass had already removed.
     */
    public final void parseArticleResponse(String json, int loadMore) {

        try {
            lastRefreshTime = System.currentTimeMillis();
            pullRefreshList.onRefreshComplete();
            // A VIP first page wipes the cached table before success is checked, so after a failed
            // response the table stays empty until items are saved again.
            if (loadMore == 0 && isDetailOpen) {
                AccountManager.getInstance().clearTable("recommend_article_vip");
                refreshBroadcastIntent.putExtra("isShowHomeRefresh", false);
                LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(refreshBroadcastIntent);
            }
            AppLog.info("tag5","vip channel" + json);
            JSONObject jsonObject = JSON.parseObject(json);
            // Any response whose success field is not true goes to the error-code branch below.
            if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                List<RecommendArticle> tempList = new ArrayList<>();

                // VIP mode reads the item array; the other mode reads latestRecommendations.
                String key = "latestRecommendations";
                if (isDetailOpen) {
                    key = "item";
                }
                // Set when a load-more removes an existing row, so the adapter is refreshed even
                // if no new item is kept.
                boolean isChange = false;
                if (jsonObject.containsKey(key)) {
                    JSONArray latestRecommendations = jsonObject.getJSONArray(key);
                    if (latestRecommendations != null) {
                        int length = latestRecommendations.size();
                        if (length > 0) {
                            for (int i = 0; i < length; i++) {
                                RecommendArticle recommendArticle = new RecommendArticle();
                                JSONObject object = latestRecommendations.getJSONObject(i);

                                if (object != null) {
                                    // Each field is copied only when its key is present, so absent
                                    // keys keep RecommendArticle's own defaults.
                                    if (object.containsKey("articleId"))
                                        recommendArticle.articleId = object.getIntValue("articleId");

                                    if (object.containsKey("isVip"))
                                        recommendArticle.isVip = object.getIntValue("isVip");

                                    if (object.containsKey("likeCount"))
                                        recommendArticle.likeCount = object.getIntValue("likeCount");

                                    if (object.containsKey("audioStatus"))
                                        recommendArticle.audioStatus = object.getIntValue("audioStatus");

                                    if (object.containsKey("commentNum"))
                                        recommendArticle.commentNum = StringUtils.getStringOrEmpty(object, "commentNum");

                                    if (object.containsKey("title"))
                                        recommendArticle.setTitle(StringUtils.getStringOrEmpty(object, "title"));

                                    if (object.containsKey("bookType"))
                                        recommendArticle.bookType = object.getIntValue("bookType");

                                    if (object.containsKey("brief"))
                                        recommendArticle.setBrief(StringUtils.getStringOrEmpty(object, "brief"));

                                    if (object.containsKey("categoryName"))
                                        recommendArticle.setCategoryName(StringUtils.getStringOrEmpty(object, "categoryName"));

                                    if (object.containsKey("rcmdId"))
                                        recommendArticle.rcmdId = StringUtils.getStringOrEmpty(object, "rcmdId");

                                    if (object.containsKey("nickname"))
                                        recommendArticle.nickname = StringUtils.getStringOrEmpty(object, "nickname");

                                    if (object.containsKey("rcmdSource"))
                                        recommendArticle.setRcmdSource(StringUtils.getStringOrEmpty(object, "rcmdSource"));

                                    if (object.containsKey("head"))
                                        recommendArticle.head = StringUtils.getStringOrEmpty(object, "head");

                                    if (object.containsKey("userId"))
                                        recommendArticle.userId = object.getIntValue("userId");

                                    if (object.containsKey("styleType"))
                                        recommendArticle.styleType = object.getIntValue("styleType");

                                    if (object.containsKey("pastVipFlag"))
                                        recommendArticle.setPastVipFlag(object.getBoolean("pastVipFlag"));

                                    // getIntValue gives 0 for missing keys, so a missing x, y, w
                                    // or h reads as 0; crop is assigned only when present.
                                    if (object.containsKey("attaches")) {
                                        JSONArray attaches = object.getJSONArray("attaches");
                                        if (attaches != null) {

                                            int len = attaches.size();
                                            if (len > 0) {
                                                recommendArticle.attaches = new ArrayList<>();
                                                for (int j = 0; j < len; j++) {

                                                    RecommendArticleAttach attach = new RecommendArticleAttach();
                                                    JSONObject recommendAttachJson = attaches.getJSONObject(j);
                                                    attach.url = StringUtils.getStringOrEmpty(recommendAttachJson, "url");
                                                    if (recommendAttachJson.containsKey("crop"))
                                                        attach.crop = recommendAttachJson.getBoolean("crop");
                                                    attach.x = recommendAttachJson.getIntValue("x");
                                                    attach.y = recommendAttachJson.getIntValue("y");
                                                    attach.w = recommendAttachJson.getIntValue("w");
                                                    attach.h = recommendAttachJson.getIntValue("h");
                                                    recommendArticle.attaches.add(attach);
                                                }
                                            }
                                        }
                                    }

                                    if (object.containsKey("topic")) {
                                        JSONArray topic = object.getJSONArray("topic");
                                        // The topic array is re-serialized and mapped onto
                                        // TopicModel objects by fastjson.
                                        if (topic != null)
                                            recommendArticle.setTopicList(JSON.parseArray(topic.toJSONString(), TopicModel.class));
                                    }

                                    if (object.containsKey("tags")) {
                                        JSONArray tagJson = object.getJSONArray("tags");
                                        // Unlike attaches, tags becomes an empty list whenever the
                                        // key exists, even if the array is null or empty.
                                        recommendArticle.tags = new ArrayList<>();
                                        if (tagJson != null) {

                                            int len = tagJson.size();
                                            if (len > 0) {
                                                for (int tagIndex = 0; tagIndex < len; tagIndex++) {
                                                    HotTag tag = new HotTag(tagJson.getJSONObject(tagIndex));
                                                    recommendArticle.tags.add(tag);
                                                }
                                            }
                                        }
                                    }

                                    // Items with styleType 12 get extra fields. The title becomes
                                    // bookName, a full-width colon, then the original title, so
                                    // book A with title B gives A：B. brief is replaced by subName.
                                    // An isEnd of 1 becomes "1" and any other number becomes "0".
                                    // A landscapeCover array replaces any attaches with its first
                                    // entry only.
                                    if (recommendArticle.styleType == 12) {

                                        if (object.containsKey("bookId"))
                                            recommendArticle.bookId = object.getIntValue("bookId");
                                        String name = "";
                                        if (object.containsKey("bookName"))
                                            name = object.getString("bookName");
                                        recommendArticle.setTitle(name + "：" + recommendArticle.getTitle());

                                        if (object.containsKey("subName"))
                                            recommendArticle.setBrief(StringUtils.getStringOrEmpty(object, "subName"));

                                        if (object.containsKey("chapters"))
                                            recommendArticle.setChaptersInSeries(JSON.parseArray(object.getJSONArray("chapters").toJSONString(), SeriesUpdateModel.class));

                                        if (object.containsKey("isEnd"))
                                            recommendArticle.isEnd = object.getIntValue("isEnd") == 1 ? "1" : "0";

                                        if (object.containsKey("rcmdExplains")){
                                            JSONArray rcmdExplains = object.getJSONArray("rcmdExplains");
                                            // rcmdExplainsListNew is set only for a non-empty
                                            // array; otherwise it keeps whatever value it had.
                                            if (rcmdExplains != null && !rcmdExplains.isEmpty()){
                                                recommendArticle.rcmdExplainsListNew = (ArrayList<RcmdExplainModel>) JSON.parseArray(rcmdExplains.toJSONString(),RcmdExplainModel.class);
                                            }
                                        }

                                        if (object.containsKey("landscapeCover")) {
                                            JSONArray attaches = object.getJSONArray("landscapeCover");
                                            if (attaches != null) {

                                                int len = attaches.size();
                                                if (len > 0) {
                                                    recommendArticle.attaches = new ArrayList<>();
                                                    RecommendArticleAttach attach = new RecommendArticleAttach();
                                                    JSONObject recommendAttachJson = attaches.getJSONObject(0);
                                                    attach.url = StringUtils.getStringOrEmpty(recommendAttachJson, "url");
                                                    if (recommendAttachJson.containsKey("crop"))
                                                        attach.crop = recommendAttachJson.getBoolean("crop");
                                                    attach.x = recommendAttachJson.getIntValue("x");
                                                    attach.y = recommendAttachJson.getIntValue("y");
                                                    attach.w = recommendAttachJson.getIntValue("w");
                                                    attach.h = recommendAttachJson.getIntValue("h");
                                                    recommendArticle.attaches.add(attach);
                                                }
                                            }
                                        }

                                    }

                                    //防重复处理
                                    boolean isRepeat = false;
                                    // A second item with the same articleId in this response is
                                    // dropped, so the first occurrence wins.
                                    for (int j = 0; j < tempList.size(); j++) {
                                        if (recommendArticle.articleId == tempList.get(j).articleId) {
                                            isRepeat = true;
                                            break;
                                        }
                                    }
                                    //可以使用articleId判断是否重复
                                    if (loadMore == 1 && isDetailOpen) {
                                        for (int m = 0; m < articleList.size(); m++) {
                                            if (recommendArticle.articleId == articleList.get(m).articleId) {
                                                articleList.remove(m);
                                                isChange = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Only kept items are saved to the VIP cache, under category
                                    // "24", in response order.
                                    if (!isRepeat) {
                                        tempList.add(recommendArticle);
                                        if (isDetailOpen) {
                                            AccountManager.getInstance().saveArticle(recommendArticle, "recommend_article_vip", "24");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // The page size is 6 unless the response gives a limit. Both load-more outcomes
                // set the footer to Wait, so onScroll may send the next request once the bottom is
                // in view again.
                int requestCount = 6;

                if (jsonObject.containsKey("limit")) {
                    requestCount = jsonObject.getIntValue("limit");
                }

                switch (loadMore) {
                    case 0://下拉更新
                        footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        break;
                    default://加载更多
                        if (tempList.size() >= requestCount) {
                            //加载成功
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        } else {
                            //没有更多文章加载
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                        }
                        break;
                }

                // The clear happens only when new items exist, so an empty first page does not
                // wipe what is on screen.
                if (tempList.size() > 0) {

                    if (isDetailOpen) {
                        if (loadMore == 0) {
                            articleList.clear();
                            vipTextShown = false;
                        }
                    } else {
                        // Non-VIP mode decides by loadType rather than loadMore: the value
                        // recorded in fetchArticles, which is 0 for a first page.
                        if (loadType == 0) {
                            articleList.clear();
                        }
                    }

                    // Marks only the first article in this batch that has isVip 0 and pastVipFlag
                    // set, and only if no earlier article carries the notice.
                    if (!vipTextShown && isDetailOpen) {
                        for (int j = 0; j < tempList.size(); j++) {
                            RecommendArticle article = tempList.get(j);
                            //vipflag判断是否过期
                            if (article != null && article.isVip == 0 && article.isPastVipFlag()) {
                                article.isShowVipText = true;
                                vipTextShown = true;
                                break;
                            }
                        }
                    }

                    articleList.addAll(tempList);

                    articleAdapter.notifyDataSetChanged();

                    // A fresh first page scrolls back to the top; appended pages keep the scroll
                    // position.
                    if (isDetailOpen) {
                        if (loadMore == 0) {
                            listView.setSelection(0);
                        }
                    } else {
                        if (loadType == 0) {
                            listView.setSelection(0);
                        }
                    }
                } else if (isChange) {
                    articleAdapter.notifyDataSetChanged();
                }
            } else if (!jsonObject.getBoolean("success")) {
                if (jsonObject.containsKey("error")) {
                    JSONObject error = jsonObject.getJSONObject("error");
                    if (error != null) {
                        if (error.containsKey("code")) {
                            int errorCode = error.getIntValue("code");
                            // Code 5106 shows the bottom refresh hint. Code 5107 puts the footer
                            // in Logo state and shows the VIP empty view when nothing is listed;
                            // Logo is neither Wait nor Hidden, so onScroll stops requesting pages.
                            // Any other code, or a missing error object, shows the data-error
                            // text.
                            if (errorCode == 5106) {//底部提醒
                                showBottomRefreshHint();
                            } else if (errorCode == 5107) {
                                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                                if (articleList != null && articleList.size() == 0 && seriesEmptyView != null){
                                    seriesEmptyView.resetView();
                                    seriesEmptyView.showVipEmptyList();
                                }

                            } else {
                                showLoadError(false);
                            }
                        } else {
                            showLoadError(false);
                        }
                    } else {
                        showLoadError(false);
                    }
                } else {
                    showLoadError(false);
                }
            }
        } catch (Exception e) {
            // Catches malformed JSON and unexpected field types from any step above.
            showLoadError(false);
            CommonUtils.showShortToast("数据解析异常");
        }
    }

    /**
     * Acts only when articleList is empty. VIP mode first shows the rows that queryArticles(0, 30)
     * returns from the recommend_article_vip table, and then either mode sends a first-page
     * request. A non-empty list is left untouched apart from the theme check.
     */
    public void loadCachedArticles() {

        // A pending theme change is applied before cached rows may be drawn.
        applyThemeIfChanged();

        if (articleList != null) {
            if (articleList.size() == 0) {
                if (isDetailOpen) {
                    ArrayList<RecommendArticle> recommendArticles = AccountManager.getInstance().queryArticles(0, 30, "recommend_article_vip");
                    if (recommendArticles != null && recommendArticles.size() > 0) {
                        for (int i = 0; i < recommendArticles.size(); i++) {
                            RecommendArticle article = recommendArticles.get(i);
                            // A cached row that already carries the expiry notice sets
                            // vipTextShown, so later loads do not mark a second one.
                            if (article != null && article.isShowVipText) {
                                vipTextShown = true;
                                break;
                            }
                        }
                        // Cached rows show at once; the request below replaces them when its first
                        // page returns items.
                        articleList.addAll(recommendArticles);
                        articleAdapter.notifyDataSetChanged();
                    }
                }
                fetchArticles(0, "", 0, 0);
            } else {
                AppLog.info("tag5"," localdata have");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // VIP mode only repaints on resume. The other mode also runs loadCachedArticles, so it
        // fetches again when it resumes with an empty list.
        if(isDetailOpen){
            applyThemeIfChanged();

        }else {
            loadCachedArticles();
        }

        AppLog.info("tag15"," isvipfg" + isDetailOpen);
    }


    /**
     * isFlashReceiverEnabled works as a one-shot flag: it is cleared here before repainting, so
     * later calls do nothing until something sets it again.
     */
    public void applyThemeIfChanged() {
        if (isFlashReceiverEnabled) {
            isFlashReceiverEnabled = false;

            if (rootLayout != null) {
                rootLayout.setBackgroundColor(ThemeManager.underBgGray);
            }

            if (articleAdapter != null) {
                articleAdapter.notifyDataSetChanged();
            }

            if (seriesEmptyView != null) {
                seriesEmptyView.updateTheme();
            }
        }
    }

    /**
     * 加载推荐文章
     *
     * @param loadType 下拉刷新时为0，加载更多时为当前文章数
     * @param rcmdId   加载更多时的rcmdId
     * @param random   请求参数random
     * @param loadMore 0 下拉刷新，1 加载更多
     */
    public final void fetchArticles(int loadType, String rcmdId, int random, final int loadMore) {
        // Setting Loading at once keeps onScroll, which needs Wait, from sending a second request
        // before this one answers.
        if (footerView != null)
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        // Stored before the request so that parseArticleResponse can read it when the response
        // arrives.
        this.loadType = loadType;
        RecommendApi.getLatestRecommendations(isDetailOpen, loadType, rcmdId, random, loadMore, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                // On a network failure the footer shows the pullup_click_loadmore text and the
                // pull animation stops. In both modes, the VIP empty view appears if the list is
                // empty.
                footerView.setStatusWithText(LoadMoreFooter.FooterStatus.Tip, CommonUtils.getString(R.string.pullup_click_loadmore));
                reloadSkeleton();
                pullRefreshList.onRefreshComplete();
                lastRefreshTime = System.currentTimeMillis();
                if (articleList != null && articleList.size() == 0 && seriesEmptyView != null) {
                    seriesEmptyView.resetView();
                    seriesEmptyView.showVipEmptyList();
                }
            }

            @Override
            public void onResponse(Result<String> result) {
                // needReflash is set only when a body arrived. An empty body shows the error text
                // and ends the pull animation; the skeleton is reloaded in both cases.
                if (!CommonUtils.isEmpty(result.data)) {
                    needReflash = true;
                    parseArticleResponse(result.data, loadMore);
                } else {
                    showLoadError(true);
                }
                reloadSkeleton();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts one row before the first article, so position 1 maps to index 0. With 3
        // articles, positions 1 to 3 map to indices 0 to 2, and position 0 is ignored.
        if (articleList.size() >= position && position > 0) {
            clickedArticle = articleList.get(position - 1);
            // styleType 5 opens through CommonUtils.loadAndOpenArticle with a remark map holding
            // recommendSource (when not blank) and categoryId. Every other type opens
            // DetailActivity with request code 10001.
            if (clickedArticle.styleType == 5) {
                EventTracker.logEvent(activity, "event_939");
                HashMap<String, String> remark = new HashMap<>();
                if (!StringUtils.isBlank(clickedArticle.recommendSource))
                    remark.put("recommendSource", clickedArticle.recommendSource);
                remark.put("categoryId", categoryId + "");
                CommonUtils.loadAndOpenArticle(getContext(), clickedArticle.articleId, 0, remark);
            } else {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("articleId", clickedArticle.articleId);
                intent.putExtra("articleType", 1);
                intent.putExtra("rcmdSource", clickedArticle.getRcmdSource());
                intent.putExtra("appSceneType", 100);
                intent.putExtra("fromPage", fromPage);
                startActivityForResult(intent, 10001);
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListViewInPullRefresh> refreshView) {
        // Hides the bottom hint first, then requests a first page with loadType 0.
        resetBottomRefresh();
        fetchArticles(0, "", 0, 0);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //滑动到底部时自动加载更多
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            if (articleList != null && articleList.size() > 0) {
                RecommendArticle article = articleList.get(articleList.size() - 1);
                if (article != null)
                    fetchArticles(articleList.size(), article.rcmdId, 0, 1);
                return;
            }
        }
        // A Hidden footer is switched back to Wait so that the next scroll can trigger loading.
        if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Hidden) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
    }


    @Override
    public void onPageHidden() {
        AppLog.info("tag5","onFragmentVisible vip channel");
    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footerView) {
        AppLog.info("tag5","footerLoadMoreBtnOnClick vip channel");
        // Sends the same request as the bottom check in onScroll, but does not require the Wait
        // state.
        if (articleList != null && articleList.size() > 0) {
            RecommendArticle article = articleList.get(articleList.size() - 1);
            if (article != null)
                fetchArticles(articleList.size(), article.rcmdId, 0, 1);
        }
    }

    @Override
    public void onLayoutBounds(int left, int top, int right, int bottom, int paddingLeft, int paddingTop) {

    }

    @Override
    public void refresh() {
        super.refresh();
        // Builds a new adapter on every refresh and attaches it to listView before
        // loadCachedArticles fills the list.
        articleAdapter = new RecommendAdapter(getContext(), R.id.recommend_pull_refresh_list, this, this);
        listView.setAdapter(articleAdapter);

        bottomRefreshIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the bottom icon puts the list into the pull-to-refresh refreshing
                // state.
                if (pullRefreshList != null) {
                    pullRefreshList.setRefreshing(true);
                }
            }
        });

        loadCachedArticles();
    }

    @Override
    public void onRetryClick() {
        AppLog.info("tag5","click empty");
        // Sends the same first-page request as onRefresh but leaves the bottom hint as it is.
        fetchArticles(0, "", 0, 0);
    }
}
