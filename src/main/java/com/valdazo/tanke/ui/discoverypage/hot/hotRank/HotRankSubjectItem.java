/*
 * Binds one ranked subject row of a RecyclerView, laid out like the book row in the same package
 * but with a different cover treatment. The constructor looks up the child views and sizes the
 * content column. setData loads the cover with 3dp rounded corners and fills the title, author
 * line, rank badge, and either a ticket line or a read/comment/like bar from a map. onComplete
 * redraws the theme-dependent parts: the cover frame, two cover background views, a dark gradient
 * mask, text colours and icons. The dark-green badge and the ticket highlight are read from
 * ThemeManager inside setData, so only a new setData call updates them after a theme switch.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotRank;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;

import app.model.DataCallback;

import java.util.HashMap;
import java.util.List;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.ImageUrls;

import app.book2.BookItem;

import app.imageload.RoundedCornerTransform;

public class HotRankSubjectItem extends RecyclerView.ViewHolder implements DataCallback {

    public Context context;

    public ImageView coverImage;
    public View coverMask;
    public View contentView;
    public TextView titleText;
    public TextView authorText;
    public TextView ticketText;
    public TextView readCountText;
    public TextView commentCountText;
    public TextView likeCountText;
    public TextView numberText;
    public TextView articleCountText;
    public ImageView readIcon;
    public ImageView commentIcon;
    public ImageView likeIcon;
    public ImageView ticketIcon;
    public LinearLayout readCommentBar;
    public RelativeLayout numberShape;
    public RelativeLayout ticketLayout;

    public View maskView;
    public View coverBgOne;
    public View coverBgTwo;

    public int topCount = 3;

    public HotRankSubjectItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        coverImage = itemView.findViewById(R.id.iv_hot_rank_subject_cover);
        coverMask = itemView.findViewById(R.id.v_hot_rank_subject_cover_mask);
        articleCountText = itemView.findViewById(R.id.tv_hot_rank_subject_article_count);
        contentView = itemView.findViewById(R.id.v_hot_rank_content);
        titleText = itemView.findViewById(R.id.tv_hot_rank_content_title);
        authorText = itemView.findViewById(R.id.tv_hot_rank_content_author);
        ticketText = itemView.findViewById(R.id.tv_hot_rank_content_ticket);
        readCountText = itemView.findViewById(R.id.tv_hot_rank_content_read_count);
        commentCountText = itemView.findViewById(R.id.tv_hot_rank_content_comment_count);
        likeCountText = itemView.findViewById(R.id.tv_hot_rank_content_like_count);
        numberText = itemView.findViewById(R.id.tv_hot_rank_content_number);
        readIcon = itemView.findViewById(R.id.iv_hot_rank_content_read_count);
        commentIcon = itemView.findViewById(R.id.iv_hot_rank_content_commet_count);
        likeIcon = itemView.findViewById(R.id.iv_hot_rank_content_like_count);
        ticketIcon = itemView.findViewById(R.id.iv_hot_rank_content_ticket);
        readCommentBar = itemView.findViewById(R.id.ll_hot_rank_content_read_comment_commit);
        numberShape = itemView.findViewById(R.id.rl_hot_rank_content_number_shape);
        maskView = itemView.findViewById(R.id.v_hot_rank_subject_mask);
        coverBgOne = itemView.findViewById(R.id.v_hot_rank_subject_cover_bg_1);
        coverBgTwo = itemView.findViewById(R.id.v_hot_rank_subject_cover_bg_2);
        ticketLayout = itemView.findViewById(R.id.rl_hot_rank_content_ticket);

        // Size the content column from the screen width
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
        // The content column is the screen width minus 156dp, which is 11dp narrower than in the
        // book row. For example, if 156dp converts to 468px, a 1080px screen leaves 612px. The
        // cast only succeeds when the parent is a ConstraintLayout.
        layoutParams.width = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(156.0F);
    }

    @Override
    public void onComplete() {
        // The cover's background is rebuilt from ThemeManager.zeroValue and dividingLine, with 1
        // and 6dp as the other arguments, so it follows whichever theme is current each time
        // onComplete runs.
        coverImage.setBackgroundDrawable(
                ThemeManager.createSolidStrokeDrawable(
                        ThemeManager.zeroValue, ThemeManager.dividingLine, 1, CommonUtils.dpToPx(6.0F)));
        coverMask.setVisibility(ThemeManager.isNightTheme ? View.VISIBLE : View.GONE);
        // Night uses darker greys for the two cover background views (#404040 and #333333) than
        // day does (#d9d9d9 and #f0f0f0). Each view passes one colour for both colour arguments,
        // puts 3dp in the fourth and fifth arguments, and puts 0 in the last two.
        if (ThemeManager.isNightTheme) {
            coverBgOne.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#404040"), Color.parseColor("#404040"), 0,
                    CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0));
            coverBgTwo.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#333333"), Color.parseColor("#333333"), 0,
                    CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0));

        } else {
            coverBgOne.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#d9d9d9"), Color.parseColor("#d9d9d9"), 0,
                    CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0));
            coverBgTwo.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#f0f0f0"), Color.parseColor("#f0f0f0"), 0,
                    CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0));
        }
        // Passes opaque black and then fully transparent black with BOTTOM_TOP orientation and a
        // 3dp float. The result does not depend on the theme, yet it is rebuilt on every call.
        maskView.setBackground(ThemeManager.createGradientDrawable(
                Color.parseColor("#ff000000"), Color.parseColor("#00000000"),
                CommonUtils.dpToPxFloat(3.0F), GradientDrawable.Orientation.BOTTOM_TOP));
        articleCountText.setTextColor(ThemeManager.textColorFFtoA0);
        titleText.setTextColor(ThemeManager.textBlack);
        authorText.setTextColor(ThemeManager.subTextLightGray);
        ticketIcon.setImageResource(ThemeManager.isNightTheme ?
                R.drawable.icon_list_ticket_night : R.drawable.icon_list_ticket);
        ticketText.setTextColor(ThemeManager.subTextMediumGray);
        readIcon.setImageResource(ThemeManager.iconEyeTId);
        commentIcon.setImageResource(ThemeManager.iconChatId);
        likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        // As in the book row, the badge text is near-white at night and white by day.
        numberText.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#eeeeee" : "#ffffff"));
    }

    @Override
    public void setData(Object data) {
        // Requires a BookItem under "discoveryRankModel" and an Integer under "showType". A
        // missing showType throws a NullPointerException on unboxing, and other value types fail
        // the casts.
        HashMap map = (HashMap) data;
        BookItem bookItem = (BookItem) map.get("discoveryRankModel");
        int showType = (Integer) map.get("showType");
        List<ImageAttach> imgs = bookItem.getImages();
        ImageAttach imageAttach = new ImageAttach();
        // The first image is the cover. For a null or empty list, a fresh ImageAttach passes
        // through fixAttachUrl, and its resulting URL is requested at the 72dp width.
        if (imgs != null && imgs.size() > 0) {
            imageAttach = imgs.get(0);
        } else {
            CommonUtils.fixAttachUrl(imageAttach);
        }
        String imgUrl = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), CommonUtils.dpToPx(72.0F));
        String name = bookItem.getBookName();
        // Builds the author line as "nick • category"; a null part appears as the text "null".
        String author = bookItem.getNickName() + " \u2022 " + bookItem.getCategoryName();
        int orderId = bookItem.getOrderId();
        String orderIdStr = "TOP." + orderId;
        // Unlike the book row, no placeholder is set. RoundedCornerTransform rounds the loaded
        // image at 3dp, the same radius the background views use.
        Glide.with(context)
                .load(imgUrl)
                .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(3.0F)))
                .into(coverImage);
        titleText.setText(name);
        authorText.setText(author);
        numberText.setText(orderIdStr);
        // The top three ranks get their own badge colours
        int textColor = ThemeManager.darkGreen;
        // For example, orderId 1 shows "TOP.1" on #FF6A42. Ranks of 4 and above, 0, and negative
        // values use ThemeManager.darkGreen.
        if (orderId == 1) {
            textColor = Color.parseColor("#FF6A42");
        } else if (orderId == 2) {
            textColor = Color.parseColor("#FF9642");
        } else if (orderId == 3) {
            textColor = Color.parseColor("#FFBA42");
        }
        // The background is rebuilt on every bind because a reused row can carry a different rank.
        numberShape.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                textColor, textColor, 0, CommonUtils.dpToPx(2.0F)));

        // showType 0 shows the ticket line, and any other value shows the read, comment and like
        // bar. Both branches set the visibility of both blocks, so a reused row drops whichever
        // mode it showed before.
        if (showType == 0) {
            ticketLayout.setVisibility(View.VISIBLE);
            // A leading space is followed by the formatted vote_subject_postfix text, and the
            // count's digits, such as "120", are highlighted in dark green.
            String wholeStr = " " + CommonUtils.getStringFormat(R.string.vote_subject_postfix, bookItem.getTicketCount());
            String highlightTxt = "" + bookItem.getTicketCount();
            SpannableStringBuilder spannableStringBuilder = CommonUtils.highlightKeyword(wholeStr,
                    highlightTxt, ThemeManager.darkGreen);
            ticketText.setText(spannableStringBuilder);
            readCommentBar.setVisibility(View.GONE);
        } else {
            ticketLayout.setVisibility(View.GONE);
            readCommentBar.setVisibility(View.VISIBLE);
            // Each count is passed to formatCompactCount as its plain decimal string, such as
            // "12345".
            readCountText.setText(CommonUtils.formatCompactCount("" + bookItem.getReadNum()));
            commentCountText.setText(CommonUtils.formatCompactCount("" + bookItem.getCommentNum()));
            likeCountText.setText(CommonUtils.formatCompactCount("" + bookItem.getLikeNum()));
        }

    }
}
