/*
 * Renders one comment row that may carry a gift: avatar, badged user name, relative time, text, a
 * like counter, and either a small inline gift icon or a large gift image. The constructor binds
 * the views, applies theme colours and loads the like animation. bind stores the comment and style
 * config and then fills the views, and refresh reapplies theme colours and the like icon after a
 * theme switch. Tapping the counter sends praise or unpraise, and on success flips the stored like
 * flag and count, redrawing only if the holder still shows that comment. Avatar and name taps open
 * OtherActivity2 with the poster's id, head URL and name.
 */
package com.valdazo.tanke.ui.detailpage1.comment;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.valdazo.tanke.ui.detailpage.comment.CommentDataModel;
import com.valdazo.tanke.ui.detailpage.comment.DetailCommentCountButton;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import app.api.CallbackContracts;
import app.config4.UserSession;
import app.social.CommentPraiser;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.Navigator;
import app.util.SpanUtils;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class DetailCommentGiftItem extends RecyclerView.ViewHolder implements DetailCommentCountButton.CountClickListener, Animation.AnimationListener {

    public Context context;
    public View rootView;

    public RoundImageView avatar;

    public ConstraintLayout rootLayout;

    public Button nameButton;
    public TextView timeText;
    public TextView descText;
    public DetailCommentCountButton likeButton;
    public RelativeLayout giftLayout;
    public RelativeLayout bigGiftLayout;
    public TextView giftDescPrefix;
    public TextView giftNum;
    public ImageView giftImg;
    public ImageView bigGiftImg;
    public TextView commentText;
    public View divider;

    /**
     * The click listeners read headUrl and postUserName at tap time, so they use whatever the
     * latest bindData call stored.
     */
    public String headUrl;
    public String postUserName;

    public Animation likeAnimation;

    /**
     * Compared with the poster's id in bindData to decide whether the blogger badge is added.
     */
    public int currentUserId;
    public int totalCount;
    public CommentDataModel comment;
    public DetailConfig styleConfig;

    public DetailCommentGiftItem(Context context, View convertView) {
        super(convertView);
        this.context = context;
        this.rootView = convertView;
        init();
        initAnimation();
    }

    public static View createView(Context context, ViewGroup root) {
        return LayoutInflater.from(context).inflate(R.layout.detail_comment_gift_item, root, false);
    }

    private void initAnimation() {
        likeAnimation = AnimationUtils.loadAnimation(context, R.anim.detail_commentitem_like);
        likeAnimation.setAnimationListener(this);
    }

    /**
     * Every later method dereferences these views, so this must run before applyTheme or any
     * binding.
     */
    private void bindViews(View root) {
        rootLayout = (ConstraintLayout) CommonUtils.findView(root, R.id.cl_root);
        avatar = (RoundImageView) CommonUtils.findView(root, R.id.iv_detail_comment_head);
        nameButton = (Button) CommonUtils.findView(root, R.id.btn_detail_comment_name);
        descText = (TextView) rootView.findViewById(R.id.detail_comment_desc);
        timeText = (TextView) CommonUtils.findView(root, R.id.iv_detail_comment_time);
        likeButton = (DetailCommentCountButton) CommonUtils.findView(root, R.id.btn_detail_comment_like);
        likeButton.setType(0);
        giftLayout = (RelativeLayout) CommonUtils.findView(root, R.id.comment_item_gift_layout);
        giftDescPrefix = (TextView) CommonUtils.findView(root, R.id.comment_gift_desc_prefix);
        giftNum = (TextView) CommonUtils.findView(root, R.id.comment_gift_num);
        giftImg = (ImageView) CommonUtils.findView(root, R.id.comment_gift_img);
        bigGiftLayout = (RelativeLayout) CommonUtils.findView(root, R.id.comment_big_gift_layout);
        bigGiftImg = (ImageView) CommonUtils.findView(root, R.id.comment_big_gift_img);
        commentText = (TextView) CommonUtils.findView(root, R.id.tv_comment_text);
    }

    /**
     * timeText is coloured twice and the second call wins, so the time uses subTextDarkGray.
     * commentText has no null guard, so bindViews must have found it.
     */
    private void applyTheme() {
            if (rootLayout != null) rootLayout.setBackgroundColor(ThemeManager.bgWhite);
            if (nameButton != null) nameButton.setTextColor(ThemeManager.textBlack);
            if (timeText != null) timeText.setTextColor(ThemeManager.subTextLightGray);
            if (giftDescPrefix != null) giftDescPrefix.setTextColor(ThemeManager.subTextDarkGray);
            if (timeText != null) timeText.setTextColor(ThemeManager.subTextDarkGray);
            if (divider != null) divider.setBackgroundColor(ThemeManager.underBgGray);
            commentText.setTextColor(ThemeManager.textBlack);
    }

    /**
     * Views are bound before theming because applyTheme and setListener need them to exist.
     */
    private void init() {
        bindViews(rootView);
        applyTheme();
        likeButton.setListener(this);
        likeButton.setTextColor(ThemeManager.textBlack);
    }

    private void showHint() {
        if (context != null) {
            Navigator.openLoginOrOneTap(context);
        }
    }

    /**
     * A deleteFlag of 2 hides the row layout but still binds the rest, so a recycled holder
     * carries current data if it is shown again.
     */
    private void bindData(CommentDataModel model) {
        if (model == null || rootView == null) return;

        if (model.deleteFlag == 2) {
            if (rootLayout != null) rootLayout.setVisibility(View.GONE);
        } else {
            // A recycled holder may have had its root hidden, so it is made visible again for a
            // comment that is not hidden.
            if (rootView.getVisibility() == View.GONE) {
                rootView.setVisibility(View.VISIBLE);
            }

            if (rootLayout != null) rootLayout.setVisibility(View.VISIBLE);

            if (styleConfig != null) {
                // Text size comes in sp from the style config's Comment entry, and line spacing is
                // extra spacing taken from its CommentSpa entry.
                giftDescPrefix.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleConfig.getLayoutId(DetailConfig.DetailItemType.Comment));
                giftNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleConfig.getLayoutId(DetailConfig.DetailItemType.Comment));
                descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleConfig.getLayoutId(DetailConfig.DetailItemType.Comment));
                descText.setLineSpacing(styleConfig.getLayoutId(DetailConfig.DetailItemType.CommentSpa), 1.0f);
            }
        }

        avatar.setUserIsVip(model.userIsVip);
        // With no head image the default portrait is shown and headUrl becomes empty, so taps pass
        // an empty head extra.
        if (TextUtils.isEmpty(model.head)) {
            avatar.setImageResource(ThemeManager.imgPortrait136pxAltId);
            headUrl = "";
        } else {
            // Requests a thumbnail sized to 39dp converted to pixels for this screen.
            headUrl = ImageUrls.thumbnailWidthUrl(model.head, CommonUtils.dpToPx(39.0F));
            Glide.with(context).load(headUrl).into(avatar);
        }

        // The user id is captured at bind time, while the head and name are read from fields when
        // the tap happens.
        final int postUserId = model.postuserid;
        postUserName = model.postusername;
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherActivity2.class);
                intent.putExtra("otherUserId", postUserId);
                intent.putExtra("head", headUrl);
                intent.putExtra("name", postUserName);
                context.startActivity(intent);
            }
        });

        boolean isBlogger = (currentUserId == model.postuserid);
        boolean isSpecial = UserSession.getInstance().isOfficialUser("" + model.postuserid);

        SpannableStringBuilder userNameBuilder = new SpannableStringBuilder(postUserName);
        userNameBuilder = SpanUtils.addBadges(userNameBuilder, model.authorType, 18, isBlogger, 21, 13, isSpecial, 24, 13);
        nameButton.setText(userNameBuilder);

        nameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OtherActivity2.class);
                intent.putExtra("otherUserId", postUserId);
                intent.putExtra("head", headUrl);
                intent.putExtra("name", postUserName);
                context.startActivity(intent);
            }
        });

        int type = model.type;
        // Both gift layouts are hidden on every bind because holders are reused, and only the gift
        // branch below shows them again.
        bigGiftLayout.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        likeButton.setVisibility(View.VISIBLE);




        String giftName;
        String src;
        String showType;
        String giftNumber;
        String content;

        // -1 shows a deletion notice, type 2 reads the comment as gift JSON, and any other type
        // shows the raw comment text.
        if (model.deleteFlag == -1) {
            content = "抱歉，此评论已被评论者删除。";
        } else if (type == 2) {
            String commentString = model.comment;
            if (!CommonUtils.isEmpty(commentString)) {
                // Defaults to empty so a parse failure or a JSON null leaves blank text instead of
                // showing raw JSON.
                content = "";
                try {
                    JSONObject jsonObject = JSON.parseObject(commentString);
                    if (jsonObject != null) {
                        giftName = StringUtils.getStringOrEmpty(jsonObject, "giftName");
                        src = StringUtils.getStringOrEmpty(jsonObject, "src");
                        showType = StringUtils.getStringOrEmpty(jsonObject, "showType");
                        giftNumber = StringUtils.getStringOrEmpty(jsonObject, "num");
                        content = StringUtils.getStringOrEmpty(jsonObject, "content");
                        // showType "1" shows the small inline icon; any other value, including a
                        // missing one, shows the large image. For example giftName "x" and num "3"
                        // set the count text to "x×3".
                        if ("1".equals(showType)) {
                            giftLayout.setVisibility(View.VISIBLE);
                            giftImg.setVisibility(View.VISIBLE);
                            giftNum.setText(giftName + "×" + giftNumber);
                            Glide.with(context).load(src).into(giftImg);
                        } else {
                            bigGiftLayout.setVisibility(View.VISIBLE);
                            giftLayout.setVisibility(View.VISIBLE);
                            giftNum.setText(giftName + "×" + giftNumber);
                            // The following rules stack the description under the name, the gift
                            // row under the description, and the big image under the gift row; the
                            // casts need those parents to be RelativeLayouts.
                            giftImg.setVisibility(View.GONE);
                            ((RelativeLayout.LayoutParams) descText.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.btn_detail_comment_name);
                            ((RelativeLayout.LayoutParams) giftLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.detail_comment_desc);
                            ((RelativeLayout.LayoutParams) bigGiftLayout.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.comment_item_gift_layout);
                            Glide.with(context).load(src).into(bigGiftImg);
                        }

                    }
                } catch (Exception e) {
                    // Any parse or layout failure is swallowed, so content keeps whatever was read
                    // before the failure, often the empty default.
                    e.printStackTrace();
                }
            } else {
                content = "";
            }
        } else {
            content = model.comment;
        }
        descText.setText(content == null ? "" : content);
        descText.setTextColor(ThemeManager.textBlack);

        // Converts the post time to text relative to now.
        timeText.setText(TimeUtils.relativeTimeAgo(model.postTime));
        updateLikeState(model);
    }

    /**
     * Picks one of four like icons from the liked flag and night mode, then shows the count.
     */
    private void updateLikeState(CommentDataModel model) {
        if (model == null) return;

        likeButton.setImg(model.isLike ? (ThemeManager.isNightTheme ? R.drawable.icon_zhengwenhou_yes_night : R.drawable.icon_zhengwenhou_yes) : (ThemeManager.isNightTheme ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no));
        likeButton.setCount(model.likeCount);
    }

    /**
     * Dereferences comment whenever likeButton exists, so bind must have run first; the like count
     * is not redrawn here.
     */
    public void refresh() {
        applyTheme();

        if (avatar != null) {
            avatar.refresh();
        }

        if (likeButton != null) {
            likeButton.setImg(comment.isLike ? (ThemeManager.isNightTheme ? R.drawable.icon_zhengwenhou_yes_night : R.drawable.icon_zhengwenhou_yes) : (ThemeManager.isNightTheme ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no));
        }
    }

    @Override
    public void onCountClicked(DetailCommentCountButton button) {
        // A holder that was never bound ignores taps.
        if (comment == null ) return;

        // The callback toggles the comment that was clicked, and redraws only if the holder is
        // still bound to it.
        final CommentDataModel clickedComment = comment;
        CallbackContracts.SuccessCallback callback = new CallbackContracts.SuccessCallback() {
            @Override
            public void onSuccess() {
                // The flag is flipped before the count is adjusted, so a new like adds 1 and an
                // unlike subtracts 1. The count is floored at 0, so 0 minus 1 stays 0.
                clickedComment.isLike = !clickedComment.isLike;
                clickedComment.likeCount += clickedComment.isLike ? 1 : -1;
                clickedComment.likeCount = clickedComment.likeCount < 0 ? 0 : clickedComment.likeCount;
                if (comment == clickedComment) {
                    DetailCommentGiftItem.this.updateLikeState(clickedComment);
                }
            }
        };

        // The current flag picks the request: a liked comment is unpraised and an unliked one is
        // praised, with the same callback either way.
        if (comment.isLike) {
            new CommentPraiser(context).unpraise(comment.commentType, comment.objectId, comment.commentid, callback);
        } else {
            new CommentPraiser(context).praise(comment.commentType, comment.objectId, comment.commentid, callback);
        }

        // Redraws the icon from the flag as it stands when the request call returns; the toggled
        // state is drawn by the success callback.
        likeButton.setImg(comment.isLike ? (ThemeManager.isNightTheme ? R.drawable.icon_zhengwenhou_yes_night : R.drawable.icon_zhengwenhou_yes) : (ThemeManager.isNightTheme ? R.drawable.icon_detail_zan_no_night : R.drawable.icon_detail_zan_no));
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * comment and styleConfig are stored before bindData because bindData reads styleConfig and
     * the like handler reads comment.
     */
    public void bind(CommentDataModel commentDataModel, DetailConfig style) {
        comment = commentDataModel;
        styleConfig = style;
        bindData(commentDataModel);
    }

}
