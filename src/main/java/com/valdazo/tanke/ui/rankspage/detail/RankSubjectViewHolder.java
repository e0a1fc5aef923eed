/*
 * Renders one row of a subject ranking list from a shared list of RankItem. setPosition picks the
 * item at the given index and fills in the title, author line, story count and cover thumbnail. It
 * then shows either a ticket-vote block or read, like and comment counts, sets the rank badge or
 * number, and finally calls bind() to apply theme colors and icons. bind() reads the current item
 * to color the rank number, so it belongs after the item is set. recycle() installs a root click
 * handler that reports the item's sId to the OnVoteClickListener.
 */
package com.valdazo.tanke.ui.rankspage.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.ixberel.ixberel.databinding.ItemRankSubjectBinding;
import com.talbezo.tanke.bean.ImageAttach;

import java.util.List;

import app.imageload.RoundedCornerTransform;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rank.ItemView;
import rank.RankItem;


public final class RankSubjectViewHolder implements ItemView {
    @Nullable
    public final Context context;
    @Nullable
    public final List<RankItem> items;
    /**
     * Inflated once in the constructor; every view this holder touches is reached through it.
     */
    public ItemRankSubjectBinding binding;
    @Nullable
    public RankItem item;
    @Nullable
    public OnVoteClickListener listener;

    public interface OnVoteClickListener {
        void onVote(int position);
    }

    public RankSubjectViewHolder(@Nullable final Context context, @Nullable final List<RankItem> items) {
        this.context = context;
        this.items = items;
        // The binding's inflate(LayoutInflater) overload inflates with no parent, so no parent
        // layout params are applied at this point.
        binding = ItemRankSubjectBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public void bind() {
        // Icons and colors are re-read from ThemeManager on every bind, so a theme switch shows up
        // the next time the row is bound.
        binding.ticketImage.setImageResource(ThemeManager.iconListTicketId);
        if (ThemeManager.isNightTheme) {
            // Night and day themes use different color pairs for the two cover background layers.
            // Every call passes 3dp into the same two corner arguments and 0 into the rest.
            binding.coverBg1.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#404040"), Color.parseColor("#404040"),
                    0, CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0
            ));
            binding.coverBg2.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#333333"), Color.parseColor("#333333"),
                    0, CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0
            ));
        } else {
            binding.coverBg1.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#d9d9d9"), Color.parseColor("#d9d9d9"),
                    0, CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0
            ));
            binding.coverBg2.setBackgroundDrawable(ThemeManager.createCornerDrawable(
                    Color.parseColor("#f0f0f0"), Color.parseColor("#f0f0f0"),
                    0, CommonUtils.dpToPx(3.0F), CommonUtils.dpToPx(3.0F), 0, 0
            ));
        }
        binding.maskView.setBackground(ThemeManager.createGradientDrawable(
                Color.parseColor("#ff000000"), Color.parseColor("#00000000"),
                CommonUtils.dpToPxFloat(3.0F), GradientDrawable.Orientation.BOTTOM_TOP
        ));
        binding.titleText.setTextColor(ThemeManager.textBlack);
        binding.ticketText.setTextColor(ThemeManager.subTextMediumGray);
        binding.authorText.setTextColor(ThemeManager.subTextMediumGray);
        // Top three ranks get textColorFFto2B and every other rank gets textColor89to66; with no
        // item the color falls back to subTextMediumGray. For example, orderId 2 picks
        // textColorFFto2B and 7 picks textColor89to66, which matches the switch in setPosition.
        binding.numberText.setTextColor(item == null ? ThemeManager.subTextMediumGray
                : (item.getOrderId() >= 1 && item.getOrderId() <= 3 ? ThemeManager.textColorFFto2B : ThemeManager.textColor89to66));
        binding.readCountText.setTextColor(ThemeManager.subTextMediumGray);
        binding.likeCountText.setTextColor(ThemeManager.subTextMediumGray);
        binding.commentCountText.setTextColor(ThemeManager.subTextMediumGray);
        binding.divideLine.setBackgroundColor(ThemeManager.dividingLine);
        binding.readIcon.setImageResource(ThemeManager.iconEyeTId);
        binding.commentIcon.setImageResource(ThemeManager.iconChatId);
        binding.likeIcon.setImageResource(ThemeManager.otherIconThumbId);
    }

    @Override
    public void recycle() {
        // item and listener are read when the click happens, so values set after recycle() still
        // apply. With no item bound, the handler passes 0.
        binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onVote(item != null ? item.getSId() : 0);
            }
        });
    }

    @Nullable
    public final RankItem getItem() {
        return item;
    }

    @Nullable
    public final OnVoteClickListener getListener() {
        return listener;
    }

    /**
     * Only stores the field; views are not refreshed, and a later bind() updates just the number
     * color from it.
     */
    public final void setItem(@Nullable RankItem item) {
        this.item = item;
    }

    @Override
    public void setPosition(int position) {
        // List.get throws for an index outside the list, so callers must pass a valid position.
        item = items != null ? items.get(position) : null;
        if (item != null) {
            binding.titleText.setText(item.getSubjectName());
            binding.authorText.setText(CommonUtils.getStringFormat(R.string.category_author_placeholder, item.getNickName(), item.getCategory()));
            binding.articleCountText.setText("故事" + item.getCount());
            // Both branches set the visibility of all eight stat views because a reused row may
            // still show the other layout. Only rank type 8 takes the ticket branch.
            if (item.getRankType() == 8) {
                binding.ticketImage.setVisibility(View.VISIBLE);
                binding.ticketText.setVisibility(View.VISIBLE);
                binding.readIcon.setVisibility(View.GONE);
                binding.readCountText.setVisibility(View.GONE);
                binding.commentIcon.setVisibility(View.GONE);
                binding.commentCountText.setVisibility(View.GONE);
                binding.likeIcon.setVisibility(View.GONE);
                binding.likeCountText.setVisibility(View.GONE);
                // The ticket count is compacted, inserted into the vote string, and that same
                // substring is highlighted in darkGreen. This only works if the formatted string
                // contains the compact count text unchanged.
                String count = CommonUtils.formatCompactCount("" + item.getTicketCount());
                String voteText = CommonUtils.getStringFormat(R.string.vote_subject_postfix, count);
                binding.ticketText.setText(CommonUtils.highlightKeyword(voteText, count, ThemeManager.darkGreen));
            } else {
                binding.ticketImage.setVisibility(View.GONE);
                binding.ticketText.setVisibility(View.GONE);
                binding.readIcon.setVisibility(View.VISIBLE);
                binding.readCountText.setVisibility(View.VISIBLE);
                binding.commentIcon.setVisibility(View.VISIBLE);
                binding.commentCountText.setVisibility(View.VISIBLE);
                binding.likeIcon.setVisibility(View.VISIBLE);
                binding.likeCountText.setVisibility(View.VISIBLE);
                binding.readCountText.setText(CommonUtils.formatCompactCount(String.valueOf(item.getReadCount())));
                binding.likeCountText.setText(CommonUtils.formatCompactCount(String.valueOf(item.getLikeCount())));
                binding.commentCountText.setText(CommonUtils.formatCompactCount(String.valueOf(item.getCommentCount())));
            }
            final ImageAttach attach = item.getCover();
            // A missing cover or an empty URL clears any pending Glide request first. Otherwise a
            // load started for a previous item could finish later and replace the placeholder.
            if (attach == null || CommonUtils.isEmpty(attach.getUrl())) {
                if (context != null) {
                    Glide.with(context).clear(binding.coverImage);
                }
                binding.coverImage.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            } else {
                // The thumbnail is requested at the displayed width of 83dp. Cropped covers also
                // pass their x, y, w and h so the server-side crop matches.
                final int imageWidth = CommonUtils.dpToPx(83.0F);
                final String url = attach.isCrop() ? ImageUrls.cropThumbnailWidthUrl(attach.getUrl(), attach.getX(), attach.getY(), attach.getW(), attach.getH(), imageWidth)
                        : ImageUrls.thumbnailWidthUrl(attach.getUrl(), imageWidth);
                if (context != null) {
                    Glide.with(context).load(url).transform(new RoundedCornerTransform(context, CommonUtils.dpToPxFloat(3.0F))).into(binding.coverImage);
                }
            }
            // Ranks 1 to 3 show a badge image with empty text. Other ranks show the number and
            // clear the badge so a reused row does not keep an old one. For example, orderId 12
            // shows "12" with no badge.
            final int rank = item.getOrderId();
            switch (rank) {
                case 1:
                    binding.numberText.setText("");
                    binding.numberText.setTextColor(ThemeManager.textColorFFto2B);
                    binding.badgeImage.setImageResource(R.drawable.icon_one);
                    break;
                case 2:
                    binding.numberText.setText("");
                    binding.numberText.setTextColor(ThemeManager.textColorFFto2B);
                    binding.badgeImage.setImageResource(R.drawable.icon_two);
                    break;
                case 3:
                    binding.numberText.setText("");
                    binding.numberText.setTextColor(ThemeManager.textColorFFto2B);
                    binding.badgeImage.setImageResource(R.drawable.icon_three);
                    break;
                default:
                    binding.numberText.setText("" + rank);
                    binding.numberText.setTextColor(ThemeManager.textColor89to66);
                    binding.badgeImage.setImageDrawable(null);
                    break;
            }
        }

        // Runs even when no item was found, so theming is applied on every call.
        bind();
    }

    @NotNull
    @Override
    public View getConvertView() {
        return binding.getRoot();
    }

    /**
     * A null argument clears the listener, and clicks then do nothing.
     */
    public final void setListener(@Nullable OnVoteClickListener listener) {
        this.listener = listener;
    }
}
