/*
 * Shows the comments attached to one paragraph of an article as a bottom-sheet style list, and
 * handles paging, posting, replying, liking, deleting, blocking and reporting. Intent extras fill
 * the paragraph and article ids, and initView builds a MultiTypeAdapter over a single Items list.
 * initData then appends pages of hot and new root comments, each followed by its embedded replies
 * and an optional "more replies" counter, and ends the list with a footer item. New comments come
 * back from the editor screen through a local broadcast. They are inserted relative to
 * currentPosition, which must be set before the editor is opened. Deletions update the list and
 * the totalCount title, and announce the removed count with another local broadcast.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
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
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.mypage.ReportActivity;
import com.valdazo.tanke.widget.ItemCommentCard;
import com.valdazo.tanke.widget.customdialog.DeleteCommentConfirmDialog;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import api.ResponseCallback;
import api.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.model2.ReportGroup;
import app.model2.ReportItem;
import app.model2.ReportParser;
import app.api.ReportApi;
import app.config4.UserSession;
import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.EventTracker;
import app.util.Navigator;
import app.util.ThemeManager;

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

public class ParagraphCommentActivity extends ActivityBase {


    /**
     * Number of root comments requested per page; a page with fewer than this many root comments
     * marks the list as fully loaded.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Paragraph id; onCreate closes the screen when it is null or empty, and it is sent with every
     * page request and delete broadcast.
     */
    public String pId;

    public String originContent;
    @BindView(R.id.swipe_back_layout)
    DirectionSwipeBackLayout directionSwipeBackLayout;
    @BindView(R.id.rv_paragraph_barrage)
    RecyclerView rvParagraphBarrage;

    public MultiTypeAdapter adapter;
    /**
     * Backing list for the adapter. Index 0 always holds the paragraph header, comments start at
     * index 1, and while paging is active the last entry is the SelectableItem footer.
     */
    public Items items;
    /**
     * Set while a page request is in flight, so that scroll and footer retries cannot start a
     * second request.
     */
    public boolean loading;
    public boolean loadComplete;
    /**
     * Count of root comments received so far, used as the server offset; replies added to the list
     * are not counted. Example: pages of 20 and then 7 give offsets 0, 20 and 27.
     */
    public int offset;

    public String rcmdSource;
    @BindView(R.id.tv_barrage_title)
    TextView tvBarrageTitle;
    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;
    @BindView(R.id.ll_barrage_bar)
    LinearLayout llBarrageBar;
    @BindView(R.id.divider_barrage_bar)
    View dividerBarrageBar;

    public int authorId;
    /**
     * Passed to UserSession before opening the comment editor.
     */
    public ArticleDetailData commentCache = new ArticleDetailData();
    public String articleType;

    /**
     * Comment total shown in the title; it starts from the "totalPC" extra and changes by one for
     * each insert or delete, or by replyCount + 1 when a root comment is deleted with its replies.
     */
    public int totalCount;
    @BindView(R.id.tv_barrage_bar)
    TextView tvBarrageBar;
    public List<ReportItem> reportOptions;
    /**
     * Report option names in reverse order of reportOptions; showReportMenu maps a sheet choice
     * back to its option by name through this array.
     */
    public String[] reportOptionTitles;
    public int articleId;
    /**
     * List index of the comment being replied to, or 0 for a new paragraph comment;
     * commentReceiver reads it when the editor reports success.
     */
    public int currentPosition;

    /**
     * Views are bound before the extras are read, and initView must run before initData, because
     * the first page callback removes the footer that initView adds. The receiver is registered
     * only after pId has been checked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paragraph_barrage);
        ButterKnife.bind(this);
        parseIntent(getIntent());
        if (TextUtils.isEmpty(pId)) {
            CommonUtils.showShortToast("参数不合法，请重试！");
            finish();
            return;
        }
        initView();
        initData();
        registerDeleteReceiver();
        refreshTheme();
    }

    /**
     * Requests the next page from offset. Both callbacks first drop the last list item, which is
     * the footer, and then add a new footer: type 2 on failure, or the addNextHotFooter footer on
     * success.
     */
    private void initData() {
        if (loading) {
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("pId", pId);
        params.put("articleId", String.valueOf(articleId));
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(PAGE_SIZE));
        if (!TextUtils.isEmpty(rcmdSource)) {
            params.put("rcmdSource", rcmdSource);
        }
        // A request is started either by the scroll listener or by the footer retry; in both cases
        // the loading flag limits it to one at a time.
        CommentApi.fetchCommentDetail(params, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String bodyString) {
                //移除footer
                items.remove(items.size() - 1);
                // Error footer; its binder's retry callback calls initData again with the same
                // offset.
                items.add(new SelectableItem(2));

                adapter.notifyDataSetChanged();
                loading = false;
            }

            @Override
            public void onResponse(Result<String> response) {
                //移除footer
                items.remove(items.size() - 1);
                JSONObject jsonObject = JSON.parseObject(response.data);
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    // Sums the hot and new root comments in this page. Example: 4 hot + 10 new =
                    // 14, which is below 20, so loadComplete is set and the footer switches to
                    // type 1.
                    int itemCount = 0;
                    if (jsonObject.containsKey("hotComments")) {
                        JSONArray hotComments = jsonObject.getJSONArray("hotComments");
                        if (hotComments != null && hotComments.size() > 0) {
                            itemCount = hotComments.size();
                            addComments(hotComments, true);
                        }
                    }
                    if (jsonObject.containsKey("newComments")) {
                        JSONArray newComments = jsonObject.getJSONArray("newComments");
                        if (newComments != null && newComments.size() > 0) {
                            itemCount += newComments.size();
                            addComments(newComments, false);
                        }
                    }
                    if (itemCount < PAGE_SIZE) {
                        //加载完成
                        loadComplete = true;
                    }
                    addNextHotFooter();
                    // Advances only after the items are appended, so the next request continues
                    // after these root comments.
                    offset += itemCount;
                } else {
                    //处理加载错误
                    items.add(new SelectableItem(2));
                }
                adapter.notifyDataSetChanged();
                loading = false;
            }
        });
    }

    /**
     * Sets up the system bars, insets, swipe-to-dismiss, adapter bindings, the initial header and
     * footer, and end-of-list paging.
     */
    private void initView() {
        ImmersionBar.with(this).
                navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary)
                .fullScreen(false).
                navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();
        //适配底部导航栏
        ViewCompat.setOnApplyWindowInsetsListener(getRootView(), (v, insets) -> {
            // Pads the root by the bottom system bar inset so the last rows and the input bar stay
            // above the navigation bar.
            v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return insets.consumeSystemWindowInsets();
        });
        // Leaves 44dp plus the status bar height empty at the top, above the sheet content.
        llRootView.setPadding(0, CommonUtils.dpToPx(44.0f) + CommonUtils.getStatusBarHeight(), 0, 0);

        // Finishing happens when the swipe-back animation ends, so the screen closes after it
        // slides away; swipe start returns false and progress is ignored.
        directionSwipeBackLayout.setOnSwipeBackListener(new DirectionSwipeBackLayout.SwipeBackListener() {
            @Override
            public boolean onSwipeStart(int direction, float percent, float rawX) {
                return false;
            }

            @Override
            public void onSwipeProgress(float percent) {

            }

            @Override
            public void onAnimationEnd() {
                finish();
            }
        });
        tvBarrageTitle.setText(String.format(getString(R.string.paragraph_comment_num), totalCount));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvParagraphBarrage.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        // Row actions for comments and replies. Every action except like first checks login
        // through isUserLogin, which may open the login screen instead.
        adapter.register(ParagraphCommentModel.class, new ParagraphCommentItemViewBinder(this, ContentTextHelper.getTextVerticalOffset(ParagraphCommentActivity.this), new ItemCommentCard.ActionListener() {
            @Override
            public void onBlockToggled(boolean checked, int position, ParagraphCommentModel item) {
                if (isUserLogin() && item != null) {
                    // Checked asks for confirmation before blocking; unchecked unblocks the poster
                    // right away without a dialog.
                    if (checked) {
                        showBlockDeleteDialog(item);
                    } else {
                        EventTracker.trackUnblockUser("评论");
                        BlockInfoManager.getInstance().doBlock(ParagraphCommentActivity.this, item.getPostUserId(), false, true);
                    }
                }
            }

            @Override
            public void onDelete(int position, ParagraphCommentModel item) {
                if (isUserLogin()) {
                    // A user deleting their own comment goes straight to deleteComment; any other
                    // comment goes through the author's block-or-delete dialog.
                    if (item.getPostUserId() == UserInfo.getInstance().userId) {
                        //自己删除自己
                        deleteComment(position, item);
                    } else {
                        //作者删除
                        showBlockOrDeleteDialog(position, item);
                    }
                }
            }

            @Override
            public void onLike(int position, ParagraphCommentModel item) {
                // Sends whether the item's like value is currently 1; the analytics event is sent
                // only when that value is 1 when the response arrives.
                CommentApi.likeComment(articleId, item.getCommentId(), item.getReplyId(), item.getLike() == 1, new ResponseCallback<String>() {

                    @Override
                    public void onError(HttpException e, String bodyString) {
                    }

                    @Override
                    public void onResponse(Result<String> response) {
                        if (item.getLike() == 1) {
                            //点赞时上报
                            app.model2.EventTracker.logEventWithParams("commentlike", new HashMap<String, String>() {
                                {
                                    put("functionname", item.getReplyId() > 0 ? "弹评回复" : "弹评");
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onReply(int position, ParagraphCommentModel item) {
                if (isUserLogin()) {
                    // A user blocked by the poster only gets the blocked tip; otherwise the row
                    // index is saved before opening the editor so the reply can be inserted under
                    // it.
                    if (BlockInfoManager.getInstance().checkIsBlockedByUser(item.getPostUserId())) {
                        showBlockedTips();
                    } else {
                        currentPosition = position;
                        openCommentEditor(item);
                    }
                }
            }

            @Override
            public void onReport(int position, ParagraphCommentModel item) {
                if (isUserLogin()) {
                    showReportDialog(position, item);
                }
            }
        }));
        // MessageItem rows use one of two binders: type 1 uses the empty-state binder, and any
        // other type uses the paragraph header binder, the same mapping as getHeaderBinderClass.
        adapter.register(MessageItem.class).to(new ParagraphHeaderItemViewBinder(0), new EmptyBarrageItemViewBinder())
                .withClassLinker((position, message) -> {
                    if (message.getType() == 1) {
                        return EmptyBarrageItemViewBinder.class;
                    }
                    return ParagraphHeaderItemViewBinder.class;
                });
        // Counter rows load the next batch of replies for their root comment, and pass their own
        // list position so insertReplies can update or remove them.
        adapter.register(CommentCounts.class, new MoreBarrageItemViewBinder((replyCursor, replyId, replyUserId, replyCount, specialItemPosition) -> {
            onMoreRepliesClick(replyCursor, replyId, replyUserId, replyCount, specialItemPosition);
        }));
        // The footer's retry callback calls initData, which ignores the call while a request is
        // already running.
        adapter.register(SelectableItem.class, new ListFooterItemViewBinder(ParagraphCommentActivity.this, () -> initData()));
        rvParagraphBarrage.setAdapter(adapter);
        items = new Items();
        // Header at index 0 with the paragraph text, then a type 0 footer that the first page
        // response replaces.
        items.add(new MessageItem(0, originContent));
        items.add(new SelectableItem(0));
        adapter.setItems(items);
        // Paging starts only when scrolling stops with the last list item, which is the footer,
        // visible, and only while loadComplete is false.
        rvParagraphBarrage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                        //获得recycler最后一个item的position
                        int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;
                        //获得recycler显示的最后item 的position
                        int lastVisiblePosition = lm.findLastVisibleItemPosition();
                        // Checked as well, so a list with no attached child views does not start a
                        // request.
                        int childCount = recyclerView.getChildCount();
                        // lastVisiblePosition == totalItemCount判断是否滑动到最底部
                        if (!loadComplete && lastVisiblePosition == totalItemCount && childCount > 0) {
                            initData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Listens for both add actions, but commentReceiver changes the list only for the paragraph
     * comment action.
     */
    private void registerDeleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("add_comment_success");
        filter.addAction("add_paragraph_comment_success");
        LocalBroadcastManager.getInstance(this).registerReceiver(commentReceiver, filter);
    }

    private void refreshTheme() {
        rvParagraphBarrage.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvBarrageTitle.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_subject_manager_float_item_bg_night : R.drawable.shape_subject_manager_float_item_bg);
        tvBarrageTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        llBarrageBar.setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvBarrageBar.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_r16_22 : R.drawable.shape_f8_r16);
        tvBarrageBar.setTextColor(ContentTextHelper.getMinorTextColor());
        dividerBarrageBar.setBackgroundColor(ThemeManager.dividingLineColor);
    }

    /**
     * Inserts a newly posted comment or reply sent back by the editor, using currentPosition to
     * decide where it goes and how it is flagged.
     */
    public BroadcastReceiver commentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent with no action is ignored.
            if (intent == null || intent.getAction() == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "add_paragraph_comment_success":
                    ToastUtils.showToast(ParagraphCommentActivity.this, "评论成功", ToastUtils.ToastType.None);
                    ParagraphCommentModel commentItem = intent.getParcelableExtra("commentModel");
                    if (commentItem != null) {
                        // A positive position means a reply: the item at that index is taken to be
                        // the comment that was answered.
                        if (currentPosition > 0) {
                            int uid = commentItem.getPostUserId();
                            ParagraphCommentModel item = (ParagraphCommentModel) items.get(currentPosition);
                            // Answering a root comment raises its reply count and flags the new
                            // reply when its poster is that comment's poster; answering a reply
                            // compares against the root comment poster stored on that reply
                            // instead.
                            if (item.getReplyId() == 0) {
                                //根评，说明针对的评论为热评或新评，否则为针对回复
                                item.setReplyCount(item.getReplyCount() + 1);
                                adapter.notifyItemChanged(currentPosition);
                                commentItem.setOriginPoster(uid == item.getPostUserId());
                            } else {
                                commentItem.setOriginPoster(uid == item.getRootCommentUserId());
                            }
                            // Author flag compares the new poster with the article author id from
                            // the extras.
                            commentItem.setAuthor(uid == authorId);
                        } else {
                            //发表段落评
                            commentItem.setAuthorId(authorId);
                        }
                        //把回复插入到第一条
                        int insertPosition = currentPosition + 1;
                        // Goes directly below the target. With currentPosition 0 this is index 1,
                        // just under the header, so a new paragraph comment appears first.
                        // Example: replying at index 5 inserts at 6.
                        items.add(insertPosition, commentItem);
                        adapter.notifyItemInserted(insertPosition);
                        // Rebinds every row from the insert point onward, because the positions
                        // they were bound with have shifted by one.
                        adapter.notifyItemRangeChanged(insertPosition, adapter.getItemCount() - insertPosition);
                        totalCount += 1;
                        tvBarrageTitle.setText(String.format(getString(R.string.paragraph_comment_num), totalCount));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks the binder for a header-type item with the same mapping as the class linker in
     * initView; position is not used.
     */
    public static Class getHeaderBinderClass(int position, MessageItem item) {
        Class clazz;
        if (item.getType() == 1) {
            clazz = EmptyBarrageItemViewBinder.class;
        } else {
            clazz = ParagraphHeaderItemViewBinder.class;
        }
        return clazz;
    }

    /**
     * Appends each root comment, then the replies it already contains, then a counter row when it
     * has more than two replies. Example: replyCount 6 adds the root, its embedded replies, and a
     * CommentCounts holding 4.
     */
    public final void addComments(JSONArray commentArray, boolean hotFlag) {
        for (int i = 0; i < commentArray.size(); i++) {
            JSONObject itemObject = commentArray.getJSONObject(i);
            ParagraphCommentModel commentModel = new ParagraphCommentModel(itemObject, authorId);
            commentModel.setHot(hotFlag);
            items.add(commentModel);
            // replyCount comes from the server data and can be larger than the number of embedded
            // replies.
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
     * Footer type is 1 once loadComplete is set and 0 otherwise; in both cases it carries the same
     * call-to-action text.
     */
    public final void addNextHotFooter() {
        items.add(new SelectableItem(loadComplete ? 1 : 0, "下个热评也许就是你哟"));
    }

    /**
     * 拉取评论回复后插入列表
     *
     * @param specialItemPosition specialItemPosition
     * @param replyUserId         replyUserId
     * @param alreadyShown        alreadyShown
     * @param replies             replies
     */
    public final void insertReplies(int specialItemPosition, int replyUserId, int alreadyShown, JSONArray replies) {
        // Replies are built without the author id constructor argument, so the origin-poster,
        // author and root-user fields are set here instead. Precondition: specialItemPosition
        // still indexes the counter row.
        if (replies != null && replies.size() > 0) {
            List<ParagraphCommentModel> commentModelList = new ArrayList<>();
            for (int i = 0; i < replies.size(); i++) {
                JSONObject itemObject = replies.getJSONObject(i);
                ParagraphCommentModel commentModel = new ParagraphCommentModel(itemObject);
                int uid = commentModel.getPostUserId();
                commentModel.setOriginPoster(uid == replyUserId);
                commentModel.setAuthor(uid == authorId);
                commentModel.setRootCommentUserId(replyUserId);
                commentModelList.add(commentModel);
            }
            // A batch smaller than the request size of 5 means there are no more replies, so the
            // counter row is dropped. Otherwise the counter is set to state 2 and its level
            // becomes alreadyShown plus this batch. Example: 2 + 5 = 7.
            if (commentModelList.size() < 5) {
                //没有更多回复，移除加载更多
                items.remove(specialItemPosition);
                adapter.notifyItemRemoved(specialItemPosition);
            } else {
                // The counter is read, and changed or removed, before the replies are inserted,
                // while its index is still specialItemPosition.
                int newLevel = alreadyShown + commentModelList.size();
                CommentCounts dislikeCountItem = (CommentCounts) items.get(specialItemPosition);
                dislikeCountItem.setDislikeCount(2);
                dislikeCountItem.setLevel(newLevel);
                adapter.notifyItemChanged(specialItemPosition);
            }
            // Inserting at the counter's old index puts the replies just above it, and pushes it
            // down when it was kept.
            items.addAll(specialItemPosition, commentModelList);
            adapter.notifyItemRangeInserted(specialItemPosition, commentModelList.size());
        } else {
            //处理加载错误,移除
            items.remove(specialItemPosition);
            // An empty or missing batch also removes the counter row.
            adapter.notifyItemRemoved(specialItemPosition);
        }
    }

    /**
     * Returns the login state, and opens the login flow when the user is not logged in, so callers
     * simply skip the action on false.
     */
    public boolean isUserLogin() {
        boolean mIsUserLogin = UserInfo.getInstance().isLogin();
        if (!mIsUserLogin) {
            Navigator.openLoginOrOneTap(this);
        }
        return mIsUserLogin;
    }

    /**
     * Every exit uses the push-up-out exit animation, including swipe, tapping outside and the
     * early exit for a bad pId.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.vip_vote_push_up_out);
    }

    /**
     * Fields whose extras are absent stay null or 0; a missing pId makes onCreate show a toast and
     * finish.
     */
    public final void parseIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            originContent = extras.getString("originContent");
            pId = extras.getString("pId");
            articleId = extras.getInt("articleId");
            rcmdSource = extras.getString("rcmdSource");
            authorId = extras.getInt("authorId");
            totalCount = extras.getInt("totalPC");
            articleType = extras.getString("articleType");
        }
    }

    /**
     * 加载更多回复
     *
     * @param replyCursor         replyCursor
     * @param replyId             replyId
     * @param replyUserId         replyUserId
     * @param replyCount          replyCount
     * @param specialItemPosition specialItemPosition
     */
    public final void onMoreRepliesClick(int replyCursor, int replyId, int replyUserId, int replyCount, int specialItemPosition) {
        // replyCursor is not passed on; replies are requested with replyCount as the starting
        // point.
        loadReplies(replyId, replyUserId, replyCount, specialItemPosition);
    }

    public final void loadReplies(int replyId, int replyUserId, int replyCount, int specialItemPosition) {
        // Logs the click, then asks for up to 5 more replies of the root comment. On failure the
        // counter is set to state 3 and rebound, so it remains for another attempt.
        app.model2.EventTracker.logEventWithParams("more-replyclick", new HashMap<String, String>() {
            {
                put("clickcount", "查看更多弹评回复点击次数");
            }
        });
        //加载更多回复
        CommentApi.fetchReplies(articleId, replyId, replyCount, 5, rcmdSource, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String bodyString) {
                ((CommentCounts) items.get(specialItemPosition)).setDislikeCount(3);
                adapter.notifyItemChanged(specialItemPosition);
            }

            @Override
            public void onResponse(Result<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.data);
                if (jsonObject != null && jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                    if (jsonObject.containsKey("replies")) {
                        JSONArray replies = jsonObject.getJSONArray("replies");
                        // An unsuccessful response or one without "replies" changes nothing, so
                        // the counter row stays as it was.
                        insertReplies(specialItemPosition, replyUserId, replyCount, replies);
                    }
                }

            }
        });
    }

    /**
     * Tapping the root area outside the list closes the screen; the bottom bar starts a new
     * paragraph comment.
     */
    @OnClick({R.id.ll_barrage_bar, R.id.ll_root_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_root_view:
                finish();
                break;
            case R.id.ll_barrage_bar:
                if (isUserLogin()) {
                    // Resets the target to the header so commentReceiver inserts the new comment
                    // at index 1 and does not treat it as a reply.
                    currentPosition = 0;
                    openCommentEditor(null);
                }
                break;
            default:
                break;
        }
    }

    public final void showBlockedTips() {
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
        builder.setNoTitle();
        builder.setMessage(R.string.you_are_blocked_tips).setMessageColor(ContentTextHelper.getSecondaryTextColor());
        builder.setPositiveButton(R.string.privacy_dialog_confirm_button, (dialog, which) -> dismissDialog(dialog, which));
        AlertDialogBuilder dialog = builder.create();
        dialog.show();
    }

    /**
     * Dismisses the dialog; the button index is not used.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

    }

    /**
     * Opens the publish screen. With a null item it posts on the paragraph; with an item it
     * replies to that comment and sends the comment text as the quoted content.
     */
    public final void openCommentEditor(ParagraphCommentModel commentItem) {
        //保存评论页详情
        UserSession.getInstance().setDetailPage(commentCache);
        // Keys the publish screen reads: paragraph id, article id and type, source, page name, and
        // whether forwarding is offered, which is only for top-level comments.
        Bundle bundle = new Bundle();
        //入参
        bundle.putString("originContent", originContent);
        bundle.putString("pId", pId);
        bundle.putString("rcmdSource", rcmdSource);
        bundle.putInt("articleId", articleId);
        bundle.putString("fromPage", "弹评页");
        bundle.putBoolean("showForward", commentItem == null);//二级评论不显示转发
        bundle.putString("articleType", articleType);
        // Replaces the paragraph text put above with the text of the comment being answered.
        if (commentItem != null) {
            //二级评论
            bundle.putInt("replyId", commentItem.getReplyId());
            bundle.putInt("commentId", commentItem.getCommentId());
            bundle.putString("nickName", commentItem.getNickName());// （回复昵称）
            //以回复的评论内容为准
            bundle.putString("originContent", commentItem.getComment());
        }
        // Restores any input text kept in AppPrefs into the editor.
        bundle.putString("inputContent", AppPrefs.getInputComment());//已保存的输入框文字
        Navigator.openPublishComment(this, bundle);
    }

    /**
     * Unregisters before the superclass teardown so no broadcast reaches this activity after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        if (commentReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(commentReceiver);
        }
        super.onDestroy();
    }

    /**
     * Deletes the current user's own comment or reply with action code 0. The loading toast is
     * dismissed only on a response; a network error replaces it with an error toast.
     */
    public final void deleteComment(int position, ParagraphCommentModel commentModel) {
        EventTracker.trackDeleteComment("用户删除", "弹评（及回复）");
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);
        // Deletion is sent first; the list changes only after a successful JSON response.
        CommentApi.submitCommentAction(articleId, commentModel.getCommentId(), commentModel.getReplyId(), 0, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String body) {
                ToastUtils.showError(ParagraphCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> respone) {
                ToastUtils.dismissLoading(ParagraphCommentActivity.this);
                JSONObject jo = JSON.parseObject(respone.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBooleanValue("success")) {
                    ToastUtils.showError(ParagraphCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                // A root comment with replies, or any reply, stays in place with placeholder text
                // and a delete flag of -1, so the thread keeps its shape and the total is
                // unchanged.
                if ((commentModel.getReplyCount() > 0) || (commentModel.getReplyId() > 0)) {
                    //显示已被发布者删除
                    ParagraphCommentModel item = (ParagraphCommentModel) items.get(position);
                    item.setComment("抱歉，此弹评已被发布者删除。");
                    item.setDeleteFlag(-1);
                    adapter.notifyItemChanged(position);
                } else {
                    // Removes a root comment with no replies, rebinds the rows after it, lowers
                    // the total, and broadcasts a count of 1.
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    totalCount -= 1;
                    // The title never shows a negative count, even if totalCount goes below zero.
                    tvBarrageTitle.setText(String.format(getString(R.string.paragraph_comment_num), Math.max(0, totalCount)));
                    sendDeleteBroadcast(1);
                }
            }
        });
    }

    /**
     * Deletion by the article author with action code 1, optionally blocking the poster first.
     * Blocking is requested before the deletion and does not wait for it.
     */
    public final void deleteOwnComment(int position, ParagraphCommentModel commentModel, boolean shouldBlock) {
        EventTracker.trackDeleteComment("作者删除", "弹评（及回复）");
        ToastUtils.showLoading(this, getString(R.string.submitting), ToastUtils.ToastType.Clear);
        // Blocking is not undone if the deletion request then fails.
        if (shouldBlock) {
            EventTracker.trackBlockUser("删除评论并屏蔽");
            BlockInfoManager.getInstance().doBlock(ParagraphCommentActivity.this, commentModel.getPostUserId(), true, false);
        }
        // The request uses the same commentId and replyId pair as deleteComment; only the action
        // code differs.
        CommentApi.submitCommentAction(articleId, commentModel.getCommentId(), commentModel.getReplyId(), 1, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String body) {
                ToastUtils.showError(ParagraphCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> respone) {
                ToastUtils.dismissLoading(ParagraphCommentActivity.this);
                JSONObject jo = JSON.parseObject(respone.data);
                if (jo == null || !jo.containsKey("success") || !jo.getBooleanValue("success")) {
                    ToastUtils.showError(ParagraphCommentActivity.this, CommonUtils.getString(R.string.tip_submit_failure), ToastUtils.ToastType.Clear);
                    return;
                }
                // A root comment with replies is removed together with its thread; any reply, or a
                // root with no replies, is removed alone.
                if ((commentModel.getReplyId() == 0) && (commentModel.getReplyCount() > 0)) {
                    //移除根评及其回复
                    int count = 0;
                    // Removes the contiguous run of models that share this commentId, plus any
                    // counter rows after the first match, and stops at the first different model
                    // after the run. Example: root + 2 replies + counter removes 4 rows.
                    int commentId = commentModel.getCommentId();
                    for (Iterator<Object> it = items.iterator(); it.hasNext(); ) {
                        Object item = it.next();
                        if (item instanceof ParagraphCommentModel) {
                            if (((ParagraphCommentModel) item).getCommentId() == commentId) {
                                //同根评
                                it.remove();
                                count++;
                            } else if (count > 0) {
                                // Ending here keeps later threads and the footer untouched.
                                break;
                            }
                        }
                        if (count > 0 && item instanceof CommentCounts) {
                            it.remove();
                            count++;
                        }
                    }
                    // Notifies from position on the assumption that the removed rows formed one
                    // block starting at the clicked root comment.
                    adapter.notifyItemRangeRemoved(position, count);
                    // The total drops by the server reply count plus the root, which can be more
                    // than the rows removed when not all replies were loaded. Example: replyCount
                    // 6 lowers it by 7.
                    int delCount = commentModel.getReplyCount() + 1;
                    totalCount -= delCount;
                    sendDeleteBroadcast(delCount);
                } else {
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
                    totalCount -= 1;
                    sendDeleteBroadcast(1);
                }
                tvBarrageTitle.setText(String.format(getString(R.string.paragraph_comment_num), Math.max(0, totalCount)));
            }
        });
    }

    /**
     * 发送删除段落评论广播
     *
     * @param delCount int
     */
    public final void sendDeleteBroadcast(int delCount) {
        // Broadcasts through the application-level LocalBroadcastManager with the paragraph id and
        // the number removed, so other screens can adjust their paragraph comment counts.
        Intent intent = new Intent();
        intent.setAction("delete_paragraph_comment_success");
        intent.putExtra("deleteCount", delCount);//删除数量
        intent.putExtra("pId", pId);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    /**
     * Confirms blocking a poster; confirming always blocks, whatever shouldBlock holds, and the
     * name link opens their profile.
     */
    public final void showBlockDeleteDialog(ParagraphCommentModel commentModel) {
        String userName = "@" + commentModel.getNickName();
        new DeleteCommentConfirmDialog.Builder(ParagraphCommentActivity.this, new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onLinkClick() {
                //进入用户主页
                Navigator.openOtherUserPage(ParagraphCommentActivity.this, commentModel.getPostUserId(), "");
            }

            @Override
            public void onConfirm(boolean shouldBlock) {
                //屏蔽用户
                EventTracker.trackBlockUser("评论屏蔽");
                BlockInfoManager.getInstance().doBlock(ParagraphCommentActivity.this, commentModel.getPostUserId(), true, true);
            }
        }).setUserName(userName).setDialogType(2).create().show();
    }

    public final void showBlockOrDeleteDialog(int position, ParagraphCommentModel commentModel) {
        boolean blocked = BlockInfoManager.getInstance().checkIsBlockedUser(commentModel.getPostUserId());
        String userName = blocked ? "" : ("@" + commentModel.getNickName());
        int dialogType = blocked ? 0 : 1;
        new DeleteCommentConfirmDialog.Builder(ParagraphCommentActivity.this, new DeleteCommentConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm(boolean shouldBlock) {
                deleteOwnComment(position, commentModel, shouldBlock);
            }

            @Override
            public void onLinkClick() {
                //进入用户主页
                Navigator.openOtherUserPage(ParagraphCommentActivity.this, commentModel.getPostUserId(), "");
            }
        }).setUserName(userName).setDialogType(dialogType).create().show();
    }

    /**
     * 举报
     *
     * @param position int
     * @param item     ParagraphCommentModel
     */
    public final void showReportDialog(int position, ParagraphCommentModel item) {
        //show ActionSheet
        SharedPreferences sp = getSharedPreferences("appConfiger", MODE_PRIVATE);
        // Report options come from JSON cached in the "appConfiger" preferences under "report";
        // without it, or without a group of object type 2, no sheet is shown.
        String reportJson = sp.getString("report", null);
        if (reportJson != null) {
            ReportParser parser = new ReportParser(reportJson);
            List<ReportGroup> groups = parser.getGroups();
            AppLog.error("temp", groups.toString());
            ReportGroup reportGroup = null;
            for (ReportGroup group : groups) {
                if (group.getObjectType() == 2) {
                    reportGroup = group;
                    break;
                }
            }
            if (reportGroup != null) {
                ActionSheet.ChoiceClickListener choiceClickListener = new ActionSheet.ChoiceClickListener() {
                    @Override
                    public void onChoiceClick(int which) {
                        // Reports the reply id when it is positive, and otherwise the root comment
                        // id.
                        int objectId = item.getReplyId();
                        if (objectId <= 0) {
                            objectId = item.getCommentId();
                        }
                        showReportMenu(which, objectId);
                    }
                };
                reportOptions = reportGroup.getItems();
                reportOptionTitles = new String[reportOptions.size()];
                int j = 0;
                // Fills the titles in reverse order. Example: options A, B, C give titles C, B, A.
                for (int i = reportOptionTitles.length - 1; i >= 0; i--) {
                    reportOptionTitles[i] = reportOptions.get(j++).getName();
                }
                ActionSheet.show(this, choiceClickListener, reportOptionTitles);
            }
        }
    }

    /**
     * Choice 0 is ignored, and choice n selects the title at index n - 1. The option whose name
     * equals that title decides the report type.
     */
    public final void showReportMenu(int which, long objectId) {
        if (which != 0 && reportOptions != null) {
            for (ReportItem item : reportOptions) {
                if (item.getName().equals(reportOptionTitles[which - 1])) {
                    int reportType = item.getCount();
                    // Type 99 opens ReportActivity with the object id and type; other types are
                    // submitted directly with the option name.
                    if (reportType == 99) {
                        Intent intent = new Intent(this, ReportActivity.class);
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

    /**
     * Submits a report and shows a success or failure toast; no other state changes.
     */
    public final void reportComment(long objectId, int objectType, int reportType, String reportTypeName) {
        ReportApi.reportContent(objectId, objectType, reportType, reportTypeName, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException exception, String body) {
                ToastUtils.showToast(ParagraphCommentActivity.this, getString(R.string.report_failure), ToastUtils.ToastType.Clear);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.showToast(ParagraphCommentActivity.this, getString(R.string.report_success), ToastUtils.ToastType.Clear);
            }
        });
    }
}
