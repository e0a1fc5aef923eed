/*
 * Hosts the comment list of an article detail page and fills it page by page from CommentApi.
 * refresh creates a fresh CommentList and DetailCommentsAdapter, and for the videoList type it
 * starts the first load. Scrolling to the last row or pressing the footer button calls
 * loadComments again. The loading flag keeps one request in flight, and each response is parsed
 * into commentData, rebuilt into rows and announced as a ranged insert. setDetailData must supply
 * the article before any load does anything. The add, update and clear methods edit commentData
 * and then redraw the whole list.
 */
package com.valdazo.tanke.ui.detailpage1.comment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage1.FgmDetailCommentList;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;

import api.ResponseCallback;
import api.Result;

import app.report.LoadMoreFooter;

import org.apache.http.HttpException;

import app.api.CommentApi;

import app.comment.CommentList;

public class DetailCommentsFgm extends FgmFather implements LoadMoreFooter.LoadMoreListener {

    public Context context;

    public RecyclerView recyclerView;

    public String listType;

    public DetailCommentsAdapter adapter;

    public ArticleDetailData articleData;

    public DetailConfig pageInfo;

    public CommentList commentData;

    public FgmDetailCommentList.CommentListener commentListener;

    /**
     * Set while a getCommentsV5 request is in flight and cleared in both callbacks; loadComments
     * returns early while it is true, so scroll events and the footer button cannot start
     * overlapping requests.
     */
    public boolean loading = false;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = inflater.getContext();
        View inflate = inflater.inflate(R.layout.fragment_related_articles, container, false);
        initRecycler(inflate);
        return inflate;
    }

    private void initRecycler(View root) {
        recyclerView = (RecyclerView) findView(root, R.id.rv_related_articles);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks both when scrolling stops and when a drag begins; isLastPosition also
                // counts the footer as last.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ||
                        newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) DetailCommentsFgm.this.recyclerView
                            .getLayoutManager();
                    if (layoutManager != null && adapter != null) {
                        int position = layoutManager.findLastVisibleItemPosition();
                        if (adapter.isLastPosition(position)) {
                            loadComments();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (!commentData.hasMore) {
            loadComments();
        }
    }

    @Override
    public void refresh() {
        // Replaces both commentData and adapter, so earlier rows and holders are dropped and
        // paging starts over.
        this.commentData = new CommentList();
        this.adapter = new DetailCommentsAdapter(getContext(), commentData, pageInfo);
        this.adapter.setFooterListener(this);
        this.recyclerView.setAdapter(adapter);
        // Only the videoList type starts loading here; for other types the adapter keeps a null
        // commentListener until setDetailData is called.
        if (TextUtils.equals(listType, "videoList")) {
            this.adapter.setArticleSource(listType);
            loadData();
            this.adapter.setDetailData(pageInfo, commentListener);
        }
    }

    public void onDataReceived(String flag) {

    }

    public void onReset() {

    }

    public void onEvent(String flag) {

    }

    public void onRefresh() {

    }

    @Override
    public void footerLoadMoreBtnOnClick(LoadMoreFooter footer) {
        loadComments();
    }

    public final void loadComments() {
        // Without an article id there is nothing to request; loading stays false, so a later call
        // can still go ahead.
        if (articleData == null || articleData.articleId == 0) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;

        // Requests one page of CommentList.pageSize comments for the article, passing
        // commentData.getTotalCount() first and the article's recommend source.
        CommentApi.getCommentsV5(commentData.getTotalCount(), CommentList.pageSize, articleData.articleId, 0, articleData.getRcmdSource(), new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String strMsg) {
                loading = false;
                commentData.loadState = LoadMoreFooter.FooterStatus.Click;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Result<String> response) {
                loading = false;
                // The total comes from the article's own comment count, not from the response.
                commentData.totalCount = articleData.commentCount;
                // Marks that a response has arrived, so loadData does not start the first load again.
                commentData.hasMore = true;
                // 解析数据
                JSONObject jsonObject = JSON.parseObject(response.data);
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    // count is the old row count including the footer. After parsing and
                    // rebuilding, the difference is announced as an insert starting at that
                    // position. Example: count 8 and 3 new rows give 11, so positions 8 to 10 are
                    // inserted.
                    int count = adapter.getItemCount();
                    commentData.parseComments(jsonObject, articleData.articleId, linkClickListener);
                    adapter.rebuildItems();
                    int sum = adapter.getItemCount() - count;
                    // 刷新
                    if (sum > 0) {
                        adapter.notifyItemRangeInserted(count, sum);
                    } else {
                        // With no new rows, count - 1 is the footer position, rebound so it shows
                        // the current load state.
                        adapter.notifyItemChanged(count - 1);
                    }
                } else {
                    // A failed or unsuccessful response sets the footer to Click, so the user can
                    // retry through footerLoadMoreBtnOnClick.
                    commentData.loadState = LoadMoreFooter.FooterStatus.Click;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Passed into comment parsing so user links in comment text open that user's page; the video
     * is then paused through a local broadcast.
     */
    public URLSpan_Extens.LinkClickListener<Integer> linkClickListener = new URLSpan_Extens.LinkClickListener<Integer>() {
        @Override
        public void onLinkClick(Integer userId, String tag) {
            Intent intent = new Intent();
            intent.setClass(getContext(), OtherActivity2.class);
            intent.putExtra("otherUserId", userId);
            getContext().startActivity(intent);
            sendPauseVideoBroadcast();
        }
    };

    public void setPageData(DetailConfig pageInfo) {
        this.pageInfo = pageInfo;
        if (adapter != null) {
            adapter.setPageData(pageInfo);
        }
    }

    public void clearComments() {
        // refresh assigns commentData and adapter together, so a non-null commentData here comes
        // with an adapter.
        if (commentData != null) {
            commentData.reset();
            adapter.rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    public void addComment(CommentDataModel comment) {
        if (commentData != null) {
            commentData.addNewComment(comment, linkClickListener);
            adapter.rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    public void updateComment(CommentDataModel comment) {
        if (commentData != null) {
            commentData.updateComment(comment, linkClickListener);
            adapter.rebuildItems();
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshCommentItems() {
        // Clears selections in every created holder without rebinding any row.
        adapter.releaseHolders();
    }

    public void refreshAdapterHolders() {
        if (adapter != null) {
            adapter.updateHolders();
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setDetailData(ArticleDetailData articleData, DetailConfig pageInfo, FgmDetailCommentList.CommentListener commentListener) {
        this.articleData = articleData;
        this.pageInfo = pageInfo;
        this.commentListener = commentListener;
        // If the adapter does not exist yet, refresh picks up these fields when it creates it.
        if (adapter != null) {
            adapter.setDetailData(pageInfo, commentListener);
        }
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public final void sendPauseVideoBroadcast() {
        Intent pauseVideoIntent = new Intent();
        pauseVideoIntent.setAction("pause_video");
        // A local broadcast is delivered only inside this app process, to receivers registered for
        // the pause_video action.
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(pauseVideoIntent);
    }
}
