/*
 * Provides the comment input bar of an article detail page: a LinearLayout that inflates either a
 * plain layout or a forward layout, and inside it a text box capped at a configured length,
 * @-mentions, an emoticon strip and panel, and, in forward mode, vote, link and pin-to-top
 * controls. Links are typed into the box as a placeholder that starts with "[link]". An image span
 * draws the placeholder as an icon and a colour span tints it, and linkMap records the real anchor
 * markup for it; getContent swaps each placeholder back to that markup when the comment is
 * published. Callers configure the bar through the chained setters, then call setCommentData,
 * which fills the text and schedules the keyboard-state detector on main-thread idle; the panel
 * toggles do nothing until that detector exists. Results of the screens this bar opens come back
 * through insertAtName, handleVoteResult and insertSearchLink. saveRecentEmoticons persists the
 * emoticon order and unregisters from the detector.
 */
package com.valdazo.tanke.ui.detailpage.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.SearchLinkModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonKeyboard;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeStateDetector;
import com.valdazo.tanke.ui.detailpage.emoticon.ImeUtils;
import com.valdazo.tanke.ui.mypage.MyAttentionActivity;
import com.valdazo.tanke.widget.HappyImageButton;
import com.valdazo.tanke.widget.SelectionEditText;
import com.valdazo.tanke.widget.ShadowLayout;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model2.EventTracker;

import dialog.AlertDialogBuilder;



import com.alibaba.fastjson.JSON;

import app.view2.CenteredImageSpan;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import app.util.AppLog;
import app.util.AppPrefs;
import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import com.bumptech.glide.Glide;

/**
 * Comment input bar that also acts as its own focus, animation, emoticon-keyboard and
 * keyboard-state listener, so the helper objects call back into this one instance.
 */
public class CommentBar extends LinearLayout implements View.OnFocusChangeListener, Animation.AnimationListener, EmoticonKeyboard.OnEmoticonClickListener, ImeUtils.ImeStateListener {

    /**
     * Request code that openAtFriendPicker passes to startActivityForResult, so the host activity
     * can tell the mention picker's result apart in onActivityResult.
     */
    public static int REQUEST_CODE_AT = 101;
    public static int REQUEST_CODE_VOTE = 102;
    public static int REQUEST_CODE_LINK = 103;

    /**
     * Kept from the constructor and used for inflation, Glide loads and keyboard calls, before any
     * Activity has been supplied.
     */
    private final Context context;
    /**
     * Set only by setCommentData; until then it is null, and openAtFriendPicker falls back to the
     * login screen instead of starting the picker.
     */
    protected Activity activity;
    protected SelectionEditText editText; // 输入框
    private HappyImageButton atButton; // @按钮
    private HappyImageButton emojiButton; // 表情按钮
    private HappyImageButton topButton; // 置顶按钮
    private HappyImageButton voteButton; // 投票按钮
    private HappyImageButton linkButton; // 链接按钮
    private TextView wordCountView; // 字数统计
    private TextView publishButton; // 发布
    private View dividerView; // 分割线
    private RelativeLayout emoticonLayout; // 表情Layout
    private LinearLayout emoticonContainer; // 默认表情容器布局
    private EmoticonKeyboard emoticonKeyboard; // 表情面板
    private LinearLayout deleteLayout; // 删除按钮布局
    /**
     * A value of zero or less blocks the vote editor: each vote entry point shows a toast and
     * returns instead of opening it.
     */
    private int articleId; // 文章id
    protected CommentClickListener commentClickListener;
    /**
     * Recomputed in afterTextChanged on every edit; updatePublishButton combines it with
     * forwardChecked to enable publishing.
     */
    private boolean hasText; // 是否有文字内容
    private String originTitle = ""; // 转发相关
    private LinearLayout commentBarLayout;
    /**
     * Holds whether the soft keyboard was visible when updateKeyboardState last ran;
     * focusEditTextIdle reads it to decide whether to bring the keyboard back.
     */
    private boolean hasEmoticonPanelForEdit; // 临时记录键盘是否显示，用于控制是否重新弹出键盘


    // 转发模式
    private RelativeLayout forwardBarLayout;
    /**
     * Its change listener copies the checked state into forwardChecked, which drives both the
     * publish button and the publish path.
     */
    private CheckBox forwardCheckBox; // 转发到故事圈
    private LinearLayout commentHintLayout; // 评论提示布局
    private TextView commentHintView, commentTipsView, topTipsView; // 评论提示
    private LinearLayout originContentLayout; // 原文容器
    private TextView originContentView; // 原文内容
    private ImageView userHeadView; // 用户头像
    private LinearLayout voteLayout, linkLayout; // 投票、链接
    private ImageView voteToolIcon, linkIcon; // 投票、链接图标
    private TextView voteCountView, linkCountView; // 投票、链接数量
    private TextView voteTitle; // 投票标题
    private ImageView voteRemove, voteIcon; // 移除投票按钮、投票图标

    /**
     * Mirrors forwardCheckBox; publishComment uses it to decide between forwarding and an ordinary
     * comment.
     */
    private boolean forwardChecked; // 是否勾选转发到故事圈
    /**
     * Set by the emoticon toggle and read by onImeStateChanged, which shows or hides the panel to
     * match once the keyboard state changes.
     */
    private boolean emoticonShown; // 是否显示表情面板
    /**
     * Chooses which layout initViews inflates. Setting it alone does not re-inflate; only
     * setForwardArticle calls initViews again.
     */
    private boolean forwardMode; // 是否是转发模式
    /**
     * Passed to CommentClickListener.commentClick on publish and reflected in the top button's
     * icon.
     */
    private boolean topEnabled; // 是否置顶
    /**
     * Read only inside initViews, so it must be set before the re-inflation that setForwardArticle
     * triggers to affect the top, vote and link buttons.
     */
    private boolean voteEnabled; // 是否显示投票、链接及置顶按钮
    /**
     * When true, turning pinning on, by button or after creating a vote, goes through
     * showTopExistsDialog instead of switching at once.
     */
    private boolean needTopConfirm; // 是否需要让用户确认弹窗
    private boolean forwardArticle; // 是否使用转发功能
    /**
     * Public copy of the last value given to setOriginContent, kept even when the plain-layout
     * views are absent.
     */
    public String originContentText; // 原文内容

    private boolean useDefaultStyle = true;
    /**
     * Raw content supplied by setCommentData; fillEditTextContent rewrites its anchor tags to link
     * placeholders in place before showing it.
     */
    private String initialContent = "";
    // 输入框最大输入数量
    private int maxLength;

    /**
     * Loaded by initAnimations, which registers this bar as listener; the listener callbacks only
     * log.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    /**
     * Called from publishComment before the comment callback when forward mode is on and the box
     * is ticked.
     */
    private ForwardListener forwardListener;

    /**
     * Maps each link placeholder as it appears in the box to the anchor markup to submit. Created
     * lazily by the link buttons and fillEditTextContent; getContent substitutes it, and the
     * backspace handler acts only while it is non-empty.
     */
    private Map<String, String> linkMap;

    /**
     * First-use tip bubble in the forward layout, shown once per install as recorded in AppPrefs.
     */
    private ShadowLayout forwardTipsLayout;


    // 投票相关
    private boolean toolsShown; // 是否显示投票，链接面板
    /**
     * Inflated from a ViewStub by toggleToolsBar on first use, so it stays null until then and
     * every other use checks for null.
     */
    private LinearLayout toolsBar; // 投票，链接容器
    private RoundFrameLayout voteContainer, linkContainer; // 投票、链接图标容器

    private View deleteDivider; // 删除按钮顶部分割线
    /**
     * Created on main-thread idle by initEmoticonPanel; while it is null both panel toggles return
     * at once.
     */
    private ImeStateDetector emoticonManager;// 键盘工具类
    /**
     * Emoticons picked in this session, most recent first and without repeats; saveRecentEmoticons
     * moves them to the front of the stored list.
     */
    private List<EmoticonEntity> recentEmoticons; // 最近使用过的表情
    /**
     * List shown in the strip, loaded from preferences or the built-in defaults;
     * saveRecentEmoticons reorders and saves it.
     */
    private List<EmoticonEntity> emoticonEntities; // 要显示的表情列表，包含最近使用过的表情

    /**
     * Every constructor inflates right away; forwardMode is still false at that point, so the
     * plain layout is used until setForwardArticle switches it.
     */
    public CommentBar(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Builds or rebuilds the whole bar from the current flags. removeAllViews lets a second call
     * replace the previous layout instead of stacking a new one on top of it.
     */
    private void initViews() {
        removeAllViews();
        // The forward layout carries the checkbox, avatar, vote row and tool buttons; the plain
        // one carries the origin-content row instead.
        LayoutInflater.from(context).inflate(forwardMode ? R.layout.comment_bar_with_forward : R.layout.comment_bar, this);
        editText = (SelectionEditText) findViewById(R.id.et_comment_bar);
        atButton = (HappyImageButton) findViewById(R.id.btn_bottom_bar_atail);
        emojiButton = (HappyImageButton) findViewById(R.id.btn_bottom_bar_emoji);
        wordCountView = (TextView) findViewById(R.id.tv_comment_bar_word_count);
        dividerView = findViewById(R.id.v_comment_bar_divider);
        commentBarLayout = (LinearLayout) findViewById(R.id.ll_comment_bar);
        publishButton = (TextView) findViewById(R.id.tv_publish);
        // Button styling follows the theme as it is at inflation time; applyTheme does not restyle
        // this button.
        publishButton.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.selector_button_bg_night : R.drawable.selector_button_bg);
        publishButton.setTextColor(getResources().getColorStateList(ThemeManager.isNightTheme ? R.color.selector_forward_publish_night : R.color.selector_forward_publish));
        publishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                publishComment();
            }
        });

        // 初始化转发模式view
        if (forwardMode) {
            forwardBarLayout = (RelativeLayout) findViewById(R.id.rl_comment_bar);
            commentHintLayout = (LinearLayout) findViewById(R.id.ll_comment_hint);
            forwardCheckBox = (CheckBox) findViewById(R.id.checkbox_forward);
            userHeadView = (ImageView) findViewById(R.id.iv_icon);

            // Everything in this branch exists only in the forward layout, so these fields stay
            // null while the plain layout is in use.
            forwardBarLayout.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
            forwardCheckBox.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.checkbox_forward_bg_night : R.drawable.checkbox_forward_bg);
            commentHintView = (TextView) findViewById(R.id.tv_comment_hint);
            commentHintView.setTextColor(ContentTextHelper.getMinorTextColor());
            commentTipsView = (TextView) findViewById(R.id.tv_comment_tips);
            commentTipsView.setTextColor(ContentTextHelper.getSecondaryTextColor());
            topTipsView = (TextView) findViewById(R.id.tv_comment_top_tips);
            topTipsView.setTextColor(ContentTextHelper.getSecondaryTextColor());
            commentTipsView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tip text flips the checkbox, whose change listener then updates
                    // forwardChecked and the publish button.
                    forwardCheckBox.setChecked(!forwardChecked);
                }
            });

            linkButton = (HappyImageButton) findViewById(R.id.btn_bottom_bar_link);
            linkButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The map is created before the search screen opens, so insertSearchLink has
                    // somewhere to record the new placeholder when the result comes back.
                    if (linkMap == null) {
                        linkMap = new HashMap<>();
                    }
                    Navigator.openSearchLink(activity);
                }
            });

            voteButton = (HappyImageButton) findViewById(R.id.btn_bottom_bar_vote);
            voteButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Guard shared by every vote entry point: an article id of zero or less means
                    // no vote can be attached.
                    if (articleId <= 0) {
                        CommonUtils.showShortToast("文章id不存在，请退出重试！");
                        return;
                    }
                    Navigator.openVoteEdit(activity, articleId);
                }
            });

            forwardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    forwardChecked = isChecked;
                    // Ticking the box can enable publishing even with an empty text box, because
                    // canPublish is hasText or forwardChecked.
                    updatePublishButton();
                    if (forwardChecked) {
                        CommonUtils.showShortToast("转发到故事圈");
                    }
                }
            });


            topButton = (HappyImageButton) findViewById(R.id.btn_bottom_bar_top);
            // The top button gets a listener only when votes are enabled at inflation time;
            // otherwise it is hidden and has no handler.
            if (voteEnabled) {
                topButton.setVisibility(VISIBLE);
                topButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pinning needs some non-blank text; whitespace-only input counts as empty
                        // here.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            CommonUtils.showShortToast("评论内容为空，无法置顶");
                            return;
                        }

                        // Off with confirmation needed opens the dialog. On turns off directly.
                        // Off with no confirmation needed turns on. So turning the pin off never
                        // asks.
                        if (topEnabled || !needTopConfirm) {
                            topEnabled = !topEnabled;
                            // The pinned icon has no night variant; only the unpinned icon follows
                            // the theme.
                            topButton.setImageResource(topEnabled ? R.drawable.icon_pinglun_zhiding_y : (ThemeManager.isNightTheme ? R.drawable.icon_pinglun_zhiding_n_night : R.drawable.icon_pinglun_zhiding_n));
                            if (topEnabled) {
                                CommonUtils.showShortToast("发布后置顶");
                            }
                        } else {
                            // 已有置顶评论，弹窗让用户确认
                            showTopExistsDialog();
                        }
                    }
                });
            } else {
                topButton.setVisibility(GONE);
            }

            voteButton.setVisibility(voteEnabled ? VISIBLE : GONE);
            linkButton.setVisibility(voteEnabled ? VISIBLE : GONE);

            forwardTipsLayout = (ShadowLayout) findViewById(R.id.sl_forward_tips);
            // The preference is written before the tip is hidden, so the tip shows at most once
            // even if this bar is rebuilt.
            if (!AppPrefs.isCommentForwardTipsShown()) {
                AppPrefs.setCommentForwardTipsShown(true);
                forwardTipsLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        forwardTipsLayout.setVisibility(GONE);
                    }
                });

                // Hides the tip after 4000 ms (four seconds) if the user has not already tapped it
                // away.
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        forwardTipsLayout.setVisibility(GONE);
                    }
                }, 4000L);

            } else {
                forwardTipsLayout.setVisibility(GONE);
            }

            // Shows the current user's avatar, falling back to the theme's default photo while
            // loading or when the load fails.
            Glide.with(context).load(UserInfo.getInstance().getHead()).placeholder(ThemeManager.imgMePhotoId).error(ThemeManager.imgMePhotoId).into(userHeadView);
            voteTitle = (TextView) findViewById(R.id.tv_vote_title);
            voteTitle.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (articleId <= 0) {
                        CommonUtils.showShortToast("文章id不存在，请退出重试！");
                        return;
                    }
                    Navigator.openVoteEdit(activity, articleId);
                }
            });

            voteIcon = (ImageView) findViewById(R.id.iv_vote_icon);
            voteRemove = (ImageView) findViewById(R.id.iv_vote_remove);
            voteRemove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a vote clears the stored vote info, so setCommentData no longer
                    // restores the vote row; the pin state is left as it is.
                    AppPrefs.setCurrentVoteInfo(null);
                    voteTitle.setVisibility(GONE);
                    voteRemove.setVisibility(GONE);
                    voteIcon.setVisibility(GONE);
                }
            });

            RelativeLayout voteRl = (RelativeLayout) findViewById(R.id.rl_vote);
            // An empty handler that consumes taps on the vote row so they do not reach the views
            // behind it.
            voteRl.setOnClickListener(view -> {
                // 拦截点击，不传递给父view
            });

            emoticonContainer = (LinearLayout) findViewById(R.id.ll_emoji);
            // loadEmoticons adds its views to emoticonContainer, so the container must be looked
            // up first.
            loadEmoticons();

            ImageView moreEmoji = (ImageView) findViewById(R.id.iv_more_emoji);
            moreEmoji.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_biaoqing_night : R.drawable.icon_pinglun_biaoqing);
            // Horizontal gradient drawn over the end of the emoticon strip next to the more
            // button.
            findViewById(R.id.v_mask).setBackground(ThemeManager.createGradientDrawable(0, ThemeManager.bgWhite, 0, GradientDrawable.Orientation.LEFT_RIGHT));
            findViewById(R.id.v_mask_bg).setBackgroundColor(ContentTextHelper.getInputBgColor());

            moreEmoji.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    toggleEmoticonPanel();
                }
            });
        } else {
            // In the plain layout only the origin-content views are bound; setOriginContent fills
            // them later.
            originContentView = (TextView) findViewById(R.id.tv_origin_content);
            originContentLayout = (LinearLayout) findViewById(R.id.ll_origin_content);

        }


        // maxLength must be loaded before bindListeners, because the LengthFilter created there
        // keeps the value it is given.
        loadMaxLength();
        bindListeners();
        applyTheme();
    }

    /**
     * 加载表情
     */
    private void loadEmoticons() {
        // 默认表情（显示底部偏好栏）
        emoticonEntities = AppPrefs.getEmojiList();
        // An empty or missing stored list falls back to the built-in defaults, which
        // initDefaultEmoticons also writes to preferences.
        if (emoticonEntities == null || emoticonEntities.isEmpty()) {
            initDefaultEmoticons();
        }
        // The recent list restarts empty on each load; only saveRecentEmoticons carries it into
        // preferences.
        recentEmoticons = new ArrayList<>();
        // Splits the free width into six gaps. If dpToPx(278) returned 834 on a 1080-pixel-wide
        // screen, each gap would be (1080 - 834) / 6 = 41 pixels.
        int itemMargin = (CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(278)) / 6;
        emoticonContainer.removeAllViews();
        for (int i = 0; i < emoticonEntities.size(); i++) {
            ImageView imageView = new ImageView(context);
            emoticonContainer.addView(imageView);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The last item gets an extra 26 dp of right margin on top of the gap.
            params.rightMargin = i == emoticonEntities.size() - 1 ? (itemMargin + CommonUtils.dpToPx(26)) : itemMargin;
            imageView.setLayoutParams(params);
            final EmoticonEntity emoticonEntity = emoticonEntities.get(i);
            // Each item captures its own entity, so a tap inserts that emoticon and moves it to
            // the front of the recent list.
            imageView.setOnClickListener(v -> onEmoticonItemClick(emoticonEntity, v));
            // 表情图片为空的时候，清除cache重新初始化
            if (TextUtils.isEmpty(emoticonEntity.getResName())) {
                AppPrefs.setEmojiListJson("");
                loadEmoticons();
                break;
            }
            int drawableId = ContentTextHelper.getDrawableIdByName(emoticonEntity.getResName());
            // A positive id means the image is bundled with the app; otherwise the big image is
            // fetched from its URL.
            if (drawableId > 0) {
                imageView.setImageResource(drawableId);
            } else {
                String url = emoticonEntities.get(i).getBigUrl();
                Glide.with(context).load(url).into(imageView);
            }
        }
    }

    /**
     * 表情项的点击事件
     *
     * @param emoticonEntity
     * @param view
     */
    private void onEmoticonItemClick(EmoticonEntity emoticonEntity, View view) {
        // Inserts the emoticon at the cursor, then moves it to the head of the recent list without
        // repeats: recent [A, B] and a tap on B gives [B, A].
        onEmoticonClicked(emoticonEntity, false);
        recentEmoticons.remove(emoticonEntity);
        recentEmoticons.add(0, emoticonEntity);
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // Both animations report to this bar's AnimationListener methods, which only log.
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_commentbar_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_commentbar_out);
        showAnimation.setAnimationListener(this);
        hideAnimation.setAnimationListener(this);
    }

    /**
     * 统一处理各种监听事件
     */
    public void bindListeners() {
        // @按钮
        atButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through login when needed; the picker's result later comes back through
                // insertAtName.
                openAtFriendPicker();
            }
        });



        // 贴图按钮
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the more button in the forward layout; it does nothing until
                // initEmoticonPanel has created the detector.
                toggleEmoticonPanel();
            }
        });



        // 限制输入数量，实时统计字数
        editText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength) });
        editText.setOnFocusChangeListener(this);
        // Keeps hasText, the publish button, the forward hint and the word counter in step with
        // each edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // A box holding only spaces still counts as text here, unlike the whitespace check
                // done before pinning.
                hasText = count > 0;
                updatePublishButton();
                // The forward hint shows only while the box is empty.
                if (forwardMode && commentHintLayout != null) {
                    commentHintLayout.setVisibility(hasText ? GONE : VISIBLE);
                }
                // Cuts anything beyond maxLength down to its first maxLength characters: with a
                // limit of 500, 503 characters become 500. clear and append run this watcher
                // again, and that nested run finds count equal to the limit.
                if (count > maxLength) {
                    // 超过最大长度时截断输入内容
                    String string = s.toString().substring(0, maxLength);
                    s.clear();
                    s.append(string);

                    count = s.length();
                }
                // Fills the counter resource with the current count and the limit, for example 120
                // and 500.
                wordCountView.setText(CommonUtils.getStringFormat(R.string.detail_page_count_placeholder, count, maxLength));
            }
        });

        // 选区不拆分着色的链接、@内容
        editText.setOnSelectionChangeListener(new SelectionEditText.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(int selectionStart, int selectionEnd) {
                // Stops a selection from splitting any coloured run, which covers both mentions
                // and links. With a span over 5..12 and the cursor at 7, the start becomes 5 and
                // the end becomes 12, so the whole run is selected.
                Editable editable = editText.getText();
                if (editable instanceof SpannableStringBuilder) {
                    SpannableStringBuilder builder = (SpannableStringBuilder) editable;
                    ForegroundColorSpan[] spans = builder.getSpans(0, builder.length(), ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : spans) {
                        int rangStart = builder.getSpanStart(span);
                        int rangEnd = builder.getSpanEnd(span);
                        boolean needChangeSelection = false;
                        // Strict comparisons leave a cursor sitting exactly on a span edge alone;
                        // setSelection then fires this listener again, and with both ends on edges
                        // nothing changes the second time.
                        if (selectionStart > rangStart && selectionStart < rangEnd) {
                            selectionStart = rangStart;
                            needChangeSelection = true;
                        }
                        if (selectionEnd < rangEnd && selectionEnd > rangStart) {
                            selectionEnd = rangEnd;
                            needChangeSelection = true;
                        }
                        if (needChangeSelection) {
                            editText.setSelection(selectionStart, selectionEnd);
                        }
                    }
                }
            }
        });

        // 处理backSpace删除整个链接
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacts only to the key-down of a delete key and only once a link has been
                // recorded, but then applies to every coloured run, mentions included.
                if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    Editable editable = editText.getText();
                    int selectionStart = editText.getSelectionStart();
                    // Without any recorded link the key is passed through untouched.
                    if (linkMap == null || linkMap.isEmpty()) {
                        return false;
                    }
                    ForegroundColorSpan[] spans = editable.getSpans(0, editable.length(), ForegroundColorSpan.class);
                    for (ForegroundColorSpan span : spans) {
                        int start = editable.getSpanStart(span);
                        int end = editable.getSpanEnd(span);
                        // With a run over 0..10 and the cursor anywhere in 1..10, characters 0..9
                        // are removed here. Returning false lets the normal backspace remove the
                        // last one, so the whole run disappears.
                        if (selectionStart > start && selectionStart <= end) {
                            editable.delete(start, end - 1);
                            editable.removeSpan(span);
                            return false;
                        }

                    }

                }
                return false;
            }
        });

    }

    /**
     * 设置是否使用转发功能
     *
     * @param forwardArticle
     */
    public CommentBar setForwardArticle(boolean forwardArticle) {
        // Turning forwarding on latches forwardMode to true. A later false does not switch back,
        // but it still re-inflates while the mode is set. The rebuild drops typed text and bound
        // state, so call this before setCommentData and after setVoteEnabled and
        // setNeedTopConfirm.
        this.forwardArticle = forwardArticle;
        if (forwardArticle) {
            forwardMode = true;
        }
        if (forwardMode) {
            initViews();
        }
        // Setting the checkbox fires its listener, so forwardChecked and the publish button follow
        // the argument.
        if (forwardCheckBox != null) {
            forwardCheckBox.setChecked(forwardArticle);
        }
        return this;
    }

    /**
     * 设置转发监听
     */
    public CommentBar setForwardListener(ForwardListener listener) {
        this.forwardListener = listener;
        return this;
    }

    /**
     * 是否需要在置顶前让用户确认
     *
     * @param needTopConfirm
     */
    public CommentBar setNeedTopConfirm(boolean needTopConfirm) {
        // Returns this so the setters can be chained.
        this.needTopConfirm = needTopConfirm;
        return this;
    }

    public CommentBar setForwardMode(boolean forwardMode) {
        // Only records the flag; nothing is re-inflated until setForwardArticle runs.
        this.forwardMode = forwardMode;
        return this;
    }

    /**
     * 设置原文内容
     */
    public CommentBar setOriginContent(String content) {
        this.originContentText = content;
        // These views exist only in the plain layout; in forward mode just the field is updated.
        if (originContentView != null && originContentLayout != null) {
            if (!TextUtils.isEmpty(content)) {
                originContentView.setText(content);
                originContentLayout.setVisibility(VISIBLE);
            } else {
                originContentLayout.setVisibility(GONE);
            }
        }
        return this;
    }

    /**
     * 设置评论提示文字
     *
     * @param content
     */
    public CommentBar setHint(String content) {
        // Goes straight to editText, so it must be called again after any re-inflation to survive
        // it.
        editText.setHint(content);
        return this;
    }

    /**
     * 设置是否显示投票、链接及置顶按钮
     */
    public CommentBar setVoteEnabled(boolean voteEnabled) {
        // Has no visible effect unless the bar is re-inflated afterwards, as setForwardArticle
        // does.
        this.voteEnabled = voteEnabled;
        return this;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AppLog.info("1", "onAnimationEnd animation:" + animation);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        AppLog.info("1", "onAnimationRepeat animation:" + animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        AppLog.info("1", "onAnimationStart animation:" + animation);
    }

    @Override
    public void onEmoticonClicked(EmoticonEntity emoticonEntity, boolean isFirstStep) {
        // The first-step call turns into a delete: a synthetic delete key-down goes straight to
        // the box's onKeyDown.
        if (isFirstStep) {
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
        } else {
            final String textImgName = emoticonEntity.getNameContent();
            final Editable editable = editText.getText();
            final int selectionStart = editText.getSelectionStart();
            int resId = emoticonEntity.getResId();
            // A non-zero resource id means a bundled image: insert the emoticon's text, then
            // rebuild the text with an image span over exactly those characters. With the cursor
            // at 4 and a 4-character name, the span covers 4..8 and the cursor moves to 8.
            if (resId != 0) {
                editable.insert(selectionStart, textImgName);
                SpannableString spannableString = new SpannableString(editable);
                CenteredImageSpan span = new CenteredImageSpan(getContext(), emoticonEntity.getResId());
                spannableString.setSpan(span, selectionStart, selectionStart + textImgName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // setText replaces the whole content, so the cursor is reset by hand right after.
                editText.setText(spannableString);

                // 移动光标到插入的表情之后
                editText.setSelection(selectionStart + textImgName.length());
            } else {
                String url = emoticonEntity.getUrl();
                // Remote emoticons are inserted only after Glide delivers the bitmap, at the
                // cursor position at that moment rather than at the time of the tap; a null URL
                // inserts nothing.
                if (url != null) {
                    Glide.with(getContext())
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Drawable drawable = new BitmapDrawable(getContext().getResources(), resource);
                                    // Bounds of 22 dp square make the downloaded image the same
                                    // size whatever its source resolution.
                                    drawable.setBounds(0, 0, CommonUtils.dpToPx(22), CommonUtils.dpToPx(22));
                                    CenteredImageSpan span = new CenteredImageSpan(drawable);

                                    Editable editable = editText.getText();
                                    int selectionStart = editText.getSelectionStart();
                                    editable.insert(selectionStart, textImgName);
                                    SpannableString spannableString = new SpannableString(editable);
                                    spannableString.setSpan(span, selectionStart, selectionStart + textImgName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    editText.setText(spannableString);

                                    // 移动光标到插入的表情之后
                                    editText.setSelection(selectionStart + textImgName.length());
                                }
                            });
                }
            }
        }
    }

    /**
     * 初始化表情默认数据
     */
    private void initDefaultEmoticons() {
        // Builds the nine built-in emoticons in their fixed order and saves them to preferences as
        // JSON.
        emoticonEntities = new ArrayList<>();
        emoticonEntities.add(new EmoticonEntity(9, 84, R.drawable.icon_guzhang, R.drawable.icon_guzhang_b, "鼓掌", "icon_guzhang_b"));
        emoticonEntities.add(new EmoticonEntity(3, 96, R.drawable.icon_jizhi, R.drawable.icon_jizhi_b, "机智", "icon_jizhi_b"));
        emoticonEntities.add(new EmoticonEntity(2, 98, R.drawable.icon_jianxiao, R.drawable.icon_jianxiao_b, "奸笑", "icon_jianxiao_b"));
        emoticonEntities.add(new EmoticonEntity(10, 82, R.drawable.icon_bixin, R.drawable.icon_bixin_b, "比心", "icon_bixin_b"));
        emoticonEntities.add(new EmoticonEntity(12, 78, R.drawable.icon_zhuakuang, R.drawable.icon_zhuakuang_b, "抓狂", "icon_zhuakuang_b"));
        emoticonEntities.add(new EmoticonEntity(13, 76, R.drawable.icon_tuxue, R.drawable.icon_tuxue_b, "吐血", "icon_tuxue_b"));
        emoticonEntities.add(new EmoticonEntity(14, 74, R.drawable.icon_penxue, R.drawable.icon_penxue_b, "喷血", "icon_penxue_b"));
        emoticonEntities.add(new EmoticonEntity(16, 70, R.drawable.icon_xiaoku, R.drawable.icon_xiaoku_b, "笑哭", "icon_xiaoku_b"));
        emoticonEntities.add(new EmoticonEntity(7, 88, R.drawable.icon_chigua, R.drawable.icon_chigua_b, "吃瓜", "icon_chigua_b"));
        AppPrefs.setEmojiListJson(JSON.toJSONString(emoticonEntities));
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputForEditor() {
        // Hides the keyboard for the text box.
        ImeUtils.hideSoftInput(context, editText);
    }

    /**
     * 进入@好友界面
     */
    private void openAtFriendPicker() {
        // Needs both a logged-in user and an Activity from setCommentData; otherwise it opens the
        // login flow instead.
        if (UserInfo.getInstance().isLogin() && activity != null) {
            ImeUtils.hideSoftInput(context, editText);
            Intent intent = new Intent();
            intent.putExtra("isFromMyPageAttention", false);
            intent.putExtra("isFromMyPageFrans", false);
            intent.putExtra("isFromAt", true);
            intent.setClass(activity, MyAttentionActivity.class);
            // The extras mark the attention screen as a mention picker; its result is meant for
            // insertAtName.
            activity.startActivityForResult(intent, REQUEST_CODE_AT);
        } else {
            jumpToLogin();
        }
    }

    /**
     * 跳转登录
     */
    private void jumpToLogin() {
        // Uses the bar's own context, so it works even before setCommentData has supplied an
        // Activity.
        Navigator.openLoginOrOneTap(context);
    }

    public boolean isEmoticonVisible() {
        // Reads the lazily inflated panel, which exists only after the first toggleEmoticonPanel
        // call.
        return emoticonLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏表情面板
     */
    public void hideEmoticonPanel() {
        // The flags can be true only after their panels were inflated, so the flag checks also
        // keep the null panels from being touched.
        if (emoticonShown) {
            emoticonShown = false;
            emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
            emoticonLayout.setVisibility(GONE);
        }
        if (toolsShown) {
            toolsShown = false;
            toolsBar.setVisibility(GONE);
        }
    }

    /**
     * 弹出键盘
     */
    private void showEmoticonTip() {
        // Requests the soft keyboard for the text box.
        ImeUtils.showSoftInput(context, editText);
    }


    /**
     * 初始化默认数据
     */
    public void loadMaxLength() {
        // Takes the articleCommentMax config value, defaulting to 500.
        maxLength = CommonUtils.getConfigInt(context, "articleCommentMax", 500);

    }

    /**
     * 获取输入框内容
     *
     * @return
     */
    public String getContent() {
        // Swaps every link placeholder still in the text for its anchor markup. For example,
        // "[link]《T》 post\n" becomes the stored anchor string for that link. Placeholders the user
        // has deleted are simply not found.
        if (editText != null) {
            String input = editText.getText().toString();
            // Substitution runs only when the text contains the "[link]" marker and at least one
            // mapping exists.
            if (!TextUtils.isEmpty(input) && input.contains("[link]") && linkMap != null && !linkMap.isEmpty()) {
                for (Map.Entry<String, String> entry : linkMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (input.contains(key)) {
                        // a链接占位符替换到服务器解析的格式
                        input = input.replace(key, value);
                    }
                }
            }
            // Logs the final text, substitutions included, on every call.
            AppLog.error("CommentBar", "---final comment---" + input);
            return input;
        }
        return "";
    }

    /**
     * 获取输入框
     *
     * @return
     */
    public EditText getEditText() {
        // Returns the current box, which changes when initViews re-inflates the bar.
        if (editText != null) {
            return editText;
        }
        return null;
    }

    public void insertAtName(Intent intent) {
        // Inserts "@name " at the cursor and colours it as one run. With the cursor at 3 and the
        // name "abc", the 5 characters cover 3..8 and the cursor ends at 8.
        int selectionStart = editText.getSelectionStart();
        if (intent.hasExtra("atailName")) {
            String atailName = intent.getStringExtra("atailName");
            if (!CommonUtils.isEmpty(atailName)) {
                String content = String.format("@%s ", atailName);
                Editable editable = editText.getText();
                editable.insert(selectionStart, content);
                SpannableString spannableString = new SpannableString(editable);
                int blueColor = Color.parseColor("#4169ce");
                spannableString.setSpan(new ForegroundColorSpan(blueColor), selectionStart, selectionStart + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The copy made by SpannableString keeps the existing spans, so earlier mentions
                // and emoticons survive the setText.
                editText.setText(spannableString);
                editText.setSelection(selectionStart + content.length());
            }
        }
    }

    /**
     * 插入投票
     *
     * @param intent
     */
    public void handleVoteResult(Intent intent) {
        // Type 1 shows the vote stored in AppPrefs; type 2 removes it and unpins. Both touch views
        // that exist only in the forward layout.
        if (intent != null && intent.hasExtra("voteOperationType")) {
            int operationType = intent.getIntExtra("voteOperationType", 0);
            if (operationType == 1) {
                VoteInfoModel model = AppPrefs.getCurrentVoteInfo();
                if (model != null) {
                    voteTitle.setText(model.getTitle());
                    voteTitle.setVisibility(VISIBLE);
                    voteRemove.setVisibility(VISIBLE);
                    voteIcon.setVisibility(VISIBLE);
                    // Fills in a default line only when the box is blank, so text the user typed
                    // is kept.
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        editText.setText("我发起了投票，大家快来参与吧！");
                        editText.setSelection(editText.getText().length());
                    }
                    // Creating a vote goes straight to pinning: through the dialog when another
                    // comment is already pinned, otherwise at once.
                    if (needTopConfirm) {
                        // 已有置顶评论，弹窗让用户确认
                        showTopExistsDialog();
                    } else {
                        topEnabled = true;
                        topButton.setImageResource(R.drawable.icon_pinglun_zhiding_y);
                        CommonUtils.showShortToast("发布后置顶");
                    }
                }
            } else if (operationType == 2) {
                // Cancelling the vote also turns pinning off, unlike the remove icon, which leaves
                // the pin as it is.
                AppPrefs.setCurrentVoteInfo(null);
                voteTitle.setVisibility(GONE);
                voteRemove.setVisibility(GONE);
                voteIcon.setVisibility(GONE);
                topEnabled = false;
                topButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_zhiding_n_night : R.drawable.icon_pinglun_zhiding_n);
            }
        }

    }

    /**
     * 插入搜索链接
     *
     * @param intent
     */
    public void insertSearchLink(Intent intent) {
        // Adds a chosen search result as a link placeholder at the cursor and records the anchor
        // markup it stands for in linkMap.
        if (intent != null && intent.hasExtra("selectedLink")) {
            SearchLinkModel searchLinkModel = (SearchLinkModel) intent.getSerializableExtra("selectedLink");
            if (searchLinkModel == null) {
                return;
            }
            int selectionStart = editText.getSelectionStart();
            Editable editable = editText.getText();
            String title = searchLinkModel.getTitle();
            // A result without a title inserts nothing.
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // Author segment is "name·" or empty when there is no author.
            String user = TextUtils.isEmpty(searchLinkModel.getAuthorName()) ? "" : (searchLinkModel.getAuthorName() + "·");
            // 去掉高亮标签 <hl>xxxx</hl>
            title = title.replaceAll("<hl>", "");
            // Strips the search highlight tags from the title.
            title = title.replaceAll("</hl>", "");
            // 占位符
            String prefix = selectionStart == 0 || editable.charAt(selectionStart - 1) == '\n' ? "" : "\n";
            String rawTitle = prefix + "[link]";
            // 占位符 标题 《xxx》 + 作者昵称 + 类型
            String placeholderTitle = rawTitle + "《" + title + "》" + " " + user + ContentTextHelper.getTypeLabel(searchLinkModel.getType()) + "\n";
            // 实际提交的内容 a链接 《xxx》 + 作者昵称 + 类型
            String linkTitle = prefix + ContentTextHelper.buildLinkOpenTag(searchLinkModel) + "《" + title + "》" + " " + user + ContentTextHelper.getTypeLabel(searchLinkModel.getType()) + "</a>\n";
            // 统一存储在linkMap中，提交时替换占位符
            linkMap.put(placeholderTitle, linkTitle);
            // The key stored in linkMap is exactly this inserted text; getContent and the
            // backspace handler depend on that match.
            editable.insert(selectionStart, placeholderTitle);
            SpannableString spannableString = new SpannableString(editable);
            // A fresh 15 dp link icon is set up for each insertion.
            Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_pinglun_lianjie);
            drawable.setBounds(0, 0, CommonUtils.dpToPx(15), CommonUtils.dpToPx(15));
            CenteredImageSpan span = new CenteredImageSpan(drawable, 0);
            // The icon covers only the prefix plus "[link]" (6 characters, or 7 with the newline),
            // so the placeholder is drawn as the link icon. The blue colour then covers the whole
            // inserted placeholderTitle.
            spannableString.setSpan(span, selectionStart, selectionStart + rawTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF206CCA")), selectionStart, selectionStart + placeholderTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setText(spannableString);
            // Puts the cursor at the very end of the text, not just after the inserted link.
            editText.setSelection(editText.getText().length());
            AppLog.error("CommentBar", "comment string--->" + (editText.getText().toString()));
        }
    }

    /**
     * 保存最近使用过的表情并移除键盘监听
     */
    public void saveRecentEmoticons() {
        // Moves this session's picks to the front and saves the list. With [A, B, C, D] and recent
        // [C, A], the list becomes [C, A, B, D].
        if (recentEmoticons != null && !recentEmoticons.isEmpty()) {
            for (int i = 0; i < recentEmoticons.size(); i++) {
                EmoticonEntity item = recentEmoticons.get(i);
                if (item != null) {
                    // Removal matches entries by equals, so each pick is removed before it is
                    // re-added and appears only once.
                    emoticonEntities.remove(item);
                }
            }
            emoticonEntities.addAll(0, recentEmoticons);
            AppPrefs.setEmojiListJson(JSON.toJSONString(emoticonEntities));
        }
        if (emoticonManager != null) {
            // Unregisters from the detector; call this when the host screen is leaving.
            emoticonManager.removeListener(this);
        }
    }

    /**
     * 通知键盘当前屏幕高度
     *
     * @param displayHeight
     * @return
     */
    public boolean notifyDisplayHeight(int displayHeight) {
        // Returns false while the detector does not exist yet, letting the caller know the height
        // was not delivered.
        if (emoticonManager != null) {
            emoticonManager.onDisplayHeightChanged(displayHeight);
            return true;
        }
        return false;
    }

    /**
     * 记录当前键盘是否显示
     */
    public void updateKeyboardState() {
        if (emoticonManager != null) {
            // Takes a snapshot of keyboard visibility for a later focusEditTextIdle; it does
            // nothing before the detector exists.
            hasEmoticonPanelForEdit = emoticonManager.isImeVisible();
        }
    }

    /**
     * 单纯聚焦edittext
     */
    public void focusEditTextIdle() {
        // 键盘存在的话，聚焦
        if (hasEmoticonPanelForEdit) {
            // 主线程空闲时再弹出键盘
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    // Returning false removes the idle handler, so the keyboard is requested once,
                    // after pending work on the main thread has run.
                    ImeUtils.showSoftInput(context, editText);
                    return false;
                }
            });
        }
    }

    /**
     * 触发表情面板
     */
    private void toggleEmoticonPanel() {
        // Returns at once until initEmoticonPanel's idle handler has created the detector.
        if (emoticonManager == null) {
            return;
        }
        if (emoticonLayout == null) {
            // A ViewStub can be inflated only once, so it is inflated on the first toggle and the
            // result is kept.
            emoticonLayout = (RelativeLayout) ((ViewStub) findViewById(R.id.vs_comment_bar_emoticon)).inflate();
            emoticonLayout.setVisibility(GONE);
            emoticonLayout.setBackgroundColor(ThemeManager.colorFFto66);
            emoticonKeyboard = (EmoticonKeyboard) emoticonLayout.findViewById(R.id.ek_keyboard);
            emoticonKeyboard.setListener(this);
            deleteLayout = (LinearLayout) emoticonLayout.findViewById(R.id.ll_delete);
            deleteLayout.setBackgroundColor(Color.parseColor("#ededed"));
            deleteLayout.setBackgroundColor(ContentTextHelper.getSurfaceColor());
            deleteLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel's delete button removes a whole emoticon as one step.
                    deleteLastChar();
                }
            });
            deleteDivider = emoticonLayout.findViewById(R.id.v_delete_top);
        }
        // Closing only clears the flag and asks for the keyboard; the panel itself is hidden when
        // onImeStateChanged reports the new keyboard state.
        if (emoticonShown) {
            emoticonShown = false;
            emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
            if (!emoticonManager.isImeVisible()) {
                ImeUtils.showSoftInput(context, editText);
            }
        } else {
            // Counts taps that open the emoticon panel.
            EventTracker.logEventWithParams("stickers", new HashMap<String, String>() {
                {
                    put("FunctionName", "点击次数");
                }
            });
            emoticonShown = true;
            emojiButton.setImageResource(R.drawable.icon_biaoqingrukou_yes);
            // With the keyboard down the panel shows at once and the tools bar is closed. With it
            // up, the keyboard is hidden and onImeStateChanged shows the panel because
            // emoticonShown is now true.
            if (!emoticonManager.isImeVisible()) {
                emoticonLayout.setVisibility(VISIBLE);
                if (toolsBar != null) {
                    toolsShown = false;
                    toolsBar.setVisibility(GONE);
                }
            } else {
                ImeUtils.hideSoftInput(context, editText);
            }
        }
    }

    /**
     * 点击删除按钮，删除光标前的一个字符（表情做删除整一个表情的兼容）
     */
    private void deleteLastChar() {
        // Deletes one step back from the cursor; with an empty box or the cursor at 0 nothing
        // happens.
        int selectionStart = editText.getSelectionStart();
        Editable editable = editText.getText();
        int length = editable.length();
        // 当输入框内容为空的时候，无需删除
        if (length == 0 || selectionStart <= 0) {
            return;
        }
        // 若删除位置在表情的最后一位，则整个表情一起删除
        CenteredImageSpan[] imageSpans = editable.getSpans(selectionStart - 1, selectionStart, CenteredImageSpan.class);
        if (imageSpans != null && imageSpans.length != 0) {
            CenteredImageSpan imageSpan = imageSpans[0];
            int spanStart = editable.getSpanStart(imageSpan);
            editable.delete(spanStart, selectionStart);
        } else {
            // Plain text loses a single character.
            editable.delete(selectionStart - 1, selectionStart);
        }
    }

    /**
     * 切换投票、链接面板
     */
    private void toggleToolsBar() {
        // Works like toggleEmoticonPanel for the vote and link bar, and also returns early until
        // the detector exists.
        if (emoticonManager == null) {
            return;
        }
        if (toolsBar == null) {
            // Inflated from its ViewStub once; the buttons inside repeat the guards of the
            // forward-layout vote and link buttons.
            toolsBar = (LinearLayout) ((ViewStub) findViewById(R.id.vs_comment_bar_tools)).inflate();
            toolsBar.setVisibility(GONE);
            toolsBar.setBackgroundColor(ThemeManager.colorFFto66);
            voteLayout = ((LinearLayout) toolsBar.findViewById(R.id.ll_comment_vote));
            linkLayout = ((LinearLayout) toolsBar.findViewById(R.id.ll_comment_link));
            voteToolIcon = ((ImageView) toolsBar.findViewById(R.id.iv_comment_vote));
            linkIcon = ((ImageView) toolsBar.findViewById(R.id.iv_comment_link));
            voteCountView = ((TextView) toolsBar.findViewById(R.id.tv_comment_vote));
            linkCountView = ((TextView) toolsBar.findViewById(R.id.tv_comment_link));
            voteContainer = (RoundFrameLayout)toolsBar.findViewById(R.id.rfl_comment_vote);
            linkContainer = (RoundFrameLayout)toolsBar.findViewById(R.id.rfl_comment_link);

            voteContainer.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(8)));
            linkContainer.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getInputBgColor(), 0, 0, CommonUtils.dpToPx(8)));
            linkCountView.setTextColor(ContentTextHelper.getSecondaryTextColor());
            voteCountView.setTextColor(ContentTextHelper.getSecondaryTextColor());
            voteToolIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_comment_toupiao_night : R.drawable.icon_comment_toupiao);
            linkIcon.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_comment_lianjie_night : R.drawable.icon_comment_lianjie);
            linkLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (linkMap == null) {
                        linkMap = new HashMap<>();
                    }
                    Navigator.openSearchLink(activity);
                }
            });

            voteLayout.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (articleId <= 0) {
                        CommonUtils.showShortToast("文章id不存在，请退出重试！");
                        return;
                    }
                    Navigator.openVoteEdit(activity, articleId);
                }
            });
        }
        // Closing asks for the keyboard; the bar is hidden later, when onImeStateChanged runs.
        if (toolsShown) {
            toolsShown = false;
            if (!emoticonManager.isImeVisible()) {
                ImeUtils.showSoftInput(context, editText);
            }
        } else {
            toolsShown = true;
            // Opening with the keyboard down shows the bar and closes the emoticon panel, since
            // only one of the two is shown at a time.
            if (!emoticonManager.isImeVisible()) {
                toolsBar.setVisibility(VISIBLE);
                if (emoticonLayout != null) {
                    emoticonShown = false;
                    emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
                    emoticonLayout.setVisibility(GONE);
                }
            } else {
                ImeUtils.hideSoftInput(context, editText);
            }
        }
    }

    /**
     * 填充转发/投稿界面内容
     */
    public void fillEditTextContent() {
        // Turns each qualifying anchor in initialContent into a "[link]" placeholder with icon and
        // colour, so the box looks the same as a link added through insertSearchLink.
        if (editText == null) {
            return;
        }
        // Conversion runs only when the content contains that exact anchor prefix; any other
        // content goes into the box as plain text.
        if (!TextUtils.isEmpty(initialContent) && initialContent.contains("<a href=\"exampleapp0000000000:")) {
            // Group 1 is the opening tag and group 2 the text up to the first closing tag. For <a
            // href="x">Doc</a> that gives <a href="x"> and Doc.
            Pattern p = Pattern.compile("(<a.*?href=\".*?\".*?>)(.*?)</a>");
            Matcher matcher = p.matcher(initialContent);
            while (matcher.find()) {
                String linkOpenTag = matcher.group(1);
                String linkTitle = matcher.group(2);
                AppLog.error("CommentBar", "a链接内容==》" + linkOpenTag);
                if (TextUtils.isEmpty(linkOpenTag) || TextUtils.isEmpty(linkTitle)) {
                    continue;
                }
                // [link]
                String title = "[link]" + linkTitle;
                String realTitle = linkOpenTag + linkTitle + "</a>";
                if (linkMap == null) {
                    linkMap = new HashMap<>();
                }
                linkMap.put(title, realTitle);
                // Replaces every copy of this anchor; the matcher keeps scanning the original
                // string, so later anchors are still found.
                initialContent = initialContent.replace(realTitle, title);
            }
            // The map is created even when no anchor matched, so later link inserts can use it.
            if (linkMap == null) {
                linkMap = new HashMap<>();
            }
            SpannableString string = new SpannableString(initialContent);
            for (Map.Entry<String, String> entry : linkMap.entrySet()) {
                String key = entry.getKey();
                if (initialContent.contains(key)) {
                    // Only the first occurrence of each key gets the icon and colour.
                    int startIndex = initialContent.indexOf(key);
                    Drawable drawable = CommonUtils.getDrawable(R.drawable.icon_pinglun_lianjie);
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(15), CommonUtils.dpToPx(15));
                    CenteredImageSpan span = new CenteredImageSpan(drawable, 0);
                    // The icon covers 6 characters, the length of "[link]".
                    string.setSpan(span, startIndex, startIndex + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF206CCA")), startIndex, startIndex + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            editText.setText(string);
        } else {
            editText.setText(initialContent);
        }
        // Puts the cursor at the end whenever content was shown.
        if (!TextUtils.isEmpty(initialContent)) {
            editText.setSelection(editText.getText().toString().length());
        }
    }

    /**
     * 应用当前主题
     */
    public void applyTheme() {
        // commentBarLayout is looked up in every initViews call; the remaining views are checked
        // for null because they exist only in one layout or only after lazy inflation.
        commentBarLayout.setBackgroundColor(ContentTextHelper.getInputBgColor());
        if (editText == null) return;
        editText.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
        editText.setTextColor(ThemeManager.textBlack);
        wordCountView.setTextColor(ThemeManager.subTextLightGray);
        dividerView.setBackgroundColor(ThemeManager.dividingLine);
        if (emoticonLayout != null) {
            emoticonLayout.setBackgroundColor(ThemeManager.colorFFto66);
        }
        if (emojiButton != null) {
            emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : R.drawable.icon_biaoqingrukou_no);
        }
        if (atButton != null) {
            atButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_aite_night : R.drawable.icon_pinglun_aite);
        }
        if (topButton != null) {
            // The pinned icon stays the same in both themes; only the unpinned one changes.
            if (topEnabled) {
                topButton.setImageResource(R.drawable.icon_pinglun_zhiding_y);
            } else {
                topButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_zhiding_n_night : R.drawable.icon_pinglun_zhiding_n);
            }
        }
        if (linkButton != null) {
            linkButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_lianjie_night : R.drawable.icon_pinglun_lianjie);
        }
        if (voteButton != null) {
            voteButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_toupiao_night : R.drawable.icon_pinglun_toupiao);
        }
        if (toolsBar != null) {
            toolsBar.setBackgroundColor(ThemeManager.colorFFto66);
        }
    }

    /**
     * 弹出是否要取消已存在的置顶弹窗
     */
    private void showTopExistsDialog() {
        // Used when another comment is already pinned. Confirming pins this one; cancelling only
        // closes the dialog and leaves the pin off.
        AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(getContext());
        builder.setNoTitle();
        builder.setMessage(R.string.top_comment_exist_tips).setMessageColor(ContentTextHelper.getSecondaryTextColor());
        builder.setPositiveButton(R.string.confirm, (dialog, which) -> {
            topEnabled = true;
            topButton.setImageResource(R.drawable.icon_pinglun_zhiding_y);
            CommonUtils.showShortToast("发布后置顶");
            dialog.dismiss();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }


    /**
     * 清空输入框
     */
    public void clearEditText() {
        // The text watcher runs, so hasText turns false and the publish button is updated.
        if (editText != null) {
            editText.setText("");
        }
    }

    /**
     * 设置文章id
     *
     * @param articleId
     * @return
     */
    public CommentBar setArticleId(int articleId) {
        // Returns this for chaining; a value of zero or less keeps the vote editor closed.
        this.articleId = articleId;
        return this;
    }

    /**
     * 设置评论内容
     *
     * @param clickListener
     */
    public void setCommentData(Activity activity, CommentClickListener clickListener, String content, String originTitle) {
        // Call this after the layout-changing setters. It binds the Activity and listener, brings
        // back a stored vote, fills the box and schedules the keyboard detector.
        this.activity = activity;
        this.commentClickListener = clickListener;
        this.originTitle = originTitle;
        this.initialContent = content;
        // Only the forward layout has the vote views, and the row is brought back only when votes
        // are enabled and a vote is stored.
        if (voteEnabled && voteTitle != null && voteRemove != null && voteIcon != null) {
            VoteInfoModel model = AppPrefs.getCurrentVoteInfo();
            if (model != null) {
                voteTitle.setText(model.getTitle());
                voteTitle.setVisibility(VISIBLE);
                voteRemove.setVisibility(VISIBLE);
                voteIcon.setVisibility(VISIBLE);
            }
        }
        fillEditTextContent();
        initEmoticonPanel();
    }

    /**
     * 初始化表情面板
     */
    public void initEmoticonPanel() {
        // The detector needs the Activity from setCommentData and is created once on main-thread
        // idle; returning false removes the handler after that single run.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                emoticonManager = new ImeStateDetector(activity);
                emoticonManager.addListener(CommentBar.this);
                return false;
            }
        });
        // Hides and then requests the keyboard for the box, straight away and before the idle
        // handler has run.
        hideSoftInputForEditor();
        showEmoticonTip();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus changes are only logged.
        if (hasFocus) {
            AppLog.errorWithCaller("获得焦点");
        } else {
            AppLog.errorWithCaller("失去焦点");
        }
    }

    @Override
    public void onImeStateChanged(int state, int displayHeight) {
        // Nothing needs updating until one of the panels has been inflated.
        if (emoticonLayout == null && toolsBar == null) {
            return;
        }
        Log.d("IME", "onImeStateChanged IMoPEN = " + state);
        // Day icon for the closed state; the night variant is chosen inline where needed.
        int emojiIcon = R.drawable.icon_biaoqingrukou_no;
        switch (state) {
            // State 2 applies the wanted flags. If both are set the emoticon panel wins, because
            // toolsShown is cleared before the tools block runs.
            case 2:
                // 按标记恢复表情面板或投票、链接面板
                if (emoticonLayout != null) {
                    if (emoticonShown) {
                        emojiButton.setImageResource(R.drawable.icon_biaoqingrukou_yes);
                        emoticonLayout.setVisibility(VISIBLE);

                        if (toolsBar != null) {
                            toolsShown = false;
                            toolsBar.setVisibility(GONE);
                        }
                    } else {
                        emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : emojiIcon);
                        emoticonLayout.setVisibility(GONE);
                    }
                }

                if (toolsBar != null) {
                    if (toolsShown) {
                        toolsBar.setVisibility(VISIBLE);

                        if (emoticonLayout != null) {
                            emoticonShown = false;
                            emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : emojiIcon);
                            emoticonLayout.setVisibility(GONE);
                        }
                    } else {
                        toolsBar.setVisibility(GONE);
                    }
                }

                break;
            // State 1 closes both panels and clears both flags; any other state changes nothing.
            case 1:
                // 收起表情面板和投票、链接面板
                if (emoticonLayout != null) {
                    emoticonShown = false;
                    emojiButton.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_biaoqingrukou_no_night : emojiIcon);
                    emoticonLayout.setVisibility(GONE);
                }
                if (toolsBar != null) {
                    toolsShown = false;
                    toolsBar.setVisibility(GONE);
                }
                break;
        }
    }

    public static interface CommentClickListener {
        /**
         * Receives the text with links already substituted and whether the comment should be
         * pinned.
         */
        public void commentClick(String content, boolean topEnabled);
    }

    public static interface ForwardListener {
        /**
         * Called with no arguments before the comment callback when a forward-mode publish has the
         * box ticked.
         */
        public void onForward();
    }

    /**
     * 发布评论
     */
    private void publishComment() {
        // Counts sends whose text contains both square brackets, the form the emoticon text is
        // counted by here.
        String content = getContent();
        if (StringUtils.isValidText(content) && content.contains("[") && content.contains("]"))
            EventTracker.logEventWithParams("stickers", new HashMap<String, String>() {
                {
                    put("FunctionName", "发送次数");
                }
            });
        // Forwarding is reported first; the comment callback follows through one of the branches
        // below.
        if (forwardMode && forwardChecked && forwardListener != null) {
            forwardListener.onForward();
        }
        // Without forwarding, empty text is dropped: in plain mode an empty box publishes nothing.
        if (commentClickListener != null && (!forwardMode || !forwardChecked)) { // 未勾选故事圈时，内容为空不发布
            // getContent is called a second time here; the result is the same because the text has
            // not changed.
            String comment = getContent();
            if (TextUtils.isEmpty(comment)) {
                return;
            } else {
                commentClickListener.commentClick(comment, topEnabled);
            }
        } else if (forwardChecked && commentClickListener != null) { // 当勾选故事圈时，点击回复按钮看成一次转发
            commentClickListener.commentClick(getContent(), topEnabled);
        }
    }

    /**
     * 更新发布按钮状态
     */
    private void updatePublishButton() {
        if (publishButton != null) {
            // Publishing is allowed when there is any text or forwarding is ticked, so an empty
            // box with the box ticked still enables the button.
            boolean canPublish = hasText || forwardChecked;
            publishButton.setEnabled(canPublish);
        }
    }

}
