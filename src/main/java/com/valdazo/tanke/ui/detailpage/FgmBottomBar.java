/*
 * Runs the bottom bar of an article detail page: comment, share, like and donation buttons, plus a
 * page seek bar with previous/next links in paged reading mode. setArticle stores the article and
 * calls refreshUi, which fills counts, the like icon and the seek bar. Button taps are forwarded
 * to an OnBottomBarListener, while sharing is built here per SHARE_MEDIA platform and sent through
 * ShareAction with one shared callback. barState is a small state machine that the slide-in/out
 * animation callbacks advance and toggleBarAnimated reads. Views must be inflated, and setArticle
 * and setBottomBarListener called, before taps arrive, because several handlers use articleDetail
 * and actionListener without null checks.
 */
package com.valdazo.tanke.ui.detailpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.widget.AppCompatSeekBar;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.api.ArticleApi3;

import util.ShareRecorder;
import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ColorTransitions;
import app.util.AppLog;
import app.util.AppPrefs;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.CommentItem;
import app.model2.EventTracker;
import com.talbezo.tanke.bean.UserSession;
import com.talbezo.tanke.fragment.FgmFather;
import com.valdazo.tanke.widget.ChapterTipManager;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;
import com.valdazo.tanke.ui.detailpage.comment.CommentPanel;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.bean.SHARE_MEDIA;
import flyanim.FlyAnimator;
import flyanim.FlyAnimatorBuilder;
import flyanim.FlyAnimatorConfig;
import pathanim.PathAnimation;
import pathanim.PathData;
import pathanim.PathPainter;
import pathanim.PathPoint;

import java.util.ArrayList;

/**
 * 详情页 底栏
 */
public class FgmBottomBar extends FgmFather implements Animation.AnimationListener, ShareDialog.OnShareItemClickListener {

    private static final int animDuration = 350;

    /**
     * Written only by onAnimationStart and onAnimationEnd, and read by toggleBarAnimated to decide
     * whether a new slide should start. It starts as In because the bar is laid out visible.
     */
    public FgmTopBar.BarState barState = FgmTopBar.BarState.In;

    private boolean isShowing = true;
    /**
     * True once a drag start has placed seekBarMark. Only toggleBarAnimated(true) resets it to
     * false.
     */
    private boolean markerShown = false;
    private String seekBarTag = "seekbar";
    /**
     * Passed as the last argument of every ShareRecorder.record call, and replaced on each
     * setArticle.
     */
    private String sourceName;              // 用来保存每次分享来源

    /**
     * Read once when the fragment is constructed and read again in setArticle. A value of 1,
     * together with linked mode 0, turns on the page seek bar.
     */
    private int pageMode = AppPrefs.getReadMode();

    /* views */
    private View dividingLine;
    private AppCompatSeekBar seekBar;
    private RelativeLayout bottomBarLayout;
    private ImageView tempImageViewFour;
    private ImageView praiseImage;
    private RelativeLayout likeButton;
    private RelativeLayout donationButton;
    private RelativeLayout shareButton;
    private RelativeLayout toCommentButton;
    private RelativeLayout writeCommentButton;
    private RelativeLayout donationLayout;
    private RelativeLayout pageSeekBarLayout;
    private LinearLayout writeCommentShareLayout;

    private TextView writeDescText;
    private TextView shareCountText;
    private TextView commentCountText;
    private TextView donationCountText;
    private TextView likeCountText;
    private TextView tvNextArticle;
    private TextView tvLastArticle;
    private Animation barInAnimation;
    private Animation barOutAnimation;

    /**
     * Marker laid over the seek bar at the thumb position when a drag starts. It is positioned
     * through its left margin in RelativeLayout params.
     */
    private View seekBarMark;

    private CommentPanel commentPanel;

    /**
     * Set by setArticle. onShareClick, shareTo, the seek bar listener and shareListener
     * dereference it directly, so it must be set before any of them fire.
     */
    private ArticleDetail articleDetail;
    /**
     * Fetched from the listener on each share tap. It is the thumbnail for non-serial media
     * shares, and the app logo is used when it is null.
     */
    private Bitmap shareBitmap;

    /**
     * Created on the first share tap and reused afterwards. Its extra items and click listener are
     * reset on every tap.
     */
    private ShareDialog shareDialog;
    private OnBottomBarListener actionListener;
    private UMWeb shareMedia;
    private UMShareListener shareListener;
    /**
     * Built once, on the first local like, and then reused. Every re-add inserts the same object.
     */
    private CommentItem localComment;

    /**
     * Created on the first like animation and reused for every later one.
     */
    private FlyAnimator praiseEffect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null container, so the inflater does not apply the root element's
        // layout_ attributes.
        View result = inflateView(inflater, null);

        // The slide animations must exist before toggleBarAnimated runs. This fragment is their
        // listener, which is how barState gets updated.
        initAnimations();

        // Callback attached to every ShareAction built in shareTo. Only onResult does any work;
        // start, error and cancel are ignored.
        shareListener = new UMShareListener() {
            /**
             * @param platform 平台类型
             * @descrption 分享开始的回调
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @param platform 平台类型
             * @descrption 分享成功的回调
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // The generic success event is logged for every platform, before the
                // platform-specific bookkeeping below.
                EventTracker.logEvent(r(), "event_310");
                // QQ and QZone were counted when the share was launched, so not again here.
                if (!platform.name().equals(SHARE_MEDIA.QQ.name()) && !platform.name().equals(SHARE_MEDIA.QZONE.name())) {
                    ArticleApi3.shareArticle(articleDetail.articleId, null, null);
                }
                // SINA, WEIXIN_CIRCLE and WEIXIN each log their own event and record the share
                // with sourceName. QQ and QZONE were already recorded in shareTo. Any other
                // platform gets only the generic event and the server count.
                if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
                    EventTracker.logEvent(r(), "event_312");
                    ShareRecorder.record(articleDetail.articleId + "", "", sourceName);
                } else if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                    EventTracker.logEvent(r(), "event_311");
                    ShareRecorder.record(articleDetail.articleId + "", "", sourceName);
                } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                    EventTracker.logEvent(r(), "event_314");
                    ShareRecorder.record(articleDetail.articleId + "", "", sourceName);
                } else if (platform.name().equals(SHARE_MEDIA.QQ.name())) {
                }
            }

            /**
             * @param platform 平台类型
             * @param t 错误原因
             * @descrption 分享失败的回调
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            /**
             * @param platform 平台类型
             * @descrption 分享取消的回调
             */
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        // bindListeners needs the buttons found by bindViews during inflateView above; a null
        // button would throw here. applyTheme(false) sets colors directly, with no fades, because
        // the views have not been shown yet.
        onStart2();
        bindListeners();
        applyTheme(false);

        // commentPanel is non-null here only if setCommentPanel was called before the view was
        // created.
        if (commentPanel != null) {
            commentPanel.refresh();
        }

        return result;
    }

    private void initAnimations() {
        barInAnimation = AnimationUtils.loadAnimation(r(), R.anim.detail_bottombar_in);
        barInAnimation.setAnimationListener(this);
        barOutAnimation = AnimationUtils.loadAnimation(r(), R.anim.detail_bottombar_out);
        barOutAnimation.setAnimationListener(this);
    }

    /**
     * With animation true, three texts and two backgrounds fade from the last theme colors to the
     * current ones. There are no null checks in that branch, so it needs the views to exist. The
     * donation and like counts are recolored only in the non-animated branch. Both branches then
     * reapply the locked seek bar drawable, rebuild the thumb and refresh an open share dialog.
     */
    public void applyTheme(boolean animation) {
        if (animation) {
            ColorTransitions.fadeTextColor(commentCountText, ThemeManager.textColor);
            ColorTransitions.fadeTextColor(shareCountText, ThemeManager.textColor);
            ColorTransitions.fadeTextColor(writeDescText, ThemeManager.textColor);

            ColorTransitions.fadeBackground(bottomBarLayout, ThemeManager.lastBottomBarColor, ThemeManager.bottomBarColor);
            ColorTransitions.fadeBackground(dividingLine, ThemeManager.lastDividerColor, ThemeManager.dividerColor);

        } else {
            if (commentCountText != null) {
                commentCountText.setTextColor(ThemeManager.textColor);
            }
            if (shareCountText != null) {
                shareCountText.setTextColor(ThemeManager.textColor);
            }

            if (writeDescText != null) {
                writeDescText.setTextColor(ThemeManager.textColor);
            }

            if (donationCountText != null) {
                donationCountText.setTextColor(ThemeManager.textColor);
            }

            if (likeCountText != null) {
                likeCountText.setTextColor(ThemeManager.textColor);
            }

            if (bottomBarLayout != null) {
                bottomBarLayout.setBackgroundColor(ThemeManager.bottomBarColor);
            }

            if (dividingLine != null) {
                dividingLine.setBackgroundColor(ThemeManager.dividerColor);
            }
        }

        // A locked chapter gets the disabled progress drawable in its night or day variant. An
        // unlocked bar keeps whatever drawable setupSeekBar last set.
        if (articleDetail != null && articleDetail.getLockState() > 0 && seekBar != null) {
            if (ThemeManager.isNight) {
                seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled_night));
            } else {
                seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled));
            }
        }
        // The thumb resource comes from ThemeManager.seekBarThumbRes, so it is rebuilt on every
        // theme change.
        applySeekThumb();
        if (shareDialog != null) {
            shareDialog.refreshTheme();
        }
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_detail_bottombar, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Caches every view the bar uses. Ids missing from the layout leave their fields null, which
     * the null checks elsewhere tolerate.
     */
    private void bindViews(View view) {
        bottomBarLayout = (RelativeLayout) CommonUtils.findView(view, R.id.rl_fragment_detail_bottombar); //底栏
        writeCommentShareLayout = (LinearLayout) CommonUtils.findView(view, R.id.ll_write_comment_share); // 底栏 写评论、分享布局
        writeCommentButton = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_writeCommentBtn); //写评论按钮
        toCommentButton = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_toCommentBtn); //去评论按钮
        shareButton = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_shareBtn); //分享按钮
        donationLayout = (RelativeLayout) CommonUtils.findView(view, R.id.rl_donation_layout); //打赏布局
        donationButton = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_donationBtn); //打赏按钮
        likeButton = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_likeBtn);
        dividingLine = (View) CommonUtils.findView(view, R.id.v_fragment_detail_bottombar_dividing_line2); //分割线

        commentCountText = (TextView) CommonUtils.findView(view, R.id.tv_comment_num); // 评论数
        shareCountText = (TextView) CommonUtils.findView(view, R.id.tv_share_num); // 分享数
        writeDescText = (TextView) CommonUtils.findView(view, R.id.tv_write_desc); // 赶快写评论
        donationCountText = (TextView) CommonUtils.findView(view, R.id.tv_donation_num); // 打赏数
        likeCountText = (TextView) CommonUtils.findView(view, R.id.tv_like_num); // 赞数

        tempImageViewFour = (ImageView) CommonUtils.findView(view, R.id.temp_iv4);
        // Like icon, switched between the clicked and plain drawables by onLikeClick and
        // updateLikeIcon.
        praiseImage = (ImageView) CommonUtils.findView(view, R.id.temp_iv5);

        pageSeekBarLayout = (RelativeLayout) findView(view, R.id.rlPageSeekBar);
        tvLastArticle = (TextView) findView(view, R.id.tvBotBarLastArticle);
        tvNextArticle = (TextView) findView(view, R.id.tvBotBarNextArticle);
        seekBar = (AppCompatSeekBar) findView(view, R.id.botBarSeekBar);
        seekBarMark = findView(view, R.id.seekBarMark);
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void bindListeners() {
        writeCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(v);
            }
        });

        toCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailCommentClick(v);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });

        donationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The donation event is logged even when no listener is set to receive the click.
                EventTracker.logEvent(TankeApplication.getInstance(), "event_366");
                onDonationClick(v);
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick();
            }
        });

        // Calls actionListener without a null check, so setBottomBarListener must run before the
        // user can tap. updateChapterButtons turns these links off through setClickable(false)
        // when there is no neighbouring article.
        tvLastArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onPrevArticle();
            }
        });

        tvNextArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onNextArticle();
            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onTitleSet(String title) {

    }

    @Override
    public void onSubtitleSet(String subtitle) {

    }

    @Override
    public void onDestroyView() {

    }

    /**
     * The login check happens here rather than in the listener. Nothing is queued, so after
     * logging in the user has to tap again.
     */
    private void onCommentClick(View view) {
        UserSession session = UserSession.getInstance();
        if (session.isLogin()) {
            // 如果已登录，写评论
            if (actionListener != null)
                actionListener.commentOnClick(view);
        } else {
            // 否则，去登陆
            gotoLogin();
        }
    }

    private void onDetailCommentClick(View view) {
        if (actionListener != null)
            actionListener.detailCommentOnClick(view);
    }

    /**
     * The listener is told first, and the share bitmap is taken at that moment, so the thumbnail
     * matches the screen when the dialog opens. articleDetail must be set because it is read below
     * without a check.
     */
    private void onShareClick(View view) {
        if (actionListener != null) {
            actionListener.shareOnClick(view);
            shareBitmap = actionListener.getShareBitmap();
        }

        if (shareDialog == null) {
            shareDialog = new ShareDialog(r());
            shareDialog.setExtraItemsVisible(true);
        }

        // A recommend flag of 1 hides the dialog's extra items. Any other value shows them, which
        // overrides the visibility set when the dialog was created.
        boolean isTuiJian = articleDetail.getRecommendFlag() == 1;
        if (isTuiJian) {
            shareDialog.setExtraItemsVisible(false);
        } else {
            shareDialog.setExtraItemsVisible(true);
        }

        // The listener is set again on every tap. Cancel-on-outside is applied right after show.
        shareDialog.setOnShareItemClickListener(this);
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }

    private void onDonationClick(View view) {
        if (actionListener != null) {
            actionListener.onDonationBtnClick(view);
        }
    }

    /**
     * Toggles the like: praise state 1 asks the listener to unlike, and any other state asks it to
     * like. The count argument is always 1 and the animation flag is false. The clicked icon and
     * the flying heart appear only when liking while logged in. Unliking does not change the icon
     * here; only updateLikeIcon resets it. Nothing happens when the article or the listener is
     * missing.
     */
    private void onLikeClick() {
        if (articleDetail != null) {
            boolean _liked = articleDetail.getPraiseState() == 1;

            if (actionListener != null) {
                actionListener.onPraise(1, !_liked, false);
                if (!_liked && UserSession.getInstance().isLogin() && praiseImage != null) {
                    praiseImage.setImageResource(R.drawable.icon_article_praise_clicked);

                    playPraiseAnimation(praiseImage);
                }
            }
        }
    }

    private void gotoLogin() {
        Intent i = new Intent();
        i.setClass(r(), MyLoginActivity.class);

        a(i);
    }

    private void onRefreshRequest() {
        if (actionListener != null)
            actionListener.onRefresh();
    }

    /**
     * Despite the parameter name, true hides the bar and false shows it. For true: from In or
     * Ining the out animation starts, replacing any slide-in in progress, and from Out or Outing
     * nothing happens. For false: from Out or Outing the in animation starts, and from In or Ining
     * nothing happens. Hiding also clears the seek marker and resets markerShown.
     */
    public void toggleBarAnimated(boolean animated) {
        if (this != null && J() != null && bottomBarLayout != null) {
            if (animated) {
                markerShown = false;
                if (seekBarMark != null) {
                    seekBarMark.setVisibility(View.GONE);
                }
                if (barState == FgmTopBar.BarState.In) {
                    // Visibility is set before each slide because onAnimationEnd sets it to GONE
                    // after a slide out. A slide in would otherwise run unseen.
                    J().setVisibility(View.VISIBLE);
                    bottomBarLayout.startAnimation(barOutAnimation);
                } else if (barState == FgmTopBar.BarState.Ining) {
                    if (barInAnimation != null) {
                    }
                    J().setVisibility(View.VISIBLE);
                    bottomBarLayout.startAnimation(barOutAnimation);
                } else if (barState == FgmTopBar.BarState.Outing) {

                }
            } else {
                if (barState == FgmTopBar.BarState.Out) {
                    J().setVisibility(View.VISIBLE);
                    bottomBarLayout.startAnimation(barInAnimation);
                } else if (barState == FgmTopBar.BarState.Outing) {
                    if (barOutAnimation != null) {
                    }
                    J().setVisibility(View.VISIBLE);
                    bottomBarLayout.startAnimation(barInAnimation);
                } else if (barState == FgmTopBar.BarState.Ining) {
                    //正在入场动画中，什么都不做
                }
            }
        }
    }

    /**
     * Reads the read mode again so that a change made since construction takes effect. refreshUi
     * then uses pageSeekBarLayout without a null check, so the view must already be inflated.
     */
    public void setArticle(ArticleDetail detail, String name) {
        sourceName = name;
        articleDetail = detail;
        pageMode = AppPrefs.getReadMode();
        refreshUi();
    }

    public void refreshUi() {
        if (articleDetail != null) {

            if (commentCountText != null) {
                // A count above zero is shown as a number, for example 12 shows as "12". A count
                // of 0 or less shows the detail_comment_number label instead.
                commentCountText.setText(articleDetail.commentCount > 0 ? Integer.toString(articleDetail.commentCount) : CommonUtils.getString(R.string.detail_comment_number));
            }
            if (shareCountText != null) {
                shareCountText.setText(articleDetail.getShareCount() > 0 ? articleDetail.getShareCountText() : CommonUtils.getString(R.string.detail_share));
            }

            updateLikeIcon();

            // The seek bar appears only when pageMode is 1 and the linked mode is 0; every other
            // combination hides it.
            if (pageMode == 1 && articleDetail.getLinkedMode() == 0) {
                // 分页阅读模式时显示底栏阅读进度
                pageSeekBarLayout.setVisibility(View.VISIBLE);
                setupSeekBar();
            } else {
                pageSeekBarLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs on every refresh and replaces both listeners each time. It returns early if any of the
     * three seek bar views is missing, which leaves the previous/next links untouched as well.
     */
    private void setupSeekBar() {
        if (pageSeekBarLayout == null || seekBar == null || seekBarMark == null) {
            return;
        }

        seekBarMark.setVisibility(View.GONE);

        // Kept as a final local so the touch listener can show it in the locked-chapter tip. Type
        // 2 uses the chapter title, and every other type uses the article title.
        final String chapterTitle;
        int chapterStats = articleDetail.getArticleType();
        if (chapterStats == 2) { //判断是连载还是短篇，2就是连载
            chapterTitle = articleDetail.getChapterTitle();
        } else {
            chapterTitle = articleDetail.getArticleTitle();
        }

        // One-shot pre-draw hook that applies the thumb once the bar has a size and then removes
        // itself. Returning true lets that frame draw.
        seekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                AppLog.log(seekBarTag, "");
                applySeekThumb();
                seekBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is 0-based and pages are 1-based, so progress 4 requests page 5. While
                // the chapter is locked, any progress change, including one from setPageProgress,
                // is pushed back to 0.
                if (fromUser && articleDetail.getLockState() == 0) {
                    actionListener.onSeekPage(progress + 1);
                } else if (articleDetail.getLockState() > 0) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // On a locked chapter, a drag start shows the buy-chapter tip with chapterTitle,
                // or changes the text of a tip already showing. No tip is shown when q() returns
                // null.
                if (articleDetail.getLockState() > 0) {  //是否锁章
                    if (ChapterTipManager.INSTANCE.isShowing()) {
                        ChapterTipManager.INSTANCE.getCurrentTip().setMessage(CommonUtils.getString(R.string.detail_page_buy_chapter));
                    } else {
                        ChapterTipManager.INSTANCE.reset();
                        if (q() != null) {
                            ChapterTipManager.INSTANCE.show(q(),
                                    CommonUtils.getString(R.string.detail_page_buy_chapter),
                                    chapterTitle,
                                    ChapterTipManager.INSTANCE.getDefaultDuration());
                        }
                    }
                } else {
                    // Places the marker under the thumb at the moment the drag starts. Example:
                    // progress 5, max 10, width 600px, at a density where 10dp is 30px, gives
                    // 0.5×600−30 = 270. The result is clamped to 0..width−20dp, here 0..540. After
                    // the first drag shows it, later drags only hide it until
                    // toggleBarAnimated(true) resets markerShown.
                    if (!markerShown) {
                        // With max 0 (a single page), 0.0/0.0 is NaN. Both clamps compare false
                        // and the int cast gives 0, so the margin becomes 0.
                        double markPos = (double) seekBar.getProgress() / (double) seekBar.getMax() * (double) seekBar.getWidth() - CommonUtils.dp2px(10.0F);

                        if (markPos < 0) {
                            markPos = 0;
                        }

                        if (markPos > seekBar.getWidth() - CommonUtils.dp2px(20.0F)) {
                            markPos = seekBar.getWidth() - CommonUtils.dp2px(20.0F);
                        }
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) seekBarMark.getLayoutParams();
                        lp.setMargins((int) markPos, 0, 0, 0);
                        seekBarMark.setLayoutParams(lp);
                        seekBarMark.setVisibility(View.VISIBLE);
                        markerShown = true;
                    } else {
                        if (markerShown) {
                            seekBarMark.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // A locked chapter starts at progress 0 with the marker hidden and a disabled drawable
        // chosen by night mode. An unlocked one gets the normal drawable in either theme.
        if (articleDetail.getLockState() > 0) {
            seekBar.setProgress(0);
            seekBarMark.setVisibility(View.GONE);

            if (ThemeManager.isNight) {
                seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled_night));
            } else {
                seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled));
            }
        } else {
            seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar));
        }

        // Type 1 hides both links. Every other type lets updateChapterButtons set their text and
        // enabled state.
        int type = articleDetail.getArticleType();
        if (type != 1) {
            updateChapterButtons(type);
        } else {
            if (tvLastArticle != null) {
                tvLastArticle.setVisibility(View.GONE);
            }

            if (tvNextArticle != null) {
                tvNextArticle.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Scales the themed thumb bitmap to a 30dp square and sets a 10dp thumb offset. The cast means
     * seekBarThumbRes must resolve to a BitmapDrawable. The bitmap is built even when seekBar is
     * null.
     */
    private void applySeekThumb() {
        Drawable d = CommonUtils.getDrawable(ThemeManager.seekBarThumbRes);
        int dim = CommonUtils.dp2px(30.0F);
        Bitmap btm = Bitmap.createScaledBitmap(((BitmapDrawable) d).getBitmap(), dim, dim, true);
        Drawable dr = new BitmapDrawable(CommonUtils.getResources(), btm);
        dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());

        if (seekBar != null) {
            seekBar.setThumb(dr);
            seekBar.setThumbOffset(CommonUtils.dp2px(10.0F));
        }
    }

    /**
     * 阅读模式，底栏更新上下章按钮
     *
     * @param type
     */
    public void updateChapterButtons(int type) {
        // Type 2 uses the chapter labels and type 3 the article labels; any other type leaves both
        // texts empty. The previous link is disabled when the chapter index is 1 or prevId is 0.
        // The next link is disabled when nextId is below 1.
        if (articleDetail != null) {

            String nextText = "";
            String lastText = "";

            if (type == 2) {
                nextText = CommonUtils.getString(R.string.menu_next_chapter);
                lastText = CommonUtils.getString(R.string.menu_last_chapter);
            } else if (type == 3) {
                nextText = CommonUtils.getString(R.string.menu_next_article);
                lastText = CommonUtils.getString(R.string.menu_last_article);
            }

            if (tvLastArticle != null) {

                // Either condition is enough: chapter index 1 with prevId 55 is still disabled.
                if (articleDetail.getChapterIndex() == 1 || articleDetail.getPrevId() == 0) {
                    tvLastArticle.setTextColor(ThemeManager.disabledTextColor);
                    tvLastArticle.setClickable(false);
                } else {
                    tvLastArticle.setTextColor(ThemeManager.textColor);
                    tvLastArticle.setClickable(true);
                }
                tvLastArticle.setText(lastText);
            }

            if (tvNextArticle != null) {
                if (articleDetail.getNextId() < 1) {
                    tvNextArticle.setTextColor(ThemeManager.disabledTextColor);
                    tvNextArticle.setClickable(false);
                } else {
                    tvNextArticle.setTextColor(ThemeManager.textColor);
                    tvNextArticle.setClickable(true);
                }
                tvNextArticle.setText(nextText);

                // When there is no next article, serial status 0, 1 and 2 replace the label with
                // menu_to_be_continue, menu_over and menu_stop respectively. Any other status
                // keeps nextText.
                if (articleDetail.getSerialStatus() == 0) {
                    if (articleDetail.getNextId() < 1) {
                        tvNextArticle.setText(t().getString(R.string.menu_to_be_continue));
                    } else {
                        tvNextArticle.setText(nextText);
                    }
                } else if (articleDetail.getSerialStatus() == 1) {
                    if (articleDetail.getNextId() < 1) {
                        tvNextArticle.setText(t().getString(R.string.menu_over));
                    } else {
                        tvNextArticle.setText(nextText);
                    }
                } else if (articleDetail.getSerialStatus() == 2) {
                    if (articleDetail.getNextId() < 1) {
                        tvNextArticle.setText(t().getString(R.string.menu_stop));
                    } else {
                        tvNextArticle.setText(nextText);
                    }
                }
            }
        }
    }

    /**
     * 更新分页阅读模式下 页码进度
     *
     * @param pageCount
     * @param pageIndex
     */
    public void setPageProgress(int pageCount, int pageIndex) {
        // Converts to 0-based values: pageCount 10 and pageIndex 3 give max 9 and progress 2, and
        // the tip reads "3/10". A single page gives max 0. On a locked chapter, onProgressChanged
        // pulls the progress back to 0.
        seekBar.setMax(pageCount - 1);
        seekBar.setProgress(pageIndex - 1);

        if (ChapterTipManager.INSTANCE.isShowing()) {
            ChapterTipManager.INSTANCE.getCurrentTip().setMessage(pageIndex + "/" + pageCount);
        }
    }

    /*
    * 刷新点赞图标
    * */
    public void updateLikeIcon() {
        if (articleDetail != null && praiseImage != null) {
            // Only a praise state of exactly 1 counts as liked; every other value shows the plain
            // icon.
            boolean isLiked = articleDetail.getPraiseState() == 1;
            if (isLiked) {
                praiseImage.setImageResource(R.drawable.icon_article_praise_clicked);
            } else {
                praiseImage.setImageResource(R.drawable.icon_article_praise);
            }
        }
    }

    public void setBottomBarListener(OnBottomBarListener listener) {
        actionListener = listener;
    }

    /**
     * Together with onAnimationEnd this advances barState: In → Outing → Out → Ining → In.
     * Comparing by identity ignores any other animation that reports here.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == barInAnimation) {
            barState = FgmTopBar.BarState.Ining;
        } else if (animation == barOutAnimation) {
            barState = FgmTopBar.BarState.Outing;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == barInAnimation) {
            barState = FgmTopBar.BarState.In;
        } else if (animation == barOutAnimation) {
            // After a slide out, J() is set to GONE so the hidden bar stops taking touches.
            // toggleBarAnimated sets it visible again before the next slide.
            barState = FgmTopBar.BarState.Out;
            if (J() != null) {
                J().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    // 底栏操作的回调
    public static interface OnBottomBarListener {
        void commentOnClick(View view);

        void detailCommentOnClick(View view);

        void shareOnClick(View view);

        void onPrevArticle();

        void onNextArticle();

        Bitmap getShareBitmap();

        void onRefresh();

        void onSeekPage(int perpareSelectIndex);

        void onPraise(int praiseCount, boolean isLiked, boolean isShowAnimation);

        // 打赏按钮点击回调
        void onDonationBtnClick(View view);

        void onTwitterShare();
    }

    private void showShareError() {
        boolean networkAvailable = ((ActivityBase) r()).isWifiConnected() || ((ActivityBase) r()).isMobileConnected();
        if (networkAvailable) {
            SVProgressHUD.showErrorWithStatus(r(), CommonUtils.getString(R.string.tip_operation_fail), SVProgressHUD.SVProgressHUDMaskType.Clear);
        } else {
            SVProgressHUD.showErrorWithStatus(r(), CommonUtils.getString(R.string.network_timeout), SVProgressHUD.SVProgressHUDMaskType.Clear);
        }
    }

    private void toggleLocalComment(boolean like) {
        UserSession session = UserSession.getInstance();
        ArrayList<CommentItem> comments = articleDetail.getPraiseUsers();
        if (like) {
            // 遍历列表，检查是否已有自己的赞
            boolean has = false;
            for (CommentItem item : comments) {
                if (item.userId == session.userId) {
                    has = true;
                    break;
                }
            }

            if (!has) {
                if (localComment == null) {
                    localComment = new CommentItem();
                    localComment.headUrl = session.getHeadUrl();
                    localComment.articleId = articleDetail.articleId;
                    localComment.userId = session.userId;
                }
                articleDetail.getPraiseUsers().add(0, localComment);
                articleDetail.praiseCount++;
            }
        } else {
            for (int index = 0; index < comments.size(); ++index) {
                CommentItem item = comments.get(index);
                if (item.userId == session.userId) {
                    comments.remove(index);
                    if (articleDetail.praiseCount > 0) {
                        articleDetail.praiseCount--;
                    }
                    break;
                }
            }
        }
    }


    // 分享对话框的回调
    @Override
    public void onShareItemClick(SHARE_MEDIA p) {
        // A null platform is ignored and the dialog stays open. FACEBOOK copies shareUrl to the
        // clipboard, TWITTER is handed to the listener, and every other platform goes through
        // shareTo. The dialog is dismissed after any non-null choice.
        if (p != null) {
            if (p.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
                ClipboardManager clipboardManager = (ClipboardManager) r().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(articleDetail.shareUrl);
                CommonUtils.showToast("");
            } else if (p.name().equals(SHARE_MEDIA.TWITTER.name())) {
                if (actionListener != null) {
                    actionListener.onTwitterShare();
                }
            } else {
                shareTo(p);
            }
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * SINA gets a text-only share built by joining the title, shareDesc, shareUrl and a fixed
     * suffix with no separators; serials (type 2) use a fixed prefix and the serial title. Every
     * other platform gets a UMWeb link card. Serials use their cover, or the logo when the cover
     * is empty. Other types use shareBitmap, or the logo when it is null.
     */
    private void shareTo(SHARE_MEDIA p) {
        if (p.name().equals(SHARE_MEDIA.SINA.name())) { //分享至新浪微博
            if (articleDetail.getArticleType() == 2) {
                String shareContent = "【最近发现一部挺好看的连载小说：   " + articleDetail.getSerialTitle() + articleDetail.shareDesc + articleDetail.shareUrl + "(分享自@示例应用 APP)";
                new ShareAction(r()).setPlatform(p).setCallback(shareListener).withText(shareContent).share();
            } else {
                String shareContent = articleDetail.getArticleTitle() + articleDetail.shareDesc + articleDetail.shareUrl + "(分享自@示例应用 APP)";
                new ShareAction(r()).setPlatform(p).setCallback(shareListener).withText(shareContent).share();
            }
        } else if (p.name().equals(SHARE_MEDIA.QQ.name()) || p.name().equals(SHARE_MEDIA.QZONE.name())) { //分享到qq好友和qq空间
            // QQ and QZONE are counted here, before the share is launched, with an event, a server
            // count and a local record. shareListener.onResult skips them so they are not counted
            // twice.
            EventTracker.logEvent(r(), "event_313");
            ArticleApi3.shareArticle(articleDetail.articleId, null, null);
            ShareRecorder.record(articleDetail.articleId + "", "", sourceName);
            if (articleDetail.getArticleType() == 2) {
                shareMedia = new UMWeb(articleDetail.shareUrl);
                shareMedia.setThumb(CommonUtils.isEmpty(articleDetail.getCoverUrl()) ? new UMImage(r(), R.drawable.icon_share_logo) : new UMImage(r(), articleDetail.getCoverUrl()));
                shareMedia.setTitle(articleDetail.getSerialShareTitle());
                shareMedia.setDescription(articleDetail.getSerialTitle());
                new ShareAction(r()).setPlatform(p).setCallback(shareListener).withMedia(shareMedia).share();
            } else {
                shareMedia = new UMWeb(articleDetail.shareUrl);
                shareMedia.setThumb(shareBitmap != null ? new UMImage(r(), shareBitmap) : new UMImage(r(), R.drawable.icon_share_logo));
                shareMedia.setTitle(articleDetail.shareTitle);
                shareMedia.setDescription(articleDetail.getArticleTitle());

                new ShareAction(r()).setPlatform(p).setCallback(shareListener).withMedia(shareMedia).share();
            }

        } else {
            // This is the only branch that checks articleDetail for null; the SINA and QQ branches
            // read it directly.
            if (articleDetail != null) {
                if (articleDetail.getArticleType() == 2) {
                    // Only WEIXIN_CIRCLE adds the fixed prefix to a serial's description. Other
                    // platforms get the serial title alone.
                    if (p.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                        shareMedia = new UMWeb(articleDetail.shareUrl);
                        shareMedia.setThumb(CommonUtils.isEmpty(articleDetail.getCoverUrl()) ? new UMImage(r(), R.drawable.icon_share_logo) : new UMImage(r(), articleDetail.getCoverUrl()));
                        shareMedia.setTitle(articleDetail.getSerialShareTitle());
                        shareMedia.setDescription("最近发现一部挺好看的连载小说：" + articleDetail.getSerialTitle());
                    } else {
                        shareMedia = new UMWeb(articleDetail.shareUrl);
                        shareMedia.setThumb(CommonUtils.isEmpty(articleDetail.getCoverUrl()) ? new UMImage(r(), R.drawable.icon_share_logo) : new UMImage(r(), articleDetail.getCoverUrl()));
                        shareMedia.setTitle(articleDetail.getSerialShareTitle());
                        shareMedia.setDescription(articleDetail.getSerialTitle());
                    }
                } else {
                    shareMedia = new UMWeb(articleDetail.shareUrl);
                    shareMedia.setThumb(shareBitmap != null ? new UMImage(r(), shareBitmap) : new UMImage(r(), R.drawable.icon_share_logo));
                    shareMedia.setTitle(articleDetail.shareTitle);
                    shareMedia.setDescription(articleDetail.getArticleTitle());
                }

                new ShareAction(r()).setPlatform(p).setCallback(shareListener).withMedia(shareMedia).share();
            }
        }
    }

    @Override
    public void onShareStateChanged(boolean share) {

    }

    public void setDonationVisible(boolean visible) {
        AppLog.log("refreshBottomBarIcon", "canShowDonation:" + visible);
        if (visible) {
            donationLayout.setVisibility(View.VISIBLE);
        } else {
            donationLayout.setVisibility(View.GONE);
        }

        if (writeCommentShareLayout != null) {
            writeCommentShareLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setCommentPanel(CommentPanel panel) {
        commentPanel = panel;
    }

    public void hideSeekBar() {
        if (pageSeekBarLayout != null)
            pageSeekBarLayout.setVisibility(View.GONE);
    }

    public void updateCommentCount() {
        if (commentCountText != null && articleDetail != null) {
            commentCountText.setText(articleDetail.commentCount > 0 ? Integer.toString(articleDetail.commentCount) : CommonUtils.getString(R.string.detail_comment_number));
        }
    }

    /**
     * 点赞动画绘制
     */
    class PraiseAnimation extends PathAnimation {
        /**
         * Cached per instance, so the path is built once. playPraiseAnimation creates a new
         * instance on every tap, so each tap rebuilds it.
         */
        Path path;

        @Override
        public PathData createPath() {
            if (path == null) {
                path = new Path();
                path.moveTo(0, 0);
                // Offsets are relative to the start point, and negative y moves upward. The first
                // curve bends left and rises to (28,-75). The second curve's control point equals
                // its start point, so B(t) = (1−t²)P0 + t²P2 and the second segment is a straight
                // line to (-32,-93).
                path.quadTo(-28, -39, 28, -75);
                path.quadTo(28, -75, -32, -93);
            }

            return PathData.create(path, false);
        }

        @Override
        public void animate(final PathPainter pathPainter) {
            // Each frame maps the animated value to a point on the path and moves the painter to
            // that offset.
            ValueAnimator moveAnim = ObjectAnimator.ofFloat(getStartValue(), getEndValue());
            moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();

                    PathPoint point = getPoint(value);
                    pathPainter.setOffsetX(point.x);
                    pathPainter.setOffsetY(point.y);

                }
            });
            // When the movement ends, the offsets are reset, the painter is made invisible and
            // then finished.
            moveAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    pathPainter.setOffsetX(0.0f);
                    pathPainter.setOffsetY(0.0f);
                    pathPainter.setAlpha(0.0f);
                    pathPainter.finish();
                }
            });
            moveAnim.setInterpolator(new LinearInterpolator());

            // Over 1000ms the alpha falls from 1.0 to 0.1 while the scale shrinks from 1.2 to 0.6.
            ValueAnimator alphaAnim = ObjectAnimator.ofFloat(1.0f, 0.1f);
            alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pathPainter.setAlpha((Float) animation.getAnimatedValue());
                }
            });

            ValueAnimator scaleAnim = ObjectAnimator.ofFloat(1.2f, 0.6f);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pathPainter.setScaleX((Float) animation.getAnimatedValue());
                    pathPainter.setScaleY((Float) animation.getAnimatedValue());
                }
            });

            // Swings between -30 and 30 every 500ms, reversing with infinite repeat. Because it
            // would never end on its own, the second end listener on moveAnim cancels it.
            ValueAnimator rotateAnim = ObjectAnimator.ofFloat(-30, 30);
            rotateAnim.setDuration(500);
            rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnim.setRepeatMode(ValueAnimator.REVERSE);
            rotateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pathPainter.setRotation((Float) animation.getAnimatedValue());
                }
            });
            moveAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rotateAnim.cancel();
                }
            });

            scaleAnim.setDuration(1000);
            alphaAnim.setDuration(1000);
            moveAnim.setDuration(1000);
            // All four animators start together. The alpha, scale and movement animators each run
            // for 1000ms.
            scaleAnim.start();
            rotateAnim.start();
            alphaAnim.start();
            moveAnim.start();
        }
    }

    /**
     * Creates a heart ImageView with the clicked-like icon, sized to the source view's measured
     * size (0×0 if that view has not been measured). It flies it from the source view along a new
     * PraiseAnimation. The single FlyAnimator is created lazily and starts a new flight on each
     * call.
     */
    private void playPraiseAnimation(View view) {
        if (view != null) {
            ImageView heart = new ImageView(r());
            heart.setLayoutParams(new ViewGroup.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight()));
            heart.setImageResource(R.drawable.icon_article_praise_clicked);

            FlyAnimatorConfig config = new FlyAnimatorBuilder()
                    .fromView(view)
                    .withView(heart)
                    .withAnimation(new PraiseAnimation())
                    .build();
            if (praiseEffect == null) {
                praiseEffect = new FlyAnimator(r());
            }
            praiseEffect.start(config);
        }
    }
}
