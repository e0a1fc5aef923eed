/*
 * Shows an article's paragraph comments as one flat RecyclerView list grouped by paragraph: a
 * header row with the paragraph text, its comment rows with their inline replies, optional "more"
 * count rows, and one footer or empty-state row at the end. Pages of paragraphs are fetched by
 * offset when the list is scrolled to its last row. Count rows fetch further comments or replies
 * and insert them at the adapter position that was tapped. Every change edits the shared items
 * list and then notifies the adapter, so positions captured in callbacks must still match that
 * list. Comment actions need login; deletions are announced by local broadcast, and a local
 * receiver inserts newly published replies after the row last replied to.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.audio.BaseFragment;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mypage.ReportActivity;
import com.valdazo.tanke.ui.paragraphBarrage.EmptyBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.MoreBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphCommentItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphHeaderItemViewBinder;
import com.valdazo.tanke.widget.ItemCommentCard;
import com.valdazo.tanke.widget.customdialog.DeleteCommentConfirmDialog;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.Navigator;

import app.api.ReportApi;
import app.config4.UserSession;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import comment.CommentApi;
import comment.CommentCounts;
import comment.MessageItem;
import comment.SelectableItem;

import me.drakeet.multitype.MultiTypeAdapter;

import dialog.ActionSheet;
import dialog.AlertDialogBuilder;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import toast.ToastUtils;

import me.drakeet.multitype.Items;

// 按段落分组展示弹评的列表页
public class ParagraphCommentListFragment extends BaseFragment {

    /**
     * Updated each time scrolling settles: true when the first row is fully visible. It stays true
     * until the first scroll ends.
     */
    public boolean atTop = true;

    public static final int PAGE_SIZE=20;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    @BindView(R.id.ll_comment_list_root)
    LinearLayout llRoot;

    /**
     * Total paragraph count from the last page response; loadParagraphs compares it with offset to
     * decide reachedEnd.
     */
    public int paragraphCount;

    /**
     * Number of paragraphs already appended, sent as the next page's offset. It grows by one per
     * paragraph in a response, so it counts paragraphs, not rows.
     */
    public int offset;

    /**
     * Handed to UserSession before the reply page opens; this class creates it but never fills it.
     */
    public ArticleDetailData articleData=new ArticleDetailData();

    public int articleId;

    /**
     * Article author id from the arguments, used to flag comments and replies posted by the
     * author.
     */
    public int authorId;
    public MultiTypeAdapter adapter;

    /**
     * Backing list of the adapter, mixing header, comment, count and footer objects. A page load
     * assumes the last row is the footer or empty-state row.
     */
    public Items items;

    /**
     * Guard against overlapping page requests: set before the request and cleared in both
     * callbacks.
     */
    public boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    public static ParagraphCommentListFragment newInstance(Bundle args) {
        ParagraphCommentListFragment fragment=new ParagraphCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set when a page comes back empty or offset reaches paragraphCount. It stops scroll-triggered
     * loading and selects footer state 1.
     */
    public boolean reachedEnd;

    /**
     * Adapter position of the row last tapped for reply. commentReceiver reads it and resets it to
     * 0, and 0 means no reply target.
     */
    public int currentPosition;

    /**
     * Sent with paragraph page and detail requests only when non-empty, and passed as is to reply
     * fetching and the reply page.
     */
    public String rcmdSource;

    /**
     * Report reasons of the group shown in the current action sheet; reportSelected matches labels
     * back to these.
     */
    public List<ReportItem> reportItems;

    public String originContent;

    /**
     * Registers the reply receiver first, then reads the article and author ids, which stay 0
     * without arguments. It wires one binder per row type and seeds the list with a footer row, so
     * the first loadParagraphs has a last row to remove.
     */
    @Override
    public void initViews() {
        registerCommentReceiver();
        Bundle args=getArguments();
        if (args!=null) {
            articleId=args.getInt("articleId");
            authorId=args.getInt("authorId");
        }

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        adapter=new MultiTypeAdapter();
        adapter.setHasStableIds(true);
        // Comment rows: every action except like checks login first and stops if the user must
        // sign in.
        adapter.register(ParagraphCommentModel.class, new ParagraphCommentItemViewBinder(getContext(), "弹评", ContentTextHelper.getTextVerticalOffset(getContext()), new ItemCommentCard.ActionListener() {
            @Override
            public void onBlockToggled(boolean showMenu, int position, ParagraphCommentModel model) {
                if (!checkLogin()) {
                    return;
                }
                // showMenu true opens the block confirmation dialog; false unblocks the poster at
                // once with no dialog.
                if (showMenu) {
                    showDeleteDialog(model);
                } else {
                    EventTracker.trackUnblockUser("评论");
                    BlockInfoManager.getInstance().doBlock(getContext(), model.getPostUserId(), false, true);
                }
            }

            @Override
            public void onDelete(int position, ParagraphCommentModel model) {
                if (!checkLogin()) {
                    return;
                }
                // The user's own comment is deleted straight away with action 0. Anyone else's
                // opens the author delete dialog, which can also block the poster.
                if (model.getPostUserId()==UserInfo.getInstance().userId) {
                    deleteComment(position, model);
                } else {
                    showDeleteOrBlockDialog(position, model);
                }
            }

            @Override
            public void onLike(int position, ParagraphCommentModel f) {
                // The model's like state is sent as it is. A response logs an event only when that
                // state is 1, labelled by whether the row is a reply (replyId above 0). Errors are
                // ignored.
                CommentApi.likeComment(articleId, f.getCommentId(), f.getReplyId(), f.getLike()==1, new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException error, String msg) {
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        if (f.getLike()==1) {
                            app.model2.EventTracker.logEventWithParams("commentlike", new HashMap<String, String>() {{
                                put("functionname", f.getReplyId()>0 ? "弹评回复" : "弹评");
                            }});
                        }
                    }
                });
            }

            @Override
            public void onReply(int position, ParagraphCommentModel model) {
                if (!checkLogin()) {
                    return;
                }
                // Replying is refused with a dialog when the poster has blocked the current user.
                // Otherwise the position is kept so commentReceiver can place the published reply
                // right after it.
                if (BlockInfoManager.getInstance().checkIsBlockedByUser(model.getPostUserId())) {
                    showBlockedDialog();
                } else {
                    currentPosition=position;
                    openReplyPage(model);
                }
            }

            @Override
            public void onReport(int position, ParagraphCommentModel model) {
                if (!checkLogin()) {
                    return;
                }
                showReportMenu(position, model);
            }
        }));
        // MessageItem rows of type 1 use the empty-state binder and every other type uses the
        // paragraph header binder. loadParagraphs adds type 0 headers and at most one type 1
        // prompt.
        adapter.register(MessageItem.class).to(new ParagraphHeaderItemViewBinder(1), new EmptyBarrageItemViewBinder()).withClassLinker((index, item) -> {
            if (item.getType()!=1) {
                return ParagraphHeaderItemViewBinder.class;
            } else {
                return EmptyBarrageItemViewBinder.class;
            }
        });

        // Count rows pass the binder's type, id, root user, offset and adapter position to
        // loadMoreReplies.
        adapter.register(CommentCounts.class, new MoreBarrageItemViewBinder((viewType, pId, rootUserId, replyOffset, position) -> {
            loadMoreReplies(viewType, pId, rootUserId, replyOffset, position);
        }));
        // The footer binder's callback reruns initData, which loads the next paragraph page.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getContext(), this::initData));
        rvComment.setAdapter(adapter);

        // The list starts with a single footer row in state 0. loadParagraphs removes the last row
        // before adding results, so this seed must exist.
        items=new Items();
        items.add(new SelectableItem(0));
        adapter.setItems(items);
        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {

                // Checks run only once scrolling comes to rest, not on every scroll step.
                if (newState==RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager=(LinearLayoutManager) layoutManager;

                        //获取最后一个可见的itemPosition
                        int lastItemPosition=linearLayoutManager.findLastVisibleItemPosition();
                        // itemCount includes the footer row, so the last position is the footer
                        // whenever one is present.
                        int itemCount=recyclerView.getAdapter().getItemCount();
                        int visibleItemCount=recyclerView.getChildCount();

                        // Loads the next page when the very last row is visible and more
                        // paragraphs remain. loadParagraphs itself ignores the call while a
                        // request is pending.
                        if (!reachedEnd&&(lastItemPosition==(itemCount-1))&&visibleItemCount>0) {
                            loadParagraphs();
                        }
                        atTop=linearLayoutManager.findFirstCompletelyVisibleItemPosition()==0;
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        loadParagraphs();
    }

    /**
     * Requests the next page of paragraphs from offset. On either callback it first removes the
     * last row, then adds rows and a new last row, then refreshes the whole adapter. On a network
     * error or a body without success true, the removed row becomes a state 2 footer and
     * reachedEnd is left unchanged.
     */
    private void loadParagraphs() {
        if (loading) {
            return;
        }

        loading=true;
        Map<String, String> map=new HashMap<>();
        map.put("articleId", String.valueOf(articleId));
        map.put("offset", String.valueOf(offset));
        if (!TextUtils.isEmpty(rcmdSource)) {
            map.put("rcmdSource", rcmdSource);
        }

        CommentApi.fetchParagraphComments(map, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                items.remove(items.size()-1);
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();
                loading=false;
            }

            @Override
            public void onResponse(Result<String> result) {
                // The last row is removed before parsing, so every branch below must add a new
                // last row.
                items.remove(items.size()-1);
                JSONObject json=JSON.parseObject(result.data);

                if (json!=null&&json.containsKey("success")&&json.getBooleanValue("success")) {
                    paragraphCount=json.getIntValue("paragraphCount");

                    if (json.containsKey("paragraphComments")) {
                        JSONArray paragraphComments=json.getJSONArray("paragraphComments");

                        if (paragraphComments!=null&&paragraphComments.size()>0) {
                            // For each paragraph: a type 0 header with the paragraph text, its
                            // displayed comments appended at the end, and a disabled count row
                            // when commentCount exceeds 4.
                            for (int i=0; i<paragraphComments.size(); i++) {

                                JSONObject paragraphComment=paragraphComments.getJSONObject(i);
                                JSONArray comments=paragraphComment.getJSONArray("displayComments");
                                int pId=paragraphComment.getIntValue("pId");
                                items.add(new MessageItem(0, paragraphComment.getString("paragraph")));

                                if (comments!=null&&comments.size()>0) {
                                    appendComments(comments, 0, pId);
                                }

                                if (paragraphComment.getIntValue("commentCount")>4) {
                                    // Paragraph count row keyed by pId with root user 0 and
                                    // commentWithReplyCount as its third value. Its level starts
                                    // at 4, and handleHotAndNew later sets it to the loaded total.
                                    // It is disabled, so deleteAsAuthor never removes it.
                                    CommentCounts counts=new CommentCounts(pId, 0, paragraphComment.getIntValue("commentWithReplyCount"));
                                    counts.setLevel(4);
                                    counts.setDislikeCount(4);
                                    counts.setEnabled(false);
                                    items.add(counts);
                                }

                                // Example: a page of 3 paragraphs moves offset from 20 to 23.
                                offset++;
                            }

                            // Example: with paragraphCount 23, reaching offset 23 ends paging, and
                            // an empty or null array ends it too. A response without a
                            // paragraphComments key does neither, so paging stays open.
                            if (offset>=paragraphCount) {
                                reachedEnd=true;
                            }
                        } else {
                            reachedEnd=true;
                        }
                    }

                    // Only an ended first page with no paragraphs gets the type 1 prompt to
                    // long-press paragraph text. Every other success puts the footer back as the
                    // last row.
                    if (offset==0&&reachedEnd) {
                        items.add(new MessageItem(1, "长按段落文字、发布弹评~"));
                    } else {
                        addFooterItem();
                    }
                } else {
                    items.add(new SelectableItem(2));
                }

                adapter.notifyDataSetChanged();
                loading=false;
            }
        });
    }

    /**
     * Footer state is 1 once reachedEnd is set, else 0, with a fixed prompt text.
     */
    private void addFooterItem() {
        items.add(new SelectableItem(reachedEnd ? 1 : 0, "下个热评也许就是你哟"));
    }

    /**
     * Turns a JSON array into rows: each comment, then its embedded replies, then an enabled count
     * row when it has more than two replies. With position 0 the rows are appended at the end and
     * 0 is returned unchanged. With a higher position they are inserted from there, and the index
     * after the last inserted row is returned. The adapter is not notified here; callers must do
     * it. Example: at position 10, a comment with replyCount 5 and 2 embedded replies fills 10 to
     * 12, puts a count row of 3 at 13 and returns 14.
     */
    public final int appendComments(JSONArray comments, int position, int pId) {
        int curPos=position;
        for (int j=0; j<comments.size(); j++) {
            JSONObject o=comments.getJSONObject(j);
            ParagraphCommentModel commentModel=new ParagraphCommentModel(o, authorId, pId);
            if (position>0) {
                items.add(curPos, commentModel);
                curPos++;
            } else {
                items.add(commentModel);
            }

            int replyCount=commentModel.getReplyCount();
            // Embedded replies are added only when replyCount is positive and the reply list is
            // non-empty.
            if (replyCount>0&&commentModel.getReplies()!=null&&commentModel.getReplies().size()>0) {
                if (position>0) {
                    items.addAll(curPos, commentModel.getReplies());
                    curPos+=commentModel.getReplies().size();
                } else {
                    items.addAll(commentModel.getReplies());
                }
            }

            if (replyCount>2) {
                CommentCounts replyCounts;
                // The count row carries the commentId and the poster as root user for loadReplies.
                // It is enabled so deleteAsAuthor removes it together with its comment.
                replyCounts=new CommentCounts(commentModel.getCommentId(), commentModel.getPostUserId(), replyCount-2);
                replyCounts.setEnabled(true);

                if (position>0) {
                    items.add(curPos, replyCounts);
                    curPos++;
                } else {
                    items.add(replyCounts);
                }
            }
        }

        return curPos;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Deletes the user's own comment with action code 0, showing a loading toast until the
     * response arrives.
     */
    private void deleteComment(int position, ParagraphCommentModel model) {
        EventTracker.trackDeleteComment("用户删除", "弹评（及回复）");
        ToastUtils.showLoading(getContext(), getString(R.string.submitting), ToastUtils.ToastType.Clear);
        CommentApi.submitCommentAction(articleId, model.getCommentId(), model.getReplyId(), 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showFailure(getContext(), CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismiss(getContext());

                // A row that has replies, or is itself a reply, stays in place with replacement
                // text and deleteFlag -1, so any reply rows keep their parent. A lone top-level
                // comment is removed, the rows after it are rebound, and one deletion is announced
                // for its paragraph.
                if (model.getReplyCount()>0||model.getReplyId()>0) {
                    // Reads the row from items at the clicked position rather than using the
                    // passed model, so that position must still hold this comment.
                    ParagraphCommentModel m=(ParagraphCommentModel) items.get(position);
                    m.setComment("抱歉，此弹评已被发布者删除。");
                    m.setDeleteFlag(-1);
                    adapter.notifyItemChanged(position);
                } else {
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount()-position);
                    sendDeleteBroadcast(1, model.getPid());
                }
            }
        });
    }

    /**
     * Registers on the local broadcast manager only; it must be paired with the unregister in
     * onDestroyView.
     */
    private void registerCommentReceiver() {
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("add_paragraph_comment_success");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commentReceiver, intentFilter);
    }

    /**
     * Inserts a newly published comment right after the row the user replied to, then scrolls to
     * it.
     */
    public BroadcastReceiver commentReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent==null||intent.getAction()==null||TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action=intent.getAction();
            switch (action) {
                case "add_paragraph_comment_success":
                    ParagraphCommentModel commentModel=intent.getParcelableExtra("commentModel");

                    if (commentModel!=null) {
                        // An out-of-range position, or one that no longer holds a comment row,
                        // falls back to 0.
                        if (currentPosition>=items.size()||!(items.get(currentPosition) instanceof ParagraphCommentModel)) {
                            currentPosition=0;
                        }
                        // Position 0 means no reply target, so the new comment only gets the
                        // article author id. Otherwise its flags are set relative to the target
                        // row.
                        if (currentPosition>0) {
                            int postUserId=commentModel.getPostUserId();

                            ParagraphCommentModel m=(ParagraphCommentModel) items.get(currentPosition);
                            // Replying to a top-level comment raises that comment's reply count
                            // and marks the reply as original poster when the same user posted
                            // both. Replying to a reply compares with that thread's root comment
                            // user instead.
                            if (m.getReplyId()==0) {
                                m.setReplyCount(m.getReplyCount()+1);
                                adapter.notifyItemChanged(currentPosition);
                                commentModel.setOriginPoster(postUserId==m.getPostUserId());
                            } else {
                                commentModel.setOriginPoster(postUserId==m.getRootCommentUserId());
                            }
                            commentModel.setAuthor(postUserId==authorId);
                        } else {
                            commentModel.setAuthorId(authorId);
                        }
                        // Example: replying to the row at 7 inserts at 8 and rebinds 8 through the
                        // end. currentPosition then resets, so the next publish without a reply
                        // target goes in at 1.
                        int pos=currentPosition+1;
                        currentPosition=0;
                        items.add(pos, commentModel);
                        adapter.notifyItemInserted(pos);
                        adapter.notifyItemRangeChanged(pos, adapter.getItemCount()-pos);

                        // Scrolls the inserted row to the top; the cast relies on the
                        // LinearLayoutManager set in initViews.
                        if (rvComment!=null&&rvComment.getLayoutManager()!=null) {
                            ((LinearLayoutManager) rvComment.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Type 4 loads more top-level comments of paragraph pId from the detail endpoint. Any other
     * type logs an event and loads more replies of comment pId. currentPosition is the count row's
     * adapter position.
     */
    public final void loadMoreReplies(int type, int pId, int rootUserId, int offset, int currentPosition) {
        if (type==4) {
            loadParagraphDetail(pId, offset, currentPosition);
        } else {
            app.model2.EventTracker.logEventWithParams("view_more_reply", new HashMap<String, String>() {{
                put("functionname", "查看更多弹评回复");
            }});
            loadReplies(pId, rootUserId, offset, currentPosition);
        }
    }

    /**
     * Fetches up to 5 replies from offset. On error the count row gets dislikeCount 3 and is
     * rebound; a response without success true changes nothing.
     */
    private void loadReplies(int commentId, int rootUserId, int offset, int currentPosition) {
        CommentApi.fetchReplies(articleId, commentId, offset, 5, rcmdSource, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                // Casts the row at the position captured at tap time, so the list must not have
                // shifted before the callback.
                CommentCounts item=(CommentCounts) items.get(currentPosition);
                item.setDislikeCount(3);
                adapter.notifyItemChanged(currentPosition);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject json=JSON.parseObject(result.data);
                if (json!=null&&json.containsKey("success")&&json.getBooleanValue("success")) {
                    if (json.containsKey("replies")) {
                        JSONArray replies=json.getJSONArray("replies");
                        handleReplies(currentPosition, rootUserId, offset, replies);
                    }
                }
            }
        });
    }

    /**
     * Fetches up to 5 more comments of one paragraph from offset. A successful response is
     * inserted before the count row, and the whole adapter is refreshed after any response.
     */
    public final void loadParagraphDetail(int pId, int offset, int currentPosition) {
        Map<String, String> map=new HashMap<>();
        map.put("pId", String.valueOf(pId));
        map.put("articleId", String.valueOf(articleId));
        map.put("offset", String.valueOf(offset));
        map.put("limit", String.valueOf(5));

        if (!TextUtils.isEmpty(rcmdSource)) {
            map.put("rcmdSource", rcmdSource);
        }

        CommentApi.fetchCommentDetail(map, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                JSONObject json=JSON.parseObject(result.data);

                if (json!=null&&json.containsKey("success")&&json.getBooleanValue("success")) {
                    handleHotAndNew(json, pId, offset, currentPosition);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(HttpException error, String msg) {
                CommentCounts item=(CommentCounts) items.get(currentPosition);
                item.setDislikeCount(3);
                adapter.notifyItemChanged(currentPosition);
            }
        });
    }

    /**
     * Inserts hot comments, then new ones, at position, which pushes the count row that was there
     * down to curPos. Position must be above 0, since appendComments appends at the end for 0.
     * Example: at position 30 with offset 4, 2 hot and 3 new comments without replies land at 30
     * to 34, the count row moves to 35 and its level becomes 9.
     */
    public final void handleHotAndNew(JSONObject json, int pId, int offset, int position) {
        int count=0;
        int curPos=position;

        if (json.containsKey("hotComments")) {
            JSONArray list=json.getJSONArray("hotComments");

            if (list!=null&&list.size()>0) {
                curPos=appendComments(list, curPos, pId);
                count=list.size();
            }
        }
        if (json.containsKey("newComments")) {
            JSONArray list=json.getJSONArray("newComments");
            if (list!=null&&list.size()>0) {
                curPos=appendComments(list, curPos, pId);
                count+=list.size();
            }
        }
        // 5 is the limit requested in loadParagraphDetail, so fewer rows than that means no
        // further page.
        if (count<5) { // 更多消失
            items.remove(curPos);
            adapter.notifyItemRemoved(curPos);
        } else { // 更多累加
            CommentCounts counts=(CommentCounts) items.get(curPos);
            counts.setDislikeCount(4);
            counts.setLevel(count+offset);
            adapter.notifyItemChanged(curPos);
        }
    }

    /**
     * Builds reply rows flagged against the root comment's poster and the article author, then
     * inserts them before the count row at currentPosition. An empty list removes the count row
     * and adds nothing.
     */
    private void handleReplies(int currentPosition, int rootUserId, int offset, JSONArray list) {
        if (list!=null&&list.size()>0) {
            List<ParagraphCommentModel> models=new ArrayList<>();
            for (int i=0; i<list.size(); i++) {
                ParagraphCommentModel model=new ParagraphCommentModel(list.getJSONObject(i));
                model.setOriginPoster(model.getPostUserId()==rootUserId);
                model.setAuthor(model.getPostUserId()==authorId);
                model.setRootCommentUserId(rootUserId);
                models.add(model);
            }

            // Example: offset 5 with 5 replies keeps the row with level 10, and it ends up at
            // currentPosition+5 after the insert. With 3 replies the row is removed first and the
            // 3 replies take its place.
            if (models.size()<5) {
                items.remove(currentPosition);
                adapter.notifyItemRemoved(currentPosition);
            } else {
                offset=offset+models.size();
                CommentCounts counts=(CommentCounts) items.get(currentPosition);
                counts.setDislikeCount(2);
                counts.setLevel(offset);
                adapter.notifyItemChanged(currentPosition);
            }
            items.addAll(currentPosition, models);
            adapter.notifyItemRangeInserted(currentPosition, models.size());
        } else {
            items.remove(currentPosition);
            adapter.notifyItemRemoved(currentPosition);
        }
    }

    /**
     * Passes the reply target to the publish page, along with the saved draft from AppPrefs.
     * originContent is put twice; a Bundle keeps the last value per key, so the page receives the
     * target comment's text.
     */
    private void openReplyPage(ParagraphCommentModel model) {
        UserSession.getInstance().setDetailPage(articleData);

        Bundle bundle=new Bundle();
        bundle.putString("originContent", originContent);
        bundle.putString("pId", String.valueOf(model.getPid()));
        bundle.putString("rcmdSource", rcmdSource);
        bundle.putInt("articleId", articleId);
        bundle.putString("fromPage", "弹评页");
        bundle.putInt("replyId", model.getReplyId());
        bundle.putInt("commentId", model.getCommentId());
        bundle.putString("nickName", model.getNickName());
        bundle.putString("originContent", model.getComment());
        bundle.putString("inputContent", AppPrefs.getInputComment());
        Navigator.openPublishComment(getContext(), bundle);

    }

    /**
     * Block confirmation with dialog type 2 and a link to the poster's page. Confirming blocks the
     * poster whatever the checkbox value.
     */
    private void showDeleteDialog(ParagraphCommentModel model) {
        String nickName="@"+model.getNickName();
        new DeleteCommentConfirmDialog.Builder(getContext(), new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onLinkClick() {
                Navigator.openOtherUserPage(getContext(), model.getPostUserId(), "");
            }

            @Override
            public void onConfirm(boolean checked) {
                EventTracker.trackBlockUser("评论屏蔽");

                BlockInfoManager.getInstance().doBlock(getContext(), model.getPostUserId(), true, true);
            }
        }).setUserName(nickName).setDialogType(2).create().show();
    }

    private void showBlockedDialog() {
        String message=ContentTextHelper.getBlockedTipMessage();
        AlertDialogBuilder.Builder builder=new AlertDialogBuilder.Builder(getContext());
        builder.hideCancelButton();
        builder.setTitle(R.string.you_are_blocked_tips).setMessage(message);
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }

    private void showDeleteOrBlockDialog(int position, ParagraphCommentModel model) {
        boolean isBlocked=BlockInfoManager.getInstance().checkIsBlockedUser(model.getPostUserId());
        String hintText=isBlocked ? "" : ("@"+model.getNickName());

        new DeleteCommentConfirmDialog.Builder(getContext(), new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(boolean checked) {
                ParagraphCommentListFragment.this.deleteAsAuthor(position, model, checked);
            }

            @Override
            public void onLinkClick() {
                Navigator.openOtherUserPage(getContext(), model.getPostUserId(), "");
            }
        }).setUserName(hintText).setDialogType(isBlocked ? 0 : 1).create().show();
    }

    /**
     * Builds the report sheet from the "report" string cached in the appConfiger preferences,
     * using the first group with objectType 2. Without a cached string or such a group, nothing is
     * shown.
     */
    private void showReportMenu(int positionInAdapter, ParagraphCommentModel model) {
        SharedPreferences settings=getContext().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        String reportString=settings.getString("report", null);

        if (reportString!=null) {
            ReportParser reportParser=new ReportParser(reportString);
            List<ReportGroup> reportItems=reportParser.getGroups();
            AppLog.error("temp", reportItems.toString());
            ReportGroup paragraphReportGroup=null;

            for (ReportGroup g : reportItems) {
                if (g.getObjectType()==2) {
                    paragraphReportGroup=g;
                    break;
                }
            }

            if (paragraphReportGroup==null) {
                return;
            }

            ActionSheet.ChoiceClickListener listener=new ActionSheet.ChoiceClickListener() {
                @Override
                public void onChoiceClick(int index) {
                    // Reports the reply id when it is positive, otherwise the comment id.
                    int id=model.getReplyId();
                    id=id<=0 ? model.getCommentId() : id;
                    reportSelected(index, id);
                }
            };

            // Labels are stored in reverse item order, so items A, B, C give labels C, B, A.
            // reportSelected looks items up by label name, so the reversal does not change which
            // item is chosen.
            this.reportItems=paragraphReportGroup.getItems();
            reportLabels=new String[this.reportItems.size()];
            int index=0;
            for (int i=reportLabels.length-1; i>=0; i--) {
                reportLabels[i]=this.reportItems.get(index++).getName();
            }

            ActionSheet.show(getContext(), listener, reportLabels);
        }
    }

    public String[] reportLabels;

    /**
     * Deletes someone else's comment with action code 1. When asked, it blocks the poster before
     * the request is sent, whatever the request's outcome.
     */
    private void deleteAsAuthor(int position, ParagraphCommentModel model, boolean shouldBlock) {
        EventTracker.trackDeleteComment("作者删除", "弹评（及回复）");
        ToastUtils.showLoading(getContext(), getString(R.string.submitting), ToastUtils.ToastType.Clear);
        if (shouldBlock) {
            EventTracker.trackBlockUser("删除评论并屏蔽");
            BlockInfoManager.getInstance().doBlock(getContext(), model.getPostUserId(), true, false);
        }
        CommentApi.submitCommentAction(articleId, model.getCommentId(), model.getReplyId(), 1, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showFailure(getContext(), CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismiss(getContext());
                // Removes the comment together with its reply rows, which share its commentId,
                // plus its "more replies" row (enabled; the paragraph's own "more" row is not and
                // stays). The walk stops at the next different comment or the next paragraph
                // header. It assumes this block is contiguous and starts at position.
                if (model.getReplyId()==0&&model.getReplyCount()>0) {
                    // Walks the list from its start, and counter is the number of rows removed.
                    // Example: a comment with replyCount 4, 2 shown replies and its count row
                    // loses 4 rows, notified from position, and 5 deletions are broadcast.
                    int commentId=model.getCommentId();
                    int counter=0;
                    Iterator<Object> iterator=items.iterator();

                    while (iterator.hasNext()) {
                        Object item=iterator.next();
                        if (item instanceof ParagraphCommentModel) {
                            if (((ParagraphCommentModel) item).getCommentId()==commentId) {
                                iterator.remove();
                                counter++;
                            } else if (counter>0) {
                                break;
                            }
                        }
                        if (counter>0&&item instanceof CommentCounts&&((CommentCounts) item).isEnabled()) {
                            iterator.remove();
                            counter++;
                        }
                        if (counter>0&&item instanceof MessageItem) {
                            break;
                        }
                    }
                    adapter.notifyItemRangeRemoved(position, counter);
                    sendDeleteBroadcast(model.getReplyCount()+1, model.getPid());
                } else {
                    // Replies and comments without replies occupy a single row.
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount()-position);
                    sendDeleteBroadcast(1, model.getPid());
                }
            }
        });
    }

    /**
     * Tells listeners how many comments of paragraph pId were removed, with pId sent as a string.
     * It uses the application instance, not the fragment's context.
     */
    public final void sendDeleteBroadcast(int deleteCount, int pId) {
        Intent intent=new Intent();
        intent.setAction("delete_paragraph_comment_success");
        intent.putExtra("deleteCount", deleteCount);
        intent.putExtra("pId", String.valueOf(pId));
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    /**
     * Callers pass objectType 2; type is the chosen reason code and content its label.
     */
    private void reportComment(long objectId, int objectType, int type, String content) {
        ReportApi.reportContent(objectId, objectType, type, content, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showMessage(getContext(), getString(R.string.report_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.showMessage(getContext(), getString(R.string.report_success), ToastUtils.ToastType.Clear);
            }
        });
    }

    /**
     * which 0 is ignored, and which n refers to reportLabels[n-1]. Every reason whose name matches
     * is handled: type 99 opens the report form with the object details, and any other type is
     * reported directly.
     */
    private void reportSelected(int which, long objectId) {
        if (which==0) {
            return;
        }
        if (reportItems!=null) {
            for (ReportItem item : reportItems) {
                if (item.getName().equals(reportLabels[which-1])) {
                    int type=item.getCount();
                    // 类型 99 打开举报页面填写，其余直接提交举报
                    if (type==99) {
                        Intent intent=new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("objectId", objectId);
                        intent.putExtra("objectType", 2);
                        intent.putExtra("reportType", type);
                        CommonUtils.startActivitySafely(intent);
                    } else {
                        reportComment(objectId, 2, type, item.getName());
                    }

                }
            }
        }
    }

    /**
     * Returns the login state and opens the login flow when logged out; callers simply stop on
     * false.
     */
    public boolean checkLogin() {
        boolean isLogin=UserInfo.getInstance().isLogin();

        if (!isLogin) {
            Navigator.openLoginOrOneTap(getContext());
        }
        return isLogin;
    }

    /**
     * Does nothing until initViews has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    public boolean isAtTop() {
        return atTop;
    }

    /**
     * Unregisters the receiver registered in initViews before the view is torn down.
     */
    @Override
    public void onDestroyView() {

        if (commentReceiver!=null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commentReceiver);
        }
        super.onDestroyView();
    }

}
