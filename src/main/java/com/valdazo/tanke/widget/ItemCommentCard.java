/*
 * Shows one paragraph comment as a card and passes what the user does on it to an ActionListener.
 * The constructors inflate the layout, bind the views, apply theme colours and attach a
 * text-selection menu to the comment text. bind(model, position) fills every view from a
 * ParagraphCommentModel and stores that model and position; the click, menu and vote handlers
 * later send both to the listener. A reply differs from a top-level comment only in sizes, margins
 * and padding, and a reply is any comment whose reply id is not 0. setSource and setHideOperation
 * only store a value that bind reads, so call them before bind; setContentPaddingTop takes effect
 * at once.
 */
package com.valdazo.tanke.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.BlockInfoManager;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.talbezo.tanke.bean.UserInfo;
import com.talbezo.tanke.bean.VoteInfoModel;
import com.talbezo.tanke.bean.VoteOptionInfo;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonTextView;
import com.valdazo.tanke.ui.medal.MedalActivity;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import menu.CommentMenu;
import menu.MenuItem;

import toast.ToastUtils;

import ui.richtext.ClickSpan;
import ui.richtext.SpanLinkMovementMethod;

public class ItemCommentCard extends FrameLayout {
    public Context context;
    /**
     * Set by bind and read by every click handler, so bind must run before the card can handle a
     * tap.
     */
    public ParagraphCommentModel comment;
    @BindView(R.id.ll_comment_card_view)
    LinearLayout llCommentCardView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_comment_avatar)
    RoundImageView ivCommentAvatar;
    @BindView(R.id.iv_comment_badge)
    ImageView ivCommentBadge;
    @BindView(R.id.iv_comment_reply)
    ImageView ivCommentReply;
    @BindView(R.id.iv_comment_operation)
    ImageView ivCommentOperation;
    @BindView(R.id.tv_comment_nickname)
    TextView tvCommentNickname;
    @BindView(R.id.tv_comment_content)
    EmoticonTextView tvCommentContent;

    @BindView(R.id.vc_comment)
    VoteCard voteCard;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.iv_comment_zan)
    ImageView ivCommentZan;
    @BindView(R.id.tv_comment_zan_num)
    TextView tvCommentZanNum;

    @BindView(R.id.rl_comment_bottom_bar)
    RelativeLayout rlCommentBottomBar;
    @BindView(R.id.ll_comment_zan)
    LinearLayout llCommentZan;

    @BindView(R.id.ll_comment_gift)
    LinearLayout llCommentGift;

    @BindView(R.id.iv_comment_gift)
    ImageView ivCommentGift;
    @BindView(R.id.iv_comment_gift_big)
    ImageView ivCommentGiftBig;
    @BindView(R.id.tv_comment_gift_desc)
    TextView tvCommentGiftDesc;
    @BindView(R.id.tv_comment_gift_num)
    TextView tvCommentGiftNum;

    /**
     * Selection and copy menu attached to the comment text; it gets its items from menuCallback
     * and reports choices to clickCallback.
     */
    public CommentMenu touchHelper;
    /**
     * Becomes true when the collapsed text's expand span is tapped. The next plain tap on the text
     * clears it instead of starting a reply.
     */
    public boolean expanded;
    /**
     * Adapter position passed to every listener call; bind sets it again each time.
     */
    public int position;
    public ItemCommentCard.ActionListener listener;
    /**
     * Compared with the literal labels in onViewClicked and passed to the author-badge builder.
     * Because bind reads it, it must be set before bind.
     */
    public String source;
    public int contentPaddingTop;
    /**
     * Read only in applyLayoutForStyle, so a change shows on the next bind.
     */
    public boolean hideOperation;

    /**
     * Sets how the selection menu on the comment text looks and what it holds.
     */
    public CommentMenu.MenuCallback menuCallback = new CommentMenu.MenuCallback() {
        @Override
        public int getCursorColor() {
            return ThemeManager.darkGreen;
        }

        @Override
        public int getSelectionColor() {
            return Color.parseColor("#330ec2a7");
        }

        @Override
        public List<String> getMenuItems() {
            // A comment with delete flag -1 gets no menu. Any other flag, including other deleted
            // values, gets a one-item list, so the copy item is always at index 0.
            if (comment != null && comment.getDeleteFlag() == -1) // 删除展示
                return null;
            List<String> list = new ArrayList<>();
            list.add(CommonUtils.getString((R.string.copy)));
            return list;
        }

        @Override
        public float getMenuTextSize() {
            return 20;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public boolean isSelectAll() {
            return false;
        }
    };

    public CommentMenu.MenuActionListener clickCallback = new CommentMenu.MenuActionListener() {
        @Override
        public void onMenuItemClick(int index, MenuItem item) {
            // Index 0 is the only item getMenuItems ever offers (copy). The selected text goes to
            // the system clipboard and a confirmation toast is shown.
            if (index == 0) {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("dudian", item.text);
                clip.setPrimaryClip(clipData);
                ToastUtils.show(context, CommonUtils.getString(R.string.copy_success), ToastUtils.ToastType.Clear);
            }
        }

        @Override
        public void onSelectionChanged(MenuItem item) {
        }

        @Override
        public void onMenuShowChanged(boolean show) {
        }

        @Override
        public void onClick() {
            // The first tap after expanding only resets the flag. The tap after that opens a reply
            // through the listener.
            if (expanded)
                expanded = false;
            else {
                // 点击文字 回复
                if (listener != null) {
                    listener.onReply(position, comment);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

    };

    /**
     * Each of the three constructors hands off to init, so a card built in code and one inflated
     * from XML are set up the same way.
     */
    public ItemCommentCard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemCommentCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCommentCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {

        this.context = context;

        // Because the layout is inflated with a null root, its root view takes this FrameLayout's
        // default layout params when it is added, not the layout attributes of the XML root.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_card, null);
        ButterKnife.bind(this, view);
        this.addView(view);

        // Must come after ButterKnife.bind, because applyTheme and the CommentMenu both use the
        // bound views.
        applyTheme();

        touchHelper = new CommentMenu(tvCommentContent);
        touchHelper.setMenuCallback(menuCallback);
        touchHelper.setMenuActionListener(clickCallback);

    }

    /**
     * Returns this so the card can be set up in one chained call.
     */
    public ItemCommentCard setHideOperation(boolean hideOperation) {
        this.hideOperation = hideOperation;
        return this;
    }

    /**
     * Sets the day or night colours and reply and like icons. bind calls it again so a reused card
     * picks up a theme change. Later steps in bind overwrite some of these: the nickname colour,
     * the colour of deleted content, and the like icon.
     */
    public void applyTheme() {

        llCommentCardView.setBackgroundColor(ContentTextHelper.getInputBgColor());

        tvCommentNickname.setTextColor(ContentTextHelper.getPlaceholderColor());
        tvCommentContent.setTextColor(ContentTextHelper.getSecondaryTextColor());
        tvCommentTime.setTextColor(ContentTextHelper.getBorderColor());
        tvCommentZanNum.setTextColor(ContentTextHelper.getMinorTextColor());
        tvCommentGiftDesc.setTextColor(ContentTextHelper.getQuaternaryColor());
        ivCommentReply.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_huifu_night : R.drawable.icon_pinglun_huifu);
        ivCommentZan.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_dianzan_no_night : R.drawable.icon_pinglun_dianzan_no);

    }

    /*
    设置回调监听
     */
    public ItemCommentCard setListener(ItemCommentCard.ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Fills the whole card from the model. Layout is set first, then gift, text, nickname, badge,
     * time, likes, avatar, deleted state and vote. Returns this for chaining.
     */
    public ItemCommentCard bind(final ParagraphCommentModel model, int position) {

        applyTheme();

        // A reply id of 0 marks a top-level comment; any other value is drawn as an indented
        // reply.
        boolean isTopComment = model.getReplyId() == 0; // 是否顶级
        applyLayoutForStyle(isTopComment);

        // Saved before any handler can fire, because each click and vote callback reads these
        // fields.
        this.comment = model;
        this.position = position;

        // The gift row shows only for a comment that is not deleted and has type 2. Its details
        // come from a JSON string in the gift comment field.
        if (model.getDeleteFlag() == 0
                && model.getType() == 2) { // 礼物显示样式

            JSONObject jsonObject = JSON.parseObject(model.getGiftComment());

            String giftName = StringUtils.getStringOrEmpty(jsonObject, "giftName");
            String src = StringUtils.getStringOrEmpty(jsonObject, "src");
            String showType = StringUtils.getStringOrEmpty(jsonObject, "showType");
            String num = StringUtils.getStringOrEmpty(jsonObject, "num");

            llCommentGift.setVisibility(View.VISIBLE);

            // A showType of "1" uses the small icon view; any other value, including a missing
            // one, uses the big image. Both show name × count; for example, giftName "Rose" and
            // num "3" give "Rose×3".
            if ("1".equals(showType)) {

                ivCommentGiftBig.setVisibility(View.GONE);
                ivCommentGift.setVisibility(View.VISIBLE);

                tvCommentGiftNum.setText(giftName + "×" + num);

                Glide.with(context).load(src).into(ivCommentGift);

            } else {

                ivCommentGiftBig.setVisibility(View.VISIBLE);
                ivCommentGift.setVisibility(View.GONE);

                tvCommentGiftNum.setText(giftName + "×" + num);

                Glide.with(context).load(src).into(ivCommentGiftBig);
            }

        } else {

            // Hiding the container is enough to hide the small icon. The big image is also hidden
            // so it is not left visible from an earlier bind.
            llCommentGift.setVisibility(View.GONE);
            ivCommentGiftBig.setVisibility(View.GONE);

        }

        // Turns the comment HTML into clickable spans. An id link opens that user's page and a url
        // link opens the link.
        SpannableStringBuilder sb = ContentTextHelper.buildHtmlLinkText(
                model.getComment(),
                new ContentTextHelper.OnLinkClickListener() {
                    @Override
                    public void onIdClick(int id) {
                        Navigator.openOtherUserPage(context, id, "danping");
                    }

                    @Override
                    public void onUrlClick(String url) {
                        Navigator.openLink(context, url);
                    }
                }
        );

        // Without a span-aware movement method, the link and expand spans would not get taps.
        tvCommentContent.setMovementMethod(new SpanLinkMovementMethod<>());

        // Shows the text collapsed, using the hot, top-level and pinned (isTop == 1) flags.
        // Tapping the expand span marks the card expanded and swaps in the builder that the span
        // carries.
        ContentTextHelper.setCollapsedTextPinned(
                tvCommentContent,
                sb,
                model.isHot(),
                isTopComment,
                model.getIsTop() == 1,
                new ClickSpan.SpanClickListener<SpannableStringBuilder>() {
                    @Override
                    public void onSpanClick(View widget, ClickSpan<SpannableStringBuilder> span) {
                        expanded = true;
                        tvCommentContent.setText(span.getData());
                    }
                }
        );
        // Depends on source, so setSource must be called before bind for the right badges to show.
        tvCommentNickname.setText(
                ContentTextHelper.buildAuthorBadges(model.getNickName(),
                        model.isAuthor(),
                        model.isOriginPoster(),
                        model.getPostUserId(),
                        model.getAuthorType(),
                        this.source)
        );

        // An empty badge url hides the badge. Otherwise a 16dp-wide thumbnail is loaded, and
        // tapping it opens the poster's medal page.
        if (TextUtils.isEmpty(model.getBadgeUrl())) {
            ivCommentBadge.setVisibility(View.GONE);
        } else {
            ivCommentBadge.setVisibility(View.VISIBLE);
            String url = ImageUrls.thumbnailWidthUrl(model.getBadgeUrl(), CommonUtils.dpToPx(16));
            Glide.with(context).load(url).into(ivCommentBadge);
            ivCommentBadge.setOnClickListener(v -> onBadgeClicked(model, v));
        }

        tvCommentTime.setText(TimeUtils.relativeTimeAgo(model.getTime()));

        bindLikeState(model);

        // A VIP marker is shown only when the vip value is exactly 1. The same placeholder image
        // is used while the avatar loads and if loading fails.
        ivCommentAvatar.setIconType(isTopComment ? 3 : 4);
        ivCommentAvatar.setUserIsVip(model.getVip() == 1);
        Glide.with(context).load(model.getHead()).placeholder(ThemeManager.imgMePhotoId).error(ThemeManager.imgMePhotoId).into(ivCommentAvatar);

        // Any delete flag other than 0 counts as deleted here: the like and reply controls are
        // hidden and the text is dimmed to the border colour.
        if (model.getDeleteFlag() == 0) {
            llCommentZan.setVisibility(View.VISIBLE);
            ivCommentReply.setVisibility(View.VISIBLE);
            tvCommentContent.setTextColor(ContentTextHelper.getSecondaryTextColor());
        } else { // 已删除
            llCommentZan.setVisibility(View.GONE);
            ivCommentReply.setVisibility(View.GONE);
            tvCommentContent.setTextColor(ContentTextHelper.getBorderColor());
        }

        // Done last; it shows or hides the vote card from the model's vote JSON.
        bindVote(model);

        return this;
    }

    /**
     * Both the casts below assume parent types: the avatar and content sit in a LinearLayout, and
     * the card view sits in a FrameLayout.
     */
    public final void applyLayoutForStyle(boolean isTopComment) {

        LinearLayout.LayoutParams ivCommentAvatarLayoutParams = (LinearLayout.LayoutParams)
                ivCommentAvatar.getLayoutParams();

        LinearLayout.LayoutParams llContentLayoutParams = (LinearLayout.LayoutParams)
                llContent.getLayoutParams();

        FrameLayout.LayoutParams llCommentCardViewParams = (FrameLayout.LayoutParams)
                llCommentCardView.getLayoutParams();

        // Side padding is 16dp and vertical padding is 15dp in both styles. A reply has no top
        // padding, so it sits close to the comment above it.
        int deviderHeight = CommonUtils.dpToPx(15);
        int host = CommonUtils.dpToPx(16);

        // Top-level comment: 34dp avatar, content moved 42dp right and 6dp up, no card indent,
        // 16sp nickname and 17sp text.
        if (isTopComment) {

            ivCommentAvatarLayoutParams.height = CommonUtils.dpToPx(34);
            ivCommentAvatarLayoutParams.width = CommonUtils.dpToPx(34);

            llContentLayoutParams.leftMargin = CommonUtils.dpToPx(42);
            llContentLayoutParams.topMargin = CommonUtils.dpToPx(-6);

            llCommentCardViewParams.leftMargin = CommonUtils.dpToPx(0);

            llCommentCardView.setPadding(host, deviderHeight, host, deviderHeight);

            tvCommentNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvCommentNickname.setTextColor(ContentTextHelper.getPlaceholderColor());

            tvCommentContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

        } else {

            // Reply: 20dp avatar, content under the avatar 5dp down, and the whole card indented
            // 42dp (the same as a top comment's content margin), with 14sp nickname and 15sp text.
            ivCommentAvatarLayoutParams.height = CommonUtils.dpToPx(20);
            ivCommentAvatarLayoutParams.width = CommonUtils.dpToPx(20);

            llContentLayoutParams.leftMargin = 0;
            llContentLayoutParams.topMargin = CommonUtils.dpToPx(5);

            llCommentCardViewParams.leftMargin = CommonUtils.dpToPx(42);

            llCommentCardView.setPadding(host, 0, host, deviderHeight);

            tvCommentNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvCommentNickname.setTextColor(ContentTextHelper.getMinorTextColor());

            tvCommentContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        }

        // The params objects were changed in place, so they are set again here to make the new
        // values take effect.
        llCommentCardView.setLayoutParams(llCommentCardViewParams);
        ivCommentAvatar.setLayoutParams(ivCommentAvatarLayoutParams);
        llContent.setLayoutParams(llContentLayoutParams);
        // hideOperation hides both the menu icon and the bottom bar (time, like and gift row).
        ivCommentOperation.setVisibility(hideOperation ? GONE : VISIBLE);
        rlCommentBottomBar.setVisibility(hideOperation ? GONE : VISIBLE);

    }

    /**
     * Shows the vote card only when the JSON is not empty and parses into a VoteInfoModel; in
     * every other case the card is hidden.
     */
    public final void bindVote(ParagraphCommentModel comment) {

        String voteInfoJson = comment.getVoteInfoJson();

        if (!TextUtils.isEmpty(voteInfoJson)) {

            VoteInfoModel voteInfoModel =
                    JSON.parseObject(voteInfoJson, VoteInfoModel.class);

            if (voteInfoModel != null) {
                // The listener captures the comment argument but reads the position field when it
                // fires. Each bind replaces the listener, so a reused card reports the data it
                // currently shows.
                voteCard.setListener(new VoteCard.VoteListener() {
                    @Override
                    public void onOptionSelected(VoteOptionInfo opt, boolean selected) {
                        if (listener != null) {
                            listener.onVoteOptionSelected(position, comment, opt, selected);
                        }
                    }

                    @Override
                    public void onVoteHintClick() {
                        if (listener != null) {
                            listener.onVoteReset(position, comment);
                        }
                    }
                }).setData(voteInfoModel);

                voteCard.setVisibility(View.VISIBLE);
            } else {
                voteCard.setVisibility(View.GONE);
            }
        } else {
            voteCard.setVisibility(View.GONE);
        }
    }

    /**
     * Called from bind and again right after a like toggle, so the count and icon always match the
     * model.
     */
    public final void bindLikeState(ParagraphCommentModel model) {

        int likeCount = model.getLikeCount();

        // A count of 0 or less hides the number and leaves only the icon.
        if (likeCount > 0) {
            tvCommentZanNum.setVisibility(View.VISIBLE);
            tvCommentZanNum.setText(String.valueOf(likeCount));
        } else {
            tvCommentZanNum.setVisibility(View.GONE);
        }

        // A like value of exactly 1 uses the fixed highlight colour and the filled icon. Any other
        // value uses the unliked look.
        if (model.getLike() == 1) {
            tvCommentZanNum.setTextColor(Color.parseColor("#FF6782"));
            ivCommentZan.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_dianzan_yes_night : R.drawable.icon_pinglun_dianzan_yes);
        } else {
            tvCommentZanNum.setTextColor(ContentTextHelper.getPlaceholderColor());
            ivCommentZan.setImageResource(ThemeManager.isNightTheme ? R.drawable.icon_pinglun_dianzan_no_night : R.drawable.icon_pinglun_dianzan_no);
        }

    }

    public ItemCommentCard setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Applied right away and kept across binds, since bind never touches this padding. Left, right
     * and bottom padding are set to 0.
     */
    public ItemCommentCard setContentPaddingTop(int contentPaddingTop) {
        this.contentPaddingTop = contentPaddingTop;
        llContent.setPadding(0, contentPaddingTop, 0, 0);
        return this;
    }

    /**
     * Opens the medal screen for the given user. The extras are keyed medalUserId, name and head.
     */
    public final void openMedalPage(int postUserId, String nickName, String head) {

        Intent intent = new Intent(context, MedalActivity.class);
        intent.putExtra("medalUserId", postUserId);
        intent.putExtra("name", nickName);
        intent.putExtra("head", head);
        context.startActivity(intent);

    }

    @OnClick({
            R.id.iv_comment_operation,
            R.id.iv_comment_reply,
            R.id.iv_comment_zan,
            R.id.iv_comment_avatar,
            R.id.tv_comment_nickname,
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_comment_avatar:
            case R.id.tv_comment_nickname:
                // Both the avatar and the nickname open the poster's profile page.
                Navigator.openOtherUserPage(context, comment.getPostUserId(), "danping");
                break;

            case R.id.iv_comment_operation: // 菜单

                List<String> dataList = new ArrayList<>();

                // isAuthor checks whether the current user is the comment's author id, and isMe
                // whether the current user posted it. The blocked state decides which block label
                // is shown.
                int postUserId = comment.getPostUserId();
                boolean isAuthor = comment.getAuthorId() == UserInfo.getInstance().userId;
                boolean isMe = postUserId == UserInfo.getInstance().userId;
                boolean blocked = BlockInfoManager.getInstance().checkIsBlockedUser(postUserId);

                String blockName = blocked ? "解除屏蔽" : "屏蔽该用户";

                // When the viewer is the author: pin or unpin only for author comments shown in
                // the 评论 source, block or unblock unless the source is 动态 or the comment is the
                // viewer's own, then delete, and report for non-author comments. For example, a
                // comment by another user in source 评论 gives block, delete, report.
                if (isAuthor) { // 作者

                    if (comment.isAuthor() && TextUtils.equals(this.source, "评论")) {
                        String isTopStr = comment.getIsTop() == 1 ? "取消置顶" : "置顶评论";
                        dataList.add(isTopStr);
                    }

                    if (!TextUtils.equals(this.source, "动态") && !isMe) {// 动态不显示屏蔽、自己不屏蔽自己
                        dataList.add(blockName);
                    }
                    dataList.add("删除");
                    if (!comment.isAuthor())
                        dataList.add("举报");

                } else {

                    // Other viewers can only delete their own comments. For anyone else's comment
                    // they get block (except in source 动态) and report.
                    if (isMe)
                        dataList.add("删除");
                    else {
                        if (!TextUtils.equals(this.source, "动态"))
                            dataList.add(blockName);

                        dataList.add("举报");
                    }

                }

                // The sheet title is the comment text followed by a comma and a colour that
                // depends on the theme, with 13 passed as the size. The labels added above are the
                // exact strings onMenuItemSelected matches on.
                BottomSheet.createWithItems(context, dataList)
                        .addTitleItemWithSize(comment.getComment() + (ThemeManager.isNightTheme ? ",#A0A0A0" : ",#464646"), 13)
                        .setCornerRadius(8f)
                        .setFillColor(ContentTextHelper.getWhiteColor())
                        .setOnItemClickListener((i, msg) -> onMenuItemSelected(i, msg))
                        .showSheet();

                break;

            case R.id.iv_comment_reply: // 回复指定的评论
                if (listener != null) {
                    listener.onReply(position, comment);
                }
                break;

            case R.id.iv_comment_zan:

                // Updates the like at once, without waiting for the listener. Unliking never takes
                // the count below 0 (0 stays 0); liking adds 1. The views are redrawn before the
                // listener is told.
                if (comment.getLike() == 1) {
                    comment.setLike(0);
                    comment.setLikeCount(Math.max(0, comment.getLikeCount() - 1));
                } else {
                    comment.setLike(1);
                    comment.setLikeCount(comment.getLikeCount() + 1);
                }

                bindLikeState(comment);

                if (listener != null) {
                    listener.onLike(position, comment);
                }

                break;

        }

    }

    /**
     * Matches on the item label, not the index, so these strings must stay the same as the ones in
     * onViewClicked; any other label does nothing. The position argument is the sheet index and
     * hides the field, so this.position is used for the card.
     */
    public final void onMenuItemSelected(int position, String item) {

        switch (item) {

            case "解除屏蔽":
                if (listener != null) {
                    listener.onBlockToggled(false, this.position, comment);
                }
                break;

            case "置顶评论":
                if (listener != null) {
                    listener.onPinToggled(true, this.position, comment);
                }
                break;

            case "取消置顶":
                if (listener != null) {
                    listener.onPinToggled(false, this.position, comment);
                }
                break;

            case "屏蔽该用户":
                if (listener != null) {
                    listener.onBlockToggled(true, this.position, comment);
                }
                break;

            case "删除":
                if (listener != null) {
                    listener.onDelete(this.position, comment);
                }
                break;

            case "举报":
                if (listener != null) {
                    listener.onReport(this.position, comment);
                }
                break;
        }
    }

    /**
     * Opens the medal page from the model captured at bind time, not from the current comment
     * field.
     */
    public final void onBadgeClicked(ParagraphCommentModel model, View v) {
        openMedalPage(model.getPostUserId(), model.getNickName(), model.getHead());
    }

    /**
     * Every callback has an empty default, so a caller overrides only the events it needs. Each
     * one receives the bound position and model.
     */
    public static abstract class ActionListener {
        public void onDelete(int position, ParagraphCommentModel model) {

        }

        public void onLike(int position, ParagraphCommentModel model) {

        }

        public void onReply(int position, ParagraphCommentModel model) {

        }

        public void onReport(int position, ParagraphCommentModel model) {

        }

        public void onBlockToggled(boolean blocked, int position, ParagraphCommentModel comment) {

        }

        public void onPinToggled(boolean pinned, int position, ParagraphCommentModel comment) {

        }

        public void onVoteOptionSelected(int position, ParagraphCommentModel comment, VoteOptionInfo opt, boolean selected) {

        }

        public void onVoteReset(int position, ParagraphCommentModel model) {

        }
    }

}
