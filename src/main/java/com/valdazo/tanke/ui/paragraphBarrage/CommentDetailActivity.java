/*
 * Shows one comment with its replies and lets the signed-in user reply to, like, delete and report
 * them. The field type picks the backend: 2 uses TrendApi calls, and any other value uses
 * CommentApi and ReplyApi calls. onCreate reads the ids from the intent, binds the views, builds a
 * MultiTypeAdapter over the shared items list, and then requests the comment detail. The response
 * fills items in a fixed order: root comment, target header, title row, first replies, footer.
 * Later inserts at index 3 and paging before the footer depend on that order. A local broadcast
 * receiver is registered in onCreate and removed in onDestroy; it shows error dialogs.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.valdazo.tanke.ui.detailpage.comment.CommentBar;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.widget.CommentLayout;
import com.valdazo.tanke.widget.ItemCommentCard;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import api.ResponseCallback;
import api.Result;

import app.api.ReplyApi;
import app.config4.UserSession;
import app.follow.ActivityHelper;
import app.model2.EventTracker;
import app.report.ReportManager;
import app.trend.TrendApi;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.KeyboardHeightHelper;
import app.util.Navigator;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;

import comment.CommentApi;
import comment.MessageItem;
import comment.ReplyTarget;
import comment.SelectableItem;

import dialog.DialogUtil;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import dialog.ActionSheet;
import dialog.AlertDialogBuilder;

import org.apache.http.HttpException;
import org.jetbrains.annotations.NotNull;

import me.drakeet.multitype.Items;

/**
 * Implementing ImeUtils.HeightChangeHandler lets keyboard height changes reach
 * onDisplayHeightChanged, which passes them to commentBar.
 */
public class CommentDetailActivity extends SwipeBackActivity implements ImeUtils.HeightChangeHandler {

    @BindView(R.id.iv_comment_nav_back)
    ImageView ivCommentNavBack;

    @BindView(R.id.tv_comment_detail_title)
    TextView tvCommentDetailTitle;

    @BindView(R.id.iv_comment_nav_operation)
    ImageView ivCommentNavOperation;

    @BindView(R.id.ll_comment_nav_operation)
    FrameLayout llCommentNavOperation;

    @BindView(R.id.rv_comment_list)
    RecyclerView rvCommentList;

    @BindView(R.id.comment_bar)
    CommentLayout commentBar;

    @BindView(R.id.mask)
    View mask;

    /**
     * For type 2 this id is sent to the trend APIs, for example as the "trendId" parameter in
     * loadReplies.
     */
    public int articleId;
    public int commentId;
    /**
     * Stays at PARAGRAPH_NONE unless a non-trend detail response carries "paragraphId".
     * deleteCommentWithPid omits pId while it is negative, but sendArticleReply always sends it.
     */
    public int paragraphId = PARAGRAPH_NONE;
    /**
     * Set just before each commentClick. The root-comment listener sets it to rootPostUserId, and
     * onReply sets it to the tapped row's poster.
     */
    public int beReplyUserId;

    private static final int PARAGRAPH_NONE = -1;

    /**
     * Starts as the parcel from the intent extras and is replaced by the model built from the
     * detail response. The "more" menu and the post-send bar reset read it.
     */
    public ParagraphCommentModel dynamicCommentModel;
    /**
     * Shared row list behind adapter: [0] root comment, [1] ReplyTarget header, [2] MessageItem
     * title, then replies, then a SelectableItem footer that must stay last.
     */
    public Items items;
    /**
     * Filled only from "articleUserId" in the non-trend detail response, so for type 2 it stays 0.
     */
    public int authorUserId; // 楼主
    /**
     * Read from the "type" extra, and Bundle.getInt yields 0 when it is absent. 1 and 2 have their
     * own branches and every other value takes the else paths.
     */
    public int type;
    public MultiTypeAdapter adapter;
    /**
     * Once true, the scroll listener stops paging. It is recomputed from replyCount on load and
     * set by appendReplies when a page comes back short.
     */
    public boolean reachedEnd;
    /**
     * Number of replies already shown, sent as the next page offset. It grows by each full page of
     * 20 and returns to 0 once the end is reached.
     */
    public int replyOffset;
    /**
     * Guards loadReplies against overlapping requests. Both callbacks clear it, so a failed page
     * can be retried on the next idle scroll.
     */
    public boolean loadingReplies;
    public int rootPostUserId; // 评论的发布者
    /**
     * Defaults to 1 and is overwritten by "articleType" from the non-trend response; it becomes
     * the ReplyTarget index.
     */
    public int articleType = 1;
    /**
     * Filled from UserSession in initView only when still null.
     */
    public ArticleDetailData presenter;

    @BindView(R.id.ll_comment_delete_by_author)
    LinearLayout llCommentDeleteByAuthor;

    @BindView(R.id.tv_commend_delete_by_author)
    TextView tvCommentDeleteByAuthor;

    @BindView(R.id.iv_comment_delete_by_author)
    ImageView ivCommentDeleteByAuthor;

    @BindView(R.id.ll_comment_nav_bar)
    LinearLayout llCommentNavBar;

    @BindView(R.id.ll_root_view)
    ImeDetectLinearLayout llRootView;

    @BindView(R.id.ll_comment_nav_back)
    LinearLayout llCommentNavBack;

    @BindView(R.id.iv_comment_nav_shadow)
    ImageView ivCommentNavShadow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        ThemeManager.applyActivityTheme(this);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

        // Extras are read after binding but before the id check, so type is known when the toast
        // text is chosen.
        parseIntentExtras(getIntent());
        // A missing extra reads as 0 here, so an intent without articleId or commentId closes the
        // page. Type 2 gets its own message.
        if (articleId == 0 || commentId == 0) { // 文章 id 与评论 id 都不得为 0
            CommonUtils.showShortToast(type == 2 ? "该故事圈已删除，无法查看" : "参数不合法，请重试！");
            finish();
            return;
        }

        // setupRecyclerView must run before initData, because the detail callbacks add to items
        // and notify adapter, and both are created there.
        initView();
        setupRecyclerView();
        initData();

        // 初始化错误接收器
        registerErrorReceiver();
        // refreshTheme also runs inside initView. This second call repeats the colour setup after
        // the whole screen has been built.
        refreshTheme();
    }

    private void parseIntentExtras(Intent intent) {
        // With no extras bundle every id stays 0 and onCreate finishes the activity.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            articleId = bundle.getInt("articleId");
            commentId = bundle.getInt("commentId");
            type = bundle.getInt("type");
            dynamicCommentModel = bundle.getParcelable("dynamicCommentModel");
        }
    }

    private void initView() {
        // Status and navigation bar colours and icon shades follow ThemeManager.isNightTheme, with
        // dark icons on the day theme.
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).fullScreen(false)
            .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2F)
            //底部导航栏
            .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
            .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2F)
            .init();
        KeyboardHeightHelper.attach(this);

        refreshTheme();
        // Keeps an already set presenter and takes the session's detail page object otherwise.
        if (presenter == null) {
            presenter = UserSession.getInstance().getDetailPage();
        }
        // Default send target is the root comment: replyId 0 and beReplyUserId set to
        // rootPostUserId. onReply installs a different listener on the same bar, replacing this
        // one.
        commentBar.setPageType("commentDetail")
            .setSendListener(new CommentLayout.OnSubmitListener() {
                @Override
                public void onCommentSubmit(String content, boolean forward) {
                    beReplyUserId = rootPostUserId;
                    commentClick(0, content);
                }
            })
            .attach(CommentDetailActivity.this)
            .setVisibilityListener(new CommentLayout.OnEmoticonVisibilityListener() {
                @Override
                public void onEmoticonVisibilityChanged(boolean visible) {
                    // Both early returns skip setVisibility when the mask already matches the
                    // requested state, so only real changes touch the view.
                    if (mask.getVisibility() == View.VISIBLE && visible) {
                        return;
                    }
                    if (mask.getVisibility() == View.GONE && !visible) {
                        return;
                    }
                    mask.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
    }

    private void initData() {
        // Trend branch. The detail lives under "detail", and the header points at the trend
        // instead of an article.
        if (type == 2) { // 动态
            TrendApi.getCommentDetails(articleId, commentId, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String tag) {
                    ToastUtils.showErrorMessage(CommentDetailActivity.this, "请求失败");
                }

                @Override
                public void onResponse(Result<String> result) {
                    // A null parse result ends the callback with no UI change, leaving the list
                    // empty.
                    JSONObject jo = JSON.parseObject(result.data);
                    if (jo == null)
                        return;
                    if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                        // "replyCount" and "commentPostUserId" are optional, so the title and
                        // rootPostUserId keep their old values when they are missing.
                        JSONObject comment = jo.getJSONObject("detail");
                        if (comment.containsKey("replyCount")) {
                            tvCommentDetailTitle.setText(String.format(getString(R.string.pc_reply_count), comment.getIntValue("replyCount")));
                        }
                        if (comment.containsKey("commentPostUserId")) {
                            rootPostUserId = comment.getIntValue("commentPostUserId");
                        }

                        // DYNAMIC_ALL mode is passed here, while later trend replies use
                        // DYNAMIC_REPLY in appendReplies and sendDynamicReply.
                        ParagraphCommentModel dynamicCommentModel = new ParagraphCommentModel(comment, authorUserId, ParagraphCommentModel.DynamicMode.DYNAMIC_ALL);
                        CommentDetailActivity.this.dynamicCommentModel = dynamicCommentModel;
                        items.add(dynamicCommentModel);

                        // Header row for the trend: its type field carries the trendId, and index
                        // -2 marks it apart from the article header, which uses articleType.
                        ReplyTarget replyTarget = new ReplyTarget();
                        replyTarget.setAuthorName("查看故事圈");
                        replyTarget.setType(comment.getIntValue("trendId"));
                        replyTarget.setIndex(-2);
                        items.add(replyTarget);

                        // Title row at position 2; new replies are inserted at index 3, right
                        // below it.
                        items.add(new MessageItem(0, ""));

                        // replyOffset counts the replies embedded in the detail, so the first page
                        // request continues after them.
                        int replyCount = dynamicCommentModel.getReplyCount();
                        if (replyCount > 0 && dynamicCommentModel.getReplies() != null && dynamicCommentModel.getReplies().size() > 0) {
                            items.addAll(dynamicCommentModel.getReplies());
                            replyOffset = dynamicCommentModel.getReplies().size();
                        }
                        // Trend threshold is 5. With replyCount 3, reachedEnd is true, the footer
                        // gets code 1, and scrolling never requests more.
                        reachedEnd = replyCount < 5;
                        items.add(new SelectableItem(reachedEnd ? 1 : 0, "下个热评也许就是你哟"));
                        // 通知数据发生变化，否则不刷新 view
                        adapter.notifyDataSetChanged();
                    } else if (jo.containsKey("error")) {
                        JSONObject error = jo.getJSONObject("error");
                        if (error != null) {
                            int code = error.getIntValue("code");
                            String errorMsg = error.getString("error");
                            if (code == 4093) {
                                showDeletedState(errorMsg);
                            } else if (code == 5183) {
                                showDeletedState("抱歉，此评论已被评论者删除。");
                            } else if (code == 4121) {
                                finish();
                            }
                        }
                    }
                }
            });

            // Runs as soon as the request is sent, not in the callback, so hint and origin text
            // come from the dynamicCommentModel passed in the intent.
            commentBar.setPageType("commentDetail")
                .setHint("回复@" + dynamicCommentModel.getNickName())
                .setOriginContent(dynamicCommentModel.getComment())
                .attach(CommentDetailActivity.this);
        } else {
            // Non-trend branch. The detail lives under "comment" and also supplies the article
            // author, type and paragraph.
            CommentApi.fetchReplyNotifications(articleId, commentId, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String tag) {
                    ToastUtils.showErrorMessage(CommentDetailActivity.this, "请求失败");
                }

                @Override
                public void onResponse(Result<String> result) {
                    JSONObject jo = JSON.parseObject(result.data);
                    if (jo == null)
                        return;
                    if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                        JSONObject comment = jo.getJSONObject("comment");
                        if (comment.containsKey("replyCount")) {
                            tvCommentDetailTitle.setText(String.format(getString(R.string.pc_reply_count), comment.getIntValue("replyCount")));
                        }
                        // Each key is optional, and a missing key keeps the field's current value
                        // (0 for the user ids, 1 for articleType).
                        if (comment.containsKey("articleUserId")) {
                            authorUserId = comment.getIntValue("articleUserId");
                        }
                        if (comment.containsKey("postuserid")) {
                            rootPostUserId = comment.getIntValue("postuserid");
                        }
                        if (comment.containsKey("articleType")) {
                            articleType = comment.getIntValue("articleType");
                        }

                        // No mode argument, unlike the trend branch; authorUserId has just been
                        // read from the same response.
                        ParagraphCommentModel dynamicCommentModel = new ParagraphCommentModel(comment, authorUserId);
                        CommentDetailActivity.this.dynamicCommentModel = dynamicCommentModel;
                        items.add(dynamicCommentModel);

                        // Article header: title, paragraph text, article id as type and
                        // articleType as index. paragraphId is taken from the same object for
                        // later delete and reply calls.
                        ReplyTarget replyTarget = new ReplyTarget();
                        replyTarget.setAuthorName(comment.getString("articleTitle"));
                        replyTarget.setContent(comment.getString("paragraph"));
                        replyTarget.setType(comment.getIntValue("articleID"));
                        replyTarget.setIndex(articleType);
                        if (comment.containsKey("paragraphId")) {
                            paragraphId = comment.getIntValue("paragraphId");
                        }
                        items.add(replyTarget);
                        items.add(new MessageItem(0, ""));

                        int replyCount = dynamicCommentModel.getReplyCount();
                        if (replyCount > 0 && dynamicCommentModel.getReplies() != null && dynamicCommentModel.getReplies().size() > 0) {
                            items.addAll(dynamicCommentModel.getReplies());
                            replyOffset = dynamicCommentModel.getReplies().size();
                        }
                        // The threshold here is 20, the same as the page size used by loadReplies
                        // and appendReplies.
                        reachedEnd = replyCount < 20;
                        items.add(new SelectableItem(reachedEnd ? 1 : 0, "下个热评也许就是你哟"));
                        // 通知数据发生变化，否则不刷新 view
                        adapter.notifyDataSetChanged();

                        // Set only after a successful response, unlike the trend branch, so the
                        // bar shows the server's nickname and text.
                        commentBar.setPageType("commentDetail")
                            .setHint("回复@" + dynamicCommentModel.getNickName())
                            .setOriginContent(dynamicCommentModel.getComment())
                            .attach(CommentDetailActivity.this);
                    } else if (jo.containsKey("error")) {
                        JSONObject error = jo.getJSONObject("error");
                        if (error != null) {
                            int code = error.getIntValue("code");
                            String errorMsg = error.getString("error");
                            if (code == 4093) {
                                showDeletedState(errorMsg);
                            }
                        }
                    }
                }
            });
        }
    }

    private void showErrorDialog(String message) {
        // An empty or null message falls back to a default notice.
        DialogUtil.showDialog(this,
            "提示",
            TextUtils.isEmpty(message) ? "内容存在异常，暂时无法操作" : message,
            "确定",
            new DialogUtil.DialogAction() {
                @Override
                public void onClick() {
                    // Confirming closes the page for everyone except the user whose id equals
                    // authorUserId. For type 2 authorUserId is 0.
                    if (UserInfo.getInstance().userId != authorUserId) {
                        CommentDetailActivity.this.finish();
                    }
                }
            },
            null, null);
    }

    private void showBlockedDialog() {
        // Single-button dialog using the default builder style and the secondary text colour; the
        // button only dismisses.
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.applyDefaultStyle();
        builder.setMessage(R.string.you_are_blocked_tips)
            .setMessageColor(ContentTextHelper.getSecondaryTextColor());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCommentList.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();

        // Row binder for every comment and reply model. It gets a label for type 2 (empty
        // otherwise) and a listener whose callbacks route by type.
        adapter.register(ParagraphCommentModel.class, new ParagraphCommentItemViewBinder(this, type == 2 ? "动态" : "",
            0,
            new ItemCommentCard.ActionListener() {
            @Override
            public void onDelete(int position, ParagraphCommentModel item) {
                // Each delete needs a login. Type 1 deletes with paragraph id, type 2 deletes a
                // trend reply, and any other type uses ReplyApi.
                if (!isUserLogin()) return;
                if (type == 1) {
                    CommentDetailActivity.this.deleteCommentWithPid(position, item);
                } else if (type == 2) {
                    CommentDetailActivity.this.deleteReplyComment(position, item);
                } else {
                    CommentDetailActivity.this.deleteComment(position, item);
                }
            }

            @Override
            public void onLike(int position, ParagraphCommentModel item) {
                // Trend likes ignore both callbacks. The flag sent is whether the item's like
                // value is 1 when the binder calls here.
                if (type == 2) {
                    int replyId = item.getReplyId();
                    TrendApi.likeCommentOrReply(articleId, item.getCommentId(), replyId, item.getLike() == 1, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String tag) { }

                        @Override
                        public void onResponse(Result<String> result) { }
                    });
                } else {
                    // Non-trend likes log an analytics event only on success and only when the
                    // item's like value is 1.
                    CommentApi.likeComment(articleId, item.getCommentId(), item.getReplyId(), item.getLike() == 1, new ResponseCallback<String>() {
                        @Override
                        public void onError(HttpException error, String tag) { }

                        @Override
                        public void onResponse(Result<String> result) {
                            if (item.getLike() == 1) {
                                EventTracker.logEventWithParams(
                                    "commentlike", new HashMap<String, String>() {
                                        {
                                            // The event name separates likes on replies (replyId >
                                            // 0) from likes on top-level comments.
                                            put("functionname", item.getReplyId() > 0 ? "弹评回复" : "弹评");
                                        }
                                    });
                            }
                        }
                    });
                }
            }

            @Override
            public void onReply(int position, ParagraphCommentModel item) {
                // 处理回复逻辑
                if (!isUserLogin()) return;
                // A row marked deleted (non-zero flag, for example the -1 set after a delete)
                // cannot be replied to.
                if (item.getDeleteFlag() != 0) {
                    CommonUtils.showShortToast("该评论已被删除，不可回复！");
                    return;
                }
                // Re-targets the shared bar at this row and replaces the default send listener, so
                // later sends go to this row until it is re-targeted again.
                commentBar.setPageType("commentDetail")
                    .setOriginContent(item.getComment())
                    .setHint("回复@" + item.getNickName())
                    .setSendListener(new CommentLayout.OnSubmitListener() {
                        @Override
                        public void onCommentSubmit(String content, boolean forward) {
                            if (!isUserLogin()) return;
                            // Replies to a reply get a visible prefix. With replyId 57 and
                            // nickname "A", content "hi" becomes "回复@A ：hi"; replyId 0 sends the
                            // text unchanged.
                            final int replyId = item.getReplyId();
                            beReplyUserId = item.getPostUserId();
                            CommentDetailActivity.this
                                .commentClick(replyId, replyId != 0 ? String.format("回复@%s ：", item.getNickName()) + content : content);
                        }
                    })
                    .attach(CommentDetailActivity.this);
                commentBar.showKeyboard();
            }

            @Override
            public void onReport(int position, ParagraphCommentModel item) {
                if (!isUserLogin()) return;
                CommentDetailActivity.this.shareComment(item);
            }
        }));
        // Every class placed in items must be registered here before the list is bound, or the
        // adapter cannot resolve a view type for it.
        adapter.register(ReplyTarget.class, new ParagraphInfoItemViewBinder(this));
        adapter.register(MessageItem.class, new CommentTitleItemViewBinder());
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(this, null));
        rvCommentList.setAdapter(adapter);

        // This one Items instance is mutated by every callback on the page, and each change is
        // followed by an explicit adapter notify call.
        items = new Items();
        adapter.setItems(items);

        rvCommentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Paging is checked only when scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        int itemCount = adapter.getItemCount();
                        // 最后一个可见的item
                        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                        // 当前RecyclerView显示出来的item数量
                        int childCount = recyclerView.getChildCount();
                        // --itemCount turns the count into the last index: with 8 rows, paging
                        // fires when row 7 is visible. An empty list gives -1 == -1, but
                        // childCount 0 blocks the call.
                        if (!reachedEnd && lastVisiblePosition == (--itemCount) && childCount > 0) {
                            loadReplies(replyOffset);
                        }
                    }
                }
            }
        });
    }

    public final void loadReplies(int offset) {
        // A request already in flight makes the call return at once, so repeated idle events
        // cannot fetch the same offset twice.
        if (loadingReplies) return;
        loadingReplies = true;

        if (type == 2) {
            Map<String, String> params = new HashMap<>();
            // Trend paging sends every value as a string, with page size 20 and articleId as the
            // trendId.
            params.put("trendId", String.valueOf(articleId));
            params.put("commentId", String.valueOf(commentId));
            params.put("offset", String.valueOf(offset));
            params.put("limit", String.valueOf(20));
            TrendApi.getUserTrendReplies(params, new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String tag) {
                    loadingReplies = false;
                }

                @Override
                public void onResponse(Result<String> result) {
                    JSONObject jo = JSON.parseObject(result.data);
                    // A failed or malformed page leaves the list unchanged; the flag is still
                    // cleared so a later scroll can retry.
                    if (jo != null && jo.containsKey("success") && jo.getBooleanValue("success") && jo.containsKey("replies")) {
                        JSONArray replies = jo.getJSONArray("replies");
                        appendReplies(replies);
                    }
                    loadingReplies = false;
                }
            });
        } else {
            // Non-trend paging uses the same offset and page size of 20.
            CommentApi.fetchReplies(articleId, commentId, offset, 20, "", new ResponseCallback<String>() {
                @Override
                public void onError(HttpException error, String tag) {
                    loadingReplies = false;
                }

                @Override
                public void onResponse(Result<String> result) {
                    JSONObject jo = JSON.parseObject(result.data);
                    if (jo != null && jo.containsKey("success") && jo.getBooleanValue("success") && jo.containsKey("replies")) {
                        JSONArray replies = jo.getJSONArray("replies");
                        appendReplies(replies);
                    }
                    loadingReplies = false;
                }
            });
        }
    }

    public final void appendReplies(JSONArray replies) {
        // Replies in a non-empty page become row models whose origin-poster and author flags are
        // compared against rootPostUserId and authorUserId.
        if (replies != null && replies.size() > 0) {
            List<ParagraphCommentModel> newReplies = new ArrayList<>();
            for (int i = 0; i < replies.size(); i++) {
                JSONObject reply = replies.getJSONObject(i);
                // Trend replies are built in DYNAMIC_REPLY mode with authorUserId. Other replies
                // use the single-argument constructor, with the flags set just below.
                ParagraphCommentModel model = type == 2 ? new ParagraphCommentModel(reply, authorUserId, ParagraphCommentModel.DynamicMode.DYNAMIC_REPLY) : new ParagraphCommentModel(reply);
                int postUserId = model.getPostUserId();
                model.setOriginPoster(postUserId == rootPostUserId);
                model.setAuthor(postUserId == authorUserId);
                model.setRootCommentUserId(rootPostUserId);
                newReplies.add(model);
            }
            // A page shorter than 20 is the last one. For example, offset 5 plus a full page of 20
            // gives 25, and a later page of 7 sets reachedEnd and resets the offset to 0.
            if (newReplies.size() < 20) {
                reachedEnd = true;
                replyOffset = 0;
                ((SelectableItem)items.get(items.size() - 1)).setCode(1);
                // The footer is cast to SelectableItem because items always ends with it. Code 1
                // switches it to its end state.
                adapter.notifyItemChanged(items.size() - 1);
            } else {
                replyOffset += newReplies.size();
            }
            // 找到可选择对象（末尾）的位置，插入在它之前
            int index = items.size() - 1;
            items.addAll(index, newReplies);
            adapter.notifyItemRangeInserted(index, newReplies.size());
        } else {
            reachedEnd = true;
            replyOffset = 0;
            ((SelectableItem)items.get(items.size() - 1)).setCode(1);
            adapter.notifyItemChanged(items.size() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the result of the request made with CommentBar.REQUEST_CODE_AT with
        // RESULT_OK. Type 2 and other types hand the intent to different bar methods.
        if (resultCode == RESULT_OK && requestCode == CommentBar.REQUEST_CODE_AT) {
            if (type == 2) {
                commentBar.insertAtUserFromIntent(data);
            } else {
                commentBar.insertAtNameFromIntent(data);
            }
        }
    }

    @OnClick({R.id.ll_comment_nav_back, R.id.ll_comment_nav_operation, R.id.mask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment_nav_back:
                finish();
                break;
            case R.id.mask:
                // Tapping the mask hides it and resets the comment bar.
                mask.setVisibility(View.GONE);
                commentBar.reset();
                break;
            case R.id.ll_comment_nav_operation:
                // The menu holds one entry: "删除" (delete) when the current user posted the root
                // comment, and "举报" (report) otherwise. Without a root model there is nothing to
                // offer.
                if (!isUserLogin()) return;
                final List<String> items = new ArrayList<>();
                if (dynamicCommentModel == null) return;
                items.add(dynamicCommentModel.getPostUserId() == UserInfo.getInstance().userId ? "删除" : "举报");
                ActionSheet.show(this, index -> onMoreMenuSelected(items, index), items.toArray(new String[0]));
                break;
        }
    }

    public final void onMoreMenuSelected(List<String> items, int which) {
        // which 0 returns with no action; otherwise which is one-based, so which 1 maps to
        // items[0].
        if (which == 0) return;
        final String item = items.get(which - 1);
        switch (item) {
            case "删除":
                // Position 0 is always the root comment row, so each delete helper updates that
                // row. Type 1, type 2 and other types call different endpoints.
                if (type == 1) {
                    CommentDetailActivity.this.deleteCommentWithPid(0, dynamicCommentModel);
                } else if (type == 2) {
                    CommentDetailActivity.this.deleteDynamicComment(0, dynamicCommentModel);
                } else {
                    CommentDetailActivity.this.deleteSelfComment(0, dynamicCommentModel);
                }
                break;
            case "举报":
                shareComment(dynamicCommentModel);
                break;
        }
    }

    public final void shareComment(final ParagraphCommentModel commentModel) {
        // Records the report target with ReportManager. Trend replies use category 6 and trend
        // comments 5. Other types report the reply id (or the comment id when there is no reply)
        // under category 2.
        if (type == 2) {
            int id = commentModel.getReplyId();
            if (id > 0) {
                ReportManager.getInstance().setReportTarget(id, 6, "评论详情");
            } else {
                ReportManager.getInstance().setReportTarget(commentModel.getCommentId(), 5, "评论详情");
            }
        } else {
            ReportManager.getInstance().setReportTarget(commentModel.getReplyId() > 0 ? commentModel.getReplyId() : commentModel.getCommentId(), 2, "评论详情");
        }
    }

    public void commentClick(final int replyId, String content) {
        // The checks run in order: bound phone, then connectivity (blocked only when both network
        // and wifi report none), then non-blank text. The first failure stops the send.
        if (!PageActions.checkBindPhone(this, true)) {
            return;
        }
        if (!enabledNetwork() && !enabledWifi()) {
            ToastUtils.showError(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
            return;
        }
        if (StringUtils.isBlank(content)) {
            ToastUtils.showError(this, getResources().getString(R.string.detail_commentbar_content_empty), ToastUtils.ToastType.Clear);
            return;
        }

        // Routing matches the delete routing: type 1 uses the paragraph-aware article reply, type
        // 2 uses the trend reply, and all other types use ReplyApi.
        if (type == 1) {
            sendArticleReply(replyId, content);
        } else if (type == 2) {
            sendDynamicReply(content);
        } else {
            sendComment(replyId, content);
        }
    }

    /**
     * 删除评论，带上段落 id（存在时）与二级评论 id（大于 0 时）
     */
    @SuppressWarnings("SameParameterValue")
    public final void deleteCommentWithPid(final int position, final ParagraphCommentModel commentModel) {
        // pId is sent only when a paragraph id was loaded (>= 0) and replyId only when positive,
        // so deleting a top-level comment sends articleId and commentId only.
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);

        Map<String, String> params = new HashMap<>();
        if (paragraphId >= 0) {
            params.put("pId", String.valueOf(paragraphId));
        }
        params.put("articleId", String.valueOf(articleId));
        params.put("commentId", String.valueOf(commentModel.getCommentId()));
        int replyId = commentModel.getReplyId();
        if (replyId > 0) {
            params.put("replyId", String.valueOf(replyId));
        }

        CommentApi.postComment(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismiss(CommentDetailActivity.this);
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBooleanValue("success")) {
                    ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                // The row is read again from items at callback time and turned into a deleted
                // placeholder (flag -1) instead of being removed, so later row positions do not
                // shift.
                ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(position);
                commentModel.setComment("抱歉，此弹评已被发布者删除。");
                commentModel.setDeleteFlag(-1);
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 删除普通评论或二级评论
     */
    public final void deleteComment(final int position, final ParagraphCommentModel commentModel) {
        // Sends zeros for the outer arguments plus the article, comment and reply ids of the row.
        // Success turns the row into a placeholder in place.
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);

        ReplyApi.deleteReply(0, articleId, commentModel.getCommentId(), commentModel.getReplyId(), 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismiss(CommentDetailActivity.this);
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBooleanValue("success")) {
                    ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(position);
                // The null check covers an empty slot; a position past the end of items would
                // still throw.
                if (commentModel != null) {
                    commentModel.setComment("抱歉，此弹评已被发布者删除。");
                    commentModel.setDeleteFlag(-1);
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 删除本人发布的评论
     */
    private void deleteSelfComment(final int position, final ParagraphCommentModel commentModel) {
        // Deletes the comment through app.api.CommentApi, not the comment.CommentApi imported
        // above.
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);

        app.api.CommentApi.deleteComment(0, articleId, commentModel.getCommentId(), 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.dismiss(CommentDetailActivity.this);
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBooleanValue("success")) {
                    ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                // 有回复或本身是回复时只标记为已删除
                if (commentModel.getReplyCount() > 0 || commentModel.getReplyId() > 0) {
                    ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(position);
                    commentModel.setComment("抱歉，此弹评已被发布者删除。");
                    commentModel.setDeleteFlag(-1);
                    adapter.notifyItemChanged(position);
                } else {
                    // 没有回复时直接移除
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    // 向后面的数据，发出数据更新的命令
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                }
            }
        });
    }

    /**
     * 删除故事圈评论下的回复
     */
    public final void deleteReplyComment(final int position, final ParagraphCommentModel commentModel) {
        // Although the call is named replyToComment, this path deletes a trend reply; success
        // marks the row with the trend wording and flag -1.
        ToastUtils.showLoadingMessage(this, getString(R.string.submitting));
        TrendApi.replyToComment(articleId, commentModel.getCommentId(), commentModel.getReplyId(), new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showErrorMessage(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure));
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null) return;
                // The loading toast is dismissed only on success; a server error shows the "msg"
                // field of the error object instead.
                if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                    ToastUtils.dismiss(CommentDetailActivity.this);
                    ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(position);
                    if (commentModel != null) {
                        commentModel.setComment("抱歉，此评论已被发布者删除。");
                        commentModel.setDeleteFlag(-1);
                        adapter.notifyItemChanged(position);
                    }
                } else if (jo.containsKey("error")) {
                    String errorMsg = jo.getJSONObject("error").getString("msg");
                    ToastUtils.showErrorMessage(CommentDetailActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 删除故事圈下的评论
     */
    public final void deleteDynamicComment(final int position, final ParagraphCommentModel commentModel) {
        // Unlike the other delete paths, no loading toast is shown before this request.
        TrendApi.requestComment(articleId, commentModel.getCommentId(), new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showErrorMessage(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure));
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null) return;
                if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                    ToastUtils.dismiss(CommentDetailActivity.this);
                    // This row is not null-checked, unlike the reply deletions above.
                    ParagraphCommentModel commentModel = (ParagraphCommentModel) items.get(position);
                    commentModel.setComment("抱歉，此评论已被发布者删除。");
                    commentModel.setDeleteFlag(-1);
                    adapter.notifyItemChanged(position);
                } else if (jo.containsKey("error")) {
                    String errorMsg = jo.getJSONObject("error").getString("msg");
                    ToastUtils.showErrorMessage(CommentDetailActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 回复故事圈评论
     */
    public final void sendDynamicReply(final String content) {
        // Posts plain text to the open comment; neither beReplyUserId nor a reply id is sent on
        // this path.
        ToastUtils.showLoadingMessage(this, getString(R.string.submitting));
        TrendApi.postReply(articleId, commentId, content, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showErrorMessage(CommentDetailActivity.this, "请求失败");
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null) return;
                if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                    // After a successful send the bar is pointed back at the root comment with its
                    // plain nickname as hint, and its input is cleared and reset.
                    commentBar.setOriginContent(dynamicCommentModel.getComment())
                        .setHint(dynamicCommentModel.getNickName())
                        .clearInput().reset();
                    ToastUtils.showSuccessMessage(CommentDetailActivity.this, "发布成功");
                    if (jo.containsKey("userCommentReply")) {
                        JSONObject comment = jo.getJSONObject("userCommentReply");
                        ParagraphCommentModel commentModel = new ParagraphCommentModel(comment, authorUserId, ParagraphCommentModel.DynamicMode.DYNAMIC_REPLY);
                        UserInfo me = UserInfo.getInstance();
                        // The server row is completed with the current user's avatar and nickname
                        // and the local clock time, so it can be shown without another request.
                        commentModel.setHead(me.getHead());
                        commentModel.setNickName(me.getNickname());
                        commentModel.setTime(System.currentTimeMillis());
                        // The new trend reply is inserted at index 3, and the rows from there on
                        // are rebound.
                        items.add(3, commentModel);
                        adapter.notifyItemInserted(3);
                        adapter.notifyItemRangeChanged(3, adapter.getItemCount() - 3);
                    }
                } else if (jo.containsKey("error")) {
                    // Each known code maps to one reaction, and unknown codes show nothing. The
                    // message is read from the top-level "msg", not from inside the error object.
                    JSONObject error = jo.getJSONObject("error");
                    int code = error.getInteger("code");
                    String errorMsg = jo.getString("msg");
                    switch (code) {
                        case 4090:
                            showBlockedDialog();
                            break;
                        case 4121:
                            showErrorDialog("");
                            break;
                        case 4911:
                            DialogUtil.showDialog(CommentDetailActivity.this,
                                "提示",
                                getString(R.string.comment_forbidden),
                                "确认", null, null, null);
                            break;
                        case 5003:
                            // Hands the session-expiry case to the application-level logout alert.
                            TankeApplication.instance().logoutAlert(CommentDetailActivity.this);
                            break;
                        case 5127:
                            ToastUtils.showError(CommentDetailActivity.this,
                                getResources().getString(R.string.detail_comment_forbidden_word),
                                ToastUtils.ToastType.Clear);
                            break;
                        case 5192:
                            // A missing message becomes "" before it is passed to
                            // ActivityHelper.showTip.
                            if (errorMsg == null) {
                                errorMsg = "";
                            }
                            ActivityHelper.showTip(CommentDetailActivity.this, errorMsg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 回复文章评论
     */
    public final void sendArticleReply(final int replyId, String content) {
        // Article replies always carry pId (even -1 when no paragraph was loaded), articleId,
        // content and the root commentId; the reply and user targets are added only when positive.
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);

        Map<String, String> params = new HashMap<>();
        params.put("pId", String.valueOf(paragraphId));
        params.put("articleId", String.valueOf(articleId));
        params.put("content", content);
        if (replyId > 0) {
            params.put("currentReplyId", String.valueOf(replyId));
        }
        if (beReplyUserId > 0) {
            params.put("beReplyUserId", String.valueOf(beReplyUserId));
        }
        params.put("commentId", String.valueOf(commentId));
        CommentApi.postReply(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null) return;
                if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                    commentBar.setOriginContent(dynamicCommentModel.getComment())
                        .setHint(dynamicCommentModel.getNickName())
                        .clearInput().reset();
                    ToastUtils.showSuccess(CommentDetailActivity.this, "评论成功", ToastUtils.ToastType.Clear);
                    // The new row gets the same author and origin-poster flags as paged replies
                    // and goes to index 3, below the title row, so the newest reply shows first.
                    if (jo.containsKey("commentReplyModel")) {
                        JSONObject comment = jo.getJSONObject("commentReplyModel");
                        ParagraphCommentModel commentModel = new ParagraphCommentModel(comment);
                        UserInfo me = UserInfo.getInstance();
                        commentModel.setHead(me.getHead());
                        commentModel.setNickName(me.getNickname());
                        commentModel.setVip(me.getVip());
                        int userId = commentModel.getPostUserId();
                        commentModel.setOriginPoster(userId == rootPostUserId);
                        commentModel.setAuthor(userId == authorUserId);
                        commentModel.setRootCommentUserId(rootPostUserId);
                        items.add(3, commentModel);
                        adapter.notifyItemInserted(3);
                        adapter.notifyItemRangeChanged(3, adapter.getItemCount() - 3);
                    }
                } else if (jo.containsKey("error")) {
                    JSONObject error = jo.getJSONObject("error");
                    int code = error.getInteger("code");
                    String errorMsg = jo.getString("msg");
                    switch (code) {
                        case 4090:
                            showBlockedDialog();
                            break;
                        case 4911:
                            DialogUtil.showDialog(CommentDetailActivity.this,
                                "提示",
                                getString(R.string.comment_forbidden),
                                "确认", null, null, null);
                            break;
                        case 5003:
                            TankeApplication.instance().logoutAlert(CommentDetailActivity.this);
                            break;
                        case 5127:
                            ToastUtils.showError(CommentDetailActivity.this,
                                getResources().getString(R.string.detail_comment_forbidden_word),
                                ToastUtils.ToastType.Clear);
                            break;
                        case 5192:
                            if (errorMsg == null) {
                                errorMsg = "";
                            }
                            ActivityHelper.showTip(CommentDetailActivity.this, errorMsg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 发送普通评论回复
     */
    public final void sendComment(final int replyId, String content) {
        // Uses ReplyApi with the root commentId and the current beReplyUserId.
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Black);

        ReplyApi.postReply(0, articleId, commentId, beReplyUserId, content, "", new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String tag) {
                ToastUtils.showError(CommentDetailActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                JSONObject jo = JSON.parseObject(result.data);
                if (jo == null) return;
                if (jo.containsKey("success") && jo.getBooleanValue("success")) {
                    commentBar.setOriginContent(dynamicCommentModel.getComment())
                        .setHint(dynamicCommentModel.getNickName())
                        .clearInput().reset();
                    ToastUtils.showSuccess(CommentDetailActivity.this, "评论成功", ToastUtils.ToastType.Clear);
                    // The success payload can carry the new row under "commentReplyModel" or under
                    // "comment"; with neither, only the toast and bar reset happen.
                    JSONObject comment = null;
                    if (jo.containsKey("commentReplyModel")) {
                        comment = jo.getJSONObject("commentReplyModel");
                    } else if (jo.containsKey("comment")) {
                        comment = jo.getJSONObject("comment");
                    }
                    if (comment != null) {
                        ParagraphCommentModel commentModel = new ParagraphCommentModel(comment);
                        UserInfo me = UserInfo.getInstance();
                        commentModel.setHead(me.getHead());
                        commentModel.setNickName(me.getNickname());
                        commentModel.setVip(me.getVip());
                        int userId = commentModel.getPostUserId();
                        commentModel.setOriginPoster(userId == rootPostUserId);
                        commentModel.setAuthor(userId == authorUserId);
                        commentModel.setRootCommentUserId(rootPostUserId);
                        items.add(3, commentModel);
                        adapter.notifyItemInserted(3);
                        adapter.notifyItemRangeChanged(3, adapter.getItemCount() - 3);
                    }
                } else if (jo.containsKey("error")) {
                    JSONObject error = jo.getJSONObject("error");
                    int code = error.getInteger("code");
                    String errorMsg = jo.getString("msg");
                    switch (code) {
                        case 4090:
                            showBlockedDialog();
                            break;
                        case 4911:
                            DialogUtil.showDialog(CommentDetailActivity.this,
                                "提示",
                                getString(R.string.comment_forbidden),
                                "确认", null, null, null);
                            break;
                        case 5003:
                            TankeApplication.instance().logoutAlert(CommentDetailActivity.this);
                            break;
                        case 5127:
                            ToastUtils.showError(CommentDetailActivity.this,
                                getResources().getString(R.string.detail_comment_forbidden_word),
                                ToastUtils.ToastType.Clear);
                            break;
                        case 5192:
                            if (errorMsg == null) {
                                errorMsg = "";
                            }
                            ActivityHelper.showTip(CommentDetailActivity.this, errorMsg);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerErrorReceiver. LocalBroadcastManager ignores the call when onCreate
        // finished early and never registered the receiver.
        LocalBroadcastManager.getInstance(CommentDetailActivity.this).unregisterReceiver(errorReceiver);
        if (commentBar != null) {
            // Called only when the bar was bound, as in the pause and resume hooks below.
            commentBar.attachHelper();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commentBar != null) {
            // Pause and resume pass the keyboard state to the bar so focus is restored when the
            // page comes back.
            commentBar.refreshKeyboardState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentBar != null) {
            commentBar.restoreKeyboardFocus();
        }
    }

    @Override
    public boolean onDisplayHeightChanged(int height) {
        // The return value comes straight from the bar's own handling of the new keyboard height.
        return commentBar.onKeyboardHeightChanged(height);
    }

    private void refreshTheme() {
        // Colours come from ThemeManager and ContentTextHelper, and the delete icon switches to
        // its night image on the night theme.
        if (commentBar != null)
            commentBar.applyTheme();
        llRootView.setBackgroundColor(ThemeManager.bgWhite);
        tvCommentDetailTitle.setTextColor(ContentTextHelper.getHintColor());
        tvCommentDeleteByAuthor.setTextColor(ContentTextHelper.getMinorTextColor());
        ivCommentDeleteByAuthor.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_shanchu_night : R.drawable.icon_pinglun_shanchu);
    }

    private void registerErrorReceiver() {
        // Listens only for "catch_dynamic_error", on the app-local broadcast bus.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("catch_dynamic_error");
        LocalBroadcastManager.getInstance(CommentDetailActivity.this).registerReceiver(errorReceiver, intentFilter);
    }

    /**
     * Created with the activity, before onCreate. It reacts only to broadcasts whose "from" extra
     * equals the same label shareComment passes to ReportManager.
     */
    public BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Null or empty actions are dropped before the switch, which cannot take a null
            // string.
            if (intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            switch (intent.getAction()) {
                case "catch_dynamic_error":
                    String from = intent.getStringExtra("from");
                    if (TextUtils.equals("评论详情", from)) {
                        showErrorDialog(intent.getStringExtra("error_tips"));
                    }
                    break;
            }
        }
    };

    public final void showDeletedState(String deletedMsg) {
        // Replaces the whole page with the deleted notice: the list, input bar and "more" button
        // are hidden.
        rvCommentList.setVisibility(View.GONE);
        commentBar.setVisibility(View.GONE);
        llCommentNavOperation.setVisibility(View.GONE);

        llCommentDeleteByAuthor.setVisibility(View.VISIBLE);
        // An empty message keeps the layout's own notice text.
        if (!TextUtils.isEmpty(deletedMsg)) {
            tvCommentDeleteByAuthor.setText(deletedMsg);
        }
    }

    public boolean isUserLogin() {
        boolean isLogin = UserInfo.getInstance().isLogin();
        if (!isLogin) {
            // Opens the login flow and returns false, so every caller stops its action until the
            // user signs in.
            Navigator.openLoginOrOneTap(this);
        }
        return isLogin;
    }

}
