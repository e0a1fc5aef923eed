/*
 * Builds one row of a book ranking list from the ranks_book_item layout, showing cover, title,
 * author, brief, counts and a rank badge, or a ticket sentence in place of the counts for rank
 * type 10. The constructor inflates the views, sizes the cover from the screen width, applies
 * theme colors and attaches the row click. setPosition then picks an item from the shared list,
 * and bindItem fills the row, loads the cover with Glide and ends with bind() to reapply colors.
 * Clicking the row passes the item's object id to the OnBookClickListener.
 */
package com.valdazo.tanke.ui.rankspage.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;

import app.imageload.RoundedCornerTransform;
import app.view2.CenteredImageSpan;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;
import rank.ItemView;
import rank.RankItem;

import java.util.ArrayList;

public class RanksBookHolder implements ItemView {
    public Context context;

    public OnBookClickListener listener;

    public LinearLayout rootLayout;
    public LinearLayout readCommentLayout;
    public ImageView coverImage;
    public TextView titleView;
    public TextView nameView;
    public TextView briefView;
    public TextView readNumView;
    public TextView commentNumView;
    public TextView commitNumView;
    public ImageView readIcon;
    public ImageView commentIcon;
    public ImageView likeIcon;
    public View bottomLine;
    public RelativeLayout numberShape;
    public TextView numberText;
    public TextView ticketView;

    public ArrayList<RankItem> items;
    public RankItem item;
    /**
     * Cover size in pixels: 20% of the screen width, with a height 1.37 times that. The width is
     * used both for the view's layout params and as the requested thumbnail width.
     */
    public int coverWidth;
    public int coverHeight;
    public View convertView;


    public RanksBookHolder(Context context, ArrayList<RankItem> items) {
        this.context = context;
        this.items = items;
        initViews();
        bindClickListener();
    }

    private void initViews() {
        if (context == null) {
            return;
        }
        convertView = LayoutInflater.from(context).inflate(R.layout.ranks_book_item, null);
        rootLayout = convertView.findViewById(R.id.ll_ranks_book_des);
        readCommentLayout = convertView.findViewById(R.id.ll_read_comment_commit);
        coverImage = convertView.findViewById(R.id.iv_ranks_headView);
        titleView = convertView.findViewById(R.id.tv_titleName);
        nameView = convertView.findViewById(R.id.tv_name);
        briefView = convertView.findViewById(R.id.tv_brife);
        readNumView = convertView.findViewById(R.id.tv_read_num);
        commentNumView = convertView.findViewById(R.id.tv_comment_num);
        commitNumView = convertView.findViewById(R.id.tv_commit_num);
        readIcon = convertView.findViewById(R.id.iv_readCount);
        commentIcon = convertView.findViewById(R.id.iv_commetCount);
        likeIcon = convertView.findViewById(R.id.iv_likeCount);
        bottomLine = convertView.findViewById(R.id.v_bottom_dividLine);
        numberShape = convertView.findViewById(R.id.rl_number_shape);
        numberText = convertView.findViewById(R.id.tv_number);
        ticketView = convertView.findViewById(R.id.tv_book_item_receive_ticket);
        // Example: a screen 1080 pixels wide gives 216 by 295, because 216 × 1.37 = 295.92 is cut
        // down by the int cast.
        coverWidth = (int) (CommonUtils.getScreenWidth(context) * 0.2f);
        coverHeight = (int) (coverWidth * 1.37F);
        // The params are cast to LinearLayout.LayoutParams, so the cover view must sit directly in
        // a LinearLayout. The size is applied only when both sides exceed one pixel.
        if (coverImage != null && coverWidth > 1 && coverHeight > 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverImage.getLayoutParams();
            params.width = coverWidth;
            params.height = coverHeight;
            coverImage.setLayoutParams(params);
        }
        bind();
    }

    @Override
    public void recycle() {

    }

    /**
     * Unlike the article row, no color here depends on a read state. Only the rank number color
     * depends on the bound item.
     */
    @Override
    public void bind() {
        if (titleView != null) {
            titleView.setTextColor(ThemeManager.textBlack);
        }
        if (nameView != null) {
            nameView.setTextColor(ThemeManager.textColor89to66);
        }
        if (briefView != null) {
            briefView.setTextColor(ThemeManager.textColor89to66);
        }
        if (readNumView != null) {
            readNumView.setTextColor(ThemeManager.textColor89to66);
        }
        if (commentNumView != null) {
            commentNumView.setTextColor(ThemeManager.textColor89to66);
        }
        if (commitNumView != null) {
            commitNumView.setTextColor(ThemeManager.textColor89to66);
        }
        if (bottomLine != null) {
            bottomLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundDrawable(ThemeManager.createSelector());
        }
        // Ranks 1 to 3 keep the badge text color set in bindItem, and every other rank is reset to
        // textColor89to66.
        if (numberText != null && item != null) {
            if (item.getOrderId() < 1 || item.getOrderId() > 3) {
                numberText.setTextColor(ThemeManager.textColor89to66);
            }
        }
        if (readIcon != null) {
            readIcon.setImageResource(ThemeManager.iconEyeTId);
        }
        if (commentIcon != null) {
            commentIcon.setImageResource(ThemeManager.iconChatId);
        }
        if (likeIcon != null) {
            likeIcon.setImageResource(ThemeManager.otherIconThumbId);
        }
    }

    @Override
    public void setPosition(final int position) {
        // A null list, or a position at or past the end of the list, leaves the row as it was.
        if (this.items != null && this.items.size() > position) {
            RankItem item = this.items.get(position);
            bindItem(item, position);
        }


    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public void setItems(ArrayList<RankItem> items) {
        this.items = items;
    }

    /**
     * The ticket/counts switch runs first. The item is then stored, texts, badge and cover are
     * filled, the divider is set, and bind() runs last. A null item changes nothing.
     */
    private void bindItem(RankItem item, int position) {
        if (item != null) {
            // Rank type 10 replaces the read/comment/like row with the ticket sentence. Every
            // other type shows the counts and hides the ticket line, so a reused row is reset
            // either way.
            if(item.getRankType() == 10){
                ticketView.setVisibility(View.VISIBLE);
                // The leading space is a placeholder: the image span below covers index 0 to 1, so
                // the icon takes the place of that space. The ticket count string is highlighted
                // in darkGreen.
                String text_rc = " "+ CommonUtils.getStringFormat(R.string.vote_subject_postfix,item.getTicketCount());
                SpannableStringBuilder rc_b =  CommonUtils.highlightKeyword(text_rc,""+item.getTicketCount(), ThemeManager.darkGreen);
                Drawable drawable;
                // The night theme uses its own ticket icon. The drawable is bounded to 15dp
                // square, and if it cannot be loaded the sentence shows without an icon.
                if(ThemeManager.isNightTheme){
                    drawable = ContextCompat.getDrawable(context, R.drawable.icon_list_ticket_night);
                }else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.icon_list_ticket);
                }
                if (drawable != null) {
                    drawable.setBounds(0, 0,  CommonUtils.dpToPx(15), CommonUtils.dpToPx(15));
                    CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    rc_b.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ticketView.setText(rc_b);
                readCommentLayout.setVisibility(View.GONE);
            }else {
                ticketView.setVisibility(View.GONE);
                readCommentLayout.setVisibility(View.VISIBLE);
            }
            this.item = item;
            if (titleView != null) {
                titleView.setText(CommonUtils.toSpannable(item.getBookType(), item.getName()));
            }
            if(nameView != null){
                String nickname = item.getNickName();
                // Flagged items with a non-empty category get it after a full-width bar, as
                // "nickname｜category".
                if (item.isFlagged() && !CommonUtils.isEmpty(item.getCategory())) {
                    nickname = nickname + "｜" + item.getCategory();
                }
                nameView.setText(nickname);
            }
            if (briefView != null) {
                briefView.setText(item.getBrief());
            }
            if (readNumView != null) {
                int read_num = item.getReadCount();
                readNumView.setText(CommonUtils.formatCompactCount("" + read_num));
            }
            if (commentNumView != null) {
                int comment_num = item.getCommentCount();
                commentNumView.setText(CommonUtils.formatCompactCount("" + comment_num));
            }
            if (commitNumView != null) {
                // The third counter shows the like count.
                int commit_num = item.getLikeCount();
                commitNumView.setText(CommonUtils.formatCompactCount("" + commit_num));
            }

            if (numberText != null) {
                int id = item.getOrderId();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) numberShape.getLayoutParams();
                int size_more = CommonUtils.dpToPx(17);
                // Ranks 1 to 3 show a badge drawable with empty text. Any other rank shows its
                // number and clears the background, so a reused row drops an earlier badge.
                if (id == 1) {
                    numberText.setText("");
                    numberText.setTextColor(ThemeManager.textColorFFto2B);
                    numberShape.setBackgroundResource(R.drawable.icon_one);
                } else if (id == 2) {
                    numberText.setText("");
                    numberText.setTextColor(ThemeManager.textColorFFto2B);
                    numberShape.setBackgroundResource(R.drawable.icon_two);
                } else if (id == 3) {
                    numberText.setText("");
                    numberText.setTextColor(ThemeManager.textColorFFto2B);
                    numberShape.setBackgroundResource(R.drawable.icon_three);
                } else {
                    numberText.setText(id + "");
                    numberText.setTextColor(ThemeManager.textColor89to66);
                    numberShape.setBackgroundDrawable(null);
                }
            }

            if (coverImage != null) {
                ImageAttach cover = item.getCover();
                // A cover with a non-empty URL loads as a thumbnail coverWidth pixels wide,
                // cropped first to its x, y, w, h region when isCrop() is true, and drawn with 3dp
                // rounded corners.
                if (cover != null && !CommonUtils.isEmpty(cover.getUrl())) {
                    String coverUrl;
                    if (cover.isCrop()) {
                        coverUrl = ImageUrls.cropThumbnailWidthUrl(cover.getUrl(), cover.getX(), cover.getY(), cover.getW(), cover.getH(), coverWidth);
                    } else {
                        coverUrl = ImageUrls.thumbnailWidthUrl(cover.getUrl(), coverWidth);
                    }
                    Glide.with(context).load(coverUrl)
                            .transform(new RoundedCornerTransform(context,CommonUtils.dpToPx(3)))
                            .into(coverImage);
                } else {
                    // Without a cover, any Glide request for this view is cleared before the
                    // placeholder is set, so a load started for an earlier item cannot replace it
                    // later.
                    Glide.with(context).clear(coverImage);
                    coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
                }
            }

            // Hides the divider only under the last row, for example position 4 of a five-item
            // list.
            if (items != null && items.size() - 1 == position) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            bind();
        }
    }


    /**
     * Item and listener are read at click time, so a click reports the id of the item bound last.
     * Before the first bind, or without a listener, nothing happens.
     */
    private void bindClickListener() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!(item==null||listener==null)){
                        listener.onBookClick(item.getObjectId());
                    }

                }
            });
        }
    }

    public interface OnBookClickListener {
        void onBookClick(int id);
    }

    /**
     * A null argument is ignored, keeping any earlier listener.
     */
    public void setListener(OnBookClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

}
