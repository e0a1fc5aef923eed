/*
 * A comment-entry screen that hosts a CommentBar, sets it up for the article held in the user
 * session, and hands the typed text back to the caller as an activity result. Launch extras choose
 * the theme and configure the bar, and the bar reports a submit through commentClick and keyboard
 * height through onDisplayHeightChanged. Every exit goes through finish, whether it is a submit, a
 * tap on the root view or back. finish packs the draft and flags into the result, and isCancel
 * stays true unless commentClick accepted the text, so the caller can tell a send from a
 * dismissal.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeDetectLinearLayout;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;

import app.config4.UserSession;
import app.util.CommonUtils;
import app.util.KeyboardHeightHelper;
import app.util.PageActions;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import toast.ToastUtils;

public class CommentActivity extends ActivityBase implements CommentBar.CommentClickListener, ImeUtils.HeightChangeHandler {
    public CommentBar commentBar;
    public ArticleDetailData params;//文章详情信息
    /**
     * Stays empty until finish fills it from the bar, so the result extra is never null.
     */
    public String commentInfo = "";
    /**
     * Starts true and is cleared only when commentClick accepts a submit.
     */
    public boolean isCancel = true;
    public ImeDetectLinearLayout rootView;
    public boolean needForward, needDefaultCheck, needOpenCommentView, showForward, showTop, isTopCommentExist;
    public String originContent;
    public String source;
    public boolean needTopComment;
    public boolean needDim;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        needDim = getIntent().getBooleanExtra("needDim", false);
        // The theme is set before setContentView so the inflated layout uses it; needDim also
        // selects the immersion-bar path in initView.
        if (needDim) {
            setTheme(R.style.UpInOutTheme);
        } else {
            setTheme(R.style.DayLightTheme);
        }
        setContentView(R.layout.activity_detail_comment);

        params = UserSession.getInstance().getDetailPage();

        needDefaultCheck = getIntent().getBooleanExtra("needDefaultCheck", false);
        needOpenCommentView = getIntent().getBooleanExtra("needOpenCommentView", false);
        showForward = getIntent().getBooleanExtra("showForward", false);
        originContent = getIntent().getStringExtra("originContent");
        source = getIntent().getStringExtra("source");
        isTopCommentExist = getIntent().getBooleanExtra("isTopCommentExist", false);
        showTop = getIntent().getBooleanExtra("showTop", false);

        // Order matters: initView finds the bar and root, initData configures the bar from the
        // extras read above, and initListener attaches the tap-to-dismiss handler.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        rootView = (ImeDetectLinearLayout) findViewById(R.id.rl_detail_comment_rootview);
        commentBar = (CommentBar) findViewById(R.id.commentBarFgm);
        if (needDim) {
            ImmersionBar.with(this).navigationBarColor(pub.devrel.easypermissions.R.color.colorPrimary).fullScreen(false).navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff").navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f).init();
            // Only the dimmed variant attaches the keyboard height helper.
            KeyboardHeightHelper.attach(this);
        } else {
            ViewUtils.applyStatusBar(this, Color.TRANSPARENT, false, !ThemeManager.isNightTheme);
        }
    }

    private void initListener() {
        if (rootView != null) {
            // A tap on the root view dismisses the screen through finish, which returns the
            // current draft with isCancel still true.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void initData() {
        if (commentBar != null) {
            refreshTheme();
            // Reads the session again in case onCreate got null; if it is still null, the bar is
            // left unconfigured.
            if (params == null) {
                params = UserSession.getInstance().getDetailPage();
            }
            if (params != null) {
                commentBar.setForwardListener(new CommentBar.ForwardListener() {
                    @Override
                    public void onForward() {
                        // Set when the bar reports a forward action; commentClick then accepts
                        // blank text, and finish reports the flag.
                        needForward = true;
                    }
                }).setOriginContent(originContent)
                        .setForwardMode(showForward)
                        .setVoteEnabled(showTop)
                        .setArticleId(params.articleId)
                        .setNeedTopConfirm(isTopCommentExist)
                        .setForwardArticle(needDefaultCheck)
                        .setCommentData(this, this, params.commentInfo, params.getTitle());
            }
        }
    }

    private void refreshTheme() {
        if (null != commentBar) {
            commentBar.applyTheme();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lets the bar record its keyboard state when the screen leaves the foreground; onResume
        // focuses the edit text again.
        if (commentBar != null) {
            commentBar.updateKeyboardState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commentBar != null) {
            commentBar.focusEditTextIdle();
        }
    }


    @Override
    public void commentClick(String content, boolean topComment) {
        // Nothing happens unless the phone-binding check passes. A network or Wi-Fi connection is
        // then required, and the text must be non-blank unless forwarding; for example, blank text
        // with needForward false shows the empty-content toast and leaves the screen open.
        if (PageActions.checkBindPhone(this, true)) {
            if (enabledNetwork() || enabledWifi()) {
                if (needForward || !StringUtils.isBlank(content)) {
                    isCancel = false;
                    needTopComment = topComment;
                    finish();
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.detail_commentbar_content_empty), ToastUtils.ToastType.Clear);
                }
            } else {
                ToastUtils.show(this, getResources().getString(R.string.tip_network_not_connected), ToastUtils.ToastType.Clear);
            }
        }
    }

    @Override
    public void finish() {
        Intent mIntent = new Intent();
        // The draft is read from the bar only while commentInfo is still empty, and a null draft
        // becomes "".
        if (CommonUtils.isEmpty(commentInfo)) {
           if (commentBar != null) {
               this.commentInfo = commentBar.getContent();
           }
           if (this.commentInfo == null) {
               this.commentInfo  = "";
           }
        }
        mIntent.putExtra("commentInfo", this.commentInfo);
        mIntent.putExtra("isCancel", isCancel);
        mIntent.putExtra("needForward", needForward);
        mIntent.putExtra("needOpenCommentView", needOpenCommentView);
        mIntent.putExtra("needTopComment", needTopComment);
        mIntent.putExtra("source", source);

        // The caller reads these extras under result code 10033, not RESULT_OK.
        setResult(10033, mIntent);
        super.finish();
        // The animation override comes after super.finish so it replaces the default exit
        // transition.
        overridePendingTransition(0, R.anim.search_alpha_in);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from pickers opened by the bar are routed back to it by request code; results
        // other than OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CommentBar.REQUEST_CODE_AT) {
                //at返回
                commentBar.insertAtName(data);
            } else if (requestCode == CommentBar.REQUEST_CODE_VOTE){
                //投票返回
                commentBar.handleVoteResult(data);
            } else if (requestCode == CommentBar.REQUEST_CODE_LINK) {
                //超链接返回
                commentBar.insertSearchLink(data);
            }
        }
    }

    @Override
    public boolean onDisplayHeightChanged(int height) {
        // The bar decides whether the height change is consumed, and its boolean is returned
        // unchanged.
        return commentBar.notifyDisplayHeight(height);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the bar's recent emoticons as the screen is torn down.
        if (commentBar != null) {
            commentBar.saveRecentEmoticons();
        }
    }
}
