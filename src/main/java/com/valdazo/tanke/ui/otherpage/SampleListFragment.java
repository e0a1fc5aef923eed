/*
 * Shows one tab of another user's profile page as a list: story-type content (books, articles,
 * dialogs, audios, subjects) or a feed of dynamics, with a blank header row above the items and a
 * load-more footer below them. onCreateView reads the fragment arguments, works out which tab
 * index each content type has, builds the list, header and footer, then loads the first page for
 * the tab at tabPosition. Paged requests through ContentApi, BookApi2 and TrendApi parse their
 * JSON into cumulative per-type lists and push each new page into the adapter. The footer status
 * (Loading, Wait, Logo, Tip) gates paging: scrolling to the end requests more only while it is
 * Wait. Local broadcasts and media-player callbacks keep like counts, comment counts and media
 * rows current while the view exists.
 */
package com.valdazo.tanke.ui.otherpage;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.BookApi2;
import app.api.ContentApi;

import app.attention.article.AttentionMediaItem;
import app.attention.article.AttentionSeriesHolder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import wb.TripleStringListener;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;
import com.valdazo.tanke.widget.ItemDynamicCard;
import com.valdazo.tanke.widget.swipemenulistview.SwipeMenuListView;

import dialog.DialogUtil;

import app.download.PlayerListener;

import app.attention2.AttentionAdapter;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.mediabar.MediaPlayerManager2;

import org.apache.http.HttpException;

import app.report.LoadMoreFooter;
import app.report.ReportManager;

import dialog.ActionSheet;

import app.model2.EventTracker;

import app.trend.TrendApi;

import app.page.type.FollowStatus;

import app.util.AppLog;
import app.util.AppPrefs;
import util.ChannelState;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.ThemeManager;

import app.article.view.ArticleListModel;
import app.article.view.AttentionFeedAdapter;
import app.article.view.UserInfoAdapter;
import com.alibaba.fastjson.JSON;

/**
 * Must be created with arguments holding "status", "position", "number" and the counts, user id
 * and header height read in readArguments; the tab indices it derives decide which list, request,
 * footer status and click target are used everywhere below.
 */
public class SampleListFragment extends ScrollTabHolderFragment implements AdapterView.OnItemClickListener, LoadMoreFooter.LoadMoreListener, View.OnClickListener {

    public Activity activity;
    public View headerView;
    public UserInfoAdapter contentAdapter;
    public SwipeMenuListView listView;
    public ArticleListModel dataHolder;
    public RelativeLayout rootLayout;
    public LoadMoreFooter footerView;
    public int otherUserId;
    /**
     * When this is 2, readArguments skips all the per-type counts, so they keep their previous
     * values (zero on a new instance) and setupTabsAndAdapter creates no content tabs.
     */
    public int fragmentStatus ;
    public FollowStatus followState;
    /**
     * True only for a single-tab page showing position 0 whose content counts add up to zero or
     * less; setupFooter then shows the empty-page tip instead of loading.
     */
    public boolean hasNoContent;
    /**
     * Kept across view recreation because the fragment instance outlives its view, so only the
     * first footer ever built gets the screen-height bottom space.
     */
    public boolean isFirstFooter = true;

    /**
     * Screen height minus 90dp, in pixels; updateBottomSpace subtracts the height of the rows
     * already shown from it to size the footer's blank area.
     */
    public int availableHeight;
    public int screenHeight;
    public int tabHeight;
    public int toolbarHeight;
    public int statusBarHeight;
    public int bookRowHeight;
    public int itemHeight;
    public int audioRowHeight;
    /**
     * Pixel height of the blank header row; collapseHeader and expandHeader animate between this
     * and this plus 243dp.
     */
    public int headerViewHeight = 0;

    public String signature;
    public String nickname;
    public int authorType;

    /**
     * List positions below this are treated as header rows: onItemClick subtracts it to get a data
     * index, and adjustScroll scrolls relative to it.
     */
    public static final int HEADER_VIEW_COUNT = 2;

    /**
     * Which tab this fragment instance shows; it is compared against each *TabIndex field to pick
     * the data type, and never changes after readArguments.
     */
    public int tabPosition;
    public int tabCount;

    public int audioCount;
    public int bookCount;
    public int articleCount;
    public int dialogCount;
    public int subjectCount;
    public int videoCount;
    public int dynamicCount;
    public int followingCount;
    public int followerCount;
    public int reactionCount;
    public int followStatus;


    /**
     * Page size for the offset-based content requests; a page with fewer items than this is taken
     * as the last one.
     */
    public final int pageSize = 20;

    /**
     * Each *TabIndex is -1 while that type has no tab; setupTabsAndAdapter assigns real indices
     * from the counts.
     */
    public int articleTabIndex = -1;
    /**
     * Each *End flag is set by its parser when the last page came back short, and is read by
     * updateFooterStatus when cached data is shown again.
     */
    public boolean articleEnd;

    public int dialogTabIndex = -1;
    public boolean dialogEnd;

    public int bookTabIndex = -1;
    public boolean bookEnd;

    public int audioTabIndex = -1;
    public boolean audioEnd;

    public int subjectTabIndex = -1;
    public boolean subjectEnd;

    public int videoTabIndex;

    public int dynamicTabIndex = -1;

    public int followingTabIndex = -1;
    public boolean followingEnd;

    public int followerTabIndex = -1;
    public boolean followerEnd;

    public int reactionTabIndex = -1;
    public boolean reactionEnd;


    /**
     * Receives header taps; may be null, in which case a tap on the header does nothing.
     */
    public HeaderListener headerListener;

    /**
     * These lists accumulate every page loaded for their type, so their size is the start offset
     * for the next request and the data source for onItemClick; initLists keeps them when the view
     * is rebuilt.
     */
    public ArrayList<UserInfoDataModel> articleList;
    public ArrayList<UserInfoDataModel> dialogList;
    public ArrayList<UserInfoDataModel> bookList;
    public ArrayList<UserInfoDataModel> audioList;
    public ArrayList<UserInfoDataModel> subjectList;
    /**
     * Dynamic feed items in load order; the last item's update time is the cursor for the next
     * page, and clickedPosition indexes into it.
     */
    public ArrayList<AttentionModel> trendList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        readArguments();
        initLists();
        View view = createContentView(inflater);
        addHeaderView(inflater);
        setListeners();
        setupTabsAndAdapter();
        setupFooter();
        loadInitialData();
        registerDynamicReceiver();

        return view;
    }

    /**
     * Besides reading arguments, this creates a fresh ArticleListModel whose per-type lists hold
     * only the most recent page handed to the adapter.
     */
    public final void readArguments() {
        dataHolder = new ArticleListModel();

        fragmentStatus = getArguments().getInt("status");
        tabPosition = getArguments().getInt("position");
        tabCount = getArguments().getInt("number");

        // Status 2 leaves every content and social count untouched.
        if (fragmentStatus != 2) {
            followingCount = getArguments().getInt("followingCount");
            followerCount = getArguments().getInt("followerCount");
            reactionCount = getArguments().getInt("reactionCount");
            bookCount = getArguments().getInt("bookCount");
            audioCount = getArguments().getInt("audioCount");
            articleCount = getArguments().getInt("articleCount");
            dialogCount = getArguments().getInt("dialogCount");
            subjectCount = getArguments().getInt("subjectCount");
            videoCount = getArguments().getInt("videoCount");
            dynamicCount = getArguments().getInt("dynamicCount");
        }

        authorType = getArguments().getInt("authorType");
        otherUserId = getArguments().getInt("otherUserId");
        followStatus = getArguments().getInt("followStatus");
        signature = getArguments().getString("signature");
        nickname = getArguments().getString("nickname");
        headerViewHeight = getArguments().getInt("headerViewHeight");
        followState = FollowStatus.fromStatus(followStatus);
        // Example: tabCount 1, tabPosition 0, all seven counts 0 gives true; any positive count or
        // a second tab gives false.
        hasNoContent = (tabCount == 1 && tabPosition == 0) && (bookCount + audioCount + articleCount + dialogCount + subjectCount + videoCount + dynamicCount <= 0);

        statusBarHeight = CommonUtils.getScreenWidth(getActivity());
        screenHeight = CommonUtils.getScreenHeight(getActivity());
        // Row heights below are fixed pixel estimates per item type, used only to size the
        // footer's blank space when a list is shorter than one page.
        availableHeight = screenHeight - CommonUtils.dpToPx(90);
        toolbarHeight = CommonUtils.dpToPx(64);
        tabHeight = CommonUtils.dpToPx(44);
        bookRowHeight = CommonUtils.dpToPx(270);
        itemHeight = CommonUtils.dpToPx(80);
        audioRowHeight = CommonUtils.dpToPx(117);
    }

    /**
     * Resets all tab indices to "no tab" so indices from an earlier view do not leak into the
     * recount, but creates each list only when missing so previously loaded items survive a view
     * rebuild.
     */
    private void initLists() {
        articleTabIndex = -1;
        dialogTabIndex = -1;
        bookTabIndex = -1;
        audioTabIndex = -1;
        subjectTabIndex = -1;
        dynamicTabIndex = -1;
        followerTabIndex = -1;
        followingTabIndex = -1;
        reactionTabIndex = -1;

        if (trendList == null) {
            trendList = new ArrayList<>();
        }

        if (articleList == null) {
            articleList = new ArrayList<>();
        }
        if (dialogList == null) {
            dialogList = new ArrayList<>();
        }
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        if (audioList == null) {
            audioList = new ArrayList<>();
        }
        if (subjectList == null) {
            subjectList = new ArrayList<>();
        }
    }

    /**
     * Inflates the list layout without a parent and turns off the list's own pull-to-refresh and
     * pull-to-load, since paging here is driven by the footer status instead.
     */
    public final View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_list, null);

        rootLayout = (RelativeLayout) findView(view, R.id.samp_fragment_list_rootview);
        listView = (SwipeMenuListView) findView(view, R.id.listView);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        return view;
    }

    /**
     * The header is a plain View whose only content is its minimum height, which reserves space
     * above the items and is what the collapse and expand animations resize.
     */
    public final void addHeaderView(LayoutInflater inflater) {
        headerView = new View(activity);
        headerView.setMinimumHeight(headerViewHeight);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (headerListener != null) {
                    headerListener.bgClick();
                }
            }
        });
        // Added before setAdapter in onCreateView, so it sits above every item the adapter
        // produces.
        listView.addHeaderView(headerView);
    }

    /**
     * The player listener added here is removed by class in onDestroyView.
     */
    private void setListeners() {
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new LoadMoreScrollListener());
        MediaPlayerManager2.getInstance().addListener(playerListener);
    }

    /**
     * With k content tabs, the loop gives them 3..k+2 in the order audio, dialog, subject,
     * article, book, video, dynamic; the mirror step then maps them to k-1 down to 0 and puts
     * following, follower and reaction at k, k+1 and k+2. Example: audio and article only gives
     * article 0, audio 1, following 2, follower 3, reaction 4.
     */
    private void setupTabsAndAdapter() {
        followingTabIndex = 2;
        followerTabIndex = 1;
        reactionTabIndex = 0;

        // Counts how many content tabs exist so far; each present type takes the next slot after
        // the fixed offset of 2.
        int offset = 0;

        if (audioCount > 0) {
            offset++;
            audioTabIndex = 2 + offset;
        }

        if (dialogCount > 0) {
            offset++;
            dialogTabIndex = 2 + offset;
        }

        if (subjectCount > 0) {
            offset++;
            subjectTabIndex = 2 + offset;
        }

        if (articleCount > 0) {
            offset++;
            articleTabIndex = 2 + offset;
        }

        if (bookCount > 0) {
            offset++;
            bookTabIndex = 2 + offset;
        }

        if (videoCount > 0) {
            offset++;
            videoTabIndex = 2 + offset;
        }

        if (dynamicCount > 0) {
            offset++;
            dynamicTabIndex = 2 + offset;
        }

        // tabs are laid out in reverse order, so every index is mirrored against the last one
        offset += 2;
        // After offset += 2, offset equals k+2, so the three social tabs always follow the content
        // tabs.
        followingTabIndex = offset - 2;
        followerTabIndex = offset - 1;
        reactionTabIndex = offset;
        if (audioCount > 0) {
            audioTabIndex = offset - audioTabIndex;
        }
        if (dialogCount > 0) {
            dialogTabIndex = offset - dialogTabIndex;
        }
        if (subjectCount > 0) {
            subjectTabIndex = offset - subjectTabIndex;
        }
        if (articleCount > 0) {
            articleTabIndex = offset - articleTabIndex;
        }
        if (bookCount > 0) {
            bookTabIndex = offset - bookTabIndex;
        }
        if (videoCount > 0) {
            videoTabIndex = offset - videoTabIndex;
        }
        if (dynamicCount > 0) {
            dynamicTabIndex = offset - dynamicTabIndex;
        }

        // The adapter receives the raw counts and tab count, and later appendItems calls address
        // its sections by the tab indices computed above.
        contentAdapter = new UserInfoAdapter(getActivity(), tabCount, bookCount, audioCount, articleCount, dialogCount, subjectCount, dynamicCount, videoCount);
        listView.setAdapter(contentAdapter);
    }

    /**
     * Chooses the initial footer status for this tab; loadInitialData only issues a request when
     * this leaves the footer in Loading, so a Logo or Tip status here means nothing is fetched.
     */
    public final void setupFooter() {
        footerView = new LoadMoreFooter(getActivity());
        footerView.setListener(this);

        // The empty-page case takes priority over every tab match and shows a fixed tip with extra
        // top space.
        if (hasNoContent) {
            footerView.setBottextclick("发布和转发的故事会展示在这里哦~");
            footerView.setTopSpace(46);
            footerView.setStatus(LoadMoreFooter.FooterStatus.Tip);
        } else if (tabPosition == bookTabIndex || tabPosition == articleTabIndex
                || tabPosition == dialogTabIndex || tabPosition == audioTabIndex || tabPosition == subjectTabIndex) {
            // Content tabs always start in Loading, whatever their count, so they always fetch or
            // re-show data.
            footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        } else if (tabPosition == followingTabIndex) {
            // Social and dynamic tabs show the end logo straight away when their count is zero,
            // which skips the initial request.
            footerView.setStatus(followingCount == 0 ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Loading);
        } else if (tabPosition == followerTabIndex) {
            footerView.setStatus(followerCount == 0 ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Loading);
        } else if (tabPosition == reactionTabIndex) {
            footerView.setStatus(reactionCount == 0 ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Loading);
        } else if (tabPosition == dynamicTabIndex){
            footerView.setStatus(dynamicCount == 0 ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Loading);
        }

        // The footer itself takes no clicks; paging comes from scrolling, and
        // footerLoadMoreBtnOnClick does nothing.
        footerView.setClickable(false);
        footerView.setEnabled(false);
        footerView.setHideTopLine(true);
        // Only the first footer of this instance gets the screen height in dp as bottom space;
        // each parser resets it to 0 while its list holds at most one page.
        if (isFirstFooter) {
            footerView.setBottomSpace(CommonUtils.getScreenHeightDp(getActivity()));
        }
        isFirstFooter = false;

        // Added after setAdapter; the list includes it in the item count, so reaching the last
        // visible item means the footer is on screen.
        listView.addFooterView(footerView);
    }

    /**
     * Dispatches on tabPosition; when the list already holds items from an earlier view it
     * re-appends them instead of requesting, otherwise it asks for the first page (offset 0, or
     * the current time as cursor for dynamics).
     */
    private void loadInitialData() {
        if (tabPosition == bookTabIndex) {
            // Skipped unless setupFooter left the footer in Loading, so empty or finished tabs
            // make no request.
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                if (bookList.size() > 0) {
                    appendAndRefresh(bookTabIndex, bookList);
                } else
                    loadBooks(0);

            }
        } else if (tabPosition == articleTabIndex) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                if (articleList.size() > 0) {
                    appendAndRefresh(articleTabIndex, articleList);
                } else
                    loadArticles(0);
            }
        } else if (tabPosition == dynamicTabIndex) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                if (trendList.size() > 0) {
                    // Cached dynamics get a new adapter in refresh mode, which also decides
                    // whether more pages may follow.
                    setupDynamicAdapter(true);
                } else
                    loadDynamics(System.currentTimeMillis());
            }
        } else if (tabPosition == dialogTabIndex) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                if (dialogList.size() > 0) {
                    appendAndRefresh(dialogTabIndex, dialogList);
                } else
                    loadDialogs(0);
            }
        } else if (tabPosition == audioTabIndex) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                if (audioList.size() > 0) {
                    appendAndRefresh(audioTabIndex, audioList);
                } else
                    loadAudios(0);
            }
        } else if (tabPosition == subjectTabIndex) {
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                if (subjectList.size() > 0) {
                    appendAndRefresh(subjectTabIndex, subjectList);
                } else
                    loadSubjects(0);
            }
        }
    }

    /**
     * Created in an instance initializer so it exists before onCreateView registers it; it updates
     * the dynamic at clickedPosition after the detail screen reports a comment or like change.
     */
    public BroadcastReceiver broadcastReceiver;
    {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Intents with no action are ignored before the switch so the switch never sees
                // null.
                if (intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }

                // The id of the affected dynamic; -1 when the extra is absent, which never matches
                // a loaded model's id unless a model carries -1.
                int trenId = intent.getIntExtra("trendId", -1);
                switch (intent.getAction()) {
                    case "add_dynamic_comment_success":
                        //添加评论
                        updateCommentCount(trenId, true);
                        break;
                    case "delete_dynamic_comment_success":
                        //删除评论
                        updateCommentCount(trenId, false);
                        break;
                    case "dynamic_like_operation":
                        //点赞
                        if (trendList != null && (clickedPosition >= 0 && trendList.size() > clickedPosition)) {
                            // Only the dynamic last opened from this list is updated, and only if
                            // its id matches, so a broadcast about another dynamic leaves the list
                            // untouched. Example: isLike true with a like count of 4 gives isLike
                            // 1 and 5.
                            AttentionModel model = trendList.get(clickedPosition);
                            if (model != null && model.getTrendId() == trenId) {
                                if (intent.getBooleanExtra("isLike", false)) {
                                    model.setIsLike(1);
                                    model.setLikeCount(model.getLikeCount() + 1);
                                } else {
                                    model.setIsLike(0);
                                    model.setLikeCount(model.getLikeCount() - 1);
                                }
                                dynamicAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Registered through the application context with LocalBroadcastManager, so only in-process
     * broadcasts arrive; onDestroyView unregisters the same receiver.
     */
    private void registerDynamicReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_dynamic_comment_success");
        filter.addAction("delete_dynamic_comment_success");
        filter.addAction("dynamic_like_operation");
        LocalBroadcastManager.getInstance(TankeApplication.getInstance()).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Shows a tip dialog with a fixed fallback text when message is empty; confirming just closes
     * it.
     */
    private void showErrorDialog(String message) {
        DialogUtil.showTipDialog(getContext(), "", TextUtils.isEmpty(message) ? "内容存在异常，暂时无法操作" : message, "", new DialogUtil.OnConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, null, null);
    }

    /**
     * On a successful delete it removes the item at position from trendList, refreshes the feed
     * and broadcasts "title_count_refresh" so listeners elsewhere can update their counts; nothing
     * happens on a network error.
     */
    public final void deleteDynamic(int trendId, final int position) {
        ContentApi.deleteForward(trendId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String message) {

            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.data);
                // Success requires the response JSON to contain "success" set to true; a missing
                // key or unparseable body counts as failure.
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    CommonUtils.showToast("");
                    if (dynamicAdapter != null) {
                        // position comes from the adapter callback and indexes trendList directly,
                        // so it must still match the list when the response arrives.
                        trendList.remove(position);
                        dynamicAdapter.notifyDataSetChanged();
                        Intent intent = new Intent();
                        intent.setAction("title_count_refresh");
                        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
                    }
                } else {
                    CommonUtils.showToast("");
                }
            }
        });
    }

    /**
     * Animates the header's minimumHeight from its enlarged height (headerViewHeight plus 243dp)
     * down to headerViewHeight; it does nothing before the header exists.
     */
    public void collapseHeader() {
        if (headerView == null) {
            return;
        }

        int minimumHeight = headerViewHeight + CommonUtils.dpToPx(243);
        ObjectAnimator ani = ObjectAnimator.ofInt(headerView, "minimumHeight", minimumHeight, headerViewHeight);
        ani.start();
    }

    /**
     * The reverse of collapseHeader: grows the header from headerViewHeight to headerViewHeight
     * plus 243dp.
     */
    public void expandHeader() {
        if (headerView == null) {
            return;
        }

        int minimumHeight = headerViewHeight + CommonUtils.dpToPx(243);
        ObjectAnimator ani = ObjectAnimator.ofInt(headerView, "minimumHeight", headerViewHeight, minimumHeight);
        ani.start();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {

    }

    @Override
    public void onRecyclerViewScroll(int scrollY) {

    }

    /**
     * Keeps this tab's scroll position in line with a shared header offset. When scrollHeight is 0
     * and the list is already past the header rows, it stays put so an already scrolled list is
     * not pulled back; otherwise the row at HEADER_VIEW_COUNT is placed scrollHeight pixels from
     * the top.
     */
    @Override
    public void adjustScroll(int scrollHeight, int firstVisibleItem, float firstVisibleItemTopRatio, int scrollState) {
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= HEADER_VIEW_COUNT) {
            return;
        }
        listView.setSelectionFromTop(HEADER_VIEW_COUNT, scrollHeight);
    }

    /**
     * Forwards each scroll to the shared scroll listener with this tab's position, then requests
     * the next page once the last item is visible and the footer is in Wait.
     */
    public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, tabPosition);
            }
            // Because every load method switches the footer to Loading before its request, further
            // scroll events cannot start a second request until a parser sets Wait again.
            if (footerView.getStatus() == LoadMoreFooter.FooterStatus.Wait && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                AppLog.info("tag7", "");
                if (tabPosition == bookTabIndex) {
                    loadBooks(bookList.size());
                } else if (tabPosition == articleTabIndex) {
                    loadArticles(articleList.size());
                } else if (tabPosition == dialogTabIndex) {
                    loadDialogs(dialogList.size());
                } else if (tabPosition == dynamicTabIndex) {
                    // Dynamics page by time rather than offset: the cursor is the update time of
                    // the last loaded item, or the current time when the list is empty or that
                    // time is 0.
                    long lastTime = 0;
                    if (trendList != null && !trendList.isEmpty()) {
                        AttentionModel model = trendList.get(trendList.size() - 1);
                        if (model != null) {
                            lastTime = model.getUpdateTime();
                        }
                    }
                    loadDynamics(lastTime == 0 ? System.currentTimeMillis() : lastTime);
                } else if (tabPosition == audioTabIndex) {
                    loadAudios(audioList.size());
                } else if (tabPosition == subjectTabIndex) {
                    loadSubjects(subjectList.size());
                }
            }
        }
    }

    /**
     * Offset paging: start is the number of articles already held, so the next page begins right
     * after them. Example: 40 loaded gives start 40 with 20 requested.
     */
    public final void loadArticles(int start) {
        // On error most loaders leave the footer in Loading and only show a dialog, so scrolling
        // will not retry until the status changes.
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ContentApi.requestArticles(start, pageSize, otherUserId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                showLoadFailDialog(e, s);
            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5",""+response.data);
                parseArticles(response);
            }
        });
    }

    public final void loadAudios(int start) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ContentApi.requestAudios(start, pageSize, otherUserId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                showLoadFailDialog(e, s);
            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5","audio   "+response.data);
                parseAudios(response);
            }
        });
    }

    public final void loadDialogs(int start) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ContentApi.requestDialogs(start, pageSize, otherUserId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                showLoadFailDialog(e, s);
            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5",""+response.data);
                parseDialogs(response);
            }
        });
    }

    /**
     * Requests up to 10 dynamics older than cursor, appends them to trendList and builds or
     * refreshes the feed adapter; a page of fewer than 10 marks the end.
     */
    public final void loadDynamics(long cursor) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ContentApi.requestSubscriptions(otherUserId, 10, cursor, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String message) {
                // Unlike the offset loaders, an error here puts the footer back to Wait so a later
                // scroll retries.
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                showLoadFailDialog(error, message);
            }

            @Override
            public void onResponse(Result<String> response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response.data);
                    // A body without "subInfos" changes nothing, and the footer stays in Loading.
                    if (jsonObject.containsKey("subInfos")) {
                        JSONArray subInfos = jsonObject.getJSONArray("subInfos");
                        if (subInfos != null && subInfos.size() > 0) {
                            AttentionModel model;
                            JSONObject sub;
                            for (int i = 0; i < subInfos.size(); i++) {
                                sub = subInfos.getJSONObject(i);
                                if (sub != null) {
                                    // Null entries in the array are skipped, so fewer than 10
                                    // models may be added even when the server sent 10 entries.
                                    model = new AttentionModel(sub, 1);
                                    trendList.add(model);
                                }
                            }
                            if (dialogList.size() <= pageSize) {
                                footerView.setBottomSpace(0);
                            }
                            setupDynamicAdapter(false);
                            // Example: 10 items gives Wait, so the next scroll loads from the last
                            // item's time; 6 items gives Logo and stops paging.
                            footerView.setStatus(subInfos.size() < 10 ? LoadMoreFooter.FooterStatus.Logo : LoadMoreFooter.FooterStatus.Wait);
                        } else {
                            footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
                        }
                    }
                } catch (Exception e) {
                    // A parse failure puts the footer back to Wait so paging can be retried.
                    e.printStackTrace();
                    footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
                }
            }
        });
    }

    /**
     * Same offset paging as loadArticles, but through the book API.
     */
    public final void loadBooks(int start) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        BookApi2.getCategoryBooks(start, pageSize, otherUserId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                showLoadFailDialog(e, s);
            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5",""+response.data);
                parseBooks(response);
            }
        });
    }

    public final void loadSubjects(int start) {
        footerView.setStatus(LoadMoreFooter.FooterStatus.Loading);
        ContentApi.requestSubjects(start, pageSize, otherUserId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                showLoadFailDialog(e, s);
            }

            @Override
            public void onResponse(Result<String> response) {
                AppLog.info("tag5","audio   "+response.data);
                parseSubjects(response);
            }
        });
    }

    /**
     * Both arguments are ignored; it always shows the same load-failure dialog, and only while the
     * fragment is attached to an activity.
     */
    public void showLoadFailDialog(HttpException error, String msg) {
        if (getActivity() != null) {
            DialogUtil.createDialog(getActivity(), R.string.tip, R.string.message_load_fail_wait_reply, R.string.confirm, null, null, null).show();
        }
    }

    /**
     * Parses one page of articles: the page goes into the data holder's recent list, which is
     * cleared first so the adapter receives only the new items, while articleList keeps them all.
     * The footer, articleEnd and bottom space follow from the page size. Any exception is logged
     * with the response and leaves the state as it was at that point.
     */
    public final void parseArticles(Result<String> response) {
        AppLog.info("tag3", "调用文章列表接口");
        try {
            JSONObject jsonObject = JSON.parseObject(response.data);
            // Stops when the serialized object is empty; a null parse result throws here instead
            // and lands in the catch.
            if (CommonUtils.isEmpty(jsonObject.toJSONString())) {
                return;
            }
            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                if (jsonObject.containsKey("stories")) {
                    JSONArray stories = jsonObject.getJSONArray("stories");
                    if (stories != null) {

                        dataHolder.getRecentList().clear();
                        JSONObject storyObject;
                        UserInfoDataModel model;
                        for (int i = 0; i < stories.size(); i++) {
                            storyObject = stories.getJSONObject(i);
                            model = new UserInfoDataModel(storyObject);
                            dataHolder.getRecentList().add(model);
                            articleList.add(model);
                        }
                        // Example: 20 stories gives Wait and articleEnd false; 7 stories gives
                        // Logo and articleEnd true.
                        footerView.setStatus(stories.size() >= pageSize ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
                        // Resets the first footer's screen-height space while there is at most one
                        // page; updateBottomSpace right after may set a smaller blank area again
                        // when the list is shorter than a page.
                        if (articleList.size() <= pageSize) {
                            footerView.setBottomSpace(0);
                        }

                        articleEnd = stories.size() < pageSize;

                        updateBottomSpace(articleList.size());
                        // Appends only the new page, since the adapter already holds the earlier
                        // pages.
                        contentAdapter.appendItems(articleTabIndex, dataHolder.getRecentList());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, response);
        }
    }

    /**
     * Audio pages combine two arrays, "bookInfos" first and then "audios", into one batch and
     * count both; the end test uses 10 items rather than pageSize.
     */
    public final void parseAudios(Result<String> response) {
        AppLog.info("tag3", "调用音频列表接口");
        try {
            JSONObject jsonObject = JSON.parseObject(response.data);
            if (CommonUtils.isEmpty(jsonObject.toJSONString())) {
                return;
            }
            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                JSONArray bookInfos = jsonObject.getJSONArray("bookInfos");
                int infoCount = 0;
                if (bookInfos != null) {
                    dataHolder.getFollowList().clear();
                    UserInfoDataModel info;
                    JSONObject bookObject;
                    for (int i = 0; i < bookInfos.size(); i++) {
                        bookObject = bookInfos.getJSONObject(i);
                        info = new UserInfoDataModel(bookObject);
                        dataHolder.getFollowList().add(info);
                        audioList.add(info);
                        infoCount = infoCount + 1;
                    }
                }
                // The footer status, audioEnd, bottom space and adapter append all happen only
                // when "audios" is present, so a response with only "bookInfos" adds to audioList
                // without showing the new items.
                if (jsonObject.containsKey("audios")) {
                    JSONArray audios = jsonObject.getJSONArray("audios");
                    if (audios != null) {
                        UserInfoDataModel model;
                        JSONObject audioObject;
                        for (int i = 0; i < audios.size(); i++) {
                            audioObject = audios.getJSONObject(i);
                            model = new UserInfoDataModel(audioObject);
                            dataHolder.getFollowList().add(model);
                            audioList.add(model);
                            infoCount = infoCount + 1;
                        }
                    }
                    // Example: 4 book infos plus 8 audios gives infoCount 12, so Wait; 3 plus 2
                    // gives 5, so Logo and audioEnd true.
                    footerView.setStatus(infoCount >= 10 ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
                    if (audioList.size() <= pageSize) {
                        footerView.setBottomSpace(0);
                    }

                    audioEnd = infoCount < 10;

                    updateBottomSpace(audioList.size());
                    contentAdapter.appendItems(audioTabIndex, dataHolder.getFollowList());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, response);
        }
    }

    /**
     * Same flow as parseArticles, reading "dialogs" into the holder's hot list, with the page size
     * written as the literal 20.
     */
    public final void parseDialogs(Result<String> response) {
        AppLog.info("tag3", "调用文章列表接口");
        try {
            JSONObject jsonObject = JSON.parseObject(response.data);
            if (CommonUtils.isEmpty(jsonObject.toJSONString())) {
                return;
            }
            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                if (jsonObject.containsKey("dialogs")) {
                    JSONArray dialogs = jsonObject.getJSONArray("dialogs");
                    if (dialogs != null) {

                        dataHolder.getHotList().clear();
                        JSONObject dialogObject;
                        UserInfoDataModel model;
                        for (int i = 0; i < dialogs.size(); i++) {
                            dialogObject = dialogs.getJSONObject(i);
                            model = new UserInfoDataModel(dialogObject);
                            dataHolder.getHotList().add(model);
                            dialogList.add(model);
                        }

                        footerView.setStatus(dialogs.size() >= 20 ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
                        if (dialogList.size() <= pageSize) {
                            footerView.setBottomSpace(0);
                        }

                        dialogEnd = dialogs.size() < 20;

                        updateBottomSpace(dialogList.size());
                        contentAdapter.appendItems(dialogTabIndex, dataHolder.getHotList());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, response);
        }
    }

    /**
     * Subjects arrive as subject objects, so each is wrapped in an empty UserInfoDataModel
     * carrying a SubjectModel; onItemClick later reads the subject id from that wrapper.
     */
    public final void parseSubjects(Result<String> response) {
        AppLog.info("tag3", "调用系列文列表接口");
        try {
            JSONObject jsonObject = JSON.parseObject(response.data);
            if (CommonUtils.isEmpty(jsonObject.toJSONString())) {
                return;
            }
            if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                if (jsonObject.containsKey("subjects")) {
                    JSONArray subjects = jsonObject.getJSONArray("subjects");
                    if (subjects != null) {
                        dataHolder.getCommentList().clear();
                        JSONObject subjectObject;
                        SubjectModel subjectModel;
                        UserInfoDataModel model;
                        for (int i = 0; i < subjects.size(); i++) {
                            subjectObject = subjects.getJSONObject(i);
                            subjectModel = new SubjectModel(subjectObject);
                            model = new UserInfoDataModel();
                            model.setSubjectModel(subjectModel);
                            dataHolder.getCommentList().add(model);
                            subjectList.add(model);
                        }

                        // Example: 20 subjects gives Wait; fewer gives Logo and subjectEnd true.
                        footerView.setStatus(subjects.size() >= pageSize ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
                        if (subjectList.size() <= pageSize) {
                            footerView.setBottomSpace(0);
                        }

                        subjectEnd = subjects.size() < pageSize;

                        updateBottomSpace(subjectList.size());
                        contentAdapter.appendItems(subjectTabIndex, dataHolder.getCommentList());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logExceptionCallback(e, response);
        }
    }

    /**
     * Book pages are only applied when the array is non-empty; an empty or missing "books" array
     * leaves the footer and bookEnd unchanged.
     */
    public final void parseBooks(Result<String> response) {
        try {
            AppLog.info("tag5", "" + response.data);
            JSONObject resObject = JSON.parseObject(response.data);
            if (resObject != null && resObject.containsKey("success") && resObject.getBoolean("success")) {
                if (resObject.containsKey("books")) {
                    JSONArray books = resObject.getJSONArray("books");
                    if (books != null && books.size() > 0) {
                        // The holder's top list is cleared for each page so appendItems gets only
                        // the new books.
                        dataHolder.getTopList().clear();
                        JSONObject jsonObject;
                        UserInfoDataModel model;
                        for (int i = 0; i < books.size(); i++) {
                            jsonObject = books.getJSONObject(i);
                            model = new UserInfoDataModel(jsonObject);
                            dataHolder.getTopList().add(model);
                            bookList.add(model);
                        }

                        footerView.setStatus(books.size() >= pageSize ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
                        if (bookList.size() <= pageSize) {
                            footerView.setBottomSpace(0);
                        }

                        bookEnd = books.size() < pageSize;
                        updateBottomSpace(bookList.size());
                        contentAdapter.appendItems(bookTabIndex, dataHolder.getTopList());
                    }

                }
            }
        } catch (Exception e) {
            AppLog.logExceptionCallback(e, response);
        }
    }

    /**
     * Re-shows cached items after a view rebuild: they are appended to the new adapter, the footer
     * is restored from the stored end flag rather than from a request, and the bottom space is
     * sized for the cached count.
     */
    public final void appendAndRefresh(int position, List<UserInfoDataModel> appendList) {
        contentAdapter.appendItems(position, appendList);
        updateFooterStatus();
        updateBottomSpace(appendList.size());
        AppLog.info("tag7", "设置footed的底部的高度");
    }

    /**
     * Any change in player or playlist status refreshes the adapter's media rows; the other
     * callbacks are ignored.
     */
    public PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onBufferingUpdate(int percent) {

        }

        @Override
        public void onPlayerStatusChange(int playerStatus, int playlistStatus) {
            refreshAdapter();
        }

        @Override
        public void onPlayerPercentChange(long position, long duration) {

        }

        @Override
        public void onMediaInfoChange(MediaFileInfo info) {

        }
    };

    /**
     * Safe to call before the adapter exists, since it checks for null first.
     */
    public void refreshAdapter() {
        if (contentAdapter != null) {
            contentAdapter.refreshMediaHolders();
        }
    }

    /**
     * Undoes what onCreateView set up: the local broadcast receiver and the player listeners
     * registered by this fragment and by the feed's media item and series holder classes.
     */
    @Override
    public void onDestroyView() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(TankeApplication.getInstance()).unregisterReceiver(broadcastReceiver);
        }
        if (MediaPlayerManager2.getCurrent() != null) {
            MediaPlayerManager2.getCurrent().removeListenersOfClass(SampleListFragment.class);
            MediaPlayerManager2.getCurrent().removeListenersOfClass(AttentionSeriesHolder.class);
            MediaPlayerManager2.getCurrent().removeListenersOfClass(AttentionMediaItem.class);
            super.onDestroyView();
        }
        super.onDestroyView();
    }

    /**
     * Called on every resume to apply the current theme colours; holders are released before
     * notifyDataSetChanged so rows are rebuilt with the new theme.
     */
    public void applyTheme() {
        if (listView != null) {
            listView.setDivider(new ColorDrawable(ThemeManager.dividingLine));
            listView.setDividerHeight(1);
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(ThemeManager.underBgGray);
        }
        if (contentAdapter != null) {
            contentAdapter.releaseHolders();
            contentAdapter.notifyDataSetChanged();
        }
        if (footerView != null) {
            footerView.applyTheme();
        }
    }


    /**
     * Opens the item tapped in the current content tab; taps on the header rows and on dynamic
     * items are not handled here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts list position to data index. Example: position 2 gives index 0; the header
        // gives a negative value and is ignored.
        position -= HEADER_VIEW_COUNT;

        // The early return comes after the subtraction but before any intent is built, so nothing
        // opens while the activity is unknown.
        if (activity == null) return;

        Intent intent = new Intent();
        if (position >= 0) {

            UserInfoDataModel dataModel;
            // The channel id is reset to -1 before any navigation, even when the index turns out
            // to be out of range and nothing opens.
            ChannelState.channelId = -1;

            if (tabPosition == bookTabIndex && bookList.size() > position) {
                dataModel = bookList.get(position);

                intent.setClass(activity, SeriesPageActivity.class);
                intent.putExtra("bookId", dataModel.bookId);
                intent.putExtra("rcmdSource", dataModel.getRcmdSource());
                startActivity(intent);

            } else if (tabPosition == articleTabIndex && articleList.size() > position) {
                dataModel = articleList.get(position);

                intent.setClass(activity, DetailActivity.class);
                intent.putExtra("articleId", dataModel.articleid);
                intent.putExtra("articleType", dataModel.articleType);
                intent.putExtra("rcmdSource", dataModel.getRcmdSource());
                intent.putExtra("appSceneType", 215);
                startActivity(intent);

            } else if (tabPosition == dialogTabIndex && dialogList.size() > position) {
                dataModel = dialogList.get(position);

                HashMap<String, Object> params = new HashMap<>();

                // Dialogs open through CommonUtils.openArticle; contentType 2 is passed on as the
                // "isPlus" flag and is also stored for the article id before opening.
                params.put("isPlus", dataModel.contentType == 2);
                params.put("appSceneType", 215);
                params.put("rcmdSource", dataModel.getRcmdSource());

                AppPrefs.setArticleContentType(dataModel.articleid, dataModel.contentType);
                CommonUtils.openArticle(activity, dataModel.articleid, 0, params);
            } else if (tabPosition == audioTabIndex && audioList.size() > position) {
                dataModel = audioList.get(position);
                // Audio items that belong to a book open the series page; the rest open the detail
                // page as an article.
                if (dataModel.bookId > 0) {
                    intent.setClass(activity, SeriesPageActivity.class);
                    intent.putExtra("bookId", dataModel.bookId);
                    intent.putExtra("rcmdSource", dataModel.getRcmdSource());
                    startActivity(intent);
                } else {
                    intent.setClass(activity, DetailActivity.class);
                    intent.putExtra("articleId", dataModel.articleid);
                    intent.putExtra("articleType", dataModel.articleType);
                    intent.putExtra("rcmdSource", dataModel.getRcmdSource());
                    intent.putExtra("appSceneType", 215);
                    startActivity(intent);
                }
            } else if (tabPosition == subjectTabIndex && subjectList.size() > position) {
                dataModel = subjectList.get(position);
                intent.setClass(activity, SubjectInfoPageActivity.class);
                intent.putExtra("rcmdSource", dataModel.getRcmdSource());
                intent.putExtra("subjectInfoPageObjectId", dataModel.getSubjectModel().getSubjectId());
                startActivity(intent);

                EventTracker.logEvent(activity, "event_2067");
            }
        }
    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {

    }

    /**
     * Turns the stored end flag of the current tab into the footer status: Logo when the last page
     * was short, otherwise Wait so scrolling loads the next page.
     */
    public final void updateFooterStatus() {
        if (tabPosition == bookTabIndex) {
            if (bookEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == articleTabIndex) {
            if (articleEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == dialogTabIndex) {
            if (dialogEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == audioTabIndex) {
            if (audioEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == subjectTabIndex) {
            if (subjectEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == followingTabIndex) {
            if (followingEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == followerTabIndex) {
            if (followerEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        } else if (tabPosition == reactionTabIndex) {
            if (reactionEnd) {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Logo);
            } else {
                footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
            }
        }
    }

    /**
     * When the list holds fewer than a page of rows, sizes the footer's blank area to fill the
     * rest of availableHeight, using the row height of the current tab's type.
     */
    public final void updateBottomSpace(int currentSize) {
        // At pageSize items or more the space is left as the parser set it, which is 0 at exactly
        // one page.
        if (currentSize < pageSize) {
            int space = 0;
            if (tabPosition == bookTabIndex) {
                // Example with density 2 and a 1600px screen: availableHeight 1420px, book row
                // 540px, 2 books gives 1420 - 1080 = 340px, passed through pxToDp before use.
                space = availableHeight - (currentSize * bookRowHeight);
            } else if (tabPosition == articleTabIndex) {
                space = availableHeight - (currentSize * itemHeight);
            } else if (tabPosition == dialogTabIndex) {
                space = availableHeight - (currentSize * itemHeight);
            } else if (tabPosition == audioTabIndex) {
                space = availableHeight - (currentSize * audioRowHeight);
            } else if (tabPosition == subjectTabIndex) {
                space = availableHeight - (currentSize * audioRowHeight);
            } else if (tabPosition == followingTabIndex) {
                space = availableHeight - (currentSize * itemHeight);
            } else if (tabPosition == followerTabIndex) {
                space = availableHeight - (currentSize * itemHeight);
            } else if (tabPosition == reactionTabIndex) {
                space = availableHeight - (currentSize * itemHeight);
            }

            // Rows taller than the available height give zero or less, and the previous bottom
            // space is then kept.
            if (space > 0) {
                footerView.setBottomSpace(CommonUtils.pxToDp(getActivity(), space));
            }
        }
    }

    public void setHeaderListener(HeaderListener l) {
        headerListener = l;
    }

    public interface HeaderListener {
        void headerClick();

        /**
         * Called when the blank header row is tapped.
         */
        void bgClick();
    }

    /*────────────────────────────动态板块─────────────────────────────────*/

    public int clickedPosition = -1;

    /**
     * Created on the first dynamic page; once set, the list shows this adapter in place of
     * contentAdapter.
     */
    public AttentionFeedAdapter dynamicAdapter;

    /**
     * With refreshOnly false and an adapter already present, it only notifies the adapter that
     * trendList grew. Otherwise it builds a new feed adapter over trendList, wires its callbacks
     * and puts it on the list.
     */
    public final void setupDynamicAdapter(boolean refreshOnly) {
        if (!refreshOnly && dynamicAdapter != null) {
            dynamicAdapter.notifyDataSetChanged();
            return;
        }
        // For cached dynamics the footer becomes Wait only when the count is a multiple of the
        // page of 10. Example: 20 cached gives Wait; 13 leaves the footer in Loading, so scrolling
        // requests nothing more.
        if (refreshOnly && trendList != null && trendList.size() % 10 == 0) {
            footerView.setStatus(LoadMoreFooter.FooterStatus.Wait);
        }
        EventTracker.logAppEvent("event_2156");


        dynamicAdapter = new AttentionFeedAdapter(getActivity(), new ItemDynamicCard.ItemDynamicCardListener() {
            @Override
            public void onItemClick(int pos, AttentionModel model) {
                // Remembers the tapped item so the broadcast receiver can update it when the
                // detail screen reports changes.
                clickedPosition = pos;
                // Items with trend status 1 open only for their own author; anyone else gets the
                // error dialog.
                if (model.getTrendStatus() != 1 || UserInfo.getInstance().userId == ContentTextHelper.getAuthorUserId(model)) {
                    Navigator.openDynamicDetail(getContext(), JSON.toJSONString(model), false);
                } else {
                    showErrorDialog("内容存在异常，暂时无法查看");
                }
            }

            @Override
            public void onCommentClick(int pos, AttentionModel model, String trendUrl) {
                clickedPosition = pos;
                Navigator.openDynamicDetail(getContext(), trendUrl, true);
            }

            @Override
            public void onShareClick(int pos, AttentionModel model) {
                super.onShareClick(pos, model);
            }

            @Override
            public void onReport(int position, int trendId) {
                ReportManager manager = ReportManager.getInstance();
                manager.setReportTarget(trendId, 4, "");
            }

            @Override
            public void onDelete(int position, int trendId) {
                deleteDynamic(trendId, position);
            }

            @Override
            public void onLikeClick(int pos, boolean isLike, AttentionModel model) {
                TrendApi.likeTrend(model.getTrendId(), isLike, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException error, String message) {
                        // The card changed before the request: it goes back as it was.
                        model.setIsLike(isLike ? 0 : 1);
                        // Clamps at 0. Example: a like failing on a count already at 0 gives
                        // max(0, -1) = 0.
                        model.setLikeCount(Math.max(0, model.getLikeCount() + (isLike ? -1 : 1)));
                        dynamicAdapter.notifyDataSetChanged();
                        CommonUtils.showShortToast(CommonUtils.getResString(R.string.tip_submit_failure));
                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        // The response only confirms the change already shown, so nothing is
                        // updated here.
                        JSONObject jsonObject = JSON.parseObject(response.data);
                        if (jsonObject != null && jsonObject.containsKey("success")) {
                            jsonObject.getBoolean("success").booleanValue();
                        }
                    }
                });

            }
        });
        // Passes trendList itself as the adapter's models, so adding to trendList followed by
        // notifyDataSetChanged is how later pages appear.
        dynamicAdapter.setTabIndex(0);
        dynamicAdapter.setModels(trendList);
        dynamicAdapter.setSourceName("");
        // Editing and deleting are enabled only when a user is logged in and this profile is their
        // own.
        dynamicAdapter.setEditable(UserInfo.getInstance().isLogin() && otherUserId == UserInfo.getInstance().userId);
        // This listener's onSizeChanged carries a trend id and position and leads to the delete
        // confirmation.
        dynamicAdapter.setClickListener(new AttentionAdapter.ItemSizeListener() {
            @Override
            public void onSizeChanged(int trendId, int position) {
                confirmDelete(trendId, position);
            }
        });

        dynamicAdapter.setPageListener(new TripleStringListener() {
            @Override
            public void accept(String id, String pageName, String userName) {
            }
        });

        // Swaps the list from the content adapter to the feed adapter; the header and footer added
        // to the list stay in place.
        listView.setAdapter(dynamicAdapter);
    }

    /**
     * Shows an action sheet and deletes the dynamic only when the choice at index 1 is picked.
     */
    public final void confirmDelete(final int trendId, final int position) {
        ActionSheet.show(activity, new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int index) {
                if (index == 1) {
                    deleteDynamic(trendId, position);
                }
            }
        }, new String[]{});
    }

    /**
     * Adds or subtracts one comment on the dynamic at clickedPosition when its id matches trenId;
     * there is no lower bound, so a delete at count 0 gives -1.
     */
    public final void updateCommentCount(int trenId, boolean add) {
        // Bounds check on clickedPosition, which is -1 until a dynamic card has been tapped.
        if (trendList != null && clickedPosition >= 0 && trendList.size() > clickedPosition) {
            AttentionModel model = trendList.get(clickedPosition);
            if (model != null && model.getTrendId() == trenId) {
                int commentCount = model.getCommentCount();
                if (add) {
                    commentCount++;
                } else {
                    commentCount--;
                }
                model.setCommentCount(commentCount);
                dynamicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied on each resume, not only at creation, so a theme change made while
        // another screen was in front appears on return.
        applyTheme();
    }
}
