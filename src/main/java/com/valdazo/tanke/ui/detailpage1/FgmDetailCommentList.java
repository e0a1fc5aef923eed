/*
 * Shows the comment list of an article page or an audio page as a ListView, with a header for
 * counts and sorting and a load-more footer. Data arrives through bindDetailData or bindMediaInfo,
 * which both call setupAdapter; later pages come from loadComments. Its loader callback passes
 * results through the static accessors into mergeComments, which removes duplicates, puts hot
 * comments before a separator and replies after it, then refreshes the header, footer and adapter.
 * createView must run before binding or loading, because it creates the listView, header, footer
 * and separator those paths use. Reply navigation and moving the host page are delegated to
 * CommentListener.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.DetailHorizonHeaderLayout;
import com.valdazo.tanke.ui.detailpage.comment.AllCommentActivityOld;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.CommentItemHolder;
import com.valdazo.tanke.ui.detailpage.comment.CommentListAdapter;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentHeader;
import com.valdazo.tanke.ui.detailpage.relatedreading.DetailRelatedReadingHeader;
import com.valdazo.tanke.ui.mediaplayer.bean.MediaFileInfo;

import app.report.LoadMoreFooter;
import app.comment.list.CommentInitListener;
import app.comment.list.CommentListLoader;
import app.page.type.SortOrder2;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.StringUtils;
import app.util.ThemeManager;

import page.CommentPageListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class FgmDetailCommentList extends FgmFather implements DetailCommentHeader.SwitchListener,
        LoadMoreFooter.LoadMoreListener, Animation.AnimationListener, AdapterView.OnItemClickListener,
        CommentItemHolder.CommentItemListener, AbsListView.OnScrollListener, View.OnTouchListener,
        CommentPageListener {

    /**
     * setupAdapter shows the Wait footer only when the first bound list already holds at least
     * this many comments.
     */
    public final int THRESHOLD = 10;
    public LinearLayout rootView;
    public ArticleDetailData detailData;
    public MediaFileInfo mediaInfo;
    public int displayMode;
    //0 文章页
    //1 听页
    public int articleId;
    public ListView listView;
    public DetailCommentHeader header;
    public LoadMoreFooter footer;
    public CommentListAdapter adapter;
    public List<CommentDataModel> commentList = new ArrayList<>();
    public boolean isLoading = false;
    /**
     * Comment ids stored as strings; mergeComments checks them to drop repeated comments, and they
     * are cleared on an offset-0 merge, on a sort change and by clearLoadedIds.
     */
    public List<String> loadedIds = new ArrayList<>();
    public String source;
    /**
     * Counts comments added from outside through incrementLoadOffset; loadComments subtracts it so
     * the server offset skips them, e.g. totalCount 30 and loadOffset 2 request from offset 28.
     */
    public int loadOffset = 0;
    public int requestOffset = 0;
    public CommentListener listener;
    /**
     * 对外接口：用于通知初始化完成
     */
    public CommentInitListener initCallback;
    /**
     * Passed to the loader and to the header binding; onTypeSelected replaces it with the picked
     * order.
     */
    public int sortType = 1;
    public List<CommentDataModel> hotComments = new ArrayList<>();
    public List<CommentDataModel> replyComments = new ArrayList<>();
    /**
     * Blank comment created at the end of createView and placed between hot comments and replies;
     * updateFooter finds it with contains/indexOf to decide how many rows to keep.
     */
    public CommentDataModel separator;
    public int hotCount = 0;
    public int replyCount = 0;
    public Context context;
    public int lastLoadedCount = 0;
    public boolean loadingFlag = false;
    public int pendingIndex = 0;
    public Animation inAnimation;
    public Animation outAnimation;
    public int totalCount = 0;
    /**
     * Used by onItemClick only when listView is null, as the assumed number of header rows.
     */
    public int defaultHeaderCount = 2;
    /**
     * Added to the status bar height in scrollToCommentArea so the list stops below a 44dp top
     * bar.
     */
    public int topOffset = CommonUtils.dpToPx(44.0f);
    /**
     * updateHeader adds the header view once, the first time totalCount is positive, and then
     * clears this flag.
     */
    public boolean headerNotAdded = true;
    public boolean hotLoaded = false;
    public boolean repliesLoaded = false;
    public int pendingPosition = 0;
    /**
     * Keyed by row position, holding ItemHeightInfo values that computeScrollOffset adds up.
     */
    public SparseArray heightCache = new SparseArray<>(0);
    public int cacheSize = 0;
    public boolean showHorizonHeader;
    public DetailHorizonHeaderLayout horizonHeader;
    public DetailScrollView.DetailScrollListener scrollCallback;
    public DetailRelativeLayout.TouchState touchState = DetailRelativeLayout.TouchState.End;
    public float lastTouchY = 0.0f;
    public DetailRelatedReadingHeader relatedHeader;

    public DetailConfig pageConfig;

    // ======= 内部接口，用于与主页面交互 =======
    public interface CommentListener {
        void moveToRootView(int offset, boolean immediate);

        void refreshCommentLayoutHeight();

        void toMoreReplyPage(CommentDataModel comment, String sourceId, boolean isSecondLevel);

        void toAllHotComment();

        void moveToScrollView();

        void atTopMove(float y);

        void onLoadCommentSuccess(int size, int offsetDiff);
    }

    /**
     * Height of one cached row plus how far the current row is scrolled past its top, as read by
     * computeScrollOffset.
     */
    public class ItemHeightInfo {
        public int height = 0;
        public int offset = 0;
    }

    public int statusBarHeight = 0;

    /**
     * Both animations report to this fragment, whose animation callbacks do nothing.
     */
    private void loadAnimations() {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_comlistview_in);
        inAnimation.setAnimationListener(this);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_comlistview_out);
        outAnimation.setAnimationListener(this);
    }

    /**
     * Sets totalCount and the header first, then takes the article's comment list in article mode;
     * a new adapter is created only once, later calls just refresh it.
     */
    private void setupAdapter() {
        updateHeader();

        if (displayMode == 0) {
            if (detailData != null) {
                commentList = detailData.getCommentList();
            }
        }

        if (adapter == null) {
            adapter = new CommentListAdapter(context, this, R.id.detail_scroll_comment_list, commentList, pageConfig);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (displayMode == 0 && detailData != null) {
            adapter.viewType = detailData.authorId;
        } else if (displayMode == 1 && mediaInfo != null) {
            adapter.viewType = mediaInfo.getAuthorId();
        }

        // e.g. 12 comments gives the Wait footer (more to load), 7 gives Logo (end of list).
        boolean hasMore = commentList.size() >= THRESHOLD;
        footer.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
    }

    public void resetViews(boolean isNightMode) {
        if (listView != null) {
            listView.setBackgroundColor(ThemeManager.zeroValue);
        }

        if (adapter != null) {
            adapter.refreshHolders();
        }

        if (header != null) {
            header.applyTheme(isNightMode);
        }

        if (footer != null) {
            footer.applyTheme();
        }

        if (horizonHeader != null) {
            horizonHeader.setBackgroundColor(ThemeManager.bgWhite);
            horizonHeader.applyTheme();
        }
    }

    /**
     * The request offset is the known total minus locally added comments, clamped at zero; zero
     * means a fresh load.
     */
    public void loadComments(int totalCount, int sortType, int articleId, int size) {
        requestOffset = totalCount - loadOffset;
        if (requestOffset <= 0) {
            requestOffset = 0;
        }
        // A fresh load empties the list and clears both section flags so mergeComments rebuilds
        // the hot and reply sections from scratch.
        if (requestOffset == 0) {
            hotLoaded = false;
            repliesLoaded = false;
            commentList.clear();
        }
        footer.setStatus(LoadMoreFooter.FooterStatus.Loading);

        CommentListLoader.CommentListCallback loaderCallback = new CommentListLoader.CommentListCallback() {
            @Override
            public void onSuccess(ArrayList<CommentDataModel> data, Boolean hasMore, int pageType, int total) {
                // An empty result of page type 1 removes the header and ends the footer, skipping
                // the merge entirely.
                if (pageType == 1 && data.size() == 0 && headerOf(FgmDetailCommentList.this) != null) {
                    headerOf(FgmDetailCommentList.this).setVisibility(View.GONE);
                    listView.removeHeaderView(headerOf(FgmDetailCommentList.this));
                    footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    return;
                }
                // requestOffset is read from the field when the callback runs, and mergeComments
                // treats 0 as a fresh page.
                appendLoadedComments(FgmDetailCommentList.this, requestOffsetOf(FgmDetailCommentList.this), data, hasMore, pageType, total);
                if (listenerOf(FgmDetailCommentList.this) != null)
                    listenerOf(FgmDetailCommentList.this).refreshCommentLayoutHeight();
            }

            @Override
            public void onError(int statusCode) {
                // Click status means a later footer tap opens the all-comments screen instead of
                // retrying here.
                footer.setStatus(LoadMoreFooter.FooterStatus.Click);
            }

            @Override
            public void onFailure(HttpException e, String errorMsg) {
                footer.setStatus(LoadMoreFooter.FooterStatus.Click);
                if (listenerOf(FgmDetailCommentList.this) != null)
                    listenerOf(FgmDetailCommentList.this).refreshCommentLayoutHeight();
            }
        };

        new CommentListLoader().loadComments(displayMode, sortType, articleId, requestOffset, size, source, loaderCallback);
    }

    @Override
    public void clearState() {
        // Touch direction reporting and item clicks only work after this registers the fragment on
        // the list.
        listView.setOnScrollListener(this);
        listView.setOnTouchListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Synchronized because loader callbacks call it; it mutates the given data list while removing
     * duplicates.
     */
    public final synchronized void mergeComments(int offset, ArrayList<CommentDataModel> data, Boolean hasMore, int pageType, int total) {
        // Duplicates are checked for any later page, an empty list or a list above 20; e.g. offset
        // 0 with 5 items already shown skips the check.
        boolean needDedupe = (offset != 0 || commentList.size() == 0 || commentList.size() > 20);
        if (offset == 0) {
            loadedIds.clear();
        }

        if (needDedupe) {
            for (int i = 0; i < data.size(); i++) {
                String id = "" + data.get(i).commentid;
                if (loadedIds.contains(id)) {
                    // Removing in place shifts the next item into slot i, so i steps back to avoid
                    // skipping it.
                    data.remove(i);
                    i--;
                } else {
                    loadedIds.add(id);
                }
            }
        }

        // Hot page: when replies already exist the list is rebuilt, e.g. replies [r1, r2] and hot
        // [h1] become [h1, separator, r1, r2].
        if (pageType == 3) {
            hotLoaded = true;
            hotComments.clear();
            hotCount = total;
            hotComments.addAll(data);
            if (replyComments.size() > 0) {
                commentList.clear();
                commentList.addAll(0, data);
                if (hotComments.size() > 0) commentList.add(separator);
                commentList.addAll(replyComments);
            } else {
                // Without replies yet, hot comments go to the front of whatever is listed.
                commentList.addAll(0, data);
            }
        } else if (pageType == 4) {
            replyComments.addAll(data);
            replyCount = total;
            // The separator is added only before the first reply batch and only if hot comments
            // are present.
            if (hotComments.size() > 0 && !repliesLoaded) commentList.add(separator);
            commentList.addAll(data);
            repliesLoaded = true;
        } else {
            commentList.addAll(data);
        }

        // Raises totalCount when more comments are listed than the known total; in audio mode the
        // media info is updated too so updateHeader keeps the new count.
        if (commentList.size() > totalCount) {
            int realCount = commentList.size();
            totalCount = realCount;
            if (displayMode == 1 && mediaInfo != null) {
                mediaInfo.setCommentCount(realCount);
            }
        }

        // updateHeader reloads totalCount from the article or media data; updateFooter runs after
        // the hasMore status and, outside AllCommentActivity screens, sets its own status and
        // trims the list.
        updateHeader();
        if (footer != null) {
            footer.setStatus(hasMore ? LoadMoreFooter.FooterStatus.Wait : LoadMoreFooter.FooterStatus.Logo);
        }
        updateFooter();

        if (adapter != null) {
            // Article mode hides the header only after both hot and reply pages came back with
            // nothing; other modes hide it as soon as the list is empty.
            if (displayMode == 0 && hotLoaded && repliesLoaded && commentList.size() == 0) {
                hideHeader();
            } else if (displayMode != 0 && commentList.size() == 0) {
                hideHeader();
            }
            adapter.notifyDataSetChanged();
        }
    }

    // ======= 以下为供外部访问的方法 =======

    public void setTotalCount(int i) {
        totalCount = i;
    }

    public void addLoadedId(String s) {
        if (loadedIds != null) {
            loadedIds.add(s);
        }
    }

    @Override
    public void showError(String msg) {
    }

    public void setHorizonHeader(DetailHorizonHeaderLayout horizonHeader, boolean showExperiment) {
        this.horizonHeader = horizonHeader;
        showHorizonHeader = showExperiment;
    }

    public void scrollToPosition(int position) {
        listView.setSelection(position);
    }

    /**
     * 滚动到根布局，由外部触发
     */
    public void scrollToRoot() {
        if (listView != null) {
            scrollToCommentArea();
        }
    }

    public void bindDetailData(ArticleDetailData detailData, DetailConfig pageConfig, int displayMode) {
        this.displayMode = displayMode;
        this.articleId = detailData.articleId;
        this.detailData = detailData;
        this.pageConfig = pageConfig;
        this.source = detailData.getRcmdSource();
        setupAdapter();
    }

    /**
     * Position indexes commentList directly, unlike onItemClick; items whose commentid is 0 are
     * ignored.
     */
    @Override
    public void onCommentClick(int position) {
        if (commentList.size() > position && position >= 0) {
            CommentDataModel item = commentList.get(position);
            if (listener != null && item.commentid != 0) {
                listener.toMoreReplyPage(item, null, false);
            }
        }
    }

    /**
     * Audio mode is set even when mediaInfo is null, but nothing else is bound in that case.
     */
    public void bindMediaInfo(MediaFileInfo mediaInfo) {
        displayMode = 1;
        if (mediaInfo == null) {
            return;
        }
        this.articleId = StringUtils.parseInt(mediaInfo.getAudioId());
        this.pageConfig = new DetailConfig();
        this.mediaInfo = mediaInfo;
        this.source = mediaInfo.getRcmdSource();
        setupAdapter();
    }

    /**
     * 外部增加加载偏移量
     */
    public void incrementLoadOffset() {
        loadOffset++;
    }

    // ======= Setter / Getter 接口供外部调用 =======
    public void setInitCallback(CommentInitListener callback) {
        this.initCallback = callback;
    }

    public void setListener(CommentListener fragment) {
        this.listener = fragment;
    }

    public void setScrollCallback(DetailScrollView.DetailScrollListener callback) {
        this.scrollCallback = callback;
    }

    public void setCommentList(List<CommentDataModel> commentList) {
        this.commentList = commentList;
    }

    // ======= 以下为内部方法或回调 =======

    public final void hideHeader() {
        // Does nothing unless header, list and footer all exist.
        if (header != null && listView != null && footer != null) {
            header.setVisibility(View.GONE);
            listView.removeHeaderView(header);
            footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
        }
    }

    @Override
    public void onReply(CommentDataModel commentData, String sourceID, boolean directSend) {
        if (listener != null) {
            listener.toMoreReplyPage(commentData, sourceID, directSend);
        }
    }

    @Override
    public void onSeeAllClick() {
        if (listener != null) {
            listener.toAllHotComment();
        }
    }

    @Override
    public void initListeners() {
        // 空实现
    }

    /**
     * In Click state the footer opens AllCommentActivityOld for this article; otherwise it loads
     * 20 more from totalCount.
     */
    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter clickedFooter) {
        if (footer.getStatus() == LoadMoreFooter.FooterStatus.Click) {
            if (activity != null) {
                EventTracker.trackAllCommentsView(1);
                Intent intent = new Intent(activity, AllCommentActivityOld.class);
                intent.putExtra("articleId", articleId);
                intent.putExtra("type", 0);
                activity.startActivity(intent);
            }
        } else {
            loadComments(totalCount, sortType, articleId, 20);
            // After 800 ms a footer still in Loading is set to Logo, so a slow or silent request
            // does not leave the spinner showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FgmDetailCommentList.this.footer.getStatus() == LoadMoreFooter.FooterStatus.Loading) {
                        FgmDetailCommentList.this.footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    }
                }
            }, 800);
        }
    }

    @Override
    public void showEmpty() {
        // 空实现
    }

    /**
     * 滚动评论列表，并通知外部移动到根布局
     */
    public void scrollToCommentArea() {
        // With article pages, row 1 is placed the status bar height plus 44dp below the top;
        // otherwise the list returns to row 0, and the host gets the same offset and choice.
        int offset = statusBarHeight + topOffset;
        boolean hasContent = displayMode == 0
                && detailData != null
                && detailData.contentPages != null
                && detailData.contentPages.size() > 0;

        if (listView != null) {
            if (hasContent) {
                listView.setSelectionFromTop(1, offset);
            } else {
                listView.setSelection(0);
            }
        }
        if (listener != null) {
            listener.moveToRootView(offset, hasContent);
        }
    }

    @Override
    public void showMessage(String msg) {
    }

    public void scrollToTopAndBack() {
        if (listView != null) {
            listView.setSelection(0);
        }
        if (listener != null) {
            listener.moveToScrollView();
        }
    }

    public final void onListScroll(AbsListView view, int first, int visibleCount, int total) {
        // 空实现
    }

    @Override
    public void refresh() {
        // 空实现
    }

    public void setScrollLocked(boolean locked) {
        if (scrollCallback != null) {
            scrollCallback.onFlingChanged(locked);
        }
    }

    /**
     * Runs only while article data is bound; dropping the adapter makes the next setupAdapter
     * create a new one.
     */
    public void clearComments() {
        if (detailData != null) {
            AppLog.errorWithCaller("clear 13");
            commentList.clear();
            hotComments.clear();
            replyComments.clear();
            loadedIds.clear();
            adapter.notifyDataSetChanged();
            detailData = null;
            adapter = null;
            if (listener != null) {
                listener.refreshCommentLayoutHeight();
            }
        }
    }

    public void clearLoadedIds() {
        loadedIds.clear();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 空实现
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // 空实现
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // 空实现
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header views, so they are subtracted, e.g. two headers and
        // position 3 give comment index 1.
        if (parent.equals(listView)) {
            int headerCount;
            if (listView != null) {
                headerCount = listView.getHeaderViewsCount();
            } else {
                headerCount = defaultHeaderCount;
            }
            int actualPos = position - headerCount;
            int size = commentList.size();
            if (size > actualPos && actualPos >= 0) {
                CommentDataModel item = commentList.get(actualPos);
                if (listener != null && item.commentid != 0) {
                    listener.toMoreReplyPage(item, null, false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 空实现
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 空实现
    }

    /**
     * 触摸事件：用于计算并通知滚动方向给 scrollCallback
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Direction compares each move with the Y recorded at ACTION_DOWN, e.g. down at 500 and
        // move to 480 reports Down; returning false lets the ListView still scroll.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                if (currentY < lastTouchY) {
                    if (scrollCallback != null) {
                        scrollCallback.onDirectionChanged(SortOrder2.Down);
                    }
                } else if (currentY > lastTouchY) {
                    if (scrollCallback != null) {
                        scrollCallback.onDirectionChanged(SortOrder2.Up);
                    }
                } else {
                    if (scrollCallback != null) {
                        scrollCallback.onDirectionChanged(SortOrder2.None);
                    }
                }
                // Only a Begin state moves on to Record; ACTION_UP always resets it to End.
                if (touchState == DetailRelativeLayout.TouchState.Begin) {
                    touchState = DetailRelativeLayout.TouchState.Record;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchState = DetailRelativeLayout.TouchState.End;
                break;
        }
        return false;
    }

    // ======= 生命周期相关 =======
    public void clearAdapterState() {
        if (adapter != null) {
            adapter.releaseHolders();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        trackPage = false;
        View view = inflater.inflate(R.layout.fragment_detail_comment_list, container, false);

        rootView = view.findViewById(R.id.detail_commentlist_rootview);
        context = getContext();
        statusBarHeight = CommonUtils.getStatusBarHeightOf(context);
        listView = view.findViewById(R.id.detail_scroll_comment_list);

        // Ids survive a view rebuild, but loadOffset restarts at zero for the new view.
        if (loadedIds == null) {
            loadedIds = new ArrayList<String>();
        }
        loadOffset = 0;

        header = new DetailCommentHeader(context);
        footer = new LoadMoreFooter(context);
        footer.setBottomSpace(0);
        footer.setListener(this);

        if (horizonHeader != null && showHorizonHeader) {
            listView.addHeaderView(horizonHeader);
        }

        // The footer is added before the related-reading view, so related reading appears below
        // the load-more footer.
        listView.addFooterView(footer);

        if (relatedHeader != null) {
            ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            relatedHeader.setLayoutParams(lp);
            relatedHeader.setPadding(0, 0, 0, CommonUtils.dpToPx(60));
            listView.addFooterView(relatedHeader);
        }

        listView.setHeaderDividersEnabled(false);

        loadAnimations();
        resetViews(false);

        if (initCallback != null) {
            initCallback.onInitSuccess();
        }

        // Created after the init callback, so the hot/reply separator exists before merges that
        // follow.
        separator = new CommentDataModel();
        return view;
    }

    /**
     * Skipped on screens whose activity class name contains AllCommentActivity; elsewhere the list
     * becomes a preview with a footer linking to all comments.
     */
    public final void updateFooter() {
        if (commentList != null && !activity.getClass().toString().contains("AllCommentActivity")) {
            if (footer != null) {
                // A zero total or five or fewer listed comments hides the footer; otherwise it
                // shows the total count text in Click state.
                if (totalCount == 0 || commentList.size() <= 5) {
                    footer.setStatus(LoadMoreFooter.FooterStatus.Logo);
                    footer.setBottIconmore(true);
                    footer.applySortStyle();
                    footer.setfootbosorttexvText("");
                    footer.setVisibility(View.GONE);
                } else {
                    footer.setStatus(LoadMoreFooter.FooterStatus.Click);
                    footer.setBottIconmore(true);
                    footer.applySortStyle();
                    footer.setfootbosorttexvText("查看全部" + totalCount + "条评论");
                    footer.setVisibility(View.VISIBLE);
                    EventTracker.trackAllCommentsView(0);
                }
            }

            // Keeps 5 comments, or 6 when the separator is among the first five so it does not use
            // a slot, e.g. [h1, h2, separator, r1, r2, r3, r4] keeps through r3.
            if (commentList != null && commentList.contains(separator)) {
                int index = commentList.indexOf(separator);
                boolean atTop = index <= 4;
                int limit = atTop ? 6 : 5;
                for (int i = commentList.size() - 1; i >= limit; i--) {
                    commentList.remove(i);
                }
            } else {
                for (int i = commentList.size() - 1; i >= 5; i--) {
                    commentList.remove(i);
                }
            }
        }
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Sums cached heights of rows below cacheSize, then subtracts how far row cacheSize is
     * scrolled, e.g. heights 100 and 120 with offset 30 give 190.
     */
    public final int computeScrollOffset() {
        int offset = 0;
        for (int i = 0; i < cacheSize; i++) {
            if (heightCache != null && heightCache.size() > i) {
                ItemHeightInfo info = (ItemHeightInfo) heightCache.get(i);
                if (info != null) {
                    offset += info.height;
                }
            }
        }

        ItemHeightInfo cur = (ItemHeightInfo) heightCache.get(cacheSize);
        if (cur == null) {
            cur = new ItemHeightInfo();
        }
        offset -= cur.offset;
        return offset;
    }

    public List<CommentDataModel> getCommentList() {
        // Never returns null; an empty new list stands in when no list is set.
        return commentList == null ? new ArrayList<>() : commentList;
    }

    public void updateAdapterConfig(DetailConfig config) {
        if (adapter != null) {
            adapter.setListener(config);
        }
    }

    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isAtTop() {
        AdapterView container = listView;
        return container != null && container.getFirstVisiblePosition() <= 0;
    }

    /**
     * The index is not used; the whole adapter is refreshed.
     */
    public void notifyAdapterChangedAt(int index) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A new sort resets local offsets and ids and loads with total 0, so requestOffset is 0 and
     * the list is cleared before the new order arrives.
     */
    @Override
    public void onTypeSelected(int orderArg) {
        sortType = orderArg;
        adapter.notifyDataSetChanged();
        loadOffset = 0;
        loadedIds.clear();
        loadComments(0, orderArg, articleId, 20);
    }

    /**
     * Reloads totalCount from the bound data each time, then adds the header once when the count
     * is positive; later rebinding is skipped in modes 1 and 2.
     */
    public void updateHeader() {
        if (listView != null && header != null) {
            if ((displayMode == 0 || displayMode >= 2) && detailData != null) {
                totalCount = detailData.commentCount;
            } else if (displayMode == 1) {
                if (mediaInfo != null) {
                    totalCount = mediaInfo.getCommentCount();
                }
            }

            if (headerNotAdded) {
                if (totalCount > 0) {
                    listView.addHeaderView(header);
                    header.bindData(hotCount, replyCount, totalCount, displayMode, this, sortType);
                    headerNotAdded = false;
                } else {
                    listView.removeHeaderView(header);
                }
            } else {
                if (displayMode != 1 && displayMode != 2) {
                    header.bindData(hotCount, replyCount, totalCount, displayMode, this, sortType);
                }
            }
        }
    }

    /**
     * Static accessors used by the anonymous loader callback to reach this fragment's fields and
     * merge method.
     */
    public static DetailCommentHeader headerOf(FgmDetailCommentList fragment) {
        return fragment.header;
    }

    public static int requestOffsetOf(FgmDetailCommentList fragment) {
        return fragment.requestOffset;
    }

    public static void appendLoadedComments(FgmDetailCommentList fragment, int offset, ArrayList data, Boolean hasMore, int pageType, int total) {
        fragment.mergeComments(offset, data, hasMore, pageType, total);
    }

    public static CommentListener listenerOf(FgmDetailCommentList fragment) {
        return fragment.listener;
    }

    public FgmDetailCommentList() {
    }

    /**
     * The related-reading view must be passed here before createView runs, because only createView
     * adds it to the list.
     */
    @SuppressLint("ValidFragment")
    public FgmDetailCommentList(DetailRelatedReadingHeader relatedHeader) {
        this.relatedHeader = relatedHeader;
    }

    @SuppressLint("ValidFragment")
    public FgmDetailCommentList(CommentInitListener initCallback) {
        this.initCallback = initCallback;
    }
}
