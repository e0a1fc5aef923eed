/*
 * Shows the comments of one article, identified by the launching Intent, in a page that closes on
 * swipe, with a DetailCommentsFgm hosted in fl_video_comment_container. onCreate binds views and
 * reads extras, and closes early on a negative id. It then runs initView before initData, because
 * initData hands commentBarModel and dataModel to the fragment that initView attaches. Tapping the
 * comment bar opens CommentActivity under request code 40003, and its result either stores the
 * text as a draft or posts it through CommentSubmitter. Replies open MoreReplyActivity under
 * REPLY_REQUEST_CODE, and the comment model it returns is pushed back into the fragment.
 */
package com.valdazo.tanke.ui.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentActivity;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.CommentSubmitter;
import com.valdazo.tanke.ui.detailpage.comment.FgmCommentBar;
import com.valdazo.tanke.ui.detailpage1.FgmDetailCommentList;
import com.valdazo.tanke.ui.detailpage1.comment.DetailCommentsFgm;
import com.valdazo.tanke.ui.morereplypage.MoreReplyActivity;
import com.valdazo.tanke.widget.swipeback.DirectionSwipeBackLayout;

import java.util.HashMap;

import app.config4.UserSession;
import com.alibaba.fastjson.JSON;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;

/**
 * 视频评论列表页，支持滑动返回关闭
 */
public class VideoCommentListActivity extends ActivityBase {

    @BindView(R.id.fl_video_comment_container)
    FrameLayout flVideoCommentContainer;
    @BindView(R.id.tv_comment_bar)
    TextView tvCommentBar;
    @BindView(R.id.ll_comment_bar)
    LinearLayout llCommentBar;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.divider_comment_bar)
    View dividerCommentBar;
    @BindView(R.id.swipe_back_layout)
    DirectionSwipeBackLayout directionSwipeBackLayout;
    @BindView(R.id.divider_comment_title)
    View dividerCommentTitle;
    @BindView(R.id.tv_video_comment_empty_tips)
    TextView tvVideoCommentEmptyTips;
    @BindView(R.id.ll_video_comment_empty)
    LinearLayout llVideoCommentEmpty;
    @BindView(R.id.iv_comment_close)
    ImageView ivCommentClose;

    @BindView(R.id.ll_root_view)
    LinearLayout llRootView;


    /**
     * onActivityResult matches this code to read back the comment model that MoreReplyActivity
     * returns as JSON.
     */
    public final int REPLY_REQUEST_CODE = 110;

    /**
     * Defaults to -1 when the extra is absent. onCreate closes the page for negative values, and
     * submitComment also refuses zero.
     */
    public int articleId;
    public String rcmdSource;
    public int authorId;
    public String fromPage;

    /**
     * Set by initView to a fragment that was either found in the container after recreation or
     * newly added. It stays null if onCreate exits early on a bad id.
     */
    public DetailCommentsFgm commentsFragment;
    /**
     * Holds the article id and the draft comment text. It is given to the fragment, and to
     * UserSession before CommentActivity opens. It is rewritten when a comment is cancelled, fails
     * to post, or posts successfully.
     */
    public ArticleDetailData commentBarModel;
    public DetailConfig dataModel;


    /**
     * Needs commentsFragment, so it must run after initView. Of the listener callbacks, only
     * toMoreReplyPage does anything.
     */
    private void initData() {
        dataModel = new DetailConfig();
        commentBarModel = new ArticleDetailData();
        commentBarModel.articleId = articleId;
        commentsFragment.setDetailData(commentBarModel, dataModel, new FgmDetailCommentList.CommentListener() {
            @Override
            public void atTopMove(float offSet) {
            }

            @Override
            public void moveToRootView(int endLineTop, boolean isMoveBottomViewUp) {
            }

            @Override
            public void moveToScrollView() {
            }

            @Override
            public void toAllHotComment() {
            }

            @Override
            public void onLoadCommentSuccess(int topCount, int totalCount) {
            }

            @Override
            public void refreshCommentLayoutHeight() {
            }

            @Override
            public void toMoreReplyPage(CommentDataModel comDataModel, String defaultTarget, boolean activateKeyBoard) {
                if (comDataModel != null) {
                    try {
                        // If the model cannot be turned into non-blank JSON, nothing opens. Any
                        // exception thrown while serializing or launching is caught and dropped,
                        // leaving the page unchanged.
                        String comDataJson = JSON.toJSONString(comDataModel);
                        if (!StringUtils.isBlank(comDataJson)) {
                            // A reply aimed at a named target requires login, and a logged-out
                            // user is sent to the login flow instead. With a blank target, the
                            // reply page opens whether or not the user is logged in.
                            if (!StringUtils.isBlank(defaultTarget)) {
                                if (UserInfo.getInstance().isLogin()) {
                                    startMoreReplyActivity(defaultTarget, activateKeyBoard, comDataJson);
                                } else {
                                    Navigator.openLoginOrOneTap(VideoCommentListActivity.this);
                                }
                            } else {
                                startMoreReplyActivity(defaultTarget, activateKeyBoard, comDataJson);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        commentsFragment.setListType("videoList");
    }

    private void initView() {
        // After a configuration change the fragment manager already holds the fragment, so looking
        // it up first avoids adding a second copy. commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        commentsFragment = (DetailCommentsFgm) getSupportFragmentManager().findFragmentById(R.id.fl_video_comment_container);
        if (commentsFragment == null) {
            commentsFragment = new DetailCommentsFgm();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fl_video_comment_container, commentsFragment);
            ft.commitAllowingStateLoss();
        }
        // The cast means llRootView must be a direct child of a FrameLayout. Its top margin is
        // fixed at 56dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llRootView.getLayoutParams();
        layoutParams.topMargin = CommonUtils.dpToPx(56.0F);
        llRootView.setLayoutParams(layoutParams);

        directionSwipeBackLayout.setOnSwipeBackListener(new DirectionSwipeBackLayout.SwipeBackListener() {
            @Override
            public boolean onSwipeStart(int direction, float xoffset, float yoffset) {
                return false;
            }

            @Override
            public void onSwipeProgress(float progress) {
            }

            // The page closes when the swipe's end animation finishes, and the overridden finish
            // then plays its exit animation.
            @Override
            public void onAnimationEnd() {
                VideoCommentListActivity.this.finish();
            }
        });
    }

    /**
     * Static forwarder to startMoreReplyActivity on the given activity.
     */
    public static void openMoreReplyPage(VideoCommentListActivity videoCommentList, String defaultTarget, boolean activateKeyBoard, String comDataJson) {
        videoCommentList.startMoreReplyActivity(defaultTarget, activateKeyBoard, comDataJson);
    }

    /**
     * Each view is null-checked, so the method still runs if some bindings are absent or were
     * cleared by unbind. The fragment is asked to refresh its adapter holders for the current
     * theme.
     */
    private void refreshTheme() {
        if (flVideoCommentContainer != null) {
            flVideoCommentContainer.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (llVideoCommentEmpty != null) {
            llVideoCommentEmpty.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (tvCommentTitle != null) {
            tvCommentTitle.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_subject_manager_float_item_bg_night : R.drawable.shape_subject_manager_float_item_bg);
            tvCommentTitle.setTextColor(ContentTextHelper.getSecondaryTextColor());
        }
        if (commentsFragment != null) {
            commentsFragment.refreshAdapterHolders();
        }

        if (llCommentBar != null) {
            llCommentBar.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (tvCommentBar != null) {
            // The comment bar's fill picks one of two hex colors depending on the night theme. The
            // drawable also gets a 16dp argument from the dp conversion.
            tvCommentBar.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor(ThemeManager.isNightTheme ? "#222222" : "#fafafa"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(16.0F)));
            tvCommentBar.setTextColor(ContentTextHelper.getMinorTextColor());
        }
        if (dividerCommentBar != null) {
            dividerCommentBar.setBackgroundColor(ThemeManager.dividingLine);
        }
    }

    /**
     * defaultTarget is only put when non-blank, so the reply page finds the key absent otherwise.
     * The source is forwarded under the key "recommendSource", while this page reads it from
     * "rcmdSource".
     */
    public final void startMoreReplyActivity(String defaultTarget, boolean activateKeyBoard, String comDataJson) {
        Intent intent = new Intent();
        intent.setClass(VideoCommentListActivity.this, MoreReplyActivity.class);
        intent.putExtra("comDataJson", comDataJson);
        intent.putExtra("authorId", authorId);
        if (!StringUtils.isBlank(defaultTarget)) {
            intent.putExtra("defaultTarget", defaultTarget);
        }
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("defaultActiveKeyBoard", activateKeyBoard);
        intent.putExtra("recommendSource", rcmdSource);
        startActivityForResult(intent, REPLY_REQUEST_CODE);
    }

    /**
     * Touches bound views, so ButterKnife.bind must run first. With a null Intent nothing is read
     * and articleId stays 0; that passes the negative check in onCreate, but submitComment will
     * later refuse it.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            articleId = intent.getIntExtra("articleId", -1);
            rcmdSource = intent.getStringExtra("rcmdSource");
            authorId = intent.getIntExtra("authorId", -1);
            fromPage = intent.getStringExtra("fromPage");

            // A missing commentNum counts as 0, which shows the empty placeholder. For example, a
            // count of 12 hides the placeholder and formats 12 into the title.
            int totalCommentCount = intent.getIntExtra("commentNum", 0);
            llVideoCommentEmpty.setVisibility(totalCommentCount > 0 ? View.GONE : View.VISIBLE);
            tvCommentTitle.setText(String.format(getString(R.string.comment_num), totalCommentCount));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_comment_list);
        ButterKnife.bind(this);
        readIntentExtras(getIntent());
        // The return skips initView, initData and refreshTheme, which would otherwise run against
        // a page that is already closing.
        if (articleId < 0) {
            CommonUtils.showShortToast("id不合法，请关闭后重试");
            finish();
            return;
        }
        initView();
        initData();
        refreshTheme();
    }

    /**
     * Every close path goes through here: tapping the root or close button, the end of a swipe,
     * and a bad id. All of them play the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.vip_vote_push_up_out);
    }

    @OnClick({R.id.ll_root_view, R.id.ll_comment_bar, R.id.iv_comment_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_root_view:
            case R.id.iv_comment_close:
                finish();
                break;
            case R.id.ll_comment_bar:
                // CommentActivity receives the article model through UserSession, since its Intent
                // carries only the two flags.
                UserSession.getInstance().setDetailPage(commentBarModel);
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("needDefaultCheck", false);
                intent.putExtra("showForward", false);
                startActivityForResult(intent, 40003);
                overridePendingTransition(R.anim.search_alpha_out, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing isCancel counts as a cancel, a missing needForward counts as false, and a
        // missing commentInfo becomes "". For example, commentInfo "hi" with isCancel false leads
        // to a post.
        if (requestCode == 40003 && data != null) {
            String commentInfo = data.hasExtra("commentInfo") ? data.getStringExtra("commentInfo") : "";
            boolean isCancel = !data.hasExtra("isCancel") || data.getBooleanExtra("isCancel", true);
            boolean needForward = data.hasExtra("needForward") && data.getBooleanExtra("needForward", false);
            submitComment(isCancel, commentInfo, needForward);
        } else if (requestCode == REPLY_REQUEST_CODE && data != null) {
            if (data.hasExtra("comDataJson")) {
                try {
                    // A parse failure is logged and the list is left unchanged. A successfully
                    // parsed model always reaches the fragment, after a delete-style count
                    // broadcast when deleteFlag is 2.
                    CommentDataModel tempModel = JSON.parseObject(data.getStringExtra("comDataJson"), CommentDataModel.class);
                    if (tempModel != null) {
                        if (tempModel.deleteFlag == 2) {
                            sendCommentCountBroadcast(true);
                        }
                        if (commentsFragment != null) {
                            commentsFragment.updateComment(tempModel);
                        }
                    }
                } catch (Exception e) {
                    AppLog.errorWithCaller("返回错误:" + e.getMessage());
                }
            }
        }
    }

    /**
     * On cancel the text is kept as a draft in commentBarModel. If not cancelled, empty text does
     * nothing, and otherwise the comment is posted.
     */
    public final void submitComment(boolean isCancel, String commentInfo, boolean needForward) {
        if (articleId <= 0) {
            return;
        }
        if (isCancel) {
            commentBarModel.setCommentInfo(commentInfo);
        } else if (!CommonUtils.isEmpty(commentInfo)) {
            new CommentSubmitter().postComment(0, VideoCommentListActivity.this, articleId, commentInfo, rcmdSource, new HashMap<String, String>(), new FgmCommentBar.CommentBarListener() {
                @Override
                public void commentBarCommentOnError(int errorCode, String errorMessage) {
                    // On failure the text is put back as the draft, so the typed comment is not
                    // lost.
                    if (getCommentBarModel(VideoCommentListActivity.this) != null) {
                        getCommentBarModel(VideoCommentListActivity.this).setCommentInfo(commentInfo);
                    }
                }

                @Override
                public void commentClick(String commentUrl) {
                }

                @Override
                public void commentBarCommentOnSuccess(CommentDataModel commentDataModel) {
                    // On success the draft is cleared, a count broadcast is sent with isDelete
                    // false, and the new comment is added to the list.
                    getCommentBarModel(VideoCommentListActivity.this).setCommentInfo("");
                    VideoCommentListActivity.notifyCommentCountChanged(VideoCommentListActivity.this, false);
                    if (getCommentsFragment(VideoCommentListActivity.this) != null) {
                        getCommentsFragment(VideoCommentListActivity.this).addComment(commentDataModel);
                    }
                }
            });
        }

    }

    /**
     * Static forwarder so the anonymous submit listener can reach sendCommentCountBroadcast.
     */
    public static void notifyCommentCountChanged(VideoCommentListActivity videoCommentList, boolean isDelete) {
        videoCommentList.sendCommentCountBroadcast(isDelete);
    }

    /**
     * Sent through LocalBroadcastManager on the application instance, so only receivers registered
     * in this app for "comment_count_refresh" get it. They can read isDelete to tell removals from
     * additions.
     */
    public final void sendCommentCountBroadcast(boolean isDelete) {
        Intent intent = new Intent();
        intent.setAction("comment_count_refresh");
        intent.putExtra("isDelete", isDelete);
        LocalBroadcastManager.getInstance(TankeApplication.instance()).sendBroadcast(intent);
    }

    /**
     * Static accessors the submit listener uses to read this activity's fields.
     */
    public static DetailCommentsFgm getCommentsFragment(VideoCommentListActivity videoCommentList) {
        return videoCommentList.commentsFragment;
    }

    public static ArticleDetailData getCommentBarModel(VideoCommentListActivity videoCommentList) {
        return videoCommentList.commentBarModel;
    }
}
