/*
 * Shows the paged comment list of one trend inside its detail screen, backed by a MultiTypeAdapter
 * over one flat Items list that mixes top-level comments, inline replies, "more replies" counter
 * rows, message rows and a trailing footer row. initViews reads trendId, authorId and scene from
 * the arguments, registers the row binders and a local broadcast receiver, and initData requests
 * the first page. Later pages come from a scroll listener, and each response replaces the trailing
 * footer. Row actions call TrendApi and then edit dataList in place with matching notify calls, so
 * every position handed around must equal a live dataList index.
 */
package com.valdazo.tanke.ui.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dialog.AlertDialogBuilder;

import api.ResponseCallback;
import api.Result;

import app.config4.UserSession;
import app.report.ReportManager;
import app.trend.TrendApi;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.Navigator;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.audio.BaseFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.MoreBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphCommentItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphHeaderItemViewBinder;
import com.valdazo.tanke.widget.ItemCommentCard;
import com.valdazo.tanke.widget.customdialog.DeleteCommentConfirmDialog;

import comment.CommentCounts;
import comment.MessageItem;
import comment.SelectableItem;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

import me.drakeet.multitype.Items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详情内评论列表
 */
public class DynamicCommentListFragment extends BaseFragment {
    /**
     * Sent as the page limit. A page that returns fewer top-level comments than this sets hasMore.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.ll_comment_list_root)
    LinearLayout llRoot;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    public MultiTypeAdapter adapter;

    /**
     * The adapter's backing list. Each insert or remove here is paired with a notify call on
     * adapter so row positions stay in step.
     */
    public Items dataList;
    public int trendId;
    public int authorId;
    /**
     * Chooses the response shape in loadCommentPage (0 reads hotComments and newComments, anything
     * else reads comments). It also filters incoming broadcasts by their "scene" extra.
     */
    public int scene;
    /**
     * Set to true once a page returns fewer than PAGE_SIZE items. It then selects footer type 1
     * instead of 0, and the scroll listener only requests another page while this is false.
     */
    public boolean hasMore;
    /**
     * Stops overlapping page requests. It is set before the request and cleared in both onError
     * and onResponse.
     */
    public boolean loading;
    /**
     * Running count of top-level comments received, sent as the next page's offset. Replies and
     * inserted rows are not counted.
     */
    public int offset;
    /**
     * Index of the row the user chose to reply to, set in onReply before the publish screen opens.
     * The receiver reads it when the matching success broadcast arrives and then resets it to 0.
     */
    public int commentPosition = 0;
    public ArticleDetailData pageStatistic = new ArticleDetailData();
    /**
     * Ensures the comment count, status and tips are pushed to the host activity only once, from
     * the first successful page.
     */
    public boolean commentNumSynced;
    public boolean atTop = true;
    /**
     * Set when any loaded comment has isTop equal to 1. Nothing in this class resets it.
     */
    public boolean hasTopComment;
    /**
     * Incremented for each comment added through the "add_dynamic_comment_success" broadcast.
     */
    public int commentAddCount;

    public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only intents with a non-empty action and a "scene" extra equal to this fragment's
            // scene are handled. A missing extra reads as -1.
            if (intent != null && intent.getAction() != null &&
                    !TextUtils.isEmpty(intent.getAction()) && scene == intent.getIntExtra("scene", -1)) {
                switch (intent.getAction()) {
                    case "add_dynamic_comment_success":
                        ParagraphCommentModel commentModel = intent.getParcelableExtra("commentModel");
                        if (commentModel != null) {
                            // "列表" is the fromPage value that startReplyActivity puts in its
                            // bundle, so this branch handles replies made from this list. The
                            // reply goes directly under the row at commentPosition, and that row
                            // is cast to ParagraphCommentModel.
                            if(TextUtils.equals("列表",intent.getStringExtra("fromPage"))){
                                ParagraphCommentModel rootCommentModel = (ParagraphCommentModel) dataList.get(commentPosition);
                                // A replyId of 0 means the target row is a top-level comment. Its
                                // reply count is bumped, and the new reply counts as origin poster
                                // when it shares that comment's poster. For a reply row, it is
                                // compared with rootCommentUserId instead.
                                if (rootCommentModel.getReplyId() == 0) {
                                    rootCommentModel.setReplyCount(rootCommentModel.getReplyCount() + 1);
                                    adapter.notifyItemChanged(commentPosition);
                                    commentModel.setOriginPoster(commentModel.getPostUserId() == rootCommentModel.getPostUserId());
                                } else {
                                    commentModel.setOriginPoster(commentModel.getPostUserId() == rootCommentModel.getRootCommentUserId());
                                }
                                commentModel.setAuthor(commentModel.getPostUserId() == authorId);
                                dataList.add(commentPosition + 1, commentModel);
                                adapter.notifyItemInserted(commentPosition + 1);
                                // Rebinds every row below the insertion so position-dependent
                                // binders refresh. Example: commentPosition 3 in a 10-row list
                                // gives an insert at 4, then 11 - 4 = 7 rows rebound, covering
                                // rows 4 to 10.
                                adapter.notifyItemRangeChanged(commentPosition + 1, adapter.getItemCount() - (commentPosition + 1));
                            }else {
                                // Any other source adds a new top-level comment at the head. A
                                // MessageItem at index 0, such as the empty-state row, is dropped
                                // first so the comment replaces it.
                                commentModel.setAuthorId(authorId);
                                if (dataList.get(0) instanceof MessageItem) {
                                    dataList.remove(0);
                                }
                                dataList.add(0, commentModel);
                                adapter.notifyDataSetChanged();
                            }
                            commentAddCount++;
                            // Reset after either branch, so a later list reply depends on onReply
                            // setting the index again.
                            commentPosition = 0;
                        }
                        break;
                    // Same head insertion as the non-list branch, but without setAuthorId or
                    // counting, and the list scrolls to the top so the new comment is visible.
                    case "add_dynamic_comment_success_top":
                        ParagraphCommentModel topCommentModel = intent.getParcelableExtra("commentModel");
                        if (topCommentModel != null) {
                            if (dataList.get(0) instanceof MessageItem) {
                                dataList.remove(0);
                            }
                            dataList.add(0, topCommentModel);
                            adapter.notifyDataSetChanged();
                            if (rvComment != null) {
                                rvComment.scrollToPosition(0);
                            }
                        }
                        break;
                    default:
                }
            }
        }
    };

    public DynamicCommentListFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    /**
     * Arguments are read in initViews as ints "trendId", "authorId" and "scene". A missing key
     * reads as 0.
     */
    public static DynamicCommentListFragment newInstance(Bundle args) {
        DynamicCommentListFragment fragment = new DynamicCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // Registration happens here and is undone in onDestroyView, so the receiver lives only
        // while the view exists.
        registerCommentReceiver();
        Bundle args = getArguments();
        if (args != null) {
            trendId = args.getInt("trendId");
            authorId = args.getInt("authorId");
            scene = args.getInt("scene");
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.setHasStableIds(true);
        // One binder draws every ParagraphCommentModel row, top-level or reply. Its listener
        // receives the row position and model for each user action.
        adapter.register(ParagraphCommentModel.class, new ParagraphCommentItemViewBinder(getContext(), "动态", ContentTextHelper.getTextVerticalOffset(getContext()), new ItemCommentCard.ActionListener() {
            @Override
            public void onLike(int position, ParagraphCommentModel comment) {
                int replyId = comment.getReplyId();
                // The current like state (getLike() == 1) is sent with the comment and reply ids.
                // Errors are ignored, and any change to the model's like field is left to the
                // binder.
                TrendApi.likeCommentOrReply(trendId, comment.getCommentId(), replyId, comment.getLike() == 1, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException error, String msg) {
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        JSONObject resultValue = JSON.parseObject(result.data);
                        if (resultValue != null && resultValue.containsKey("success") && resultValue.getBoolean("success")) {
                            // The event is logged only on a successful response and only when
                            // getLike() is 1 at that moment. replyId > 0 picks the reply label
                            // over the comment label.
                            if (comment.getLike() == 1) {
                                app.model2.EventTracker.logEventWithParams("trendlikes", new HashMap<String, String>() {{
                                    put("functionname", replyId > 0 ? "故事圈回复" : "故事圈评论");
                                    put("trendid", String.valueOf(trendId));
                                }});
                            }
                        }
                    }
                });
            }

            @Override
            public void onReply(int position, ParagraphCommentModel comment) {
                // checkLogin opens the login screen when signed out, and the action is dropped.
                if (!checkLogin()) {
                    return;
                }
                // If the comment's poster has blocked the current user, only an info dialog is
                // shown and no reply screen opens.
                if (BlockInfoManager.getInstance().checkIsBlockedByUser(comment.getPostUserId())) {
                    showBlockedDialog();
                } else {
                    // Must be stored before the publish screen opens. The receiver's list branch
                    // inserts the resulting reply under this index.
                    commentPosition = position;
                    startReplyActivity(comment);
                }
            }

            @Override
            public void onPinToggled(boolean isTop, int paraId, ParagraphCommentModel middleCreateParagraphId) {

            }

            @Override
            public void onReport(int position, ParagraphCommentModel comment) {
                if (!checkLogin()) {
                    return;
                }
                int replyId = comment.getReplyId();
                // Replies are reported as type 6 with their replyId, and top-level comments as
                // type 5 with their commentId.
                if (replyId > 0) {
                    ReportManager.getInstance().setReportTarget(replyId, 6, "动态详情");
                } else {
                    ReportManager.getInstance().setReportTarget(comment.getCommentId(), 5, "动态详情");
                }
            }

            @Override
            public void onBlockToggled(boolean isBlock, int paraId, ParagraphCommentModel paragraphComment) {
                //判断是否登录
                if (!checkLogin()) {
                    return;
                }
                if (paragraphComment == null) {
                    return;
                }
                // Blocking asks for confirmation through showBlockUserDialog. Unblocking is
                // tracked and applied at once.
                if (isBlock) {
                    showBlockUserDialog(paragraphComment);
                } else {
                    EventTracker.trackUnblockUser("评论");
                    BlockInfoManager.getInstance().doBlock(getContext(), paragraphComment.getPostUserId(), false, true);
                }
            }//onBlockToggled

            @Override
            public void onDelete(int position, ParagraphCommentModel comment) {
                if (!checkLogin()) {
                    return;
                }
                // Comments posted by the signed-in user are deleted straight away. Anyone else's
                // opens showOtherCommentDialog.
                if (comment.getPostUserId() == UserInfo.getInstance().userId) {
                    deleteComment(position, comment);
                } else {
                    showOtherCommentDialog(position, comment);
                }
            }
        }));
        // MessageItem rows are split by type: 1 uses the empty-state binder and every other type
        // uses the header binder.
        adapter.register(MessageItem.class)
                .to(new ParagraphHeaderItemViewBinder(0), new EmptyBarrageItemViewBinder())
                .withClassLinker((position, model) -> {
                    switch (model.getType()) {
                        case 1:
                            return EmptyBarrageItemViewBinder.class;
                        default:
                            return ParagraphHeaderItemViewBinder.class;
                    }
                });
        // A CommentCounts row's callback hands its ids, offset and own position to loadReplies,
        // which later replaces or updates that row.
        adapter.register(CommentCounts.class, new MoreBarrageItemViewBinder((type, commentId, authorId, offset, position) -> {
            loadReplies(commentId, authorId, offset, position);
        }));

        // The footer's action calls initData, which reloads from the current offset. After a type
        // 2 footer, this retries the failed page.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getContext(), this::initData));
        rvComment.setAdapter(adapter);
        dataList = new Items();
        // The list starts with one footer so that loadCommentPage, which removes the last element
        // before appending, always has a footer to drop.
        dataList.add(new SelectableItem(0));
        adapter.setItems(dataList);
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Checked only when scrolling settles. A page is requested when the last adapter
                // row is visible, at least one child is laid out, and hasMore is false. The
                // loading flag prevents duplicate requests.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        int itemCount = recyclerView.getAdapter().getItemCount();
                        int lastVisibleItem = manager.findLastVisibleItemPosition();
                        int visibleItemCount = recyclerView.getChildCount();
                        //到达底部，加载下一页
                        if (!hasMore && lastVisibleItem == itemCount - 1 && visibleItemCount > 0) {
                            loadCommentPage();
                        }
                        // True only when row 0 is fully visible, read by the host through isAtTop.
                        atTop = manager.findFirstCompletelyVisibleItemPosition() == 0;
                    }
                }
            }
        });
    }

    public boolean isAtTop() {
        return atTop;
    }

    /**
     * Returns the login state and, when signed out, also opens the login flow.
     */
    public boolean checkLogin(){
        boolean isLogin = UserInfo.getInstance().isLogin();
        if(!isLogin){
            Navigator.openLoginOrOneTap(getContext());
        }
        return isLogin;
    }

    /**
     * Does nothing until initViews has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        loadCommentPage();
    }

    private void registerCommentReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_dynamic_comment_success");
        filter.addAction("add_dynamic_comment_success_top");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commentReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // The field is assigned at construction, so unregistering runs for every view teardown
        // before the superclass cleanup.
        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commentReceiver);
        }
        super.onDestroyView();
    }

    private void loadCommentPage() {
        // A request already in flight makes further calls return immediately, including the footer
        // retry.
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> data = new HashMap<>();
        data.put("trendId", String.valueOf(trendId));
        data.put("scene", String.valueOf(scene));
        data.put("offset", String.valueOf(offset));
        data.put("limit", String.valueOf(PAGE_SIZE));
        TrendApi.getComments(data, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // The trailing footer is swapped for a type 2 footer, the same type used below for
                // unrecognised server errors.
                dataList.remove(dataList.size() - 1);
                dataList.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();
                loading = false;
            }

            @Override
            public void onResponse(Result<String> result) {
                // The last row is taken to be the footer. It is dropped before new rows are
                // appended, and a fresh footer or message row is added after them.
                dataList.remove(dataList.size() - 1);
                JSONObject resultValue = JSON.parseObject(result.data);
                if (resultValue != null && resultValue.containsKey("success") && resultValue.getBoolean("success")) {
                    // The first successful page pushes comment count, trend status and tips to the
                    // host. The host is cast to DynamicDetailActivity, and the update is skipped
                    // if the fragment is detached.
                    if (!commentNumSynced) {
                        commentNumSynced = true;
                        int commentAndReplyCount = resultValue.getIntValue("commentAndReplyCount");
                        int trendStatus = resultValue.getIntValue("trendStatus");
                        DynamicDetailActivity detailActivity = (DynamicDetailActivity) getActivity();
                        if (detailActivity != null) {
                            detailActivity.setDynamicCommentNum(trendStatus, commentAndReplyCount, resultValue.getString("tips"));
                        }
                    }
                    int loadedCount = 0;
                    // In scene 0, hot comments are appended before new ones and loadedCount sums
                    // both. Example: 3 hot and 10 new give 13, which is not below PAGE_SIZE, so
                    // hasMore stays unchanged and offset grows by 13.
                    if (scene == 0) {
                        if (resultValue.containsKey("hotComments")) {
                            JSONArray hotComments = resultValue.getJSONArray("hotComments");
                            if (hotComments != null && hotComments.size() > 0) {
                                loadedCount += hotComments.size();
                                appendCommentModels(hotComments);

                            }
                        }
                        if (resultValue.containsKey("newComments")) {
                            JSONArray newComments = resultValue.getJSONArray("newComments");
                            if (newComments != null && newComments.size() > 0) {
                                loadedCount += newComments.size();
                                appendCommentModels(newComments);
                            }
                        }
                    } else {
                        if (resultValue.containsKey("comments")) {
                            JSONArray hotComments = resultValue.getJSONArray("comments");
                            if (hotComments != null && hotComments.size() > 0) {
                                loadedCount = hotComments.size();
                                appendCommentModels(hotComments);
                            }
                        }
                    }

                    // An empty first page shows the empty-state MessageItem (type 1) and no
                    // footer. An empty later page still gets a footer.
                    if (offset == 0 && loadedCount == 0) {
                        dataList.add(new MessageItem(1, "空空如也~"));
                    } else {
                        // Example: a page of 4 sets hasMore, so the footer becomes type 1 and the
                        // scroll listener stops requesting pages.
                        if (loadedCount < PAGE_SIZE) {
                            hasMore = true;
                        }
                        appendFooter();
                    }
                    offset += loadedCount;
                } else if (resultValue != null && resultValue.containsKey("error")) {
                    JSONObject error = resultValue.getJSONObject("error");
                    int code = error.getIntValue("code");
                    // Codes 4121 or 4108 send the catch-error broadcast only in scene 0 and add no
                    // footer. Other codes add a type 2 footer. A failed response without an
                    // "error" key also leaves no footer.
                    if (code == 4121 || code == 4108) {
                        if (scene == 0) {
                            ContentTextHelper.sendCatchErrorBroadcast("内容存在异常，暂时无法查看", "动态详情");
                        }
                    } else {
                        dataList.add(new SelectableItem(2));
                    }
                }
                adapter.notifyDataSetChanged();
                loading = false;
            }
        });
    }

    /**
     * Appends each comment, then its embedded replies, then a CommentCounts row when replyCount
     * exceeds 2, holding replyCount - 2. Example: replyCount 7 with 2 embedded replies adds the
     * comment, 2 reply rows and a counter holding 5.
     */
    private void appendCommentModels(JSONArray hotComments) {

        for (int i = 0; i < hotComments.size(); i++) {
            JSONObject comment = hotComments.getJSONObject(i);
            ParagraphCommentModel paragraphCommentModel = new ParagraphCommentModel(comment
                    , authorId, ParagraphCommentModel.DynamicMode.DYNAMIC);
            if(paragraphCommentModel.getIsTop()==1){
                hasTopComment =true;
            }
            dataList.add(paragraphCommentModel);

            int replyCount = paragraphCommentModel.getReplyCount();
            if (replyCount > 0) {
                if (paragraphCommentModel.getReplies() != null && paragraphCommentModel.getReplies().size() > 0) {
                    dataList.addAll(paragraphCommentModel.getReplies());
                }
            }
            if(replyCount>2){
                dataList.add(new CommentCounts(paragraphCommentModel.getCommentId(),paragraphCommentModel.getPostUserId(),replyCount-2));
            }
        }
    }

    private void appendFooter() {
        // Footer type 1 after hasMore is set, otherwise 0.
        dataList.add(new SelectableItem(hasMore ? 1 : 0));
    }

    /**
     * Requests up to 5 replies of one comment starting at offset. position is the counter row's
     * index when it was tapped, and both callbacks address that index.
     */
    private void loadReplies(int commentId, int authorId, int offset, final int position) {
        Map<String, String> data = new HashMap<>();
        data.put("trendId", String.valueOf(trendId));
        data.put("commentId", String.valueOf(commentId));
        data.put("offset", String.valueOf(offset));
        data.put("limit", String.valueOf(5));
        TrendApi.getUserTrendReplies(data, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // On failure the counter row is kept, given a dislike count of 3 and redrawn.
                CommentCounts totalCountModel = (CommentCounts) dataList.get(position);
                totalCountModel.setDislikeCount(3);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject resultValue = JSON.parseObject(result.data);
                if (resultValue != null && resultValue.containsKey("success") && resultValue.getBoolean("success")) {
                    if (resultValue.containsKey("replies")) {
                        JSONArray itemsValue = resultValue.getJSONArray("replies");
                        // Only a successful response with a "replies" key reaches insertReplies;
                        // otherwise the list is left as is.
                        insertReplies(position, authorId, offset, itemsValue);
                    }
                }
            }
        });
    }

    /**
     * The authorId parameter, as passed from the counter row, decides origin poster and becomes
     * rootCommentUserId. this.authorId, the trend author, decides the author flag.
     */
    private void insertReplies(int position, int authorId, int offset, JSONArray repliesValue) {
        if (repliesValue != null && repliesValue.size() > 0) {
            List<ParagraphCommentModel> replies = new ArrayList<>();
            for (int i = 0; i < repliesValue.size(); i++) {
                JSONObject reply = repliesValue.getJSONObject(i);
                ParagraphCommentModel replyModel = new ParagraphCommentModel(reply, this.authorId, ParagraphCommentModel.DynamicMode.DYNAMIC_REPLY);
                replyModel.setOriginPoster(replyModel.getPostUserId() == authorId);
                replyModel.setAuthor(replyModel.getPostUserId() == this.authorId);
                replyModel.setRootCommentUserId(authorId);
                replies.add(replyModel);
            }
            // A batch shorter than the 5 requested removes the counter row. A full batch keeps it
            // and records the loaded total through setLevel. Example: offset 5 plus 5 replies
            // gives level 10, with dislike count 2.
            if (replies.size() < 5) {
                //数量不够说明加载完了
                dataList.remove(position);
                adapter.notifyItemRemoved(position);
            } else {
                int loadCount = replies.size() + offset;
                //更新评论回复数
                CommentCounts totalCountModel = (CommentCounts) dataList.get(position);
                totalCountModel.setDislikeCount(2);
                totalCountModel.setLevel(loadCount);
                adapter.notifyItemChanged(position);

            }
            // Replies go in at the counter's old index, so a kept counter moves below them.
            // Example: counter at 8 with 5 replies puts replies at 8 to 12 and the counter at 13.
            dataList.addAll(position, replies);
            adapter.notifyItemRangeInserted(position, replies.size());
        } else {
            // An empty or missing batch removes the counter row.
            dataList.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    private void startReplyActivity(ParagraphCommentModel paragraphCommentModel) {
        // pageStatistic is stored in UserSession before the publish screen opens. fromPage "列表"
        // lets the receiver route the result back under commentPosition.
        UserSession.getInstance().setDetailPage(pageStatistic);
        Bundle bundle = new Bundle();
        bundle.putInt("trendId", trendId);
        bundle.putString("fromPage", "列表");
        bundle.putInt("scene", scene);
        if (paragraphCommentModel != null) {
            bundle.putInt("replyId", paragraphCommentModel.getReplyId());
            bundle.putInt("commentId", paragraphCommentModel.getCommentId());
            bundle.putString("nickName", paragraphCommentModel.getNickName());
            bundle.putString("originContent", paragraphCommentModel.getComment());
        }
        // Any saved draft from AppPrefs is passed along as the initial input.
        bundle.putString("inputContent", AppPrefs.getDynamicInputComment());
        Navigator.openPublishDynamicComment(getContext(), bundle);
    }

    private void showOtherCommentDialog(final int position, final ParagraphCommentModel target) {
        // When the poster is in the user's block list, the name is left empty and dialog type 0 is
        // used; otherwise "@nickname" with type 1.
        boolean blocked = BlockInfoManager.getInstance().checkIsBlockedUser(target.getPostUserId());
        String name = "";
        if (!blocked) {
            name = "@" + target.getNickName();
        }
        new DeleteCommentConfirmDialog.Builder(getContext(), new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(boolean isBlock) {
                // The confirm choice, including whether to block, is forwarded with the row
                // position and model.
                onDeleteCommentChoice(position, target, isBlock);
            }

            @Override
            public void onLinkClick() {
                Navigator.openOtherUserPage(getContext(), target.getPostUserId(), "");
            }
        }).setUserName(name).setDialogType(blocked ? 0 : 1).create().show();
    }

    private void onDeleteCommentChoice(int position, ParagraphCommentModel paragraphComment, boolean isBlock) {
    }

    private void deleteComment(final int position, final ParagraphCommentModel target) {
        ToastUtils.showLoading(getContext(), getString(R.string.submitting));
        // A replyId above 0 routes through replyToComment with both ids. Top-level comments go
        // through requestComment with the comment id only.
        if (target.getReplyId() > 0) {
            TrendApi.replyToComment(trendId, target.getCommentId(), target.getReplyId(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    ToastUtils.hideLoading(getContext());
                    ToastUtils.showToast(getContext(), CommonUtils.getResString(R.string.tip_submit_failure));
                }

                @Override
                public void onResponse(Result<String> result) {
                    JSONObject resultValue = JSON.parseObject(result.data);
                    ToastUtils.hideLoading(getContext());
                    if (resultValue != null && resultValue.containsKey("success") && resultValue.getBoolean("success")) {
                        // The reply row is removed, rows below are rebound for their new
                        // positions, and one deletion is broadcast.
                        dataList.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                        sendDeleteSuccess(1);
                    } else if (resultValue != null && resultValue.containsKey("error")) {
                        int code = resultValue.getJSONObject("error").getIntValue("code");
                        // The server message is always toasted here, and code 4121 also sends the
                        // catch-error broadcast.
                        String msg = resultValue.getJSONObject("error").getString("message");
                        ToastUtils.showToast(getContext(), msg);
                        if (code == 4121) {
                            ContentTextHelper.sendCatchErrorBroadcast("", "动态详情");
                        }
                    }

                }
            });
        } else {
            TrendApi.requestComment(trendId, target.getCommentId(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    ToastUtils.hideLoading(getContext());
                    ToastUtils.showToast(getContext(), CommonUtils.getResString(R.string.tip_submit_failure));
                }

                @Override
                public void onResponse(Result<String> result) {
                    JSONObject resultValue = JSON.parseObject(result.data);
                    ToastUtils.hideLoading(getContext());
                    if (resultValue != null && resultValue.containsKey("success") && resultValue.getBoolean("success")) {

                        //删除一级评论
                        if (target.getReplyCount() > 0|| target.getReplyId()>0 ||
                                (target.getReplies() != null && !target.getReplies().isEmpty())) {
                            //有回复时只标记为已删除
                            ParagraphCommentModel paragraphCommentModel = (ParagraphCommentModel) dataList.get(position);
                            paragraphCommentModel.setComment("抱歉，此评论已被发布者删除。");
                            paragraphCommentModel.setDeleteFlag(-1);
                            adapter.notifyItemChanged(position);
                        } else {
                            // With no replies, the row is removed and counted as one deletion, the
                            // same as the reply branch.
                            dataList.remove(position);
                            adapter.notifyItemRemoved(position);
                            adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                            sendDeleteSuccess(1);
                        }
                    } else if (resultValue != null && resultValue.containsKey("error")) {
                        int code = resultValue.getJSONObject("error").getIntValue("code");
                        // Unlike the reply branch, code 4121 only broadcasts, and the message is
                        // toasted for other codes.
                        if (code == 4121) {
                            ContentTextHelper.sendCatchErrorBroadcast("", "动态详情");
                        }else {
                            String msg = resultValue.getJSONObject("error").getString("message");
                            ToastUtils.showToast(getContext(), msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Announces deleteCount for this trendId through the application instance's
     * LocalBroadcastManager, so listeners can filter by trend.
     */
    private void sendDeleteSuccess(int deleteCount) {
        Intent i = new Intent();
        i.setAction("delete_dynamic_comment_success");
        i.putExtra("deleteCount", deleteCount);
        i.putExtra("trendId", trendId);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(i);
    }

    private void showBlockUserDialog(ParagraphCommentModel paragraphComment) {
        // Dialog type 2 is the block confirmation. Confirming tracks the event and blocks the
        // poster, and the link opens the poster's page.
        String name = "@" + paragraphComment.getNickName();
        new DeleteCommentConfirmDialog.Builder(getContext(), new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onLinkClick() {
                Navigator.openOtherUserPage(getContext(), paragraphComment.getPostUserId(), "");
            }

            @Override
            public void onConfirm(boolean isBlock) {
                EventTracker.trackBlockUser("评论屏蔽");
                BlockInfoManager.getInstance().doBlock(getContext(), paragraphComment.getPostUserId(), true, true);
            }
        }).setUserName(name).setDialogType(2).create().show();
    }


    /**
     * Shown when the comment's poster has blocked the current user. Its single confirm button only
     * dismisses it.
     */
    private void showBlockedDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getContext());
        builder.setNoTitle();
        builder.setMessage(R.string.you_are_blocked_tips).setMessageColor(ContentTextHelper.getSecondaryTextColor());

        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
