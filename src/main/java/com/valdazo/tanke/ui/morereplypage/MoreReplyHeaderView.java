/*
 * Renders the header of a comment's reply page: the author's avatar, name and badges, the comment
 * text with tappable user links, its time, a like counter, and a button leading to the article the
 * comment belongs to. Callers pass a comment model and display options through setData, which
 * stores them in fields and calls bindData to fill every view. Liking goes through CommentPraiser,
 * and only its success callback flips the stored like state and redraws. A gift comment (model
 * type 2) carries JSON and fills one of two gift layouts. A long-press menu on the text offers
 * copy, and delete for the user's own comment.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentCountButton;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.HappyButton;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.CallbackContracts;
import menu.CommentMenu;
import menu.MenuItem;
import dialog.ActionSheet;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import app.mediabar.MediaPlayerManager2;
import app.reader.TextLayoutUtils;
import app.social.CommentPraiser;
import toast.ToastUtils;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import ui.richtext.ClickSpan;
import ui.richtext.SpanLinkMovementMethod;

/**
 * One view serves as its own animation listener, like-button listener and link-click listener. All
 * the callbacks read the shared model and flag fields that setData fills.
 */
public class MoreReplyHeaderView extends RelativeLayout implements Animation.AnimationListener, DetailCommentCountButton.CountClickListener, ClickSpan.SpanClickListener<Integer> {

    /**
     * Lets the owning screen react after a like succeeds and when the delete menu item is chosen.
     */
    public interface CommentActionListener {
        void onLikeChange();
        void onCommentDeleteClick();
    }

    public CommentActionListener listener;

    public RoundImageView avatarImage;
    public HappyButton nameButton;
    public ImageView authorBadge;
    public ImageView authorTypeIcon;
    public ImageView officialIcon;
    public EmoticonTextView descText;
    public TextView timeText;
    public DetailCommentCountButton likeButton;
    public HappyButton titleButton;
    public ImageView plusIcon;
    public View dividerView;
    public TextView titleText;
    public View bottomDividerView;
    public ConstraintLayout headerLayout;
    public RelativeLayout upLayout;
    public TextView giftUpText;
    public TextView giftSendText;
    public ImageView upIcon;
    public RelativeLayout beLayout;
    public ImageView beGiftIcon;
    public RelativeLayout beContainer;
    public TextView upTitleText;
    public TextView giftBigText;
    public DetailCommentCountButton bigLikeButton;
    public ImageView bigPlusIcon;


    public CommentMenu commentMenu;
    /**
     * Comment shown in the header. Most handlers read it without a null check, so bindData or
     * setData must have received a model before any click arrives.
     */
    public CommentDataModel model;
    public DetailConfig fontConfig;
    /**
     * Chooses which plus icon onAnimationStart reveals: true for the big gift-layout icon, false
     * for the small one beside the regular like button.
     */
    public boolean showBigIcon = false;
    public String articleTitle;
    public boolean showAuthorBadge = false;
    public boolean showOfficialBadge = false;
    public boolean hideTitle = false;
    public boolean showBottomLine = false;
    /**
     * Selects the title icon and the click target: 0 uses the icon_moju image and opens through
     * CommonUtils.loadAndOpenArticle, while any other value uses mediaType to pick the icon and
     * opens DetailActivity.
     */
    public int articleType = 1;
    public int mediaType = 0; // 0-文本 1-音频

    public Context context;

    public Animation likeAnimation;

    /**
     * Sized thumbnail URL of the author's avatar, passed to the profile page. It is set only when
     * the model has a head image, so otherwise it keeps any earlier value or stays null.
     */
    public String avatarUrl;

    /**
     * The order matters. init stores the context and binds the views. The listeners and the
     * animation then use those views and that context. setupCommentMenu creates fontConfig, which
     * applyTextSizes reads later.
     */
    public MoreReplyHeaderView(Context context) {
        super(context);
        init(context);
        bindClickListeners();
        initAnimation();
        setupCommentMenu();
    }

    private void initAnimation(){
        // The view is its own listener, so onAnimationStart and onAnimationEnd control when the
        // plus icons show and hide.
        likeAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_commentitem_like);
        likeAnimation.setAnimationListener(this);
    }

    private void bindClickListeners() {
        nameButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(v);
            }
        });

        titleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleContentClick(v);
            }
        });
    }

    /**
     * Every view is looked up in the inflated morereply_header layout. bigPlusIcon is looked up
     * with the same id as plusIcon.
     */
    private void bindViews(View view) {
        avatarImage = (RoundImageView) CommonUtils.findView(view, R.id.riv_reply_header_head);
        nameButton = (HappyButton) CommonUtils.findView(view, R.id.btn_reply_header_name);
        authorBadge = (ImageView) CommonUtils.findView(view, R.id.iv_reply_header_author);
        authorTypeIcon = (ImageView) CommonUtils.findView(view, R.id.iv_reply_author_type);
        officialIcon = (ImageView) CommonUtils.findView(view, R.id.iv_reply_header_official);
        descText = (EmoticonTextView) CommonUtils.findView(view, R.id.tv_reply_header_desc);
        timeText = (TextView) CommonUtils.findView(view, R.id.tv_reply_header_time);
        likeButton = (DetailCommentCountButton) CommonUtils.findView(view, R.id.btn_reply_header_like);
        titleButton = (HappyButton) CommonUtils.findView(view, R.id.morereply_titleBtn);
        plusIcon = (ImageView) CommonUtils.findView(view, R.id.iv_reply_header_plus);
        headerLayout = (ConstraintLayout) CommonUtils.findView(view, R.id.cl_morereply_header);
        upLayout = (RelativeLayout) CommonUtils.findView(view, R.id.replay_uplay);
        giftUpText = (TextView) CommonUtils.findView(view, R.id.replay_giftuptv);
        giftSendText = (TextView) CommonUtils.findView(view, R.id.replay_giftsenu);
        upIcon = (ImageView) CommonUtils.findView(view, R.id.replay_upiv);
        beLayout = (RelativeLayout) CommonUtils.findView(view, R.id.replay_belayu);
        beGiftIcon = (ImageView) CommonUtils.findView(view, R.id.replay_beivgift);
        beContainer = (RelativeLayout) CommonUtils.findView(view, R.id.replay_beconta);
        upTitleText = (TextView) CommonUtils.findView(view, R.id.replayup_ttv);
        giftBigText = (TextView) CommonUtils.findView(view, R.id.replaygift_bigtv);
        bigLikeButton = (DetailCommentCountButton) CommonUtils.findView(view, R.id.btn_reply_header_big_like);
        bigPlusIcon = (ImageView) CommonUtils.findView(view, R.id.iv_reply_header_plus);
        dividerView = CommonUtils.findView(view, R.id.v_reply_header_divider);
        bottomDividerView = CommonUtils.findView(view, R.id.v_reply_header_bottom_divider);
        titleText = (TextView) CommonUtils.findView(view, R.id.tv_reply_header_title);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the root adds the layout as a child of this RelativeLayout, so
        // the view needs no separate addView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.morereply_header, this);
        bindViews(rootView);
        likeButton.setListener(this);
        bigLikeButton.setListener(this);
    }

    private void checkLogin(){
        Navigator.openLoginOrOneTap(context);
    }

    /**
     * Deleted comments (deleteFlag -1) get the light gray color so the placeholder message reads
     * as muted. Any other model, or no model, gets the normal black text color.
     */
    private void updateDescColor() {
        if (descText == null) return;
        if (model != null && model.deleteFlag == -1) {
            descText.setTextColor(ThemeManager.subTextLightGray);
        } else {
            descText.setTextColor(ThemeManager.textBlack);
        }
    }

    /**
     * Fires when a user link built in buildLinkedText is tapped. The span's Integer data is passed
     * to OtherActivity2 as the user id to show.
     */
    @Override
    public void onSpanClick(View widget, ClickSpan<Integer> span) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", span.getData());
        context.startActivity(intent);
    }

    @Override
    public void onCountClicked(DetailCommentCountButton view) {
        // Both like buttons share this handler. A click from any other count button is ignored.
        if (!(view.equals(likeButton) || view.equals(bigLikeButton))) return;
        // Runs only after the server call succeeds. It toggles the like, adjusts the count by one
        // and clamps it at zero, so unliking at a count of 0 gives -1 and then 0. Then it rebinds
        // the views and notifies the listener.
        CallbackContracts.SuccessCallback successCallback = new CallbackContracts.SuccessCallback(){
            @Override
            public void onSuccess() {
                model.isLike = !model.isLike;
                model.likeCount = model.likeCount + (model.isLike ? 1 : -1);
                model.likeCount = model.likeCount < 0 ? 0 : model.likeCount;
                bindData();

                if(listener != null){
                    listener.onLikeChange();
                }
            }
        };
        // The branch is chosen from the state before the toggle. A liked comment is unpraised and
        // an unliked one is praised. Only the praise path plays the plus animation.
        if (model.isLike) {
            CommentPraiser commentPraiser = new CommentPraiser(context);
            commentPraiser.unpraise(model.commentType, model.objectId, model.commentid, successCallback);
        } else {
            // Setting this false makes onAnimationStart reveal the small plus icon beside the
            // regular like button.
            showBigIcon = false;
            plusIcon.startAnimation(likeAnimation);
            CommentPraiser commentPraiser = new CommentPraiser(context);
            commentPraiser.praise(model.commentType, model.objectId, model.commentid, successCallback);
        }
        // This reflects model.isLike before the request completes, so the icon shows the old state
        // until the success callback rebinds.
        likeButton.setImg(model.isLike ? R.drawable.icon_zan_yes : R.drawable.icon_zan_no);
    }

    public void dismissMenu() {
        if (commentMenu != null) {
            commentMenu.dismiss();
        }
    }

    /**
     * Opens the author's profile with the avatar URL, user id and name taken from the current
     * model.
     */
    public final void openAuthorPage() {
        Intent intent = new Intent();
        intent.putExtra("head", avatarUrl);
        intent.putExtra("otherUserId", model.postuserid);
        intent.putExtra("name", model.postusername);
        intent.setClass(context, OtherActivity2.class);
        context.startActivity(intent);
    }

    public void setupCommentMenu(){
        fontConfig = new DetailConfig();
        commentMenu = new CommentMenu(descText);
        commentMenu.setMenuCallback(new CommentMenu.MenuCallback() {
            @Override
            public List<String> getMenuItems() {
                // Returning null for a deleted comment means no menu entries are supplied for the
                // placeholder text.
                if (model != null && model.deleteFlag == -1) {
                    return null;
                }
                List<String> menu = new ArrayList<>();
                // Copy is always added first. Delete is added only when the comment's poster id
                // matches the logged-in user's id.
                menu.add(CommonUtils.getString(R.string.copy));

                int userId = UserInfo.getInstance().userId;
                if (model != null && model.postuserid == userId) {
                    menu.add(CommonUtils.getString(R.string.delete));
                }

                return menu;
            }

            @Override
            public float getMenuTextSize() {
                return 20.0f;
            }

            @Override
            public int getSelectionColor() {
                // The selection color has a 0x33 alpha, so the highlight over selected text is
                // translucent.
                return Color.parseColor("#330ec2a7");
            }

            @Override
            public int getCursorColor() {
                return ThemeManager.darkGreen;
            }

            @Override
            public boolean isSelectable() {
                return true;
            }

            @Override
            public boolean isSelectAll() {
                return false;
            }
        });

        commentMenu.setMenuActionListener(new CommentMenu.MenuActionListener() {
            @Override
            public void onMenuItemClick(int tag, MenuItem menuItem) {
                // Tag 0 is handled as copy, which puts the menu item's text on the clipboard and
                // shows a toast. Any other tag is passed to the listener as a delete request.
                if (tag == 0) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("dudian", menuItem.text);
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
                } else if (listener != null) {
                    listener.onCommentDeleteClick();
                }
            }

            @Override
            public void onMenuShowChanged(boolean dis) {

            }

            @Override
            public void onSelectionChanged(MenuItem menuItem) {

            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                return false;
            }

            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both icons are hidden once the like animation finishes, whichever one was shown at its
        // start.
        plusIcon.setVisibility(INVISIBLE);
        bigPlusIcon.setVisibility(INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (showBigIcon) {
            bigPlusIcon.setVisibility(VISIBLE);
        } else {
            plusIcon.setVisibility(VISIBLE);
        }
    }

    public final void onHeaderClick(View v) {
        openAuthorPage();
    }

    /**
     * The values fontConfig returns for the Comment and CommentSpa item types are used as the text
     * size and the extra line spacing. fontConfig must already exist, which the constructor
     * ensures.
     */
    public void applyTextSizes(){
        descText.setTextSize(fontConfig.getLayoutId(DetailConfig.DetailItemType.Comment));
        descText.setLineSpacing(fontConfig.getLayoutId(DetailConfig.DetailItemType.CommentSpa), 1.0f);
    }

    /**
     * Only stores the flag. bindData does not read it.
     */
    public void setBottomLine(boolean show){
        this.showBottomLine = show;
    }

    public void setListener(CommentActionListener listener){
        this.listener = listener;
    }

    /**
     * Does nothing without a model. Otherwise it redraws every part of the header from the current
     * fields, so calling it again after a state change brings the views up to date.
     */
    public void bindData() {
        if (model == null) {
            return;
        }

        // A blank title leaves the title button's text as it was, although its visibility is still
        // set from hideTitle.
        if (!StringUtils.isBlank(articleTitle)) {
            Drawable imageDrawable;
            // Icon choice: articleType 0 gives icon_moju. Any other type with mediaType 0 gives
            // icon_short_article, and with any other mediaType gives icon_comment_voice.
            if (articleType == 0) {
                imageDrawable = context.getResources().getDrawable(R.drawable.icon_moju);
            } else {
                if (mediaType == 0) {
                    imageDrawable = context.getResources().getDrawable(R.drawable.icon_short_article);
                } else {
                    imageDrawable = context.getResources().getDrawable(R.drawable.icon_comment_voice);
                }
            }

            imageDrawable.setBounds(0, 0, CommonUtils.dpToPx(16.0f), CommonUtils.dpToPx(16.0f));
            String content = " [Aritcle] " + articleTitle;
            SpannableString spannableString = new SpannableString(content);
            // The icon replaces the " [Aritcle]" placeholder prefix
            spannableString.setSpan(new ImageSpan(imageDrawable, ImageSpan.ALIGN_BOTTOM), 0, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            titleButton.setText(spannableString);
        }
        titleButton.setVisibility(hideTitle ? GONE : VISIBLE);

        String headPic;

        authorBadge.setVisibility(showAuthorBadge ? VISIBLE : GONE);
        officialIcon.setVisibility(showOfficialBadge ? VISIBLE : GONE);
        // An authorType of 0 hides the author-type icon. Any other value shows the fixed
        // icon_zuozhebiaoshi image.
        if (model.authorType == 0) {
            authorTypeIcon.setVisibility(View.GONE);
        }else {
            authorTypeIcon.setVisibility(View.VISIBLE);
            authorTypeIcon.setImageResource(R.drawable.icon_zuozhebiaoshi);
        }

        // A blank name leaves the previous name text in place rather than clearing it.
        if (!StringUtils.isBlank(model.postusername)) {
            nameButton.setText(model.postusername);
        }

        if (avatarImage != null) {
            avatarImage.setUserIsVip(model.userIsVip);

            // With no head image the default portrait is shown and avatarUrl is not updated.
            // Otherwise the URL is resized to the 44dp width in pixels and loaded with the same
            // portrait as placeholder and error image.
            if (TextUtils.isEmpty(model.head)) {
                avatarImage.setImageResource(ThemeManager.imgPortrait136pxAltId);
            } else {
                avatarUrl = ImageUrls.thumbnailWidthUrl(model.head, CommonUtils.dpToPx(44.0f));
                headPic = avatarUrl;
                Glide.with(context)
                        .load(headPic)
                        .placeholder(ThemeManager.imgPortrait136pxAltId)
                        .error(ThemeManager.imgPortrait136pxAltId)
                        .into(avatarImage);
            }

            avatarImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAuthorPage();
                }
            });
        }

        applyTextSizes();

        // These visibilities are reset on every bind, so a view reused for a plain comment does
        // not keep a gift layout from an earlier gift comment.
        likeButton.setVisibility(View.VISIBLE);
        upLayout.setVisibility(View.GONE);
        beLayout.setVisibility(View.GONE);

        // A deleted comment shows the fixed notice "抱歉，此评论已被评论者删除。" in place of its text.
        if (model.deleteFlag == -1) {
            descText.setText("抱歉，此评论已被评论者删除。");
        } else {
            if (!CommonUtils.isEmpty(model.comment)) {
                descText.setMovementMethod(new SpanLinkMovementMethod<Integer>());
                // A type 2 comment holds JSON with giftName, src, showType, num and content
                // fields. Its content field becomes the displayed text.
                if(model.type ==2){
                    String content = model.comment;
                    if (!CommonUtils.isEmpty(content)) {
                        try {
                            JSONObject contentJson = JSON.parseObject(content);
                            if(contentJson!= null){
                                String giftName = StringUtils.getStringOrEmpty(contentJson,"giftName");
                                String src = StringUtils.getStringOrEmpty(contentJson,"src");
                                String showType = StringUtils.getStringOrEmpty(contentJson,"showType");
                                String num = StringUtils.getStringOrEmpty(contentJson,"num");
                                String message = StringUtils.getStringOrEmpty(contentJson,"content");

                                // showType "1" uses the small layout with "giftName×num", for
                                // example "Rose×3". Any other value uses the large layout, which
                                // carries its own like button and hides the regular one.
                                if("1".equals(showType)){
                                    upLayout.setVisibility(View.VISIBLE);
                                    giftSendText.setText(giftName+"×"+num);
                                    Glide.with(context).load(src).into(upIcon);
                                }else{
                                    beLayout.setVisibility(View.VISIBLE);
                                    upTitleText.setText(giftName);
                                    giftBigText.setText("×"+num);
                                    bigLikeButton.setImg(model.isLike ? R.drawable.icon_zan_yes : R.drawable.icon_zan_no);
                                    bigLikeButton.setCount(model.likeCount);
                                    likeButton.setVisibility(GONE);
                                    Glide.with(context).load(src).into(beGiftIcon);
                                }
                                // If the JSON fails to parse, the exception is swallowed and
                                // descText keeps whatever text it already had.
                                descText.setEmoticonText(buildLinkedText(message));
                            }
                        } catch (Exception e) {
                        }
                    }
                }else{
                    descText.setEmoticonText(buildLinkedText(model.comment));
                }
            }
        }

        // Time, count and icon are set after the text branches, so they are applied whether the
        // comment is deleted, a gift or plain text.
        timeText.setText(TimeUtils.relativeTimeAgo(model.postTime));
        likeButton.setCount(model.likeCount);
        likeButton.setImg(model.isLike ? R.drawable.icon_zan_yes : R.drawable.icon_zan_no);
        updateDescColor();
    }

    /**
     * Recolors the views for the current theme. The like images are refreshed only when a model is
     * present, because they depend on model.isLike.
     */
    public void applyTheme() {
        nameButton.setTextColor(ThemeManager.textBlack);
        timeText.setTextColor(ThemeManager.subTextLightGray);
        titleText.setTextColor(ThemeManager.textBlack);
        titleButton.setTextColor(ThemeManager.subTextLightGray);
        titleButton.setBackgroundDrawable(ThemeManager.createFlatRadius4());
        headerLayout.setBackgroundColor(ThemeManager.detailItemBgColor);
        if(model != null){
            likeButton.setImg(model.isLike ? R.drawable.icon_zan_yes : R.drawable.icon_zan_no);
            bigLikeButton.setImg(model.isLike ? R.drawable.icon_zan_yes : R.drawable.icon_zan_no);
        }
        giftUpText.setTextColor(ThemeManager.subTextDarkGray);
        dividerView.setBackgroundColor(ThemeManager.getThemeColor("#f5f5f5", "#191919"));
        bottomDividerView.setBackgroundColor(ThemeManager.dividingLine);
        updateDescColor();
    }

    /**
     * A null model is ignored, and the view keeps its previous data. Note the argument mapping:
     * hide sets hideTitle and type sets articleType.
     */
    public void setData(int mediaType, CommentDataModel modelI, boolean hide, String article, boolean showAuthor, boolean showOfficial, int type) {
        if (modelI == null) {
            return;
        }

        this.mediaType = mediaType;
        this.model = modelI;
        this.articleTitle = article;
        this.showAuthorBadge = showAuthor;
        this.showOfficialBadge = showOfficial;
        this.hideTitle = hide;
        this.articleType = type;

        bindData();
    }

    public void setHighlighted(boolean highlighted){
        if(descText !=null){
            // When highlighted, a translucent tint is applied, with 0x19 alpha over gray at night
            // and over black by day. Passing false sets color 0, which is fully transparent.
            descText.setBackgroundColor(highlighted?(ThemeManager.isNightTheme? Color.parseColor("#19969696") :Color.parseColor("#19000000")):0);
        }
    }

    public final void handleContentClick(View view) {
        // Audio (mediaType 1) opens an action sheet with a single play choice titled with the
        // article name. Only choice number 1 starts playback of the object id as a string. Other
        // content opens as an article by articleType.
        if (mediaType == 1) {
            ActionSheet.show(context, new ActionSheet.ChoiceClickListener() {
                @Override
                public void onChoiceClick(int num) {
                    if (num == 1) { // 播放
                        MediaPlayerManager2.getInstance().playByAudioId("" + model.objectId);
                    }
                }
            }, new String[]{"播放"}, "有声故事：" + articleTitle);
        } else if (articleType == 0) {
            CommonUtils.loadAndOpenArticle(context, model.objectId, 0, new HashMap<>());
        } else {
            Intent intent = new Intent();
            intent.putExtra("articleId", model.objectId);
            intent.putExtra("articleType", articleType);
            // The article id, its type and a fixed scene value of 230 are passed to
            // DetailActivity.
            intent.putExtra("appSceneType", 230);
            intent.setClass(context, DetailActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Returns null for blank input. Otherwise it parses the HTML, keeps the link positions and
     * drops every other span, then replaces each link with a ClickSpan. Each ClickSpan carries a
     * value parsed from the link URL and routes taps to onSpanClick.
     */
    private SpannableStringBuilder buildLinkedText(String content) {
        if (StringUtils.isBlank(content)) {
            return null;
        }
        SpannableString htmlText = new SpannableString(Html.fromHtml(content, null, null));
        URLSpan[] spans = htmlText.getSpans(0, htmlText.length(), URLSpan.class);
        // The builder copies the same text as htmlText, so link offsets read from htmlText are
        // valid in ssb. clearSpans then strips the HTML styling and the original URLSpans.
        SpannableStringBuilder ssb = new SpannableStringBuilder(htmlText);
        ssb.clearSpans();
        for (URLSpan urlSpan : spans) {
            int startIndex = htmlText.getSpanStart(urlSpan);
            int endIndex = htmlText.getSpanEnd(urlSpan);
            // The three colors are passed as ClickSpan's constructor arguments: a blue, a darker
            // blue and a light gray.
            ClickSpan<Integer> clickSpan = new ClickSpan<Integer>(Color.parseColor("#0367B2"),
                    Color.parseColor("#014B82"),
                    Color.parseColor("#EEEEEE"));
            clickSpan.setData(TextLayoutUtils.parseOtherValue(urlSpan.getURL()));
            clickSpan.setClickListener(this);

            ssb.setSpan(clickSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
