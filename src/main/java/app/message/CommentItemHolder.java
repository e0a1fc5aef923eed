package app.message;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.badge.BadgeConfig;
import app.article.view.ClickableLinkMovement;
import app.gift.GiftInfo;
import app.report.PopupController;
import app.util.AppLog;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.messagepage.ColorBoldSpan;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;
import com.valdazo.tanke.ui.otherpage.URLSpan_Extens;
import com.valdazo.tanke.widget.badgeview.BadgeRelativeLayout;
import com.valdazo.tanke.widget.roundview.RoundImageView;

import java.util.List;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Row view for a comment or reward notice. It keeps the bound item and the sender id that the
 * avatar click uses.
 */
public class CommentItemHolder implements PopupController
        , URLSpan_Extens.LinkClickListener<Integer>,
        ClickableLinkMovement.OnLinkClickListener {

    public View convertView;

    public TextView bottomText;

    public TextView descText;

    public RoundImageView headImage;

    public TextView nameText;

    public TextView timeText;

    public RelativeLayout bottomBar;

    public int position;

    public BadgeRelativeLayout rootView;

    public Context context;

    public List<MessageDataModel> items;

    public MessageDataModel item;

    public int otherUserId = 0;

    public OnCommentClickListener listener;

    private SpannableString pendingReward;

    /**
     * initView must run before setupClickListener, because headImage is only bound during
     * inflation.
     */
    public CommentItemHolder(Context context, List<MessageDataModel> items) {
        this.context = context;
        this.items = items;
        initView();
        setupClickListener();
        applyThemeColors();
        initOptional();
    }

    private void initOptional() {
    }

    private void setupClickListener() {
        // Reads otherUserId when clicked, so it opens the sender of the last bound item, or user 0
        // if nothing has been bound yet.
        headImage.setOnClickListener(view -> openUserPage(view));
    }

    private void openUserPage(View view) {
        Intent intent = new Intent();
        intent.putExtra("otherUserId", otherUserId);
        intent.setClass(context, OtherActivity2.class);
        context.startActivity(intent);
    }


    private void bindViews(View view) {
        bottomText = (TextView) CommonUtils.findView(view, R.id.message_bottomTextView);
        descText = (TextView) CommonUtils.findView(view, R.id.message_comment_descTextView);
        headImage = (RoundImageView) CommonUtils.findView(view, R.id.message_comment_headImgView);
        nameText = (TextView) CommonUtils.findView(view, R.id.message_comment_nameTextView);
        timeText = (TextView) CommonUtils.findView(view, R.id.message_comment_timeTextView);
        rootView = (BadgeRelativeLayout) CommonUtils.findView(view, R.id.author_rootView);
    }


    private void initView() {
        // Inflated with no parent, so the XML root's layout params are not applied until the
        // caller attaches the view.
        convertView = LayoutInflater.from(context).inflate(R.layout.message_comment_item, null);
        bindViews(convertView);
        bottomBar = (RelativeLayout) convertView.findViewById(R.id.include_message_item_bottombar);
        BadgeConfig badgeConfig = new BadgeConfig();
        badgeConfig.setOffsetX(16);
        badgeConfig.setOffsetY(8);
        badgeConfig.setDiameter(6);
        rootView.setConfigOptions(badgeConfig);
        applyThemeColors();
    }

    @Override
    public void applyThemeColors() {
        // Each view is null-checked because findView may find no match for an id in this layout.
        if (rootView != null) {
            rootView.setBackgroundDrawable(ThemeManager.createSelector());
        }
        if (bottomBar != null) {
            bottomBar.setBackgroundDrawable(ThemeManager.createFlatRadius4());
        }
        if (bottomText != null) {
            bottomText.setTextColor(ThemeManager.textColor70to60);
        }
        if (descText != null) {
            descText.setTextColor(ThemeManager.darkGreen);
        }
        if (nameText != null) {
            nameText.setTextColor(ThemeManager.textBlack);
        }
        if (timeText != null) {
            timeText.setTextColor(ThemeManager.subTextLightGray);
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public void setPosition(int position) {
        // The position is stored before the bounds check, so onLinkClick reports it even when the
        // index is out of range and the previous item stays on screen.
        this.position = position;
        if (items == null || items.size() <= position) {
            return;
        }
        item = items.get(position);
        otherUserId = item.sendUserId;

        Resources resources = context.getResources();
        if (TextUtils.isEmpty(item.head)) {
            headImage.setImageResource(ThemeManager.PortraitAuthorRound);
        } else {
            // The width is requested in pixels for the 44dp avatar, e.g. 132 px at density 3.
            String url = ImageUrls.thumbnailWidthUrl(item.head, CommonUtils.dpToPx(44));
            Glide.with(context)
                    .load(url).placeholder(ThemeManager.PortraitAuthorRound)
                    .error(ThemeManager.PortraitAuthorRound)
                    .into(headImage);
        }
        int authorNameColor = ThemeManager.textBlack;
        String articleTitle = StringUtils.stripHtml(item.objectTitle);

        String bottomTextStr = String.format(resources.getString(R.string.message_bottomtitle_comment_article), articleTitle);

        bottomText.setText(bottomTextStr);

        // noticeContent is parsed as gift data here; any parse failure is caught inside
        // setRewardText.
        setRewardText(item.noticeContent);

        nameText.setText(item.sendUserName);

        timeText.setText(TimeUtils.relativeTimeAgo(item.noticeTime));
        updateBadgeVisibility();
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    @Override
    public void onLinkClick(View v) {
        if (listener != null) {
            listener.onCommentClick(position);
        }
    }

    @Override
    public void onLinkClick(Integer integer, String s) {
        Intent intent = new Intent();
        intent.setClass(context, OtherActivity2.class);
        intent.putExtra("otherUserId", integer);
        context.startActivity(intent);
    }

    public interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    /**
     * Builds "content␣␣<reward>了name×num␣␣". The bold colour span covers the content plus one
     * space. The style span starts 5 characters after the content, which is the gift name only
     * when the reward string is two characters. For example, content "Ann" gives a colour span
     * over 0..4 and a style span from 8 to the end.
     */
    public void setRewardText(String rewardText) {
        try {
            JSONObject data = JSON.parseObject(rewardText);
            GiftInfo giftInfo = new GiftInfo(data);
            ColorBoldSpan colorBoldSpan = new ColorBoldSpan(ThemeManager.textBlack);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableString spannable = new SpannableString(giftInfo.getContent() + "  " + context.getString(R.string.reward) + "了" + giftInfo.getGiftName() + "×" + giftInfo.getGiftNum() + "  ");
            // Each span is set only when its start offset fits inside the text.
            if (giftInfo.getContent().length() + 1 <= spannable.length()) {
                spannable.setSpan(colorBoldSpan, 0, giftInfo.getContent().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (giftInfo.getContent().length() + 5 <= spannable.length()) {
                spannable.setSpan(styleSpan, giftInfo.getContent().length() + 5, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            descText.setText(spannable);
            pendingReward = spannable;
            // dpToPx is applied twice. At density 3, 24 becomes 72 and then 216 px.
            int size = CommonUtils.dpToPx(CommonUtils.dpToPx(24));
            ((RequestBuilder) Glide.with(context).asBitmap().load(giftInfo.getIcon()).override(size, size)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (pendingReward != spannable) {
                        return;
                    }
                    AppLog.debug("SpanWidth", resource.getWidth() + "");
                    // the gift icon is drawn over the trailing space
                    ImageSpan imageSpan = new ImageSpan(resource);
                    spannable.setSpan(imageSpan, spannable.length() - 1, spannable.length(), Spanned.SPAN_MARK_POINT);
                    descText.setText(spannable);
                }
            });
        } catch (Exception e) {
            pendingReward = null;
            descText.setText("");
            e.printStackTrace();
        }
    }

    /**
     * The badge shows unless a bound item is marked read, so it also shows before any bind.
     */
    public void updateBadgeVisibility() {
        if (item != null && item.isRead) {
            rootView.hide();
        } else {
            rootView.show();
        }
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }
}
