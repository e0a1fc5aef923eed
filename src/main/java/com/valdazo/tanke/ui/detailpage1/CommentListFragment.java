/*
 * Shows an article's comment list in a RecyclerView backed by one shared Items list and a
 * MultiTypeAdapter, and handles like, reply, report, delete, block, vote and pin actions on each
 * row. initViews registers the local broadcast receiver, reads the fragment arguments, registers
 * the row binders, and seeds the list with an optional pinned comment plus a footer row. initData
 * then fetches the first page through loadComments, and the scroll listener fetches later pages.
 * Server callbacks edit items in place by position and notify the adapter, so a position handed
 * out by a binder must still point at the same row when its callback runs. Deletions, votes and
 * list switches are announced over LocalBroadcastManager, and the receiver inserts comments and
 * replies published from the input page.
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

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.talbezo.tanke.bean.VoteOptionInfo;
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

import api.Result;
import api.ResponseCallback;

import me.drakeet.multitype.Items;

import comment.CommentCounts;
import comment.MessageItem;
import comment.SelectableItem;

import app.model2.EventTracker;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;

import dialog.ActionSheet;
import dialog.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import app.api.CommentApi;
import app.api.ReplyApi;
import app.api.ReportApi;

import app.config4.UserSession;

import toast.ToastUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;

import app.article3.VoteApi;

public class CommentListFragment extends BaseFragment {

    /**
     * Sent as the page limit to getCommentsV5. loadComments marks the list finished when a page
     * holds fewer than 10 rows, which is the same value written as a literal.
     */
    public static final int PAGE_SIZE = 10;

    @BindView(R.id.rv_comment)
    RecyclerView rvComment;

    @BindView(R.id.ll_comment_list_root)
    LinearLayout llRoot;

    /**
     * Stored in UserSession by openReplyInput just before the publish page opens.
     */
    public ArticleDetailData commentHelper = new ArticleDetailData();

    public int articleId;
    public int authorId;

    // 从别人分享过来的文章，传递过来的用户身份标记，要传给加载评论接口
    public String rcmdSource;
    public String originContent, pId; // 进入弹评输入页面，要传入当段内容、rcmdSource
    public String articleTitle;

    /**
     * Pinned comment taken from the arguments. It is placed first in the list, and later pages
     * skip any comment with the same id. Every list reset sets it to null.
     */
    public ParagraphCommentModel topComment;

    /**
     * True while a page request is in flight, so the scroll listener and the footer retry cannot
     * start a second one. Both callbacks clear it, and so does setCommentListIndex.
     */
    public boolean loading;
    /**
     * How many comments the server has returned for the current list, sent as the start of the
     * next page. It grows by the raw sizes of the hot and new arrays, so a skipped duplicate of
     * topComment still advances it.
     */
    public int offset;
    /**
     * Set once a page comes back short. It stops the scroll listener from asking for more until a
     * reset clears it.
     */
    public boolean reachedEnd;
    /**
     * Incremented by setCommentListIndex. Each loadComments call captures the value, and its
     * callbacks return early if it has since changed, so a late reply for the previous list cannot
     * edit the new one.
     */
    private int requestGeneration;

    /**
     * Option names shown in the report action sheet, in reverse order of replyOptions.
     * reportObject indexes this array and looks the option up by name, so both must come from the
     * same showReportMenu call.
     */
    public String[] reportOptionNames;
    public List<ReportItem> replyOptions;
    /**
     * Recomputed each time scrolling stops. It is true only when row 0 is fully visible.
     */
    public boolean atTop = true;

    public MultiTypeAdapter adapter;
    /**
     * The single backing list for the adapter. Every change here is followed by a matching notify
     * call.
     */
    public Items items;

    /**
     * 保存当前准备回复的评论位置
     */
    public int selectedPosition;

    /**
     * Incremented for each reply the receiver inserts. Nothing in this class reads it.
     */
    public int commentCount;

    /**
     * Chooses which comment list getCommentsV5 returns. It comes from the arguments and is changed
     * by setCommentListIndex.
     */
    public int commentListIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initViews() {
        // Registered before the arguments are read. onDestroyView unregisters it.
        registerCommentReceiver();
        Bundle bundle = getArguments();
        // With no arguments, the ids and the index stay 0 and topComment stays null.
        if (bundle != null) {
            articleId = bundle.getInt("articleId");
            authorId = bundle.getInt("authorId");
            topComment = bundle.getParcelable("commentModel");
            articleTitle = bundle.getString("articleTitle");
            commentListIndex = bundle.getInt("commentListIndex");
        }

        LinearLayoutManager commentManager = new LinearLayoutManager(getContext());
        commentManager.setOrientation(RecyclerView.VERTICAL);
        rvComment.setLayoutManager(commentManager);

        adapter = new MultiTypeAdapter();
        // Set before setAdapter, because RecyclerView.Adapter refuses to change stable-id mode
        // once observers are registered.
        adapter.setHasStableIds(true);
        // Each listener callback receives the adapter position the binder reported and uses it as
        // an index into items, possibly after a network round trip.
        adapter.register(ParagraphCommentModel.class,
                new ParagraphCommentItemViewBinder(getContext(), "评论", ContentTextHelper.getTextVerticalOffset(getContext()), new ItemCommentCard.ActionListener() {
                    @Override
                    public void onDelete(int position, ParagraphCommentModel model) {
                        // Every action that changes data starts with checkLogin, which opens the
                        // login page and stops the action for a guest.
                        if (!checkLogin()) {
                            return;
                        }

                        // A user's own comment goes to deleteComment at once. Anyone else's opens
                        // the dialog that deletes it through deleteOwnComment and can also block
                        // the poster.
                        if (model.getPostUserId() == UserInfo.getInstance().userId) {
                            deleteComment(position, model);
                        } else {
                            showCommentMenu(position, model);
                        }
                    }

                    @Override
                    public void onBlockToggled(boolean isBlocked, int position, ParagraphCommentModel model) {
                        if (!checkLogin()) {
                            return;
                        }

                        if (model == null) {
                            return;
                        }

                        // isBlocked true asks for confirmation before blocking. False unblocks the
                        // poster at once, with no dialog.
                        if (isBlocked) {
                            showDeleteDialog(model);
                        } else {
                            app.util.EventTracker.trackUnblockUser("评论");
                            BlockInfoManager.getInstance().doBlock(getContext(), model.getPostUserId(), false, true);
                        }
                    }

                    @Override
                    public void onLike(int position, ParagraphCommentModel model) {
                        // Sends whether the model's like field is currently 1. Errors are ignored,
                        // and the like event is logged only if the field is still 1 when the
                        // response arrives.
                        comment.CommentApi.likeComment(
                                articleId,
                                model.getCommentId(),
                                model.getReplyId(),
                                model.getLike() == 1,
                                new ResponseCallback<String>() {
                                    @Override
                                    public void onError(HttpException e, String tip) {

                                    }

                                    @Override
                                    public void onResponse(Result<String> result) {
                                        if (model.getLike() == 1) {
                                            EventTracker.logEventWithParams("commentlike", new HashMap<String, String>() {
                                                {
                                                    // Labels the event as a reply when replyId is
                                                    // positive, otherwise as a top-level comment.
                                                    put("functionname", String.valueOf(model.getReplyId() > 0 ? "评论回复" : "评论"));
                                                }
                                            });
                                        }
                                    }
                                }
                        );
                    }

                    @Override
                    public void onReply(int position, ParagraphCommentModel model) {
                        if (!checkLogin()) {
                            return;
                        }

                        // If the poster has blocked the current user, a notice is shown instead of
                        // the reply page.
                        if (BlockInfoManager.getInstance().checkIsBlockedByUser(model.getPostUserId())) {
                            showBlockedDialog();
                        } else {
                            // Remembered so the receiver can insert the published reply directly
                            // below this row.
                            selectedPosition = position;
                            openReplyInput(model);
                        }
                    }

                    @Override
                    public void onReport(int position, ParagraphCommentModel model) {
                        if (!checkLogin()) {
                            return;
                        }

                        showReportMenu(position, model);
                    }

                    @Override
                    public void onVoteReset(int position, ParagraphCommentModel comment) {
                        // Hands off to the activity's comment entry. Outside DetailActivity
                        // nothing happens.
                        FragmentActivity activity = getActivity();
                        if (activity instanceof DetailActivity) {
                            ((DetailActivity) activity).commentOnClick(null);
                        }
                    }

                    @Override
                    public void onVoteOptionSelected(int position, ParagraphCommentModel model, VoteOptionInfo option, boolean isVote) {
                        if (!checkLogin()) {
                            return;
                        }

                        // A null model or option ends the action before any request is made.
                        if (model == null || option == null) return;

                        HashMap<String, String> params = new HashMap<>();
                        params.put("commentId", String.valueOf(model.getCommentId()));
                        params.put("articleId", String.valueOf(articleId));
                        params.put("uvId", String.valueOf(option.getUvId()));
                        params.put("voId", String.valueOf(option.getVoId()));

                        VoteApi.submitVoteOption(isVote, params, new ResponseCallback<String>() {
                            @Override
                            public void onError(HttpException e, String tip) {

                            }

                            @Override
                            public void onResponse(Result<String> result) {
                                JSONObject json = JSON.parseObject(result.data);
                                // Only a successful response logs participation, and only when
                                // isVote is true.
                                if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                                    if (isVote) {
                                        EventTracker.logEventWithParams("voteparticipation", new HashMap<String, String>() {{
                                            put("articleid", String.valueOf(articleId));
                                            put("articlename", articleTitle);
                                            put("commentid", String.valueOf(model.getCommentId()));
                                        }});
                                    }
                                } else if (json != null && json.getJSONObject("error") != null
                                        && Integer.valueOf(4104).equals(json.getJSONObject("error").getInteger("code"))) {
                                    model.setVoteInfoJson(null);
                                    adapter.notifyItemChanged(position);
                                } else {
                                    CommonUtils.showShortToast("操作失败！");
                                }
                                // Sent after every parsed response, whether it succeeded or not.
                                // Transport errors reach onError and send nothing.
                                Intent intent = new Intent();
                                intent.setAction("vote_operation_success");
                                intent.putExtra("vote", isVote);
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                            }
                        });
                    }

                    @Override
                    public void onPinToggled(boolean top, int position, ParagraphCommentModel model) {
                        if (!checkLogin()) {
                            return;
                        }

                        // A null activity ends the action before any request is made.
                        DetailActivity activity = (DetailActivity) getActivity();
                        if (activity == null) return;

                        // Pinning while the activity already records a pinned comment asks first
                        // and, if confirmed, reloads the whole list. Unpinning, or pinning with no
                        // existing pin, goes straight to the request and moves the row locally.
                        if (top && activity.isTopCommentExist) {
                            showTopCommentExistDialog(position, model);
                        } else {
                            setTopOrCancelTop(top, position, model, false);
                        }
                    }
                }));

        // MessageItem rows are one-to-many: getItemViewBinderClass picks the header or the
        // empty-state binder for each item.
        adapter.register(MessageItem.class)
                .to(new ParagraphHeaderItemViewBinder(0), new EmptyBarrageItemViewBinder())
                .withClassLinker((position, item) -> getItemViewBinderClass(position, item));

        // The more-replies row calls loadMoreReplies with the ids and offset it carries.
        adapter.register(CommentCounts.class, new MoreBarrageItemViewBinder(this::loadMoreReplies));
        // The footer row's callback is initData, so a tap on it reruns loadComments.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(getContext(), this::initData));

        rvComment.setAdapter(adapter);

        items = new Items();
        // Seeds the list with the optional pinned comment, then a footer. loadComments callbacks
        // remove the last item before appending, so the list must end with a footer whenever a
        // request starts.
        if (topComment != null) {
            items.add(topComment);
        }
        items.add(new SelectableItem(0));
        adapter.setItems(items);

        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Checked only when scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

                    if (lm instanceof LinearLayoutManager) {
                        LinearLayoutManager llm = (LinearLayoutManager) lm;
                        int totalItemCount = recyclerView.getAdapter().getItemCount();
                        // 最后一个可见的item位置
                        int lastVisibleItem = llm.findLastVisibleItemPosition();
                        int visibleItemCount = recyclerView.getChildCount();

                        // 没有滚动到最底部，或者是加载完所有评论，就不显示
                        if (!reachedEnd && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
                            loadComments();
                        }

                        // 是否滚动到顶部
                        int firstCompletelyVisiblePos = llm.findFirstCompletelyVisibleItemPosition();
                        // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully
                        // visible, which also counts as not at top.
                        atTop = firstCompletelyVisiblePos == 0;
                    }
                }
            }
        });
    }

    public boolean isAtTop() {
        return atTop;
    }

    /**
     * The null check lets callers use this before initViews has created the adapter.
     */
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换评论列表并重新加载
     */
    public void setCommentListIndex(int position) {
        // Choosing the current list again does nothing and sends no broadcast.
        if (position == commentListIndex) return;

        Intent change = new Intent();
        change.setAction("update_comment_list_index");
        change.putExtra("commentListIndex", position);
        // Listeners hear about the new index before the reload begins.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(change);

        commentListIndex = position;
        // Same reset as the pin and unpin paths: the list is left with only a fresh footer,
        // because the next response removes the last item first.
        items.clear();
        offset = 0;
        topComment = null;
        reachedEnd = false;
        items.add(new SelectableItem(0));
        adapter.notifyDataSetChanged();

        // Incrementing the generation makes any outstanding response return early. Clearing
        // loading lets the new request start even though the old one never finished.
        requestGeneration++;
        loading = false;
        loadComments();
    }

    @Override
    public void initData() {
        // Also the footer row's retry action.
        loadComments();
    }

    private void loadComments() {
        // Returns without doing anything while a page is in flight. The flag is cleared only by a
        // callback that still matches the current generation, or by setCommentListIndex.
        if (loading) return;
        loading = true;
        final int generation = requestGeneration;

        Map<String, String> params = new HashMap<>();
        params.put("articleId", String.valueOf(articleId));
        params.put("offset", String.valueOf(offset));
        if (!TextUtils.isEmpty(rcmdSource)) {
            params.put("rcmdSource", rcmdSource);
        }

        // Asks for PAGE_SIZE rows starting at offset from list commentListIndex. rcmdSource is
        // passed as stored, even when it is null.
        CommentApi.getCommentsV5(offset, PAGE_SIZE, articleId, commentListIndex, rcmdSource, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // A response for a list that has since been replaced is dropped, and loading is
                // left as setCommentListIndex set it.
                if (generation != requestGeneration) return;
                // Removes the trailing footer, so the new rows land where it was.
                items.remove(items.size() - 1);
                JSONObject json = JSON.parseObject(result.data);
                if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                    int count = 0;
                    // Hot comments are appended before new comments, and count sums both arrays.
                    if (json.containsKey("hotComments")) {
                        JSONArray hot = json.getJSONArray("hotComments");
                        if (hot != null && hot.size() > 0) {
                            count += hot.size();
                            addHotAndNewComments(hot);
                        }
                    }

                    if (json.containsKey("newComments")) {
                        JSONArray news = json.getJSONArray("newComments");
                        if (news != null && news.size() > 0) {
                            count += news.size();
                            addHotAndNewComments(news);
                        }
                    }

                    // A first page with no rows and no pinned comment shows only the empty hint:
                    // no footer is added and reachedEnd stays false.
                    if (offset == 0 && count == 0 && topComment == null) {
                        items.add(new MessageItem(1, "长按段落文字、发布弹评~"));
                    } else {
                        // Example: 3 hot plus 4 new gives count 7, so reachedEnd is set and the
                        // footer is type 1. A full page of 10 leaves a type 0 footer.
                        if (count < 10) {
                            reachedEnd = true;
                        }
                        appendHotHint();
                    }

                    // Example: offset 10 plus count 7 makes the next request start at 17.
                    offset += count;
                } else {
                    // On failure a type 2 footer replaces the old one and offset is unchanged, so
                    // a retry asks for the same page.
                    items.add(new SelectableItem(2));
                }

                adapter.notifyDataSetChanged();

                loading = false;
            }

            @Override
            public void onError(HttpException e, String tip) {
                if (generation != requestGeneration) return;
                // 移除加载更多
                items.remove(items.size() - 1);
                items.add(new SelectableItem(2));
                adapter.notifyDataSetChanged();

                loading = false;
            }
        });
    }

    /**
     * Turns one JSON array into rows. For each comment it adds the comment, then its embedded
     * replies, then a more-replies row when the reply count is above two.
     */
    private void addHotAndNewComments(JSONArray arr) {
        for (int i = 0; i < arr.size(); i++) {
            JSONObject jo = arr.getJSONObject(i);

            // The article's authorId goes to the model constructor. Replies built in insertReplies
            // get their flags set by hand instead.
            ParagraphCommentModel comment = new ParagraphCommentModel(jo, authorId);
            // 置顶评论已经被添加进来了，与本次评论列表重复，所以这次的评论要忽略。
            if (topComment != null && topComment.getCommentId() == comment.getCommentId()) continue;

            // 打标记，通知DetailActivity，置顶评论不让继续添加
            if (comment.getIsTop() == 1) {
                // Any pinned comment in the page tells the activity, so a later pin request first
                // asks before replacing it.
                FragmentActivity activity = getActivity();
                if (activity instanceof DetailActivity) {
                    ((DetailActivity) activity).isTopCommentExist = true;
                }
            }

            // 支持投票
            if (getActivity() instanceof DetailActivity) {
                // Only top-level comments (replyId 0) look up vote data. The first VoteInfoModel
                // with the same commentId is serialized into the model.
                List<VoteInfoModel> voteInfoModelList = ((DetailActivity) getActivity()).mVoteList;
                if (voteInfoModelList != null && !voteInfoModelList.isEmpty() && comment.getReplyId() == 0) {
                    for (VoteInfoModel voteInfoModel : voteInfoModelList) {
                        if (voteInfoModel != null && voteInfoModel.getCommentId() == comment.getCommentId()) {
                            comment.setVoteInfoJson(JSON.toJSONString(voteInfoModel));
                            break;
                        }
                    }
                }
            }

            items.add(comment);

            // Embedded replies are added only when both the count and the reply list are
            // non-empty.
            int replyCount = comment.getReplyCount();
            if (replyCount > 0 && comment.getReplies() != null && comment.getReplies().size() > 0) {
                // 添加回复列表
                items.addAll(comment.getReplies());
            }

            // Example: replyCount 7 adds a row carrying 5, the count minus two. A count of 2 or
            // less adds no row.
            if (replyCount > 2) {
                items.add(new CommentCounts(comment.getCommentId(), comment.getPostUserId(), (replyCount - 2)));
            }
        }
    }

    /**
     * 添加列表底部提示
     */
    private void appendHotHint() {
        // reachedEnd picks footer type 1, otherwise type 0. Both carry the same hint text.
        items.add(new SelectableItem(reachedEnd ? 1 : 0, "下个热评也许就是你哟"));
    }

    /**
     * 插入加载到的回复
     *
     * @param selectedPosition 查看更多回复圆角背景容器
     * @param rootCommentId    根评论发布者id
     * @param offset           从第几个开始显示
     * @param replies          回复评论列表
     */
    private void insertReplies(int selectedPosition, int rootCommentId, int offset, JSONArray replies) {
        // An empty or missing reply page removes the more-replies row.
        if (replies == null || replies.size() <= 0) {
            items.remove(selectedPosition);
            adapter.notifyItemRemoved(selectedPosition);
        } else {
            List<ParagraphCommentModel> list = new ArrayList<>();
            for (int i = 0; i < replies.size(); i++) {
                JSONObject jo = replies.getJSONObject(i);
                ParagraphCommentModel reply = new ParagraphCommentModel(jo);
                // rootCommentId is compared with each reply's poster user id, so it holds a user
                // id rather than a comment id.
                reply.setOriginPoster(reply.getPostUserId() == rootCommentId); // 将根评论的标记传给子评论
                reply.setAuthor(reply.getPostUserId() == authorId);
                reply.setRootCommentUserId(rootCommentId);
                list.add(reply);
            }

            // A page shorter than the 5 requested by loadReplies means nothing is left, so the
            // more-replies row is removed. A full page keeps the row and updates it.
            if (list.size() < 5) {
                // 这个不再有查看更多回复的圆角背景
                items.remove(selectedPosition);
                adapter.notifyItemRemoved(selectedPosition);
            } else {
                // Example: offset 2 plus 5 replies stores 7 as the row's level, and the row passes
                // that back as the next offset.
                int pos = offset + list.size();
                CommentCounts counts = (CommentCounts) items.get(selectedPosition);
                counts.setDislikeCount(2);
                counts.setLevel(pos); // 更新到达的fromId位置
                adapter.notifyItemChanged(selectedPosition);
            }
            // 将新加载的回复合并入列表中
            items.addAll(selectedPosition, list);
            // Inserted at the row's old index, so the new replies go above the row if it was kept,
            // or where it stood if it was removed.
            adapter.notifyItemRangeInserted(selectedPosition, list.size());
        }

    }

    /**
     * 访问限制
     */
    public boolean checkLogin() {
        // A guest is sent to login and gets false, and every action callback returns on false.
        if (!UserInfo.getInstance().isLogin()) {
            Navigator.openLoginOrOneTap(getContext());
            return false;
        }
        return true;
    }

    private void openReplyInput(ParagraphCommentModel model) {
        // Put into the session before navigation so the publish page can find the article context.
        UserSession.getInstance().setDetailPage(commentHelper);

        Bundle bundle = new Bundle();
        bundle.putString("originContent", originContent);
        bundle.putString("pId", pId);
        bundle.putString("rcmdSource", rcmdSource);
        bundle.putInt("articleId", articleId);
        bundle.putString("fromPage", "弹评页");
        // With a model, the reply-target ids are added and originContent is replaced with the text
        // of the comment being replied to.
        if (model != null) {
            bundle.putInt("replyId", model.getReplyId());
            bundle.putInt("commentId", model.getCommentId());
            bundle.putInt("beReplyUserId", model.getPostUserId());
            bundle.putString("nickName", model.getNickName());
            bundle.putString("originContent", model.getComment()); // 评论回复需要传递被回复的评论内容
        }
        // Any saved draft is passed so the input page opens with it.
        bundle.putString("inputContent", AppPrefs.getCommentDraft());
        Navigator.openPublishComment(getContext(), bundle);
    }

    private void showBlockedDialog() {
        AlertDialogBuilder.Builder dialogBuilder = new AlertDialogBuilder.Builder(getContext());
        dialogBuilder.applyDefaultStyle();
        dialogBuilder.setMessage(R.string.you_are_blocked_tips)
                .setMessageColor(ContentTextHelper.getSecondaryTextColor());
        // The only button just dismisses the dialog.
        dialogBuilder.setPositiveButton(R.string.privacy_dialog_confirm_button, CommentListFragment::dismissDialog);
        dialogBuilder.create().show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showReportMenu(int selectedPosition, ParagraphCommentModel model) {
        // Report reasons come from a JSON string cached in the "appConfiger" preferences under
        // "report". No menu is shown when that string is absent.
        SharedPreferences sp = getContext().getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        String report = sp.getString("report", null);
        if (report == null) {
            return;
        }

        ReportParser reportParser = new ReportParser(report);
        List<ReportGroup> groups = reportParser.getGroups();
        AppLog.error("temp", groups.toString());

        ReportGroup commentGroup = null;
        for (ReportGroup group : groups) {
            // Uses the first group whose objectType is 2, the same object type that reportObject
            // sends with comment reports.
            if (group.getObjectType() == 2) {
                commentGroup = group;
                break;
            }
        }

        if (commentGroup == null) {
            return;
        }

        ActionSheet.ChoiceClickListener choiceClickListener = new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int index) {
                // Replies are reported by replyId and top-level comments by commentId.
                long objectId;
                // 判断是不是回复，是就直接获取reply_id，否就获取comment_id
                if (model.getReplyId() > 0) {
                    objectId = model.getReplyId();
                } else {
                    objectId = model.getCommentId();
                }
                reportObject(index, objectId);
            }
        };
        // Kept in fields because reportObject reads them when the user picks an option.
        replyOptions = commentGroup.getItems();
        reportOptionNames = new String[replyOptions.size()];
        int count = 0;
        // Fills the names in reverse. Example: options [A, B, C] give names [C, B, A].
        for (int i = replyOptions.size() - 1; i >= 0; i--) {
            reportOptionNames[count] = replyOptions.get(i).getName();
            count++;
        }
        ActionSheet.show(getContext(), choiceClickListener, reportOptionNames);

    }

    private void reportObject(int index, long objectId) {
        // Index 0 is ignored, and index n selects reportOptionNames[n - 1]. The option is found by
        // name because the two arrays run in opposite orders, and every option with that name is
        // acted on.
        if (index != 0 && replyOptions != null) {
            for (ReportItem replyOption : replyOptions) {
                // 需要判断名字、因为展示的是从后往前
                if (replyOption.getName().equals(reportOptionNames[index - 1])) {
                    // The option's count field serves as the report type. Type 99 opens
                    // ReportActivity for the user to fill in; any other type is reported at once.
                    int reportType = replyOption.getCount();
                    // 如果是其他审核类型，直接进入填写页面
                    if (reportType == 99) {
                        Intent intent = new Intent(getContext(), ReportActivity.class);
                        intent.putExtra("objectId", objectId);
                        intent.putExtra("objectType", 2);
                        intent.putExtra("reportType", reportType);
                        CommonUtils.startActivitySafely(intent);
                    } else {
                        reportComment(objectId, 2, reportType, replyOption.getName());
                    }
                }
            }
        }
    }

    /**
     * Only the outcome is shown: a success or failure toast.
     */
    private void reportComment(long objectId, int objectType, int reportType, String reportName) {
        ReportApi.reportContent(
                objectId,
                objectType,
                reportType,
                reportName,
                new ResponseCallback<String>() {
                    @Override
                    public void onError(HttpException e, String tip) {
                        ToastUtils.showMessage(getContext(), getString(R.string.report_failure), ToastUtils.ToastType.Clear);
                    }

                    @Override
                    public void onResponse(Result<String> result) {
                        ToastUtils.showMessage(getContext(), getString(R.string.report_success), ToastUtils.ToastType.Clear);
                    }
                }
        );
    }

    private void showCommentMenu(int selectedPosition, ParagraphCommentModel model) {
        // For a poster already blocked, the name is empty and the dialog type is 0. Otherwise the
        // name is "@nickname" and the type is 1.
        boolean isBlocked = BlockInfoManager.getInstance().checkIsBlockedUser(model.getPostUserId());
        String userName = isBlocked ? "" : ("@" + model.getNickName());
        new DeleteCommentConfirmDialog.Builder(
                getContext(),
                new DeleteCommentConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(boolean shieldUser) {
                        // shieldUser is the choice made in the dialog, and it is passed on to the
                        // deletion.
                        deleteOwnComment(selectedPosition, model, shieldUser);
                    }

                    @Override
                    public void onLinkClick() {
                        Navigator.openOtherUserPage(getContext(), model.getPostUserId(), "");
                    }
                })
                .setUserName(userName)
                .setDialogType(isBlocked ? 0 : 1)
                .create()
                .show();
    }

    /**
     * 作者删除评论
     */
    private void deleteOwnComment(int selectedPosition, ParagraphCommentModel model, boolean shieldUser) {
        app.util.EventTracker.trackDeleteComment("作者删除", "评论（及回复）");
        // The progress toast is dismissed on success and replaced by a failure toast on error.
        ToastUtils.showProgress(getContext(), getString(R.string.submitting), ToastUtils.ToastType.Clear);
        // The block request is sent before the delete and does not depend on the delete's result.
        if (shieldUser) {
            app.util.EventTracker.trackBlockUser("删除评论并屏蔽");
            BlockInfoManager.getInstance().doBlock(getContext(), model.getPostUserId(), true, false);
        }

        // Deleting a reply removes only its row and reports one deleted item.
        if (model.getReplyId() > 0) {
            ReplyApi.deleteReply(
                    0,
                    articleId,
                    model.getCommentId(),
                    model.getReplyId(),
                    1,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String tip) {
                            ToastUtils.showFailure(getContext(), CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            ToastUtils.dismiss(getContext());

                            items.remove(selectedPosition);
                            adapter.notifyItemRemoved(selectedPosition);

                            // 移除了回复评论
                            sendDeleteBroadcast(1);
                        }
                    }
            );
        } else {
            CommentApi.deleteComment(
                    0,
                    articleId,
                    model.getCommentId(),
                    1,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String tip) {
                            ToastUtils.showFailure(getContext(), CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            ToastUtils.dismiss(getContext());
                            // With replies, every row sharing the root's commentId is removed,
                            // plus any more-replies row met once removal has started. The scan
                            // stops at the first different comment. Example: [root 5, reply 5,
                            // reply 5, more, root 8] removes 4 rows and stops at root 8.
                            if (model.getReplyCount() > 0) {
                                int deleteCount = 0;
                                // 需要将自己的直接回复也移除
                                int matchCommentId = model.getCommentId();
                                Iterator<Object> it = items.iterator();
                                while (it.hasNext()) {
                                    Object item = it.next();
                                    if (item instanceof ParagraphCommentModel) {
                                        int commentId = ((ParagraphCommentModel) item).getCommentId();
                                        // 匹配根评论
                                        if (commentId == matchCommentId) {
                                            it.remove();
                                            deleteCount++;
                                        } else if (deleteCount > 0) {
                                            // 找到不是自己的回复了
                                            break;
                                        }
                                    }
                                    if (deleteCount > 0) {
                                        // 删除查看更多回复
                                        if (item instanceof CommentCounts) {
                                            it.remove();
                                            deleteCount++;
                                        }
                                    }
                                }
                                // Assumes the removed rows were contiguous from selectedPosition,
                                // which holds when the root sits at that position with its thread
                                // below it.
                                adapter.notifyItemRangeRemoved(selectedPosition, deleteCount);

                                // 讲移除评论和回复数传输出去
                                sendDeleteBroadcast(model.getReplyCount() + 1);

                            } else {
                                // A comment without replies is a single row.
                                items.remove(selectedPosition);
                                adapter.notifyItemRemoved(selectedPosition);
                                // Rows after the removed one are rebound so the positions their
                                // callbacks report match the shortened list.
                                adapter.notifyItemRangeChanged(selectedPosition, adapter.getItemCount() - selectedPosition);

                                // 移除了主评论
                                sendDeleteBroadcast(1);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Deletes the current user's own comment or reply. A reply, or a top-level comment with
     * replies, keeps its row with the deleted notice as text and delete flag -1. Only a top-level
     * comment with no replies is removed and counted in the delete broadcast.
     */
    private void deleteComment(int pos, ParagraphCommentModel model) {
        app.util.EventTracker.trackDeleteComment("用户删除", "评论（及回复）");
        ToastUtils.showProgress(getContext(), getString(R.string.submitting), ToastUtils.ToastType.Clear);
        if (model.getReplyId() > 0) {
            ReplyApi.deleteReply(
                    0,
                    articleId,
                    model.getCommentId(),
                    model.getReplyId(),
                    0,
                    new ResponseCallback<String>() {

                        @Override
                        public void onError(HttpException e, String tip) {
                            ToastUtils.showFailure(getContext(), CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            ToastUtils.dismiss(getContext());

                            // Re-reads the row at pos and casts it, which assumes the row there is
                            // still this comment.
                            ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(pos);
                            if (commentModel != null) {
                                commentModel.setComment("抱歉，此评论已被发布者删除。");
                                commentModel.setDeleteFlag(-1);
                                adapter.notifyItemChanged(pos);
                            }
                        }
                    }
            );
        } else {
            CommentApi.deleteComment(
                    0,
                    articleId,
                    model.getCommentId(),
                    0,
                    new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException e, String tip) {
                            ToastUtils.showFailure(getContext(), CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                        }

                        @Override
                        public void onResponse(Result<String> result) {
                            ToastUtils.dismiss(getContext());

                            if (model.getReplyCount() > 0 || model.getReplyId() > 0) {
                                ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(pos);
                                commentModel.setComment("抱歉，此评论已被发布者删除。");
                                commentModel.setDeleteFlag(-1);
                                adapter.notifyItemChanged(pos);
                            } else {
                                items.remove(pos);
                                adapter.notifyItemRemoved(pos);
                                adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);

                                // 移除了主评论
                                sendDeleteBroadcast(1);
                            }

                            // Clears the activity's pin flag when the pinned comment is deleted,
                            // so the next pin is not asked to replace it.
                            if (model.getIsTop() == 1) {
                                FragmentActivity activity = getActivity();
                                if (activity instanceof DetailActivity) {
                                    ((DetailActivity) activity).isTopCommentExist = false;
                                }
                            }
                        }
                    }
            );
        }
    }

    private void showDeleteDialog(ParagraphCommentModel model) {
        // Dialog type 2 with the poster's name. Confirming blocks the poster.
        String userName = "@" + model.getNickName();
        new DeleteCommentConfirmDialog.Builder(getContext(), new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(boolean isShieldAction) {
                app.util.EventTracker.trackBlockUser("评论屏蔽");
                BlockInfoManager.getInstance().doBlock(getContext(), model.getPostUserId(), true, true);
            }

            @Override
            public void onLinkClick() {
                Navigator.openOtherUserPage(getContext(), model.getPostUserId(), "");
            }
        })
                .setUserName(userName)
                .setDialogType(2)
                .create()
                .show();
    }

    /**
     * Adapter for the more-replies row callback. viewPosition is not used, and position is the
     * row's index in items.
     */
    private void loadMoreReplies(int viewPosition, int commentId, int rootCommentId, int offset, int position) {
        loadReplies(commentId, rootCommentId, offset, position);
    }

    /**
     * 加载更多回复
     */
    private void loadReplies(int commentId, int rootCommentId, int offset, int pos) {
        EventTracker.logEventWithParams("view_more_reply", new HashMap<String, String>() {{
            put("functionname", "查看更多评论回复");
        }});

        // Requests up to 5 replies of commentId, starting at offset.
        comment.CommentApi.fetchReplies(articleId, commentId, offset, 5, rcmdSource, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String tip) {
                // 直接更改现有的item
                CommentCounts commentCount = (CommentCounts) items.get(pos);
                // On a transport error the row stays in place with its state set to 3 and is
                // rebound.
                commentCount.setDislikeCount(3);
                adapter.notifyItemChanged(pos);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject json = JSON.parseObject(result.data);
                // A failed response, or one without a replies key, leaves the row unchanged.
                if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                    if (json.containsKey("replies")) {
                        JSONArray replies = json.getJSONArray("replies");
                        insertReplies(pos, rootCommentId, offset, replies);
                    }
                }
            }
        });
    }

    /**
     * Shown when pinning while another comment is pinned. Cancel only dismisses the dialog.
     */
    public final void showTopCommentExistDialog(int position, ParagraphCommentModel model) {
        AlertDialogBuilder.Builder dialogBuilder = new AlertDialogBuilder.Builder(getContext());
        dialogBuilder.applyDefaultStyle();
        dialogBuilder.setMessage(R.string.top_comment_exist_tips)
                .setMessageColor(ContentTextHelper.getSecondaryTextColor());

        dialogBuilder.setPositiveButton(R.string.confirm, (dialog, which) -> confirmTopComment(position, model, dialog, which));
        dialogBuilder.setNegativeButton(R.string.cancel, CommentListFragment::dismissDialogAction);
        dialogBuilder.create().show();
    }

    public final void confirmTopComment(int position, ParagraphCommentModel model, DialogInterface dialog, int which) {
        // Passes true so the whole list is reloaded, since the previously pinned comment changes
        // too.
        setTopOrCancelTop(true, position, model, true);
        dialog.dismiss();
    }

    /**
     * When pinning, updateAllComments decides between reloading every page and moving the row
     * locally. Unpinning always reloads.
     */
    public final void setTopOrCancelTop(boolean top, int position, ParagraphCommentModel model, boolean updateAllComments) {
        // The waiting toast is dismissed in every callback.
        ToastUtils.showWaiting(getContext(), getString(R.string.wait_msg));
        if (top) {
            CommentApi.setTopComment(articleId, model.getCommentId(), model.getAuthorId(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    ToastUtils.dismiss(getContext());
                    // Errors show the server's message text.
                    CommonUtils.showShortToast(msg);
                }

                @Override
                public void onResponse(Result<String> result) {
                    // The pin event is logged for any response, before success is checked.
                    EventTracker.logEventWithParams("topcomment", new HashMap<String, String>() {{
                        put("functionname", "菜单置顶");
                        put("commentid", String.valueOf(model.getCommentId()));
                        put("articleid", String.valueOf(articleId));
                        put("articlename", articleTitle);
                    }});
                    ToastUtils.dismiss(getContext());
                    JSONObject json = JSON.parseObject(result.data);
                    if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                        // Reset to a single footer with offset 0 so loadComments rebuilds the list
                        // from the first page.
                        if (updateAllComments) {
                            items.clear();
                            items.add(new SelectableItem(0));
                            offset = 0;
                            topComment = null;
                            reachedEnd = false;

                            // 更新评论列表
                            loadComments();
                        } else {
                            // 置顶列表，直接改变该item位置，改为置顶，并刷新列表。
                            items.remove(position);
                            model.setIsTop(1);
                            // The pinned row moves to index 0, and the previous first row stays
                            // below it without its pin flag being changed.
                            items.add(0, model);
                            adapter.notifyDataSetChanged();
                        }
                        // The confirmation toast appears only after a successful response.
                        CommonUtils.showShortToast("已置顶");
                    }
                }
            });
        } else {
            CommentApi.unsetTopComment(articleId, model.getCommentId(), model.getAuthorId(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String msg) {
                    ToastUtils.dismiss(getContext());
                    CommonUtils.showShortToast(msg);
                }

                @Override
                public void onResponse(Result<String> result) {
                    ToastUtils.dismiss(getContext());
                    JSONObject json = JSON.parseObject(result.data);
                    if (json != null && json.containsKey("success") && json.getBoolean("success")) {
                        // Same reset as a full reload after pinning, followed by clearing the
                        // activity's pin flag.
                        items.clear();
                        items.add(new SelectableItem(0));
                        offset = 0;
                        topComment = null;
                        reachedEnd = false;

                        FragmentActivity activity = getActivity();
                        if (activity instanceof DetailActivity) {
                            ((DetailActivity) activity).isTopCommentExist = false;
                        }

                        loadComments();

                        CommonUtils.showShortToast("已取消置顶");
                    }
                }
            });
        }

    }

    public static void dismissDialogAction(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Type 1 is the empty-list hint that loadComments adds. Every other type uses the header
     * binder.
     */
    private static Class getItemViewBinderClass(int position, MessageItem item) {
        if (item.getType() != 1) {
            return ParagraphHeaderItemViewBinder.class;
        } else {
            return EmptyBarrageItemViewBinder.class;
        }
    }

    /**
     * 更新屏蔽或删除的评论数量
     *
     * @param count 删除的数量
     */
    private void sendDeleteBroadcast(int count) {
        // The count is 1 for a single removed row, or the reply count plus one when a top-level
        // comment and its thread are removed.
        Intent deleteComment = new Intent();
        deleteComment.setAction("delete_comment_success");
        deleteComment.putExtra("deleteCount", count);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(deleteComment);
    }

    /**
     * Receives comments published from the input page and places them in the list without a
     * reload.
     */
    public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action, or an empty one, are ignored.
            if (intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }

            switch (intent.getAction()) {
                case "add_comment_success":
                    ParagraphCommentModel reply = intent.getParcelableExtra("commentModel");
                    if (reply != null) {
                        // selectedPosition is set by onReply and defaults to 0.
                        if (selectedPosition >= 0) {
                            int replyPostUserId = reply.getPostUserId();
                            // Casts the row at selectedPosition, which assumes that row is still a
                            // comment.
                            ParagraphCommentModel parent = (ParagraphCommentModel) items.get(selectedPosition);
                            // A reply to a top-level comment raises its reply count and is marked
                            // when the same user posted the parent. A reply to a reply is compared
                            // with the thread root's poster instead.
                            if (parent.getReplyId() == 0) {
                                // 回复顶级评论
                                parent.setReplyCount(parent.getReplyCount() + 1);
                                adapter.notifyItemChanged(selectedPosition);
                                reply.setOriginPoster(replyPostUserId == parent.getPostUserId());
                            } else {
                                // 回复评论的回复
                                reply.setOriginPoster(replyPostUserId == parent.getRootCommentUserId());
                            }
                            reply.setAuthor(replyPostUserId == authorId);
                        } else {
                            // A negative selectedPosition only sets the reply's authorId.
                            reply.setAuthorId(authorId);
                        }
                        // Example: replying at selectedPosition 3 inserts at 4, rebinds rows from
                        // 4 on, and scrolls row 4 to the top.
                        int addPosition = selectedPosition + 1;
                        items.add(addPosition, reply);
                        adapter.notifyItemInserted(addPosition);
                        adapter.notifyItemRangeChanged(addPosition, adapter.getItemCount() - addPosition);

                        commentCount++;

                        if (rvComment != null && rvComment.getLayoutManager() != null) {
                            ((LinearLayoutManager) rvComment.getLayoutManager()).scrollToPositionWithOffset(addPosition, 0);
                        }
                    }
                    break;
                case "add_comment_success_top": // 添加置顶评论
                    ParagraphCommentModel comment = intent.getParcelableExtra("commentModel");
                    if (comment != null) {
                        // 上次添加过置顶评论，判断位置0，置顶评论在第一个位置。
                        Object firstItem = items.get(0);
                        // An empty-list hint at the top is removed. An existing first comment is
                        // unpinned only when the new comment is pinned.
                        if (firstItem instanceof MessageItem) {
                            // 没有置顶的情况下，移除碎片的空提示文案
                            items.remove(0);
                        } else if (firstItem instanceof ParagraphCommentModel && comment.getIsTop() == 1) {
                            // 已有置顶的情况下，取消之前的置顶。
                            ((ParagraphCommentModel) firstItem).setIsTop(0);
                        }

                        // 将新评论添加到置顶
                        items.add(0, comment);
                        // A full refresh, because the insert at index 0 shifts every position.
                        adapter.notifyDataSetChanged();
                        // 滚动到最上面
                        if (rvComment != null) {
                            rvComment.scrollToPosition(0);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Both actions are registered on the manager obtained from the fragment's context, the same
     * one onDestroyView unregisters from.
     */
    private void registerCommentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("add_comment_success");
        intentFilter.addAction("add_comment_success_top");

        LocalBroadcastManager.getInstance(getContext()).registerReceiver(commentReceiver, intentFilter);
    }

    /**
     * The bundle is read in initViews.
     */
    public static CommentListFragment newInstance(Bundle bundle) {
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The receiver edits items and the adapter, so it is removed before the view is torn down.
        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(commentReceiver);
        }
        super.onDestroyView();
    }
}
