/*
 * Shows a paged list of comments for one object picked by intent extras and lets the user post
 * top-level comments or replies, delete them, like them and report them. onCreate reads the extras
 * and finishes at once if no object id was found. Otherwise it builds the adapter with a single
 * footer row and loads the first page; later pages load when a scroll stops on the last row. Every
 * network callback edits the shared `items` list and then notifies `adapter`. Positions handed out
 * by the item binders index straight into that list, so inserts and removals shift later rows.
 * setupRecyclerView must run before initData because it creates both `items` and `adapter`.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.ui.mypage.ReportActivity;
import com.valdazo.tanke.ui.paragraphBarrage.CommentTitleItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ListFooterItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.MoreBarrageItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphCommentItemViewBinder;
import com.valdazo.tanke.ui.paragraphBarrage.ParagraphInfoItemViewBinder;
import com.valdazo.tanke.widget.CommentLayout;
import com.valdazo.tanke.widget.ItemCommentCard;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.Result;
import api.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.AppLog;
import app.util.ThemeManager;

import me.drakeet.multitype.MultiTypeAdapter;

import comment.CommentCounts;
import comment.MessageItem;
import comment.ReplyTarget;
import comment.SelectableItem;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import app.model2.EventTracker;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;

import app.api.CommentApi;
import app.api.CommentLikeApi;
import app.api.ReplyApi;
import app.api.ReportApi;

import me.drakeet.multitype.Items;

import app.config4.UserSession;
import app.follow.ActivityHelper;
import dialog.ActionSheet;
import dialog.AlertDialogBuilder;
import toast.ToastUtils;

public class AllCommentActivity extends SwipeBackActivity implements ImeUtils.HeightChangeHandler {
    public int commentTotal;
    public boolean isVipAudio;
    /**
     * Offset for the next comment page; it grows by the number of comments each successful page
     * returns.
     */
    public int loadedCount;
    public MultiTypeAdapter adapter;
    /**
     * Set while a page request is in flight so that initData ignores overlapping calls; both
     * callbacks clear it.
     */
    public boolean loading;
    /**
     * Set once a page comes back empty or shorter than the page size. It stops scroll-triggered
     * loading and picks the footer's state in addFooterItem.
     */
    public boolean noMoreData;
    /**
     * Backing list shared with `adapter`; its last element is always a SelectableItem footer row.
     */
    public Items items;
    /**
     * Compared with each comment's poster id to set the author flag on new and loaded models.
     */
    public int authorUserId;
    /**
     * Set just before a post is sent: -1 for a top-level comment, or the poster of the comment
     * being answered. submitReply sends it and addReplyComment uses it for the original-poster
     * flag.
     */
    public int rootUserId;
    public String title;
    /**
     * Filled by showReportMenu and read by invokeReport; reportLabels holds the same names in
     * reverse order.
     */
    public List<ReportItem> reportOptions;
    public String[] reportLabels;
    /**
     * Selects the API variant and the JSON keys to read: 1 uses "comment"/"objectId"/"acId" keys,
     * any other value uses "CommentInfo", "commentReplyModel" and "articleId".
     */
    public int objectType;
    public int objectId;
    public ArticleDetailData detailData;
    public String originContent = "你的评论真精彩";

    @BindView(R.id.iv_comment_nav_back)
    ImageView ivCommentNavBack;
    @BindView(R.id.ll_comment_nav_back)
    LinearLayout llCommentNavBack;
    @BindView(R.id.ll_comment_nav_bar)
    LinearLayout llCommentNavBar;
    @BindView(R.id.iv_comment_nav_shadow)
    ImageView ivCommentNavShadow;

    @BindView(R.id.comment_bar)
    CommentLayout commentBar;

    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.ll_root_view)
    ImeDetectLinearLayout llRootView;

    @BindView(R.id.tv_audio_comment_title)
    TextView tvTitle;

    @BindView(R.id.tv_audio_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;

    /**
     * A tap on the mask hides it and resets the comment bar. The mask is the backdrop shown while
     * the bar's emoticon panel is open.
     */
    @OnClick({R.id.ll_comment_nav_back, R.id.mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_nav_back:
                finish();
                break;
            case R.id.mask:
                mask.setVisibility(View.GONE);
                commentBar.reset();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before the id check, so fields exist even when the activity finishes
        // right away.
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_audio_comment);
        ButterKnife.bind(this);
        readIntentExtras(getIntent());
        // An id of 0 means neither the int extra nor the string extra gave a usable id. The return
        // skips list setup and loading.
        if (objectId == 0) {
            CommonUtils.showShortToast("参数不合法，请重试！");
            finish();
            return;
        }
        initView();
        setupRecyclerView();
        initData();
        refreshTheme();
    }

    private void initView() {
        ImmersionBar.with(this)
                .navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false)
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2F)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2F)
                .init();
        KeyboardHeightHelper.attach(this);
        tvTitle.setText(SpanUtils.createTitleWithVip(title, isVipAudio));
        refreshTheme();

        // Falls back to the detail page data held by the user session when none was set on this
        // instance.
        if (detailData == null) {
            detailData = UserSession.getInstance().getDetailPage();
        }
        commentBar.setPageType("commentDetail")
                .setSendListener(new CommentLayout.OnSubmitListener() {
                    @Override
                    public void onCommentSubmit(String content, boolean agreeSubmit) {
                        // A top-level post has no thread owner, so rootUserId is reset to -1.
                        // Passing commentId 0 makes commentClick route to submitComment.
                        rootUserId = -1;
                        commentClick(0, 0, content);
                    }
                })
                .attach(this)
                .setVisibilityListener(new CommentLayout.OnEmoticonVisibilityListener() {
                    @Override
                    public void onEmoticonVisibilityChanged(boolean visible) {
                        // The mask changes only when its visibility differs from the panel's new
                        // state; the two matching cases do nothing.
                        if (mask.getVisibility() == View.VISIBLE && visible) { // 已显示，状态不变
                        } else if (mask.getVisibility() == View.GONE && !visible) { // 未显示，状态不变
                        } else {
                            mask.setVisibility(visible ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void refreshTheme() {
        if (commentBar != null) {
            commentBar.applyTheme();
        }
        llRootView.setBackgroundColor(ThemeManager.backgroundWhiteColor);
        tvCommentNum.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvTitle.setTextColor(ContentTextHelper.getHintColor());
    }

    /**
     * Builds the model from the server's JSON but overwrites avatar, nickname and VIP with the
     * current user's values, since the new comment is the user's own. It then puts the model at
     * index 0 so it appears at the top of the list.
     */
    public final void addTopComment(JSONObject jo) {
        ParagraphCommentModel commentModel = new ParagraphCommentModel(jo);
        UserInfo userInfo = UserInfo.getInstance();
        commentModel.setHead(userInfo.getHead());
        commentModel.setNickName(userInfo.getNickname());
        commentModel.setVip(userInfo.getVip());
        //设置是否作者评论
        boolean isAuthor = (commentModel.getPostUserId() == authorUserId);
        commentModel.setAuthor(isAuthor);
        items.add(0, commentModel);
        adapter.notifyItemInserted(0);
    }

    /**
     * Inserts the user's new reply directly below the row at `position`, the row whose reply
     * action started it. For objectType 1 the reply and parent ids are read from "acId" and
     * "parentId". The original-poster flag compares against rootUserId, which onReply set to the
     * answered comment's poster.
     */
    public final void addReplyComment(JSONObject jo, int position) {
        ParagraphCommentModel commentModel = new ParagraphCommentModel(jo);
        UserInfo userInfo = UserInfo.getInstance();
        commentModel.setHead(userInfo.getHead());
        commentModel.setNickName(userInfo.getNickname());
        commentModel.setVip(userInfo.getVip());
        if (objectType == 1) {
            commentModel.setReplyId(jo.getIntValue("acId"));
            commentModel.setCommentId(jo.getIntValue("parentId"));
        }
        // 是否为楼主（post_user_id为楼主）
        int postUserId = commentModel.getPostUserId();
        commentModel.setOriginPoster(postUserId == rootUserId);
        // 是否为作者
        boolean isAuthor = (postUserId == authorUserId);
        commentModel.setAuthor(isAuthor);
        commentModel.setRootCommentUserId(rootUserId);
        items.add(position + 1, commentModel);
        adapter.notifyItemInserted(position + 1);
    }

    /**
     * Logs a tracking event, then asks for 5 replies to `replyId` starting at offset
     * `currentlength`. `position` is the index of the "more replies" CommentCounts row that
     * started the request.
     */
    private void fetchMoreReplies(int replyId, int userId, int currentlength, int position) {
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("functionname","查看更多评论回复");
        EventTracker.logEventWithParams("view_more_reply", eventParams);
        ReplyApi.getReplies(objectType, currentlength, 5, objectId, replyId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ((CommentCounts) items.get(position)).setDislikeCount(3);
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject jo = JSON.parseObject(response.data);
                // Only a body with success true and a "replies" key reaches insertReplies; any
                // other body leaves the list unchanged.
                if (jo != null && jo.containsKey("success") && jo.getBoolean("success")) {
                    if (jo.containsKey("replies")) {
                        JSONArray replies = jo.getJSONArray("replies");
                        insertReplies(position, userId, currentlength, replies);
                    }
                }
            }
        });
    }

    /**
     * Turns the replies into models and places them where the "more replies" row is. A batch of 5
     * means more may follow, so the row is kept and pushed below them. Fewer than 5 means the
     * thread is exhausted, so the row is removed first. For example, row at 8, offset 2, five
     * replies: the row's level becomes 7, the replies take positions 8 to 12 and the row moves to
     * 13. With three replies the row goes and the replies take 8 to 10.
     */
    private void insertReplies(int position, int userId, int currentlength, JSONArray replies) {
        if (replies != null && replies.size() > 0) {
            List<ParagraphCommentModel> newComments = new ArrayList<>();
            for (int i = 0; i < replies.size(); i++) {
                JSONObject commentContent = replies.getJSONObject(i);
                ParagraphCommentModel commentModel = new ParagraphCommentModel(commentContent);
                // 是否为楼主（post_user_id为楼主）
                int postUserId = commentModel.getPostUserId();
                // userId is the poster of the top-level comment this thread belongs to, so replies
                // by that user are marked as the original poster.
                commentModel.setOriginPoster(postUserId == userId);
                commentModel.setAuthor(postUserId == authorUserId);
                commentModel.setRootCommentUserId(userId);
                newComments.add(commentModel);
            }
            // 根据加载回复数量，判断"查看更多回复"view显示逻辑
            if (newComments.size() < 5) {
                // The removal happens before the insert so the new replies land at the index the
                // row used to hold.
                items.remove(position);
                adapter.notifyItemRemoved(position);
            } else {
                //保存已经加载的回复数量，下一次加载会从保存的位置开始。
                currentlength += newComments.size();
                // The counts row records the new offset through setLevel and gets dislike count 2
                // before it is rebound.
                CommentCounts counts = (CommentCounts) items.get(position);
                counts.setDislikeCount(2);
                counts.setLevel(currentlength);
                adapter.notifyItemChanged(position);
            }
            // 在"查看更多回复"的位置插入评论，将"查看更多回复"挤后一个
            items.addAll(position, newComments);
            adapter.notifyItemRangeInserted(position, newComments.size());
        } else {
            // A null or empty batch only removes the "more replies" row.
            items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    private void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        // With no extras, objectId stays 0 and onCreate finishes the activity.
        if (bundle == null) {
            return;
        }
        originContent = bundle.getString("originContent");
        // The type is read through String.valueOf, so an int extra and a numeric string extra
        // parse the same way. An "articleInnerType" of 1 then forces objectType to 2.
        objectType = StringUtils.parseInt(String.valueOf(bundle.get("type")));
        if (bundle.containsKey("articleInnerType") && StringUtils.parseInt(String.valueOf(bundle.get("articleInnerType"))) == 1) {
            objectType = 2;
        }
        // Bundle.getInt returns 0 when the key is missing or holds another type. A non-empty
        // string under "objectId" (type 1) or "articleId" (other types) then takes precedence.
        // Example: type "2" with articleId "345" gives objectId 345.
        objectId = bundle.getInt("objectId");
        String objectIdStr = bundle.getString(objectType == 1 ? "objectId" : "articleId");
        if (!TextUtils.isEmpty(objectIdStr)) {
            objectId = StringUtils.parseInt(objectIdStr);
        }
        title = bundle.getString("title");
        isVipAudio = bundle.getBoolean("isVipAudio", false);
    }

    /**
     * Deletes a reply, identified by both its parent comment id and its reply id. Chosen by
     * onDelete when the model's replyId is above 0.
     */
    public final void deleteReply(int position, ParagraphCommentModel commentModel) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);
        ReplyApi.deleteReply(objectType, objectId, commentModel.getCommentId(), commentModel.getReplyId(), 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ToastUtils.showToast(AllCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.dismissLoading(AllCommentActivity.this);
                JSONObject jo = JSON.parseObject(response.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBoolean("success")) {
                    ToastUtils.showToast(AllCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                // The row is kept with placeholder text and deleteFlag -1 instead of being
                // removed, so no later positions shift. onReply refuses to answer a row whose
                // deleteFlag is not 0.
                ParagraphCommentModel model = (ParagraphCommentModel) items.get(position);
                model.setComment("抱歉，此评论已被发布者删除。");
                model.setDeleteFlag(-1);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Deletes a top-level comment by commentId. On success the row is marked deleted in place, the
     * same way deleteReply does it.
     */
    private void deleteComment(int position, ParagraphCommentModel commentModel) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);
        CommentApi.deleteComment(objectType, objectId, commentModel.getCommentId(), 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ToastUtils.showToast(AllCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.dismissLoading(AllCommentActivity.this);
                JSONObject jo = JSON.parseObject(response.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBoolean("success")) {
                    ToastUtils.showToast(AllCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                ParagraphCommentModel model = (ParagraphCommentModel) items.get(position);
                model.setComment("抱歉，此评论已被发布者删除。");
                model.setDeleteFlag(-1);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * The parameters shadow the fields. Here objectId is the reported comment or reply id, and
     * invokeReport always passes 2 as objectType.
     */
    private void reportComment(long objectId, int objectType, int reportType, String content) {
        ReportApi.reportContent(objectId, objectType, reportType, content, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ToastUtils.showMessage(AllCommentActivity.this, getString(R.string.report_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.showMessage(AllCommentActivity.this, getString(R.string.report_success), ToastUtils.ToastType.Clear);
            }
        });
    }

    /**
     * Posts a top-level comment. On success it clears and resets the bar, hides the mask and
     * prepends the returned comment through addTopComment.
     */
    private void submitComment(String content) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);
        CommentApi.postComment(objectType, objectId, content, "", new HashMap<String, String>(), new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ToastUtils.showToast(AllCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject jo = JSON.parseObject(response.data);
                if (jo != null && jo.containsKey("success") && jo.getBoolean("success")) {
                    commentBar.setHint("").clearInput().reset();
                    mask.setVisibility(View.GONE);
                    ToastUtils.showMessage(AllCommentActivity.this, "评论成功", ToastUtils.ToastType.Clear);
                    if (jo.containsKey("comment") || jo.containsKey("CommentInfo")) {
                        // Either key passes the check above, but the key that is read is picked by
                        // objectType alone.
                        JSONObject newCommentJson = jo.getJSONObject(objectType == 1 ? "comment" : "CommentInfo");
                        addTopComment(newCommentJson);
                    }
                } else {
                    // On failure the action depends on error.code. 5192 shows the body's "msg" (or
                    // an empty string), 5127 shows the forbidden-word toast, and 5003 raises the
                    // application's logout alert. Other codes show nothing beyond dismissing the
                    // loader.
                    ToastUtils.dismissLoading(AllCommentActivity.this);
                    if (jo != null) {
                        if (jo.containsKey("error")) {
                            int errorCode = jo.getJSONObject("error").getIntValue("code");
                            String errorMsg = jo.getString("msg");
                            switch (errorCode) {
                                case 5192: {
                                    ActivityHelper.showInfo(AllCommentActivity.this, errorMsg != null ? errorMsg : "");
                                }
                                break;
                                case 5127: {
                                    ToastUtils.showToast(AllCommentActivity.this, AllCommentActivity.this.getResources().getString(R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                                }
                                break;
                                case 5003:
                                    TankeApplication.instance().logoutAlert(AllCommentActivity.this);
                                    break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts a reply to comment or reply `replyId` with the current rootUserId. On success the
     * returned model is inserted just below `position` by addReplyComment.
     */
    public final void submitReply(final int position, int replyId, String content) {
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);
        ReplyApi.postReply(objectType, objectId, replyId, rootUserId, content, "", new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                ToastUtils.showToast(AllCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject jo = JSON.parseObject(response.data);
                if (jo != null && jo.containsKey("success") && jo.getBoolean("success")) {
                    commentBar.setHint("").clearInput().reset();
                    mask.setVisibility(View.GONE);
                    ToastUtils.showMessage(AllCommentActivity.this, "评论成功", ToastUtils.ToastType.Clear);
                    if (jo.containsKey("comment") || jo.containsKey("commentReplyModel")) {
                        JSONObject newCommentJson = jo.getJSONObject(objectType == 1 ? "comment" : "commentReplyModel");
                        addReplyComment(newCommentJson, position);
                    }
                } else {
                    ToastUtils.dismissLoading(AllCommentActivity.this);
                    if (jo != null && jo.containsKey("error")) {
                        int errorCode = jo.getJSONObject("error").getIntValue("code");
                        String errorMsg = jo.getString("msg");
                        // Handles the same error codes as submitComment, plus 4090, which opens
                        // the blocked-user dialog.
                        switch (errorCode) {
                            case 5192: {
                                ActivityHelper.showInfo(AllCommentActivity.this, errorMsg != null ? errorMsg : "");
                            }
                            break;
                            case 5127: {
                                ToastUtils.showToast(AllCommentActivity.this, AllCommentActivity.this.getResources().getString(R.string.detail_comment_forbidden_word), ToastUtils.ToastType.Clear);
                            }
                            break;
                            case 4090:
                                showBlockedDialog();
                                break;
                            case 5003:
                                TankeApplication.instance().logoutAlert(AllCommentActivity.this);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Appends a new footer: state 1 once noMoreData is set, 0 while more pages may load.
     */
    private void addFooterItem() {
        items.add(new SelectableItem(noMoreData ? 1 : 0, "下个热评也许就是你哟"));
    }

    /**
     * Static helper that the blocked dialog's confirm button calls through a lambda.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * A cancelable alert with the blocked-user message and a single confirm button that only
     * closes it.
     */
    private void showBlockedDialog() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setCancelable(true);
        builder.setMessage(R.string.you_are_blocked_tips)
                .setMessageColor(ContentTextHelper.getSecondaryTextColor());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button,
                (dialog, which) ->
                        dismissDialog(dialog, which)
        );

        builder.create().show();
    }

    /**
     * Shared entry for both kinds of post. The checks run in order: login (isUserLogin may open
     * the login screen), connectivity, non-blank text. commentId 0 posts a top-level comment; any
     * other value posts a reply to that id, with `position` used for the insert.
     */
    public void commentClick(final int position, final int commentId, String content) {
        if (isUserLogin()) {
            if (enabledNetwork() || enabledWifi()) {
                if (!StringUtils.isBlank(content)) {
                    if (commentId == 0) {
                        submitComment(content);
                    } else {
                        submitReply(position, commentId, content);
                    }
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.detail_commentbar_content_empty), ToastUtils.ToastType.Clear);
                }
            } else {
                ToastUtils.showToast(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
            }
        }
    }

    /**
     * Reads the model's like value as the state to send: 1 sends a like, any other value cancels
     * it. Both callbacks are empty, so neither the model nor the list changes on the reply.
     */
    public final void toggleLike(ParagraphCommentModel commentModel) {
        if (commentModel.getLike() == 1) {
            CommentLikeApi.likeComment(objectType, objectId, commentModel.getCommentId(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                }

                @Override
                public void onResponse(Result<String> response) {
                }
            });
        } else {
            CommentLikeApi.cancelCommentLike(objectType, objectId, commentModel.getCommentId(), new ResponseCallback<String>() {
                @Override
                public void onError(HttpException e, String msg) {
                }

                @Override
                public void onResponse(Result<String> response) {
                }
            });
        }
    }

    private void showReportMenu(final int position, final ParagraphCommentModel commentModel) {
        // Report reasons come from a JSON string stored under "report" in the "appConfiger"
        // preferences. Without it the menu is not shown.
        SharedPreferences sharedPreferences = getSharedPreferences("appConfiger", Context.MODE_PRIVATE);
        String content = sharedPreferences.getString("report", null);
        if (content == null) {
            return;
        }
        ReportParser reportParser = new ReportParser(content);
        List<ReportGroup> temp = reportParser.getGroups();
        AppLog.error("temp", "" + temp.toString());
        ReportGroup group = null;
        // Only the first group whose object type is 2 is used; with no such group nothing is
        // shown.
        for (ReportGroup item : temp) {
            if (item.getObjectType() == 2) {
                group = item;
                break;
            }
        }
        if (group == null) {
            return;
        }
        final ActionSheet.ChoiceClickListener listener = new ActionSheet.ChoiceClickListener() {
            @Override
            public void onChoiceClick(int i) {
                int replyId = commentModel.getReplyId();
                // A reply is reported by its replyId, and a top-level comment (replyId 0) by its
                // commentId.
                int id = replyId > 0 ? replyId : commentModel.getCommentId();
                invokeReport(i, id);
            }
        };
        reportOptions = group.getItems();
        reportLabels = new String[reportOptions.size()];
        int index = 0;
        // Labels are filled back to front, so options [A, B, C] become labels [C, B, A] in the
        // sheet.
        for (int i = reportLabels.length - 1; i >= 0; i--) {
            reportLabels[i] = reportOptions.get(index).getName();
            index++;
        }
        ActionSheet.show(this, listener, reportLabels);
    }

    /**
     * Choice 0 does nothing; choice n looks up reportLabels[n - 1]. The label is matched by name
     * against every option, so two options sharing a name would each be acted on. A report type of
     * 99 opens ReportActivity with the id; any other type reports directly, using the option name
     * as content.
     */
    private void invokeReport(final int which, final long objectId) {
        if (which != 0) {
            if (reportOptions != null) {
                for (ReportItem item : reportOptions) {
                    if (item.getName().equals(reportLabels[which - 1])) {
                        int reportType = item.getCount();
                        if (reportType == 99) {
                            Intent intent = new Intent(AllCommentActivity.this, ReportActivity.class);
                            intent.putExtra("objectId", objectId);
                            intent.putExtra("objectType", 2);
                            intent.putExtra("reportType", reportType);
                            CommonUtils.startActivitySafely(intent);
                        } else {
                            reportComment(objectId, 2, reportType, item.getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers one binder per row type: comments and replies, paragraph info, title, "more
     * replies" counts and footer. The scroll listener pages in more comments.
     */
    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommentList.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        ParagraphCommentItemViewBinder paragraphCommentItemViewBinder = new ParagraphCommentItemViewBinder(
                this,
                ContentTextHelper.getTextVerticalOffset(this),
                new ItemCommentCard.ActionListener() {
                    @Override
                    public void onDelete(int position, ParagraphCommentModel commentModel) {
                        // Rows with a replyId above 0 are replies and go to deleteReply; the rest
                        // are top-level comments.
                        if (isUserLogin()) {
                            if (commentModel.getReplyId() > 0) {
                                deleteReply(position, commentModel);
                            } else {
                                deleteComment(position, commentModel);
                            }
                        }
                    }

                    @Override
                    public void onLike(int position, ParagraphCommentModel commentModel) {
                        if (commentModel != null) {
                            toggleLike(commentModel);
                        }
                    }

                    @Override
                    public void onReply(int position, ParagraphCommentModel commentModel) {
                        if (isUserLogin()) {
                            if (commentModel.getDeleteFlag() != 0) {
                                CommonUtils.showShortToast("该评论已被删除，不可回复！");
                                return;
                            }
                            // Reconfigures the shared comment bar for this row and replaces the
                            // top-level send listener set in initView. Later sends from the bar go
                            // to this reply target.
                            commentBar.setPageType("commentDetail")
                                    .setOriginContent(commentModel.getComment())
                                    .setHint("回复@" + commentModel.getNickName())
                                    .setSendListener(new CommentLayout.OnSubmitListener() {
                                        @Override
                                        public void onCommentSubmit(String content, boolean agreeSubmit) {
                                            if (isUserLogin()) {
                                                // When replying to a reply, the reply's own id is
                                                // the target and the text is prefixed with "回复@nick
                                                // ：". Otherwise the comment's id is used and the
                                                // text is sent as typed. Example: replyId 42 sends
                                                // commentClick(position, 42, prefix + text); replyId
                                                // 0 with commentId 7 sends commentClick(position, 7,
                                                // text).
                                                int parentId = commentModel.getReplyId();
                                                rootUserId = commentModel.getPostUserId();
                                                int commentId = (parentId == 0 ? commentModel.getCommentId() : parentId);
                                                commentClick(position, commentId, parentId != 0 ? String.format("回复@%s ：", commentModel.getNickName()) + content : content);
                                            }
                                        }
                                    })
                                    .attach(AllCommentActivity.this);
                            ImeUtils.hideSoftInput(AllCommentActivity.this, commentBar.getEditText());
                        }
                    }

                    @Override
                    public void onReport(int position, ParagraphCommentModel commentModel) {
                        if (isUserLogin()) {
                            showReportMenu(position, commentModel);
                        }
                    }
                });
        adapter.register(ParagraphCommentModel.class, paragraphCommentItemViewBinder);
        adapter.register(ReplyTarget.class, new ParagraphInfoItemViewBinder(this));
        adapter.register(MessageItem.class, new CommentTitleItemViewBinder());

        // The counts binder calls back with the row's own position and offset, which reach
        // fetchMoreReplies through loadMoreReplies.
        adapter.register(CommentCounts.class, new MoreBarrageItemViewBinder((type, commentId, userId, currentLength, position) ->
                loadMoreReplies(type, commentId, userId, currentLength, position)));
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, null));
        rvCommentList.setAdapter(adapter);

        items = new Items();
        // Seeds the footer so that the first initData response has a last item to remove.
        items.add(new SelectableItem(0));
        adapter.setItems(items);

        rvCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Loading starts only when scrolling stops with the last row, the footer, visible.
                // The loading flag in initData drops repeat triggers while a page is pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                    LinearLayoutManager manger = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int itemCount = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItem = manger.findLastVisibleItemPosition();
                    int childCount = recyclerView.getChildCount();
                    if (!noMoreData && lastVisibleItem == itemCount - 1 && childCount > 0) {
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Requests 10 comments from offset loadedCount. On error only the flag is cleared, and the
     * current footer stays.
     */
    private void initData() {
        int currentlength = loadedCount;
        if (loading) {
            return;
        }
        loading = true;
        int size = 10;
        CommentApi.getComments(objectType, 1, currentlength, size, objectId, "", new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String msg) {
                loading = false;
            }

            @Override
            public void onResponse(Result<String> response) {
                // The last item is always the footer, either the one seeded in setupRecyclerView
                // or one added by addFooterItem. A fresh footer is then appended after any new
                // comments, so it stays last.
                items.remove(items.size() - 1); // 动态移除进度条
                JSONObject jo = JSON.parseObject(response.data);
                if (jo != null && jo.containsKey("success") && jo.getBoolean("success")) {
                    JSONArray comments = jo.getJSONArray("comments");
                    // An empty page ends paging, and so does a short one. Example: loadedCount 20
                    // and 4 comments back gives 4 appended rows, noMoreData set, loadedCount 24
                    // and a footer in state 1.
                    if (comments == null || comments.isEmpty()) {
                        noMoreData = true;
                    } else {
                        appendComments(comments);
                        if (comments.size() < size) {
                            noMoreData = true;
                        }
                        loadedCount += comments.size();
                    }
                }
                // The footer is added back even when the body was not a success, so the list
                // always ends with one.
                addFooterItem();
                adapter.notifyDataSetChanged();
                loading = false; // 刷新完成，刷新标记置为false
            }
        });
    }

    /**
     * Adds each comment, then the replies embedded in it. When replyCount exceeds 2, it also adds
     * a CommentCounts row carrying the comment id, its poster id and replyCount minus 2. Example:
     * replyCount 7 adds a row with 5.
     */
    public final void appendComments(JSONArray comments) {
        for (int i = 0; i < comments.size(); i++) {
            JSONObject commentContent = comments.getJSONObject(i);
            ParagraphCommentModel commentModel = new ParagraphCommentModel(commentContent, authorUserId);
            items.add(commentModel);
            int replyCount = commentModel.getReplyCount();
            if (replyCount > 0) {
                if (commentModel.getReplies() != null && commentModel.getReplies().size() > 0) {
                    items.addAll(commentModel.getReplies());
                }
            }
            if (replyCount > 2) {
                items.add(new CommentCounts(commentModel.getCommentId(), commentModel.getPostUserId(), replyCount - 2));
            }
        }
    }

    /**
     * `type` is not forwarded; only the id, poster, offset and row position reach
     * fetchMoreReplies.
     */
    public final void loadMoreReplies(int type, int commentId, int userId, int currentLength, int position) {
        fetchMoreReplies(commentId, userId, currentLength, position);
    }

    /**
     * Besides returning the login state, it opens the login flow when the user is not logged in.
     * Callers just stop in that case.
     */
    public boolean isUserLogin() {
        boolean isLogin = UserInfo.getInstance().isLogin();
        if (!isLogin) {
            Navigator.openLoginOrOneTap(this);
        }
        return isLogin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the at-mention request is passed to the comment bar, which
        // inserts the chosen name.
        if (resultCode == RESULT_OK && requestCode == CommentBar.REQUEST_CODE_AT) {
            commentBar.insertAtNameFromIntent(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentBar != null) {
            // Lifecycle hooks forward to the comment bar's keyboard handling. The null checks
            // guard against a bar that was never bound.
            commentBar.restoreKeyboardFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentBar != null) {
            commentBar.refreshKeyboardState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentBar != null) {
            commentBar.attachHelper();
        }
    }

    /**
     * Forwards the new input-method height to the comment bar and returns whatever the bar
     * reports.
     */
    @Override
    public boolean onDisplayHeightChanged(int height) {
        return commentBar.onKeyboardHeightChanged(height);
    }
}
