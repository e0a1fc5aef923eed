/*
 * A list-item card that shows one followed user's activity entry: an author header, a
 * type-specific embedded card, foldable linked text, topic tags and a comment/like/share bar.
 * Callers construct it (init inflates and binds the views), optionally call setListener and
 * setSourcePage, then call bind with the model and adapter position. bind stores the model and
 * position that every click handler reads later. Nearly every user action is forwarded to an
 * ItemDynamicCardListener. Liking changes the model and the counters locally before the listener
 * is told. When sourcePage equals the detail-page label, the operation icon is hidden, the avatar
 * icon type changes and item clicks are ignored.
 */
package com.valdazo.tanke.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.DynamicDetailModel;
import com.talbezo.tanke.bean.ImageAttach;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.RecommendArticleAttach;
import com.talbezo.tanke.bean.TopicModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteOptionInfo;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionArticleModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.ui.story.ItemDynamicImageCard;
import com.valdazo.tanke.ui.story.ItemForwardCard;
import com.valdazo.tanke.ui.topic.ItemArticleCard;
import com.valdazo.tanke.ui.topic.ItemAudioCard;
import com.valdazo.tanke.ui.topic.ItemDialogCard;
import com.valdazo.tanke.widget.roundview.RoundFrameLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;
import com.reyzarc.taglayout.TagLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.EventTracker;
import app.util.ContentTextHelper;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import menu.CommentMenu;
import menu.MenuItem;

import ui.richtext.ClickSpan;
import ui.richtext.SpanLinkMovementMethod;

import toast.ToastUtils;
import com.bumptech.glide.Glide;

/**
 * The card is a vertical LinearLayout; the inflated layout is added to it as children, so the same
 * instance can be rebound when a list recycles it.
 */
public class ItemDynamicCard extends LinearLayout {
    public ItemDynamicCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemDynamicCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemDynamicCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Set by bind and read by the click handlers, the copy menu and the error-card check; it is
     * null until bind runs.
     */
    public AttentionModel model;
    public Context context;
    public ItemDynamicCardListener listener;
    /**
     * Adapter position passed back in every listener callback; it is only as current as the last
     * bind call.
     */
    public int position;
    /**
     * Compared against the detail-page label in bind, init and onContentClick; it must be set
     * before bind for the operation icon and avatar type to match.
     */
    public String sourcePage;
    public CommentMenu contentHelper;
    /**
     * When true, the next content click from CommentMenu is dropped and the flag is reset, so one
     * click is swallowed.
     */
    public boolean clickHandled;
    public boolean compactMode;

    public ItemDynamicCard setListener(ItemDynamicCardListener listener) {
        this.listener = listener;
        return this;
    }

    public ItemDynamicCard setSourcePage(String source) {
        this.sourcePage = source;
        return this;
    }

    // Shows an error card in the container when the trend is not in a displayable state.
    public final boolean checkTrendAvailable() {
        // Only trend statuses 0 and 1 pass; any other status, or no bound model, leaves an error
        // card in rflContainer and skips the real card. The field model is checked, not the
        // argument passed to bindContent, so bind must assign it first.
        if (model == null || model.getTrendStatus() != 0 && model.getTrendStatus() != 1) {
            ForwardErrorCard forwardErrorCard = new ForwardErrorCard(context);
            rflContainer.addView(forwardErrorCard);
            return false;
        }
        return true;
    }

    /**
     * Maps a followed-article entry onto the RecommendArticle shape used by the article and dialog
     * cards; returns null for null input, and the callers pass that straight to setArticle.
     */
    public final RecommendArticle convertToRecommendArticle(AttentionArticleModel articleModel) {
        if (articleModel == null) return null;

        RecommendArticle article = new RecommendArticle();
        article.setBookName(articleModel.getBookName());
        article.setBrief(articleModel.getBrief());
        article.nickname = articleModel.getNickName();
        article.setCategoryName(articleModel.getCategoryName());
        article.reactionNum = articleModel.getReactionNum();

        // likeCount is filled only for a plain digit string: "12" gives 12, while "1.2k" or an
        // empty value leaves likeCount at its default and keeps only the raw reactionNum text.
        String reactionNum = articleModel.getReactionNum();
        if (!TextUtils.isEmpty(reactionNum) && TextUtils.isDigitsOnly(reactionNum)) {
            article.likeCount = StringUtils.parseInt(reactionNum);
        }

        article.setSubName(articleModel.getBrief());
        article.setTitle(articleModel.getTitle());
        article.isVip = articleModel.getIsVip();
        article.audioStatus = articleModel.getIsAudio();

        // Each non-null image attach is copied once, and the same copy is added to both
        // portraitCover and attaches; null entries are skipped.
        List<ImageAttach> attaches = articleModel.getAttaches();
        if (attaches != null && !attaches.isEmpty()) {
            for (int i = 0; i < attaches.size(); i++) {
                ImageAttach attach = attaches.get(i);
                if (attach != null) {
                    RecommendArticleAttach recommendArticleAttach = new RecommendArticleAttach();
                    recommendArticleAttach.url = attach.getUrl();
                    recommendArticleAttach.x = attach.getX();
                    recommendArticleAttach.y = attach.getY();
                    recommendArticleAttach.w = attach.getW();
                    recommendArticleAttach.h = attach.getH();
                    recommendArticleAttach.crop = attach.isCrop();
                    article.portraitCover.add(recommendArticleAttach);
                    article.attaches.add(recommendArticleAttach);
                }
            }
        }

        // styleType comes from the recommend show type only when at least one attach was copied:
        // show type 0 gives 2, 1 or 2 give 1, and any other value leaves styleType untouched. With
        // no attaches it is always 0.
        if (!article.attaches.isEmpty()) {
            switch (articleModel.getRcmdShowType()) {
                case 0:
                    article.styleType = 2;
                    break;
                case 1:
                case 2:
                    article.styleType = 1;
                    break;
            }
        } else {
            article.styleType = 0;
        }

        return article;
    }

    /**
     * Configures the text-selection menu on tvContent: text is selectable, not all selected at
     * once, with a theme cursor color and a translucent selection color.
     */
    public CommentMenu.MenuCallback menuConfig = new CommentMenu.MenuCallback() {

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public boolean isSelectAll() {
            return false;
        }

        @Override
        public int getCursorColor() {
            return ThemeManager.darkGreen;
        }

        @Override
        public int getSelectionColor() {
            return Color.parseColor("#330ec2a7");
        }

        // Returns null for a deleted entry (isDel not 0) so no menu items are offered; otherwise
        // it returns one copy entry, which is why onMenuItemClick acts only on position 0.
        @Override
        public List<String> getMenuItems() {
            if (model != null && model.getIsDel() != 0) {
                return null;
            }
            List<String> list = new ArrayList<>();
            list.add(CommonUtils.getString(R.string.copy));
            return list;
        }

        @Override
        public float getMenuTextSize() {
            return 20f;
        }
    };

    public CommentMenu.MenuActionListener contentEventListener = new CommentMenu.MenuActionListener() {

        // Position 0 is the single copy entry from getMenuItems; the selected text in item.text is
        // put on the clipboard and a toast confirms it.
        @Override
        public void onMenuItemClick(int position, MenuItem item) {
            if (position == 0) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("dudian", item.text));
                ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
            }
        }

        @Override
        public void onSelectionChanged(MenuItem item) {

        }

        // A plain tap on the text goes to the listener as a content click unless clickHandled was
        // set, in which case only the flag is cleared.
        @Override
        public void onClick() {
            if (clickHandled) {
                clickHandled = false;
                return;
            }
            if (listener != null) {
                listener.onContentClick(position, model);
            }
        }

        // Returning false leaves the touch unconsumed, so the text view keeps its normal handling.
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public void onMenuShowChanged(boolean selecting) {
        }
    };

    /**
     * Author id from the last bind; -1 until then, so avatar and nickname clicks do nothing before
     * binding (they require a value above 0).
     */
    public int userId = -1;

    /**
     * Opens the medal page for the bound author, passing the id, display name and head image as
     * extras; nothing happens before a model is bound.
     */
    public final void openMedalPage() {
        if (model != null) {
            Intent intent = new Intent(context, MedalActivity.class);
            intent.putExtra("medalUserId", userId);
            intent.putExtra("name", ContentTextHelper.getAttentionObjectName(model));
            intent.putExtra("head", model.getHead());
            context.startActivity(intent);
        }
    }

    /**
     * Every callback has an empty body, so subclasses override only the events they care about.
     */
    public abstract static class ItemDynamicCardListener {
        public void onItemClick(int position, AttentionModel model) {
        }

        public void onLikeClick(int position, boolean liked, AttentionModel model) {
        }

        public void onOperationClick(int position, AttentionModel model) {
        }

        public void onShareClick(int position, AttentionModel model) {
        }

        public void onReport(int position, int trendId) {
        }

        public void onDelete(int position, int trendId) {
        }

        public void onContentClick(int position, AttentionModel model) {
        }

        public void onCommentClick(int position, AttentionModel dynamic, String commentSource) {
        }

        public void onPinComment(boolean isTop, int position, AttentionModel model) {
        }

        public void onBlockUser(boolean block, int position, AttentionModel model) {
        }

        /**
         * Not invoked by any handler in this class.
         */
        public void onItemAction(int position, AttentionModel model) {

        }

        public void onVote(int position, AttentionModel dynamic, VoteOptionInfo selectedOption, boolean isRevote) {
        }
    }

    @BindView(R.id.iv_dynamic_badge)
    ImageView ivBadge;
    @BindView(R.id.iv_dynamic_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_dynamic_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_dynamic_date)
    TextView tvDate;
    @BindView(R.id.ll_dynamic_bottom_bar)
    LinearLayout llBottomBar;
    @BindView(R.id.ll_dynamic_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_dynamic_comment)
    ImageView ivComment;
    @BindView(R.id.tv_dynamic_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.ll_dynamic_zan)
    LinearLayout llZan;
    @BindView(R.id.iv_dynamic_zan)
    ImageView ivZan;
    @BindView(R.id.tv_dynamic_zan_num)
    TextView tvZanNum;
    @BindView(R.id.ll_dynamic_share)
    LinearLayout llShare;
    @BindView(R.id.iv_dynamic_share)
    ImageView ivShare;
    @BindView(R.id.tv_dynamic_content)
    EmoticonTextView tvContent;
    @BindView(R.id.rfl_dynamic_container)
    RoundFrameLayout rflContainer;
    @BindView(R.id.dynamic_bottom_bar_divider)
    View bottomDivider;
    @BindView(R.id.dynamic_taglayout)
    TagLayout tagLayout;
    @BindView(R.id.iv_dynamic_operation)
    ImageView ivOperation;

    /**
     * Clears rflContainer first so a recycled card never keeps the previous entry's embedded card,
     * then picks the embedded card and the text shown by model type. commentContent starts as the
     * object name, which is what the default case and an empty type "15" entry display.
     */
    public final void bindContent(AttentionModel model) {
        rflContainer.removeAllViews();
        String commentContent = model.getObjectName();
        switch (model.getType()) {
            // For each type, the embedded card is added only when the trend check passes, but the
            // text below is set either way, so an unavailable entry still shows its label next to
            // the error card.
            case "1":
                if (checkTrendAvailable()) {
                    ItemArticleCard itemArticleCard = new ItemArticleCard(context);
                    itemArticleCard.setCategory("故事圈");
                    List<AttentionArticleModel> articles = model.getArticles();
                    // Only the first article is shown; with an empty list the card is added with
                    // no article set.
                    if (articles != null && articles.size() > 0) {
                        AttentionArticleModel articleModel = articles.get(0);
                        itemArticleCard.setArticle(convertToRecommendArticle(articleModel));
                    }
                    rflContainer.addView(itemArticleCard);
                }
                commentContent = "发布故事";
                break;
            case "2":
                if (checkTrendAvailable()) {
                    ForwardSeriesCard forwardSeriesCard = new ForwardSeriesCard(context);
                    // The series list is copied into the forwards field before binding, so the
                    // model passed in is changed here.
                    model.setForwards(model.getSeries());
                    forwardSeriesCard.bindModel(model);
                    rflContainer.addView(forwardSeriesCard);
                }
                commentContent = "更新连载";
                break;
            case "3":
                if (checkTrendAvailable()) {
                    ItemDialogCard itemDialogCard = new ItemDialogCard(context);
                    itemDialogCard.setCategory("故事圈");
                    List<AttentionArticleModel> dialogs = model.getDialogs();
                    if (dialogs != null && dialogs.size() > 0) {
                        AttentionArticleModel articleModel = dialogs.get(0);
                        itemDialogCard.setArticle(convertToRecommendArticle(articleModel));
                    }
                    rflContainer.addView(itemDialogCard);
                }
                commentContent = "发布魔剧";
                break;
            case "4":
                if (checkTrendAvailable()) {
                    ItemAudioCard audioCard = new ItemAudioCard(context);
                    audioCard.setData(model);
                    rflContainer.addView(audioCard);
                }
                commentContent = "发布有声";
                break;
            // Same as type 2, but the series card is switched to series mode before binding and
            // the text is the same label as type 4.
            case "5":
                if (checkTrendAvailable()) {
                    ForwardSeriesCard forwardSeriesCard = new ForwardSeriesCard(context);
                    model.setForwards(model.getSeries());
                    forwardSeriesCard.enableSeriesMode();
                    forwardSeriesCard.bindModel(model);
                    rflContainer.addView(forwardSeriesCard);
                }
                commentContent = "发布有声";
                break;
            case "6":
                if (checkTrendAvailable()) {
                    ItemForwardCard itemForwardCard = new ItemForwardCard(context);
                    itemForwardCard.setModel(model);
                    rflContainer.addView(itemForwardCard);
                }
                // Forward types show the user's comment and fall back to a fixed label only when
                // that comment is empty.
                commentContent = model.getCommentContent();
                if (TextUtils.isEmpty(commentContent)) commentContent = "转发短篇";
                break;
            case "7":
                if (checkTrendAvailable()) {
                    ItemForwardCard itemForwardCard = new ItemForwardCard(context);
                    itemForwardCard.setModel(model);
                    rflContainer.addView(itemForwardCard);
                }
                commentContent = model.getCommentContent();
                if (TextUtils.isEmpty(commentContent)) commentContent = "转发连载";
                break;
            case "12":
                if (checkTrendAvailable()) {
                    ForwardSeriesCard forwardSeriesCard = new ForwardSeriesCard(context);
                    model.setForwards(model.getSeries());
                    forwardSeriesCard.bindModel(model);
                    rflContainer.addView(forwardSeriesCard);
                }
                commentContent = "更新连载";
                break;
            // The text comes from the first dynamic detail's content rather than a label; an image
            // card is added only if that detail has a non-empty pics JSON string. Tapping an image
            // goes through onContentClick, so it follows the same detail-page rule as the card.
            case "15":
                List<DynamicDetailModel> dynamics = model.getDynamics();
                if (dynamics != null && !dynamics.isEmpty()) {
                    DynamicDetailModel dynamicDetailModel = dynamics.get(0);
                    if (dynamicDetailModel != null) {
                        commentContent = dynamicDetailModel.getContent();
                        if (checkTrendAvailable()) {
                            String pics = dynamicDetailModel.getPics();
                            if (!TextUtils.isEmpty(pics)) {
                                ItemDynamicImageCard itemDynamicImageCard = new ItemDynamicImageCard(context);
                                itemDynamicImageCard.setImagesFromJson(pics).setListener(() -> {
                                    onContentClick();
                                }).bindImages();
                                rflContainer.addView(itemDynamicImageCard);
                            }
                        }
                    }
                }
                break;
            case "16":
                if (checkTrendAvailable()) {
                    ForwardParagraphCard paragraphCard = new ForwardParagraphCard(context);
                    paragraphCard.bindModel(model);
                    rflContainer.addView(paragraphCard);
                }
                // Unlike types 6 and 7 there is no fallback label, so an empty comment leaves the
                // text empty.
                commentContent = model.getCommentContent();
                break;
            default:
                break;
        }

        // User-id links open that user's page and URL links open through Navigator.
        SpannableStringBuilder text = ContentTextHelper.buildHtmlLinkText(commentContent, new ContentTextHelper.OnLinkClickListener() {
            @Override
            public void onIdClick(int id) {
                Navigator.openOtherUserPage(context, id, "");
            }

            @Override
            public void onUrlClick(String url) {
                Navigator.openLink(context, url);
            }
        });

        // A link movement method is needed so the click spans in the built text receive taps.
        tvContent.setMovementMethod(new SpanLinkMovementMethod<>());
        // The folded text carries a click span; tapping it replaces the shown text with the span's
        // data.
        ContentTextHelper.setFoldedText(tvContent, text, new ClickSpan.SpanClickListener<SpannableStringBuilder>() {
            @Override
            public void onSpanClick(View v, ClickSpan<SpannableStringBuilder> span) {
                tvContent.setText(span.getData());
            }
        });
    }

    /**
     * True hides the operation icon; bind passes true only on the detail page.
     */
    public final void setOperationVisible(boolean isHide) {
        if (isHide) {
            ivOperation.setVisibility(GONE);
        } else {
            ivOperation.setVisibility(VISIBLE);
        }
    }

    public final void shareTrend() {
        // Status 1 passes checkTrendAvailable, yet it is not shared; a broadcast is sent with the
        // source page and the method returns before any dialog is built.
        if (model.getTrendStatus() == 1) {
            ContentTextHelper.sendCatchErrorBroadcast("", sourcePage);
            return;
        }
        // The context is cast to Activity, so this card must have been created with an Activity
        // context for sharing to work.
        ShareHelper shareHelper = new ShareHelper((Activity) context, null, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Maps the chosen platform to a channel label for tracking; QQ and QZONE share one
                // label, and any other platform leaves the channel empty so no event is logged.
                String name = platform.name();
                String channel = "";
                if (TextUtils.equals(name, SHARE_MEDIA.SINA.name())) {
                    channel = "微博";
                } else if (TextUtils.equals(name, SHARE_MEDIA.QQ.name()) || TextUtils.equals(name, SHARE_MEDIA.QZONE.name())) {
                    channel = "QQ";
                } else if (TextUtils.equals(name, SHARE_MEDIA.WEIXIN_CIRCLE.name())) {
                    channel = "朋友圈";
                } else if (TextUtils.equals(name, SHARE_MEDIA.WEIXIN.name())) {
                    channel = "微信";
                }
                if (!TextUtils.isEmpty(channel)) {
                    // The anonymous map initializer can only capture effectively final locals,
                    // hence the copy of channel.
                    String finalChannel = channel;
                    EventTracker.logEventWithParams("trendshares", new HashMap<String, String>() {
                        {
                            put("channelname", finalChannel);
                            put("trendid", String.valueOf(model.getTrendId()));
                        }
                    });
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        });

        // Share text comes from the model, the title is built from the author display name, and
        // the link is the model's share URL.
        shareHelper.setShareContent(ContentTextHelper.buildAttentionText(model), "来自 " + ContentTextHelper.getAttentionObjectName(model) + " 的故事圈",
                model.getShareUrl());
        shareHelper.showShareDialogWithMode(1);
    }

    /**
     * The count text is hidden at zero; the liked state picks the colored count and filled icon,
     * otherwise the theme-dependent outline icon and placeholder color are used.
     */
    public final void updateLikeState(AttentionModel model) {
        int likeCount = model.getLikeCount();
        if (likeCount > 0) {
            tvZanNum.setVisibility(VISIBLE);
            tvZanNum.setText(String.valueOf(likeCount));
        } else {
            tvZanNum.setVisibility(GONE);
        }
        if (model.getIsLike() == 1) {
            tvZanNum.setTextColor(Color.parseColor("#FF6782"));
            ivZan.setImageResource(R.drawable.icon_gushiquan_zan_yes);
        } else {
            tvZanNum.setTextColor(ContentTextHelper.getPlaceholderColor());
            ivZan.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gushiquan_zan_no_night : R.drawable.icon_gushiquan_zan_no);
        }
    }

    /**
     * Same rule as likes: the number shows only when above zero.
     */
    public void updateCommentCount(AttentionModel model) {
        int commentCount = model.getCommentCount();
        if (commentCount > 0) {
            tvCommentNum.setText(String.valueOf(commentCount));
            tvCommentNum.setVisibility(VISIBLE);
        } else {
            tvCommentNum.setVisibility(GONE);
        }
    }

    /**
     * Tags are bound first, then the bottom bar margin is set: -2dp when there are topics so the
     * bar tucks under the tags, 8dp when the list is null or empty.
     */
    public final void updateTags(AttentionModel attentionModel) {
        List<TopicModel> topicList = ContentTextHelper.getTopicListByType(attentionModel);
        ContentTextHelper.bindTopicTagLayout(context, topicList, tagLayout, -2);
        LinearLayout.LayoutParams params = (LayoutParams) llBottomBar.getLayoutParams();
        if (topicList != null && !topicList.isEmpty()) {
            params.topMargin = -CommonUtils.dpToPx(2);
        } else {
            params.topMargin = CommonUtils.dpToPx(8);
        }
        llBottomBar.setLayoutParams(params);
    }

    public final void onBadgeClick(View view) {
        openMedalPage();
    }

    /**
     * One handler serves all seven clickable views bound by ButterKnife; it switches on the view
     * id and reads the bound model, so a click before bind would see a null model.
     */
    @OnClick({R.id.iv_dynamic_operation, R.id.iv_dynamic_avatar, R.id.tv_dynamic_nickname, R.id.rfl_dynamic_container, R.id.ll_dynamic_comment, R.id.ll_dynamic_zan, R.id.ll_dynamic_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dynamic_avatar:
            case R.id.tv_dynamic_nickname:
                if (userId > 0) {
                    Navigator.openOtherUserPage(context, userId, "");
                }
                break;
            case R.id.iv_dynamic_operation:
                if (listener != null) {
                    listener.onOperationClick(position, model);
                }
                // The sheet has exactly one entry: the delete label for the signed-in user's own
                // entry, otherwise the report label. The listener's onOperationClick runs before
                // the sheet is shown.
                List<String> operateList = new ArrayList<>();
                if (userId == UserInfo.getInstance().userId) {
                    operateList.add("删除");
                } else {
                    operateList.add("举报");
                }
                BottomSheet bottomSheet = BottomSheet.createWithItems(context, operateList);
                // The title argument joins the comment content and a theme-dependent color with a
                // comma, shown at size 13.
                bottomSheet.addTitleItemWithSize(model.getCommentContent() + "," + (ThemeManager.isNightTheme ? "#A0A0A0" : "#464646"), 13)
                        .setCornerRadius(8)
                        .setFillColor(ContentTextHelper.getWhiteColor())
                        .setOnItemClickListener((index, text) -> {
                            onOperationMenuSelected(index, text);
                        })
                        .showSheet();
                break;
            // Tapping the embedded card opens content for types 1, 3 and 4 only; for type 4 the
            // first entry of players is used, not of articles. Other types, such as forwards, do
            // nothing here.
            case R.id.rfl_dynamic_container: {
                String type = model.getType();
                switch (type) {
                    case "4": {
                        if (model.getPlayers() != null && !model.getPlayers().isEmpty()) {
                            AttentionArticleModel articleModel = model.getPlayers().get(0);
                            if (articleModel != null) {
                                Intent intent = new Intent(context, DetailActivity.class);
                                intent.putExtra("articleId", articleModel.getArticleId());
                                intent.putExtra("articleType", 1);
                                String rcmdSource = articleModel.getRcmdSource();
                                // The recommend source extra is added only when non-empty, so the
                                // detail page sees no key instead of an empty value.
                                if (!TextUtils.isEmpty(rcmdSource)) {
                                    intent.putExtra("rcmdSource", rcmdSource);
                                }
                                CommonUtils.startActivitySafely(intent);
                            }
                        }
                        break;
                    }
                    case "1": {
                        if (model.getArticles() != null && !model.getArticles().isEmpty()) {
                            AttentionArticleModel articleModel = model.getArticles().get(0);
                            if (articleModel != null) {
                                Intent intent = new Intent(context, DetailActivity.class);
                                intent.putExtra("articleId", articleModel.getArticleId());
                                intent.putExtra("articleType", 1);
                                String rcmdSource = articleModel.getRcmdSource();
                                if (!TextUtils.isEmpty(rcmdSource)) {
                                    intent.putExtra("rcmdSource", rcmdSource);
                                }
                                CommonUtils.startActivitySafely(intent);
                            }
                        }
                        break;
                    }
                    case "3":
                        if (model.getDialogs() != null && !model.getDialogs().isEmpty()) {
                            AttentionArticleModel attentionArticleModel = model.getDialogs().get(0);
                            if (attentionArticleModel != null) {
                                // Dialog entries open through loadAndOpenArticle with a parameter
                                // map instead of an explicit intent; sourceType is always 1 and
                                // recommendSource is added only when not blank.
                                Map<String, Object> extraParam = new HashMap<>();
                                if (!StringUtils.isBlank(attentionArticleModel.getRcmdSource())) {
                                    extraParam.put("recommendSource", attentionArticleModel.getRcmdSource());
                                }
                                extraParam.put("sourceType", 1);
                                CommonUtils.loadAndOpenArticle(getContext(), attentionArticleModel.getArticleId(), 0, extraParam);
                            }
                        }
                        break;
                }

                break;
            }
            case R.id.ll_dynamic_comment:
                if (listener != null) {
                    // The whole model is serialized to a JSON string and passed as the
                    // comment-source argument.
                    listener.onCommentClick(position, model, JSON.toJSONString(model));
                }
                break;
            case R.id.ll_dynamic_zan:
                // The like toggles locally before the listener is told: an unliked entry with 4
                // likes becomes liked with 5, and a liked entry with 0 stays at 0 because of
                // Math.max.
                if (model.getIsLike() == 1) {
                    model.setIsLike(0);
                    model.setLikeCount(Math.max(0, model.getLikeCount() - 1));
                } else {
                    model.setIsLike(1);
                    model.setLikeCount(model.getLikeCount() + 1);
                }
                updateLikeState(model);
                if (listener != null) {
                    listener.onLikeClick(position, model.getIsLike() == 1, model);
                }
                break;
            case R.id.ll_dynamic_share:
                // Sharing is started only when a listener is set; the listener is notified first,
                // then shareTrend builds the dialog.
                if (listener != null) {
                    listener.onShareClick(position, model);
                    shareTrend();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards an item click for a bound model, except on the detail page; used by the image card
     * in type 15.
     */
    public final void onContentClick() {
        if (model != null && !TextUtils.equals("动态详情", sourcePage) && listener != null) {
            listener.onItemClick(position, model);
        }
    }

    /**
     * Dispatches by label text; each branch passes the trend id or the model with the current
     * position to the listener and does nothing when no listener is set.
     */
    public final void onOperationMenuSelected(int index, String text) {
        switch (text) {
            case "举报":
                if (listener != null) {
                    listener.onReport(position, model.getTrendId());
                }
                break;
            case "删除":
                if (listener != null) {
                    listener.onDelete(position, model.getTrendId());
                }
                break;
            case "屏蔽该用户":
                if (listener != null) {
                    listener.onBlockUser(true, position, model);
                }
                break;
            case "解除屏蔽":
                if (listener != null) {
                    listener.onBlockUser(false, position, model);
                }
                break;
            case "置顶评论":
                if (listener != null) {
                    listener.onPinComment(true, position, model);
                }
                break;
            case "取消置顶":
                if (listener != null) {
                    listener.onPinComment(false, position, model);
                }
                break;
        }
    }

    /**
     * Resets colors and icons for the current theme, including the unliked like icon, which is why
     * bind calls updateLikeState after this to restore a liked state.
     */
    public void applyTheme() {
        setBackgroundColor(ContentTextHelper.getInputBgColor());
        tvNickname.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvContent.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvDate.setTextColor(ContentTextHelper.getBorderColor());
        tvZanNum.setTextColor(ContentTextHelper.getMinorTextColor());
        tvCommentNum.setTextColor(ContentTextHelper.getMinorTextColor());

        ivComment.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gushiquan_pinglun_night : R.drawable.icon_gushiquan_pinglun);
        ivZan.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gushiquan_zan_no_night : R.drawable.icon_gushiquan_zan_no);
        ivShare.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_gushiquan_zhuanfa_night : R.drawable.icon_gushiquan_zhuanfa);
        // The container gets a solid tag-colored background with 6dp corners and no stroke.
        rflContainer.setBackground(ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getTagBgColor(), 0, 0, CommonUtils.dpToPx(6.0f)));
    }

    public ItemDynamicCard setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
        return this;
    }

    /**
     * The model and position must be stored before bindContent, because the trend check and the
     * click handlers read the fields. Theme is applied before the like state so the liked icon and
     * color are not overwritten.
     */
    public ItemDynamicCard bind(AttentionModel attentionModel, int position) {
        this.model = attentionModel;
        this.position = position;
        userId = ContentTextHelper.getAuthorUserId(attentionModel);
        applyTheme();
        setOperationVisible(TextUtils.equals("动态详情", sourcePage));
        bindContent(attentionModel);
        updateCommentCount(attentionModel);

        tvNickname.setText(ContentTextHelper.getAttentionObjectName(attentionModel));
        tvDate.setText(TimeUtils.relativeTimeAgo(attentionModel.getUpdateTime()));

        // The badge is loaded as a 14dp-wide thumbnail and made clickable only when a badge URL
        // exists; otherwise it is hidden.
        if (TextUtils.isEmpty(attentionModel.getBadgeUrl())) {
            ivBadge.setVisibility(GONE);
        } else {
            ivBadge.setVisibility(VISIBLE);
            String url = ImageUrls.thumbnailWidthUrl(attentionModel.getBadgeUrl(), CommonUtils.dpToPx(14));
            Glide.with(context).load(url).into(ivBadge);
            ivBadge.setOnClickListener(this::onBadgeClick);
        }
        // Avatar icon type is 4 on the detail page and 3 elsewhere; the head image falls back to
        // the theme's default photo while loading and on error.
        ivAvatar.setIconType(TextUtils.equals("动态详情", sourcePage) ? 4 : 3);
        ivAvatar.setUserIsVip(attentionModel.getVip() == 1);
        Glide.with(context).load(attentionModel.getHead()).placeholder(ThemeManager.imgMePhotoId)
                .error(ThemeManager.imgMePhotoId)
                .into(ivAvatar);
        updateLikeState(attentionModel);
        updateTags(attentionModel);
        return this;
    }

    /**
     * Inflates the layout into this view and binds the fields; applyTheme and the CommentMenu must
     * follow the bind because they need the bound views to be non-null.
     */
    public final void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.item_dynamic_card, this));
        applyTheme();

        // The selection menu on tvContent uses menuConfig for items and colors and
        // contentEventListener for copy and click events.
        contentHelper = new CommentMenu(tvContent);
        contentHelper.setMenuCallback(menuConfig);
        contentHelper.setMenuActionListener(contentEventListener);

        // Debounced so rapid repeated taps on the card produce one item click; ignored before bind
        // and on the detail page.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (model != null) {
                    if (TextUtils.equals("动态详情", sourcePage)) {
                        return;
                    }
                    if (listener != null) {
                        listener.onItemClick(position, model);
                    }
                }
            }
        });
    }
}
