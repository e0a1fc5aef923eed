/*
 * Shows the bottom bar of the article detail page. The bar holds comment, paragraph-comment,
 * share, donation and like buttons, and a page seek bar with previous and next links. The
 * constructors inflate and bind the layout, load the slide animations, then attach click and share
 * handlers, in that order, because later steps use views bound by earlier ones. Host code calls
 * bindArticle to store the article and redraw counts, icons, the seek bar and navigation spacing
 * from it. User actions go to the ActionListener set through setListener. animState follows the
 * slide animations so setBottomBarHidden can decide whether to start one.
 */
package com.valdazo.tanke.ui.detailpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.ClipboardManager;
import android.util.AttributeSet;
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

import androidx.appcompat.widget.AppCompatSeekBar;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.RecommendArticleLikeUser;
import com.talbezo.tanke.bean.UserInfo;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.report.CustomToast;

import app.api.ArticleApi3;

import app.comment.list.CommentInitListener;

import app.model2.EventTracker;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.Analytics;
import app.util.ColorTransitions;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import com.ufreedom.floatingview.FloatingElement;
import com.ufreedom.floatingview.FloatingBuilder;

import motion.AnimatedView;
import motion.BaseAnimation;
import motion.Offset;
import motion.PathProgress;

import java.util.HashMap;

/**
 * 文章详情页底部条
 */
public class BottomBarLayout extends RelativeLayout implements Animation.AnimationListener, ShareDialog.ShareListener {
    /**
     * Root of the inflated layout; it is the view the in and out animations run on and the one
     * whose background applyTheme colours.
     */
    public RelativeLayout bottomBar;

    // 写评区域
    public LinearLayout actionBar;
    public RelativeLayout writeCommentBtn;
    public RelativeLayout toCommentBtn;
    public RelativeLayout shareBtn;
    /**
     * Its click handler is first set in initShareAndClicks and then replaced by
     * setIconStyleAndClick whenever refreshBottomBarIcon runs with an article bound.
     */
    public RelativeLayout donationBtn;
    public RelativeLayout likeBtn;

    //段评
    public RelativeLayout paragraphCommentBtn;
    public TextView paragraphCommentCount;
    public ImageView paragraphCommentIcon;

    public View dividingLine;
    /**
     * The wide comment-entry box: setCommentTabVisible and animateBarVisibility swap it with the
     * comment badge and icon, and its click goes through dispatchCommentClick, which checks login
     * first.
     */
    public TextView commentNumView;
    /**
     * Second target of animateShareButton; it is only shown and widened in the second phase of
     * that animation.
     */
    public TextView shareNumView;
    public TextView writeDescView;
    public TextView donationNumView;
    public TextView likeNumView;
    public ImageView donationIcon; // 送礼物/月票
    public ImageView likeIcon;
    public ImageView iconView;

    /**
     * Progress is zero-based while pages are one-based: updatePageProgress stores page minus one
     * and onProgressChanged adds one back before calling onPageChange.
     */
    public AppCompatSeekBar seekBar;
    /**
     * Marker placed over the thumb position when a drag starts on an article that needs no
     * purchase; hidden again on the next drag, on rebinding and when the bar hides.
     */
    public View seekBarMark;
    public TextView lastArticleView;
    public TextView nextArticleView;
    public RelativeLayout seekBarContainer;
    public int maxProgress;
    public int progressValue;
    public boolean isSeekBarShown;
    /**
     * Both animations are loaded in initAnimations with this view as their listener, which is how
     * onAnimationStart and onAnimationEnd keep animState current.
     */
    public Animation inAnimation;
    public Animation outAnimation;
    // 0 已隐藏, 1 隐藏中, 2 已显示, 3 显示中
    public int animState = 2;
    /**
     * Receives every user action from the bar; set by the host through setListener and left null
     * until then.
     */
    public ActionListener listener;
    public boolean isCommentEnabled = true;
    public Context context;
    public View navigationBarMock;
    /**
     * Created on the first showShareDialog call and reused; applyTheme re-themes it once it
     * exists.
     */
    public ShareDialog shareDialog;
    /**
     * Toggled by each animateShareButton call; it decides which view the next call animates and
     * how far.
     */
    public boolean isShareButtonVisible;
    /**
     * Rebuilt for every web-card share in shareToPlatform.
     */
    public UMWeb shareWeb;
    /**
     * Source label from bindArticle; it goes with each share report sent to ArticleApi3 and
     * Analytics.
     */
    public String shareSource;
    public RecommendArticleLikeUser latestLikeUser;
    /**
     * Null until bindArticle; most refresh methods return early or skip their work while it is
     * null.
     */
    public ArticleDetailData article;
    /**
     * Created on the first like animation and then reused; building it casts context to
     * ActivityBase.
     */
    public com.ufreedom.floatingview.Floating floatingView;
    /**
     * Notified at the end of initView, after the layout is inflated and themed.
     */
    public CommentInitListener initListener;
    /**
     * True after setCommentTabVisible(true) has shown the comment box, false after
     * setCommentTabVisible(false) has collapsed it; together with the visibility checks it stops
     * the same transition from starting twice.
     */
    public boolean isCommentTabHidden;
    /**
     * Log tag for the seek bar pre-draw message.
     */
    public String seekBarTag = "seekbar";
    /**
     * Read at construction and again in each bindArticle; the seek bar is shown only when it
     * equals 1.
     */
    public int readMode = AppPrefs.getReadMode();

    public static final int DEFAULT_BAR_WIDTH = 350;
    /**
     * Set once a drag start has placed the progress marker, so the next drag start hides the
     * marker instead; cleared by setBottomBarHidden(true).
     */
    public boolean isBuyPromptShown = false;

    /**
     * The order matters: initView binds the child views that initShareAndClicks attaches listeners
     * to without null checks, and initAnimations must run before any setBottomBarHidden call.
     */
    public BottomBarLayout(Context context) {
        super(context);
        this.context = context;
        initView();
        initAnimations();
        initShareAndClicks();
    }

    /**
     * Same setup for inflation from XML, with the same required order of the three init calls.
     */
    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initAnimations();
        initShareAndClicks();
    }

    /**
     * Registering this view as listener on both animations is what moves animState through its
     * four values.
     */
    private void initAnimations() {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_bottombar_in);
        inAnimation.setAnimationListener(this);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_bottombar_out);
        outAnimation.setAnimationListener(this);
    }

    /**
     * Inflates the layout into this view, binds the fields, and applies the current theme colours.
     * No article is bound yet at this point, so the purchase-related branch of applyTheme is
     * skipped.
     */
    public void initView() {
        // Passing this as the root attaches the layout's views directly under this RelativeLayout.
        bindViews(LayoutInflater.from(context).inflate(R.layout.layout_detail_bottombar, this));
        applyTheme(false);
        if (initListener != null) {
            initListener.onInitSuccess();
        }
    }

    /**
     * Looks up every child through CommonUtils.findView. It also sets commentCountView,
     * commentIcon and shareIcon, which are declared further down the class.
     */
    private void bindViews(View view) {
        bottomBar = (RelativeLayout) CommonUtils.findView(view, R.id.rl_fragment_detail_bottombar);
        actionBar = (LinearLayout) CommonUtils.findView(view, R.id.ll_write_comment_share);

        writeCommentBtn = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_writeCommentBtn);
        toCommentBtn = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_toCommentBtn);
        shareBtn = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_shareBtn);
        donationBtn = (RelativeLayout) CommonUtils.findView(view, R.id.rl_bottom_donation_btn);
        likeBtn = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_likeBtn);
        paragraphCommentBtn = (RelativeLayout) CommonUtils.findView(view, R.id.fgmbottombar_toParagraphCommentBtn);
        paragraphCommentCount = (TextView) CommonUtils.findView(view, R.id.tv_paragraph_comment_count);
        paragraphCommentIcon = (ImageView) CommonUtils.findView(view, R.id.iv_paragraph_comment);

        dividingLine = CommonUtils.findView(view, R.id.v_fragment_detail_bottombar_dividing_line2);
        commentNumView = (TextView) CommonUtils.findView(view, R.id.tv_comment_num);
        shareNumView = (TextView) CommonUtils.findView(view, R.id.tv_share_num);
        writeDescView = (TextView) CommonUtils.findView(view, R.id.tv_write_desc);
        donationNumView = (TextView) CommonUtils.findView(view, R.id.tv_donation_num);
        likeNumView = (TextView) CommonUtils.findView(view, R.id.tv_like_num);
        donationIcon = (ImageView) CommonUtils.findView(view, R.id.temp_iv4);
        likeIcon = (ImageView) CommonUtils.findView(view, R.id.temp_iv5);

        seekBarContainer = (RelativeLayout) CommonUtils.findView(view, R.id.rlPageSeekBar);
        lastArticleView = (TextView) CommonUtils.findView(view, R.id.tvBotBarLastArticle);
        nextArticleView = (TextView) CommonUtils.findView(view, R.id.tvBotBarNextArticle);
        seekBar = (AppCompatSeekBar) CommonUtils.findView(view, R.id.botBarSeekBar);
        seekBarMark = CommonUtils.findView(view, R.id.seekBarMark);

        commentCountView = (TextView) CommonUtils.findView(view, R.id.tv_comment_count);
        commentIcon = (ImageView) CommonUtils.findView(view, R.id.temp_iv2);
        shareIcon = (ImageView) CommonUtils.findView(view, R.id.temp_iv3);

        navigationBarMock = CommonUtils.findView(view, R.id.view_mock_navigation_bar);
    }

    private void navigateToLogin() {
        // Chooses the login page or one-tap login for the current context.
        Navigator.openLoginOrOneTap(context);
    }

    /**
     * 调整SeekBar滑块
     */
    private void updateSeekBarThumb() {
        Drawable origin = CommonUtils.getDrawable(R.drawable.icon_article_size_rate);
        int bitmapWidth = CommonUtils.dpToPx(30.0f);
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) origin).getBitmap(), bitmapWidth, bitmapWidth, true);
        Drawable thumbDrawable = new BitmapDrawable(CommonUtils.getResources(), bitmap);
        // Bounds come from the scaled drawable's intrinsic size, so the seek bar lays the thumb
        // out at that size.
        thumbDrawable.setBounds(0, 0, thumbDrawable.getIntrinsicWidth(), thumbDrawable.getIntrinsicHeight());
        if (seekBar != null) {
            seekBar.setThumb(thumbDrawable);
            seekBar.setThumbOffset(CommonUtils.dpToPx(10.0f));
        }
    }

    /**
     * 设置送礼物/月票按钮的样式和点击
     */
    private void setIconStyleAndClick(int type) {
        switch (type) {
            case 0:
                if (ThemeManager.isNightTheme) {
                    donationIcon.setImageResource(R.drawable.icon_zhengwen_songliwu_night);

                } else {
                    donationIcon.setImageResource(R.drawable.icon_zhengwen_songliwu);
                }
                donationNumView.setText(R.string.send_the_gift);
                // Same behaviour as the handler installed in initShareAndClicks: log the event,
                // then forward to dispatchDonationClick.
                donationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.logEvent(TankeApplication.getInstance(), "event_366");
                        dispatchDonationClick(v);
                    }
                });
                break;
            case 1:
                if (ThemeManager.isNightTheme) {
                    donationIcon.setImageResource(R.drawable.icon_zhengwen_yuepiao_night);
                } else {
                    donationIcon.setImageResource(R.drawable.icon_zhengwen_yuepiao);
                }
                donationNumView.setText(R.string.vote_ticket);
                // Ticket clicks go through sendTicket, which logs only when a listener is set.
                donationBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendTicket();
                    }
                });
                break;
        }
    }

    /**
     * Does its work only when an article is bound. canShowDonation true selects the gift style
     * (type 0) and false selects the ticket style (type 1). Either way the button and the action
     * bar are made visible, and both count badges are checked against the width available to them.
     */
    public void refreshBottomBarIcon(boolean canShowDonation) {
        AppLog.info("refreshBottomBarIcon", "canShowDonation:" + canShowDonation);
        if (article != null) {
            if (donationBtn != null) {
                if (canShowDonation) {
                    donationBtn.setVisibility(VISIBLE);
                    setIconStyleAndClick(0);
                } else {
                    donationBtn.setVisibility(VISIBLE);
                    setIconStyleAndClick(1);
                }
            }
        }
        if (actionBar != null) {
            actionBar.setVisibility(VISIBLE);
        }
        // ellipsizeCount may overwrite a badge with "..."; the next updateCounts call puts the
        // formatted number back.
        ellipsizeCount(paragraphCommentCount);
        ellipsizeCount(commentCountView);
    }

    /**
     * Forwards a ticket click; the event is logged only after the listener was actually called.
     */
    public final void sendTicket() {
        if (listener != null) {
            listener.onSendTicketClick();
            EventTracker.logEvent(context, "event_2055");
        }
    }

    /**
     * 文章数据改变时调用更新底部条信息
     *
     * @param article 文章数据
     */
    public void bindArticle(ArticleDetailData article, String source) {
        this.shareSource = source;
        this.article = article;
        this.readMode = AppPrefs.getReadMode();
        refreshArticleInfo();
    }

    /**
     * Redraws the bar from the bound article: comment badges, donation and like labels, the like
     * icon, the seek bar, and the navigation-bar spacer. It does nothing when no article is bound.
     */
    public void refreshArticleInfo() {
        if (article == null) {
            return;
        }

        // 段评显示信息
        if (paragraphCommentCount != null) {
            // updateCounts writes the formatted text first, and ellipsizeCount may then replace
            // it; a zero count hides the badge and leaves its old text.
            if (article.getParagraphCommentCount() > 0) {
                updateCounts();
                ellipsizeCount(paragraphCommentCount);
                paragraphCommentCount.setVisibility(VISIBLE);
            } else {
                paragraphCommentCount.setVisibility(GONE);
            }

        }

        // 评论数显示信息
        if (commentCountView != null) {
            if (article.commentCount > 0) {
                updateCounts();
                ellipsizeCount(commentCountView);
                commentCountView.setVisibility(VISIBLE);
            } else {
                commentCountView.setVisibility(GONE);
            }
        }

        // setIconStyleAndClick also writes this view's text, so the label shown is the one from
        // whichever of the two ran last.
        if (donationNumView != null) {
            if (article.donationNum > 0) {
                donationNumView.setText(Integer.toString(article.donationNum));
            } else {
                donationNumView.setText(CommonUtils.getString(R.string.send_the_gift));
            }
        }

        if (likeNumView != null) {
            // A zero like count shows the rank label instead of the number 0.
            likeNumView.setText(article.getLikeCount() > 0
                    ? Integer.toString(article.getLikeCount())
                    : CommonUtils.getString(R.string.like_rank));
        }

        updateLikeIcon();

        if (seekBarContainer != null) {
            // The seek bar is used only in read mode 1 when the article does not ask to hide it.
            // Each refresh rebinds its listeners and drawables through bindSeekBar.
            if (readMode == 1 && article.getHideSeekBar() == 0) {
                seekBarContainer.setVisibility(VISIBLE);
                bindSeekBar();
            } else {
                seekBarContainer.setVisibility(GONE);
            }
        }

        // 底部导航栏高度适配
        if (AppPrefs.isNavigationBarExist()) {
            int navigationBarHidePx = CommonUtils.getNavigationBarHeight(context);
            // LayoutParams here is RelativeLayout.LayoutParams, inherited from the superclass, so
            // the spacer must sit inside a RelativeLayout.
            LayoutParams params = (LayoutParams) navigationBarMock.getLayoutParams();
            params.height = navigationBarHidePx;
            navigationBarMock.setLayoutParams(params);
            navigationBarMock.setVisibility(VISIBLE);
        } else {
            navigationBarMock.setVisibility(GONE);
        }
    }

    /**
     * 更新是否喜欢的ICON
     */
    public void updateLikeIcon() {
        if (article != null && likeIcon != null) {
            if (article.isLiked() == 1) {
                if (ThemeManager.isNightTheme) {
                    likeIcon.setImageResource(R.drawable.icon_detail_zan_yes);
                } else {
                    likeIcon.setImageResource(R.drawable.icon_detail_zan_yes);
                }
            } else {
                likeIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no);
            }
        }
    }

    /**
     * 当前页改变
     */
    public void updatePageProgress(int total, int curProgress) {
        seekBar.setMax(total - 1);
        seekBar.setProgress(curProgress - 1);

        if (CustomToast.manager.isDarkShowing()) {
            CustomToast.manager.getCurrent().setProgress(curProgress + "/" + total);
        }
    }

    /**
     * Needs a bound article, which refreshArticleInfo ensures before calling it. It returns early
     * if any seek-bar view is missing. Otherwise it hides the marker, installs the thumb and
     * change listeners, picks the enabled or disabled progress drawable, and sets up or hides the
     * previous and next links.
     */
    public final void bindSeekBar() {
        if (seekBarContainer == null || seekBar == null || seekBarMark == null) {
            return;
        }
        seekBarMark.setVisibility(GONE);
        // Title shown in the purchase toast when a drag starts on an article that must be bought.
        String articleTitle = (article.getContentType() == 2) ? article.getTitle() : article.getTitle();

        // 绘制前调整SeekBar滑块，只执行一次
        seekBar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                AppLog.info(seekBarTag, "onPreDraw");
                updateSeekBarThumb();
                seekBar.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }

        });

        // A user drag on a free article reports page progress + 1. When the article needs buying,
        // any change snaps back to 0. That setProgress(0) calls back here again with progress 0,
        // where setting 0 again changes nothing, so the loop stops.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && article.getNeedBuy() == 0) {
                    listener.onPageChange(progress + 1);
                } else if (article.getNeedBuy() > 0) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // On a locked article the buy prompt is shown: the dark toast already on screen is
                // reused with new text, otherwise all toasts are dismissed and a new one is
                // created with the article title.
                if (article.getNeedBuy() > 0) {
                    // 需要购买时提示
                    if (CustomToast.manager.isDarkShowing()) {
                        CustomToast.manager.getCurrent().setProgress(CommonUtils.getString(R.string.detail_page_buy_chapter));
                    } else {
                        CustomToast.manager.dismissAll();
                        if (BottomBarLayout.this.getContext() != null) {
                            CustomToast.manager.createToast(
                                    BottomBarLayout.this.getContext(),
                                    CommonUtils.getString(R.string.detail_page_buy_chapter),
                                    articleTitle,
                                    CustomToast.manager.getDarkType()
                            );
                        }
                    }
                } else {
                    // 在当前进度处显示标记
                    if (!isBuyPromptShown) {
                        // Marker margin is width × progress / max minus 10 dp, clamped to [0,
                        // width − 20 dp]. At density 1, width 1000, progress 3 and max 9 give
                        // 333.3 − 10 = 323. With max 0 and progress 0 the ratio is NaN, both
                        // clamps are skipped, and the int cast gives 0.
                        double percent = (double) seekBar.getProgress() / (double) seekBar.getMax();
                        double offset = seekBar.getWidth() * percent - CommonUtils.dpToPx(10.0f);
                        if (offset < 0) {
                            offset = 0;
                        }
                        if (offset > seekBar.getWidth() - CommonUtils.dpToPx(20.0f)) {
                            offset = seekBar.getWidth() - CommonUtils.dpToPx(20.0f);
                        }
                        RelativeLayout.LayoutParams layoutParamsMark = (LayoutParams) seekBarMark.getLayoutParams();
                        layoutParamsMark.setMargins((int) offset, 0, 0, 0);
                        seekBarMark.setLayoutParams(layoutParamsMark);
                        seekBarMark.setVisibility(VISIBLE);
                        // The next drag start takes the else branch and hides the marker.
                        isBuyPromptShown = true;
                    } else if (isBuyPromptShown) {
                        seekBarMark.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Locked articles pin the thumb at 0 and use the grey drawable for the current theme; free
        // articles get the normal drawable.
        if (article.getNeedBuy() > 0) {
            // 禁止拖动
            seekBar.setProgress(0);
            seekBarMark.setVisibility(GONE);
            if (ThemeManager.isNightTheme) {
                seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled_night));
            } else {
                seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled));
            }
        } else {
            seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar));
        }

        // Previous and next links apply only to chapters (content type 2) and to articles that
        // belong to a subject; for anything else both links are hidden.
        if (article.getContentType() == 2 || article.getSubjectId() > 0) {
            updateChapterNavigation();
        } else {
            if (lastArticleView != null) {
                lastArticleView.setVisibility(GONE);
            }
            if (nextArticleView != null) {
                nextArticleView.setVisibility(GONE);
            }
        }
    }

    /**
     * 上一篇/下一篇
     */
    public void updateChapterNavigation() {
        if (article == null) {
            return;
        }
        boolean isChapter = article == null ? false : article.getContentType() == 2;
        boolean isArticle = article == null ? false : article.getSubjectId() > 0;

        String lastString = "";
        String nextString = "";
        if (isChapter) {
            nextString = CommonUtils.getString(R.string.menu_next_chapter);
            lastString = CommonUtils.getString(R.string.menu_last_chapter);
        } else if (isArticle) {
            nextString = CommonUtils.getString(R.string.menu_next_article);
            lastString = CommonUtils.getString(R.string.menu_last_article);
        }

        if (lastArticleView != null) {
            // The previous link is live only when this is not item number 1 and a previous id
            // exists. A disabled link is greyed and made non-clickable, so its click listener does
            // not fire.
            if (article.orderNum != 1 && article.lastId != 0) {
                lastArticleView.setTextColor(ThemeManager.darkGreen);
                lastArticleView.setClickable(true);
            } else {
                lastArticleView.setTextColor(ThemeManager.subTextLightGray);
                lastArticleView.setClickable(false);
            }
            lastArticleView.setText(lastString);
        }
        if (nextArticleView != null) {
            // Any next id below 1 means there is no next item, so the link is greyed and disabled.
            if (article.getNextId() < 1) {
                nextArticleView.setTextColor(ThemeManager.subTextLightGray);
                nextArticleView.setClickable(false);
            } else {
                nextArticleView.setTextColor(ThemeManager.darkGreen);
                nextArticleView.setClickable(true);
            }

            nextArticleView.setText(nextString);
            // 没有下一章时按连载状态显示
            if (article.isEnd == 0) {
                if (article.getNextId() < 1) {
                    nextArticleView.setText(getResources().getString(R.string.menu_to_be_continue));
                } else {
                    nextArticleView.setText(nextString);
                }
            } else if (article.isEnd == 1) {
                if (article.getNextId() < 1) {
                    nextArticleView.setText(getResources().getString(R.string.menu_over));
                } else {
                    nextArticleView.setText(nextString);
                }
            } else if (article.isEnd == 2) {
                if (article.getNextId() < 1) {
                    nextArticleView.setText(getResources().getString(R.string.menu_stop));
                } else {
                    nextArticleView.setText(nextString);
                }

            }
        }
    }

    /**
     * 初始化皮肤
     */
    public void applyTheme(boolean isChangeTheme) {
        if (isChangeTheme) {
            ColorTransitions.fadeTextColor(commentNumView, ThemeManager.subTextLightGray);
            ColorTransitions.fadeTextColor(writeDescView, ThemeManager.darkGreen);

            ColorTransitions.fadeBackground(bottomBar, ThemeManager.textColorFontAlt, ThemeManager.detailItemBgColor);
            ColorTransitions.fadeBackground(dividingLine, ThemeManager.iconManageIdentificationId, ThemeManager.dividingLine);
        } else {
            if (commentNumView != null) {
                commentNumView.setTextColor(ThemeManager.subTextLightGray);
            }

            if (writeDescView != null) {
                writeDescView.setTextColor(ThemeManager.darkGreen);
            }

            if (donationNumView != null) {
                donationNumView.setTextColor(ThemeManager.darkGreen);
            }
            // 点赞
            if (likeNumView != null) {
                likeNumView.setTextColor(ThemeManager.darkGreen);
            }

            if (bottomBar != null) {
                bottomBar.setBackgroundColor(ThemeManager.detailItemBgColor);
            }

            if (dividingLine != null) {
                dividingLine.setBackgroundColor(ThemeManager.dividingLine);
            }
        }

        if (article != null && article.getNeedBuy() > 0) {
            // 禁止拖动时灰色
            if (seekBar != null) {
                if (ThemeManager.isNightTheme) {
                    seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled_night));
                } else {
                    seekBar.setProgressDrawable(CommonUtils.getDrawable(R.drawable.detail_seek_bar_disabled));
                }
            }
        }

        updateSeekBarThumb();
        // Both count badges get the same fixed fill with 10 dp corners; the comment box uses the
        // card colour with 16 dp corners.
        commentCountView.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#E7693D"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(10.0f)));
        paragraphCommentCount.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#E7693D"), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(10.0f)));
        commentNumView.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getCardBgColor(), ThemeManager.zeroValue, 0, CommonUtils.dpToPx(16.0f)));
        commentNumView.setTextColor(ContentTextHelper.getMinorTextColor());

        if (shareDialog != null) {
            shareDialog.applyTheme();
        }

        // Icon set follows the night flag. The day paragraph-comment icon comes from a different
        // family of drawable names than its night counterpart.
        if (ThemeManager.isNightTheme) {
            likeIcon.setImageResource(R.drawable.icon_detail_zan_no_night);
            shareIcon.setImageResource(R.drawable.icon_zhengwen_fenxiang_night);
            commentIcon.setImageResource(R.drawable.icon_zhengwen_pinglun_night);
            paragraphCommentIcon.setImageResource(R.drawable.icon_zhengwen_danping_night);
        } else {
            likeIcon.setImageResource(R.drawable.icon_detail_zan_no);
            shareIcon.setImageResource(R.drawable.icon_zhengwen_fenxiang);
            commentIcon.setImageResource(R.drawable.icon_zhengwen_pinglun);
            paragraphCommentIcon.setImageResource(R.drawable.icon_danping_comment_yes);
        }
    }

    /**
     * 更新评论条数
     */
    public void updateCounts() {
        if (commentCountView != null) {
            if (article != null && article.commentCount > 0) {
                commentCountView.setText(CommonUtils.formatCompactCount(String.valueOf(article.commentCount)));
            }
        }

        if (paragraphCommentCount != null) {
            if (article != null && article.getParagraphCommentCount() > 0) {
                paragraphCommentCount.setText(CommonUtils.formatCompactCount(String.valueOf(article.getParagraphCommentCount())));
            }
        }
    }

    /**
     * Entry point for callers that have no clicked view to pass.
     */
    public void openShareDialog() {
        showShareDialog(null);
    }

    /**
     * Requires a bound article. Picture sharing is hidden when the article sets hidePicShare to 1
     * or its content type is 5, 6 or 8. The listener is set again before each show, and
     * outside-touch cancelling is set after show.
     */
    public final void showShareDialog(View v) {
        // The dialog is created once and reused. Picture sharing is set again on every show.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
            shareDialog.setForwardVisible(true);
            shareDialog.setPicVisible(true);
        }

        if (article.getHidePicShare() == 1
                || article.getContentType() == 6
                || article.getContentType() == 5
                || article.getContentType() == 8) {
            shareDialog.setPicVisible(false);
        } else {
            shareDialog.setPicVisible(true);
        }

        shareDialog.setShareListener(this);
        shareDialog.show();
        shareDialog.setCanceledOnTouchOutside(true);
    }

    // 展示SeekBar
    public void showSeekBarContainer() {
        if (seekBarContainer != null) {
            seekBarContainer.setVisibility(VISIBLE);
        }
    }

    // 隐藏SeekBar
    public void hideSeekBarContainer() {
        if (seekBarContainer != null) {
            seekBarContainer.setVisibility(GONE);
        }
    }

    /**
     * Bound in bindViews. commentCountView is the comment badge, and setCommentTabVisible swaps it
     * and commentIcon against commentNumView.
     */
    public TextView commentCountView;
    public ImageView commentIcon;
    public ImageView shareIcon;

    /**
     * 评论输入框展开/收起动画
     *
     * @param isShow
     */
    public final void animateBarVisibility(boolean isShow) {
        float alpha = isShow ? 0 : 1;
        float targetAlpha = !isShow ? 0 : 1;
        ObjectAnimator oa = ObjectAnimator.ofFloat(commentNumView, "alpha", alpha, targetAlpha);
        float[] weights = calcWeightRatio(toCommentBtn, actionBar);
        int screenWidth = CommonUtils.getScreenWidth(TankeApplication.getInstance());
        int showWidth = CommonUtils.dpToPx(150.0f);
        int offset = CommonUtils.computeOffset(weights[0], weights[1], screenWidth, showWidth);
        float fromX = isShow ? 0 : offset;
        float toX = isShow ? offset : 0;
        ValueAnimator oc = ValueAnimator.ofFloat(fromX, toX);
        oc.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                MarginLayoutParams margin = (MarginLayoutParams) toCommentBtn.getLayoutParams();
                // The boxed Float is turned into a string and back, then truncated, so 212.7
                // becomes a width of 212.
                int width = Float.valueOf(animator.getAnimatedValue() + "").intValue();
                margin.width = width;
                toCommentBtn.setLayoutParams(margin);
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.play(oa).with(oc);
        // Only the hide path swaps views when it finishes; the show path swapped them before
        // starting.
        if (!isShow) {
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    commentNumView.setVisibility(GONE);
                    commentCountView.setVisibility(VISIBLE);
                    commentIcon.setVisibility(VISIBLE);
                }
            });
        }

        animatorSet.start();

    }

    /**
     * Moves the floating like icon along a fixed path from the anchor. The first curve goes
     * through control point (-28, -39) to (28, -75), and the second ends at (-32, -93), so the
     * icon rises about 93 units while swaying sideways. The path is built once per instance, and
     * showLikeAnimation creates a new instance for each like.
     */
    public class LikeFloatingShape extends BaseAnimation {
        public Path path;

        public LikeFloatingShape() {
        }

        @Override
        public PathProgress buildPath() {
            if (path == null) {
                path = new Path();
                path.moveTo(0, 0);
                path.quadTo(-14 * 2, -39, 14 * 2, -75);
                path.quadTo(14 * 2, -75, -16 * 2, -93);
            }
            return PathProgress.create(path, false);
        }

        /**
         * Starts four animators together. The move along the path is linear over 1000 ms, alpha
         * fades from 1 to 0.1, scale shrinks from 1.2 to 0.6, and a rotation wobbles. When the
         * move ends, offsets are reset, alpha is set to 0, and the element is cleared.
         */
        @Override
        public void play(AnimatedView view) {

            final ValueAnimator translate;
            // The animated value is a position along the path between the base class's start and
            // end values; getOffset turns it into x and y offsets.
            translate = ValueAnimator.ofFloat(getStartValue(), getEndValue());
            translate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final float strokePhase = (float) animation.getAnimatedValue();
                    Offset offset = LikeFloatingShape.this.getOffset(strokePhase);
                    view.updateOffsetX(offset.x);
                    view.updateOffsetY(offset.y);
                }
            });
            translate.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.updateOffsetX(0);
                    view.updateOffsetY(0);
                    // Alpha is forced to 0 here because the fade stops at 0.1.
                    view.setAlpha(0f);
                    view.clear();
                }
            });
            translate.setInterpolator(new LinearInterpolator());
            //开启一个透明度变化的动画
            ValueAnimator fade = ValueAnimator.ofFloat(1f, 0.1f);
            fade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.setAlpha((Float) animation.getAnimatedValue());
                }
            });


            //开启一个变形动画
            ValueAnimator scale = ValueAnimator.ofFloat(1.2f, 0.6f);
            scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //设置xy轴缩放
                    view.updateScaleX((Float) animation.getAnimatedValue());
                    view.updateScaleY((Float) animation.getAnimatedValue());
                }
            });
            // The wobble swings between -30 and 30 and reverses every 500ms until the move ends. The
            // other three animations last 1000ms.
            ValueAnimator rotate = ValueAnimator.ofFloat(-30, 30);
            rotate.setDuration(500);
            rotate.setRepeatCount(ValueAnimator.INFINITE);
            rotate.setRepeatMode(ValueAnimator.REVERSE);
            rotate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.updateRotation((Float) animation.getAnimatedValue());
                }
            });
            // The rotation repeats forever, so this second end listener on the move is what stops
            // it.
            translate.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rotate.cancel();
                }
            });

            scale.setDuration(1000);
            fade.setDuration(1000);
            translate.setDuration(1000);
            // All four start in the same call, so they share a start time.
            scale.start();
            rotate.start();
            fade.start();
            translate.start();
        }
    }

    /**
     * The floating copy takes the anchor's measured size, so the anchor must already have been
     * measured. A null anchor does nothing. The first call creates the floating host from the
     * context, which must be an ActivityBase.
     */
    public final void showLikeAnimation(View v) {
        if (v != null) {

            ImageView childImage = new ImageView(context);
            childImage.setLayoutParams(new ViewGroup.LayoutParams(v.getMeasuredWidth(), v.getMeasuredHeight()));
            childImage.setImageResource(R.drawable.icon_detail_zan_yes);
            FloatingElement config = new FloatingBuilder()
                    .anchorView(v)
                    .targetView(childImage)
                    .floatingTransition(new LikeFloatingShape())
                    .build();

            if (floatingView == null) {
                floatingView = new com.ufreedom.floatingview.Floating((ActivityBase) context);
            }
            floatingView.startFloating(config);
        }
    }

    /**
     * 动画变换-分享按钮
     */
    public void animateShareButton() {
        if (!isShareButtonVisible) {
            animatedView = shareBtn;
            isShareButtonVisible = true;
        } else {
            animatedView = shareNumView;
            isShareButtonVisible = false;
        }
        float[] weights = new float[]{4.0f, 1.0f};
        if (isShareButtonVisible) {
            weights = calcWeightRatio(shareBtn, actionBar);
        }

        shareIcon.setVisibility(GONE);
        if (animatedView == shareNumView) {
            shareNumView.setBackground(ThemeManager.createGradientBgDrawable(19.5f));
            shareNumView.setVisibility(VISIBLE);
        }

        // The offset is computed from weights only in the shareBtn phase; the shareNumView phase
        // always uses a fixed 80 dp.
        ValueAnimator offsetAnimator = ValueAnimator.ofInt(0, isShareButtonVisible
                ? CommonUtils.computeOffset(weights[0], weights[1], CommonUtils.getScreenWidth(TankeApplication.getInstance()), CommonUtils.dpToPx(100.0f))
                : CommonUtils.dpToPx(80.0f));
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                MarginLayoutParams margin = (MarginLayoutParams) animatedView.getLayoutParams();
                // The Integer value is parsed back from its string form to get the width.
                int lpX = StringUtils.parseInt(animation.getAnimatedValue().toString());
                margin.width = lpX;
                animatedView.setLayoutParams(margin);
            }
        });
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The second phase starts here, and the minimum size of 100 × 49 dp is set on
                // shareBtn after that phase has been started.
                if (animatedView == shareBtn) {
                    animateShareButton();
                    shareBtn.setMinimumWidth(CommonUtils.dpToPx(100.0f));
                    shareBtn.setMinimumHeight(CommonUtils.dpToPx(49.0f));
                }
            }
        });
        offsetAnimator.start();
    }

    /**
     * Read on every frame of animateShareButton's animation, so it must not be reassigned while
     * that animation runs.
     */
    public View animatedView;

    /**
     * Shared by the comment button and the paragraph-comment button. Both events are logged only
     * after the listener has been called.
     */
    public final void dispatchDetailComment(View v) {
        if (listener != null) {
            listener.detailCommentOnClick(v);
            EventTracker.logEvent(context, "event_2054");
            EventTracker.logEventWithParams("PV", new HashMap<String, String>() {{
                put("Location", "正文弹出评论窗访问");
            }});
        }
    }

    /**
     * Callbacks the host implements. Each one is called from a matching bar action, such as a
     * button click, a seek-bar page change or a share result.
     */
    public interface ActionListener {
        void onShareSuccess();

        void commentOnClick(View v);

        void onShareForwardClick();

        void startToPreViewAct();

        void onDonationBtnClick(View v);

        void onNextChapterClick();

        void onLastChapterClick();

        void onReactionClickImple(int percentage, boolean isReactionSelected);

        void onPageChange(int currentPage);

        Bitmap getShareBitmap();

        void onSendTicketClick();

        void needScrollToButtom();

        void detailCommentOnClick(View v);
    }

    /**
     * The out animation ending makes the whole view GONE and sets state 0; the in animation ending
     * sets state 2.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == outAnimation) {
            animState = 0;
            setVisibility(GONE);
        } else if (animation == inAnimation) {
            animState = 2;
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Marks the transition in progress: 3 while sliding in, 1 while sliding out.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == inAnimation) {
            animState = 3;
        } else if (animation == outAnimation) {
            animState = 1;
        }

    }

    /**
     * Hiding starts the out animation only from state 2 or 3, and showing starts the in animation
     * only from state 0 or 1, so repeated requests in the same direction are ignored. The view is
     * made VISIBLE before either animation because the out animation's end sets it GONE. Hiding
     * also resets the marker flag and hides the marker.
     */
    public void setBottomBarHidden(boolean hidden) {
        if (bottomBar != null) {
            if (hidden) {
                isBuyPromptShown = false;
                if (seekBarMark != null) {
                    seekBarMark.setVisibility(GONE);
                }
                if (animState == 2) {
                    setVisibility(VISIBLE);
                    bottomBar.startAnimation(outAnimation);
                } else if (animState == 3) {
                    setVisibility(VISIBLE);
                    bottomBar.startAnimation(outAnimation);
                }
            } else {
                if (animState == 0) {
                    setVisibility(VISIBLE);
                    bottomBar.startAnimation(inAnimation);
                } else if (animState == 1) {
                    setVisibility(VISIBLE);
                    bottomBar.startAnimation(inAnimation);
                }
            }
        }
    }

    /**
     * Platforms are compared by enum name. The FACEBOOK entry copies the article's share URL to
     * the clipboard and shows a toast. The TWITTER entry opens the preview through the listener,
     * and the POCKET entry asks the listener to forward. Every other platform goes to
     * shareToPlatform. The dialog is dismissed afterwards whenever a platform was given.
     */
    @Override
    public void onShare(SHARE_MEDIA platform) {
        if (platform != null) {
            if (platform.name().equals(SHARE_MEDIA.FACEBOOK.name())) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(article.shareUrl);
                CommonUtils.showShortToast("复制成功");
            } else if (platform.name().equals(SHARE_MEDIA.TWITTER.name())) {
                if (listener != null) {
                    listener.startToPreViewAct();
                }
            } else if (platform.name().equals(SHARE_MEDIA.POCKET.name())) {
                listener.onShareForwardClick();
            } else {
                shareToPlatform(platform);
            }

            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    }

    /**
     * Fetches a fresh share bitmap from the listener first. SINA gets a text post: chapters give
     * book name and author, other items give title and author, and both add the share URL. QQ and
     * QZone are logged and reported as soon as the share starts, then get a web card. Any other
     * platform gets a web card, and chapters shared to WEIXIN_CIRCLE get a prefixed title. Every
     * ShareAction uses shareListener and casts context to ActivityBase.
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        if (article == null) {
            return;
        }
        if (listener != null) {
            shareBitmap = listener.getShareBitmap();
        }
        if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
            if (article.getContentType() == 2) {
                String shareText = "【最近发现一部挺好看的连载小说：   ";
                shareText += article.getBookName() + "  作者： " + article.authorName + "】";
                shareText += article.shareUrl + "(分享自@示例阅读 APP)";
                new ShareAction((ActivityBase) context).setPlatform(platform).setCallback(shareListener)
                        .withText(shareText)
                        .share();
            } else {
                String shareText = "【 " + article.getTitle() + " 】" + "  作者： " + article.authorName;
                shareText += article.shareUrl + "(分享自@示例阅读 APP)";
                new ShareAction((ActivityBase) context).setPlatform(platform).setCallback(shareListener)
                        .withText(shareText)
                        .share();
            }
        } else if (platform.name().equals(SHARE_MEDIA.QQ.name())
                || platform.name().equals(SHARE_MEDIA.QZONE.name())) {
            EventTracker.logEvent(context, "event_313");
            Tencent.setIsPermissionGranted(true);
            // The server report for QQ and QZone is sent here, when the share starts; onResult
            // skips these two platforms for that reason.
            ArticleApi3.shareArticle(article.articleId, shareSource, null);
            Analytics.reportShare(article.articleId + "", "4", shareSource);
            if (article.getContentType() == 2) {
                shareWeb = new UMWeb(article.shareUrl);
                // 无封面时使用默认分享图
                shareWeb.setThumb(CommonUtils.isEmpty(article.squareCover) ? new UMImage(context, R.drawable.icon_share_logo) : new UMImage(context, article.squareCover));
                shareWeb.setDescription(article.brief);
                shareWeb.setTitle(article.getBookName());

                new ShareAction((ActivityBase) context).setPlatform(platform).setCallback(shareListener)
                        .withMedia(shareWeb)
                        .share();
            } else {
                shareWeb = new UMWeb(article.shareUrl);
                // Non-chapter cards use the bitmap supplied by the listener, or the logo when
                // there is none, and take the article title.
                shareWeb.setThumb(shareBitmap != null ? new UMImage(context, shareBitmap) : new UMImage(context, R.drawable.icon_share_logo));
                shareWeb.setDescription(article.brief);
                shareWeb.setTitle(article.getTitle());
                new ShareAction((ActivityBase) context).setPlatform(platform).setCallback(shareListener)
                        .withMedia(shareWeb)
                        .share();
            }
        } else {
            if (article != null) {
                if (article.getContentType() == 2) {
                    if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                        shareWeb = new UMWeb(article.shareUrl);
                        shareWeb.setThumb(CommonUtils.isEmpty(article.squareCover) ? new UMImage(context, R.drawable.icon_share_logo) : new UMImage(context, article.squareCover));
                        shareWeb.setDescription(article.brief);
                        shareWeb.setTitle("最近发现一部挺好看的连载小说：" + article.getBookName());
                    } else {
                        shareWeb = new UMWeb(article.shareUrl);
                        shareWeb.setThumb(CommonUtils.isEmpty(article.squareCover) ? new UMImage(context, R.drawable.icon_share_logo) : new UMImage(context, article.squareCover));
                        shareWeb.setDescription(article.brief);
                        shareWeb.setTitle(article.getBookName());
                    }
                } else {
                    shareWeb = new UMWeb(article.shareUrl);
                    shareWeb.setThumb(shareBitmap != null ? new UMImage(context, shareBitmap) : new UMImage(context, R.drawable.icon_share_logo));
                    shareWeb.setDescription(article.brief);
                    shareWeb.setTitle(article.getTitle());
                }
                new ShareAction((ActivityBase) context).setPlatform(platform).setCallback(shareListener)
                        .withMedia(shareWeb)
                        .share();
            }
        }


    }

    /**
     * Refreshed from the listener on each shareToPlatform call when a listener is set; otherwise
     * the previous value stays.
     */
    public Bitmap shareBitmap;

    @Override
    public void isShare(boolean isShare) {

    }

    /**
     * Created in initShareAndClicks and attached to every ShareAction this view starts.
     */
    public UMShareListener shareListener;

    public final void onPostInit() {
    }

    public void setInitViewListener(CommentInitListener listener) {
        this.initListener = listener;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Must run after bindViews, because it sets listeners on the bound views without null checks.
     * It builds the share result callback, then wires each button to its dispatch method.
     */
    public void initShareAndClicks() {

        shareListener = new UMShareListener() {
            /**
             * @descrption 分享开始的回调
             * @param platform 平台类型
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            /**
             * @descrption 分享成功的回调
             * @param platform 平台类型
             */
            @Override
            public void onResult(SHARE_MEDIA platform) {
                // This reports every successful share, so article must still be bound. QQ and
                // QZone were counted when the share was launched, so they are not counted again
                // here, and the QQ branch below adds nothing more.
                EventTracker.logEvent(context, "event_310");
                if (!platform.name().equals(SHARE_MEDIA.QQ.name()) && !platform.name().equals(SHARE_MEDIA.QZONE.name())) {
                    ArticleApi3.shareArticle(article.articleId, shareSource, null);
                }

                if (platform.name().equals(SHARE_MEDIA.SINA.name())) {
                    EventTracker.logEvent(context, "event_312");
                    Analytics.reportShare(article.articleId + "", "1", shareSource);
                } else if (platform.name().equals(SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                    EventTracker.logEvent(context, "event_311");
                    Analytics.reportShare(article.articleId + "", "3", shareSource);
                } else if (platform.name().equals(SHARE_MEDIA.WEIXIN.name())) {
                    EventTracker.logEvent(context, "event_314");
                    Analytics.reportShare(article.articleId + "", "3", shareSource);
                } else if (platform.name().equals(SHARE_MEDIA.QQ.name())) {
                }
                // After the platform reporting, a success toast is shown and the host is told
                // through onShareSuccess.
                CommonUtils.showShortToast("分享成功");
                if (listener != null) {
                    listener.onShareSuccess();
                }
            }

            /**
             * @descrption 分享失败的回调
             * @param platform 平台类型
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            //分享取消的回调
            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };

        commentNumView.setOnClickListener(v -> {
            dispatchCommentClick(v);
        });
        toCommentBtn.setOnClickListener(v -> {
            dispatchDetailComment(v);
        });
        shareBtn.setOnClickListener(v -> {
            showShareDialog(v);
        });

        // A debounced listener, so repeated quick taps open the comment view once; it goes to the
        // same dispatch as the comment button.
        paragraphCommentBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dispatchDetailComment(v);
            }
        });

        // Default handler until setIconStyleAndClick replaces it with the gift or ticket variant.
        donationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_366");
                dispatchDonationClick(v);
            }
        });

        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchLikeClick();

            }
        });

        // updateChapterNavigation turns clickability off for a missing neighbour, so these run
        // only when the link is enabled.
        lastArticleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLastChapterClick();
            }
        });
        nextArticleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNextChapterClick();
            }
        });
    }

    /**
     * Reads the current like state: isLiked equal to 1 asks the host to unlike by passing false,
     * anything else asks to like by passing true. Only the like path changes the icon at once and
     * plays the floating animation. Nothing happens without a bound article and a listener.
     */
    public final void dispatchLikeClick() {
        if (article != null) {
            boolean isLike = false;
            if (article.isLiked() == 1) {
                isLike = true;
            } else {
                isLike = false;
            }
            if (listener != null) {
                listener.onReactionClickImple(1, !isLike);
                if (!isLike) {
                    if (likeIcon != null) {
                        likeIcon.setImageResource(R.drawable.icon_detail_zan_yes);
                        showLikeAnimation(likeIcon);
                    }
                }
            }
        }
    }

    public final void dispatchDonationClick(View v) {
        if (listener != null) {
            listener.onDonationBtnClick(v);
        }
    }

    /**
     * Forwards the scroll-to-bottom request when a listener is set.
     */
    public final void dispatchScrollToBottom() {
        if (listener != null) {
            listener.needScrollToButtom();
        }
    }

    /**
     * Showing requires the comment box to be hidden and the flag unset. It then sets the flag,
     * shows the box, hides the badge and icon, and animates the box in. Hiding requires the box to
     * be visible and the flag set. It then clears the flag and animates the box out, and the
     * animation's end listener restores the badge and icon.
     */
    public void setCommentTabVisible(boolean isVisible) {
        if (isVisible) {
            if (commentNumView.getVisibility() == VISIBLE || isCommentTabHidden) {
                return;
            }
            isCommentTabHidden = true;
            commentNumView.setVisibility(VISIBLE);
            commentCountView.setVisibility(GONE);
            commentIcon.setVisibility(GONE);
            animateBarVisibility(isVisible);
        } else {
            if (commentNumView.getVisibility() == GONE || !isCommentTabHidden) {
                return;
            }
            isCommentTabHidden = false;
            animateBarVisibility(isVisible);
        }
    }

    /**
     * The space for a count is screen width ÷ weight sum ÷ 2 − 2.5 dp. For example, a 1080 px
     * screen with weight sum 4 at density 3 gives 135 − 7.5, truncated to 127 px. If the text is
     * measured wider than that, it is replaced by "...". Only the weight sum from calcWeightRatio
     * is used here.
     */
    public final void ellipsizeCount(TextView countView) {
        String ellipsizeStr = "...";
        float[] weights = calcWeightRatio(shareBtn, actionBar);
        float width = CommonUtils.getScreenWidth(context);
        int acturalWidth = (int) (width / weights[0] / 2.0f - CommonUtils.dpToPx(2.5f));
        int measureWidth = ViewUtils.measureWidth(countView);
        // 数字宽度超过按钮可用宽度时显示"..."
        if (acturalWidth < measureWidth) {
            countView.setText(ellipsizeStr);
        }
    }

    /**
     * 计算可见子View的权重总和(为0时取4)及目标View的权重(默认1)
     */
    public final float[] calcWeightRatio(View buttomSendBar, LinearLayout actionButtonLl) {
        float weights[] = new float[2];
        float totalWeightSum = 0;
        float targetWeight = 1.0f;
        if (actionButtonLl != null && buttomSendBar != null) {
            for (int i = 0; i < actionButtonLl.getChildCount(); i++) {
                final View child = actionButtonLl.getChildAt(i);
                if (null != child && child.getVisibility() != View.GONE
                        && child.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    totalWeightSum += ((LinearLayout.LayoutParams) child.getLayoutParams()).weight;
                    if (actionButtonLl.getChildAt(i) == buttomSendBar) {
                        targetWeight = ((LinearLayout.LayoutParams) child.getLayoutParams()).weight;
                    }
                }
            }
        }
        // A sum of 0, from null arguments or children without weight, becomes 4 so that
        // ellipsizeCount never divides by zero.
        if (totalWeightSum == 0) {
            totalWeightSum = 4;
        }
        weights[0] = totalWeightSum;
        weights[1] = targetWeight;
        return weights;
    }

    /**
     * 评论被点击了
     *
     * @param v
     */
    public final void dispatchCommentClick(View v) {
        if (UserInfo.getInstance().isLogin()) {
            if (listener != null) {
                listener.commentOnClick(v);
            }
        } else {
            navigateToLogin();
        }
    }
}
