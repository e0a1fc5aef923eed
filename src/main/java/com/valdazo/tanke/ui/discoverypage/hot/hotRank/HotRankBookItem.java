/*
 * Binds one ranked book row of a RecyclerView. The constructor looks up the child views and sizes
 * the content column. setData writes the cover, title, author line, rank badge, and either a
 * ticket line or a read/comment/like bar. onComplete sets colours and icons. The two methods write
 * different view properties, so their call order does not change the result. The badge's dark
 * green and the ticket highlight are read from ThemeManager inside setData, so after a theme
 * switch they change only when setData runs again.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotRank;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * Row for a book in the hot ranking list. setData fills the content from a map, and onComplete
 * applies the current ThemeManager values. Rows are recycled, so every view these methods touch is
 * set again on each call.
 */
public class HotRankBookItem extends RecyclerView.ViewHolder implements DataCallback {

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
    public ImageView readIcon;
    public ImageView commentIcon;
    public ImageView likeIcon;
    public ImageView ticketIcon;
    public LinearLayout readCommentBar;
    public RelativeLayout numberShape;
    public RelativeLayout ticketLayout;

    public HotRankBookItem(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
        init();
    }

    private void init() {

    }

    private void bindViews(View itemView) {
        coverImage = itemView.findViewById(R.id.iv_hot_rank_book_cover);
        coverMask = itemView.findViewById(R.id.v_hot_rank_book_cover_mask);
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
        ticketLayout = itemView.findViewById(R.id.rl_hot_rank_content_ticket);

        // Size the content column from the screen width
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        // The content column is the screen width minus 145dp. For example, if 145dp converts to
        // 435px on a 1080px-wide screen, the column is 645px. The cast only succeeds when the
        // parent is a RelativeLayout.
        layoutParams.width = CommonUtils.getScreenWidth(context) - CommonUtils.dpToPx(145.0F);
    }

    @Override
    public void onComplete() {
        // ThemeManager is read on every call, so calling this again after a theme switch recolours
        // the row. The cover mask shows only in the night theme.
        coverMask.setVisibility(ThemeManager.isNightTheme ? View.VISIBLE : View.GONE);
        titleText.setTextColor(ThemeManager.textBlack);
        authorText.setTextColor(ThemeManager.subTextLightGray);
        ticketIcon.setImageResource(ThemeManager.isNightTheme ?
                R.drawable.icon_list_ticket_night : R.drawable.icon_list_ticket);
        ticketText.setTextColor(ThemeManager.subTextMediumGray);
        readIcon.setImageResource(ThemeManager.iconEyeTId);
        commentIcon.setImageResource(ThemeManager.iconChatId);
        likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        // The badge text is near-white in the night theme and pure white otherwise; it sits on the
        // badge background drawn in setData.
        numberText.setTextColor(Color.parseColor(ThemeManager.isNightTheme ? "#eeeeee" : "#ffffff"));
    }

    @Override
    public void setData(Object data) {
        // The map must hold a BookItem under "discoveryRankModel" and an Integer under "showType".
        // A missing showType throws a NullPointerException when it is unboxed, and other value
        // types fail the casts.
        HashMap map = (HashMap) data;
        BookItem bookItem = (BookItem) map.get("discoveryRankModel");
        int showType = (Integer) map.get("showType");
        List<ImageAttach> imgs = bookItem.getImages();
        ImageAttach imageAttach = new ImageAttach();
        // The first image is the cover. For a null or empty list, a fresh ImageAttach goes through
        // fixAttachUrl, and whatever URL it then holds is requested at the 72dp width.
        if (imgs != null && imgs.size() > 0) {
            imageAttach = imgs.get(0);
        } else {
            CommonUtils.fixAttachUrl(imageAttach);
        }
        String imgUrl = ImageUrls.thumbnailWidthUrl(imageAttach.getUrl(), CommonUtils.dpToPx(72.0F));
        String name = bookItem.getBookName();
        // Joins nickname and category with a bullet, as in "nick • category"; a null part appears
        // as the text "null".
        String author = bookItem.getNickName() + " \u2022 " + bookItem.getCategoryName();
        int orderId = bookItem.getOrderId();
        String orderIdStr = "TOP." + orderId;
        // Glide shows the cached rounded drawable until the new image arrives, so a reused row is
        // not left showing the previous book's cover.
        Glide.with(context)
                .load(imgUrl)
                .placeholder(ThemeManager.getCachedRoundSixDrawable())
                .into(coverImage);
        titleText.setText(name);
        authorText.setText(author);
        numberText.setText(orderIdStr);
        // The top three ranks get their own badge colours
        int textColor = ThemeManager.darkGreen;
        // For example, orderId 2 gives "TOP.2" on #FF9642. Ranks of 4 and above, and 0 or negative
        // values, fall back to ThemeManager.darkGreen.
        if (orderId == 1) {
            textColor = Color.parseColor("#FF6A42");
        } else if (orderId == 2) {
            textColor = Color.parseColor("#FF9642");
        } else if (orderId == 3) {
            textColor = Color.parseColor("#FFBA42");
        }
        // The chosen colour is passed for both colour arguments. The background is rebuilt on
        // every bind because a reused row can carry a different rank.
        numberShape.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(
                textColor, textColor, 0, CommonUtils.dpToPx(2.0F)));

        // showType 0 shows the vote ticket count, and any other value shows the read, comment and
        // like counts. Each branch sets the visibility of both blocks, so a reused row never keeps
        // the block from its previous mode.
        if (showType == 0) {
            ticketLayout.setVisibility(View.VISIBLE);
            // The text is a leading space plus the formatted vote_subject_postfix string. The
            // count's digits, such as "120", are then highlighted in dark green inside it.
            String wholeStr = " " + CommonUtils.getStringFormat(R.string.vote_subject_postfix, bookItem.getTicketCount());
            String highlightTxt = "" + bookItem.getTicketCount();
            SpannableStringBuilder spannableStringBuilder = CommonUtils.highlightKeyword(wholeStr,
                    highlightTxt, ThemeManager.darkGreen);
            ticketText.setText(spannableStringBuilder);
            readCommentBar.setVisibility(View.GONE);
        } else {
            ticketLayout.setVisibility(View.GONE);
            readCommentBar.setVisibility(View.VISIBLE);
            // Counts are turned into plain decimal strings, such as "12345", before
            // formatCompactCount shortens them.
            readCountText.setText(CommonUtils.formatCompactCount("" + bookItem.getReadNum()));
            commentCountText.setText(CommonUtils.formatCompactCount("" + bookItem.getCommentNum()));
            likeCountText.setText(CommonUtils.formatCompactCount("" + bookItem.getLikeNum()));
        }
    }
}
