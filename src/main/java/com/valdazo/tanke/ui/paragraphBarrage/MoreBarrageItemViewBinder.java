/*
 * Renders the "more" row below barrage comments and reports taps on it. onBindViewHolder derives a
 * state from CommentCounts.getDislikeCount() and uses it to choose between the loading group and
 * the text row, and to set the text, color, arrow icon, padding and top and bottom margins. A
 * debounced tap switches the row to loading and passes the bind-time state and the counts to
 * OnBarrageMoreClickListener.onReplyClick. The row stays in loading until the list binds it again
 * with new counts.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import comment.CommentCounts;

import me.drakeet.multitype.ItemViewBinder;

public class MoreBarrageItemViewBinder extends ItemViewBinder<CommentCounts, MoreBarrageItemViewBinder.ItemViewHolder> {

    public MoreBarrageItemViewBinder(OnBarrageMoreClickListener listener) {
        this.listener = listener;
    }

    // Item id
    @Override
    public long getItemId(@NonNull CommentCounts item) {
        // Uses the item's hashCode widened to long, so counts objects with equal hash codes share
        // an id.
        return item.hashCode();
    }

    // Binds the row: 1 = loading, 3 = load failed, 4 = paragraph comments, otherwise more replies
    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull CommentCounts counts) {
        // Default color, arrow and text for the branches that don't set their own; each case below
        // overrides only what differs.
        int color = ContentTextHelper.getSecondaryTextColor();
        int arrowRes = R.drawable.icon_shourujilu_xiala;
        // Read once at bind time and passed as-is on click, while the click handler rechecks the
        // live getDislikeCount() before acting.
        int state = counts.getDislikeCount();
        String text = "查看更多回复";

        // Night theme swaps only the default arrow; state 4 replaces the arrow with its own icon
        // in either theme.
        if (ThemeManager.isNightTheme) {
            arrowRes = R.drawable.icon_shourujilu_xiala_night;
        }

        // Both margins are reset on every bind because a recycled holder keeps the last row's
        // values, for example the 15dp margins from a state 4 row.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.flRootView.getLayoutParams();
        // A top margin of minus 5dp draws the row 5dp up into the space of the item above; dpToPx
        // converts dp to pixels.
        layoutParams.topMargin = CommonUtils.dpToPx(-5.0F);
        layoutParams.bottomMargin = 0;

        switch (state) {
            // State 1 shows only the loading group and leaves gravity, padding and text untouched,
            // because the text row is hidden.
            case 1:
                holder.llLoading.setVisibility(View.VISIBLE);
                holder.llLoadMore.setVisibility(View.GONE);
                break;
            case 2:
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.VISIBLE);
                // The text states other than 4 indent the row 58dp from the start, while state 4
                // centers it with zero padding, so each branch sets both gravity and padding.
                holder.llLoadMore.setGravity(Gravity.START);
                holder.llLoadMore.setPadding(CommonUtils.dpToPx(58.0F), 0, 0, 0);
                break;
            case 3:
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.VISIBLE);
                holder.llLoadMore.setGravity(Gravity.START);
                holder.llLoadMore.setPadding(CommonUtils.dpToPx(58.0F), 0, 0, 0);
                text = "加载失败，点击重试！";
                break;
            case 4:
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.VISIBLE);
                holder.llLoadMore.setGravity(Gravity.CENTER);
                holder.llLoadMore.setPadding(0, 0, 0, 0);
                color = Color.parseColor("#206CCA");
                // getLikeCount fills %d, so a count of 12 puts 12 in the text; String.format uses
                // the default locale, which the DefaultLocale suppression accepts.
                text = String.format("查看本段%d条弹评", counts.getLikeCount());
                // State 4 gets 15dp above and below, instead of the minus 5dp and 0 the other
                // states use.
                layoutParams.topMargin = CommonUtils.dpToPx(15.0F);
                layoutParams.bottomMargin = CommonUtils.dpToPx(15.0F);
                arrowRes = R.drawable.icon_zhankai_comment;
                break;
            default:
                holder.llLoading.setVisibility(View.GONE);
                holder.llLoadMore.setVisibility(View.VISIBLE);
                holder.llLoadMore.setGravity(Gravity.START);
                holder.llLoadMore.setPadding(CommonUtils.dpToPx(58.0F), 0, 0, 0);
                text = String.format("查看%d条回复", counts.getLikeCount());
                break;
        }

        holder.flRootView.setLayoutParams(layoutParams);
        // Enabled counts hide the arrow, and disabled ones show it.
        holder.ivMoreArrow.setVisibility(counts.isEnabled() ? View.GONE : View.VISIBLE);
        holder.tvBarrageMore.setTextColor(color);
        holder.tvBarrageMore.setText(text);
        holder.ivMoreArrow.setImageResource(arrowRes);

        // A new listener is set on each bind so it captures this row's counts and state, replacing
        // the one from the holder's previous row.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Taps are ignored while the live state is 1, so a row that is already loading
                // can't fire a second request; taps are also ignored while the listener is null.
                if (listener != null && counts.getDislikeCount() != 1) {
                    holder.llLoading.setVisibility(View.VISIBLE);
                    holder.llLoadMore.setVisibility(View.GONE);
                    // getAdapterPosition is read at tap time, so it reflects moves since binding,
                    // but it can be RecyclerView.NO_POSITION (-1) while the adapter's data is
                    // being updated.
                    listener.onReplyClick(state, counts.getReplyCount(), counts.getViewCount(), counts.getLevel(),
                            holder.getAdapterPosition());
                }
            }
        });
    }

    // Creates the view holder
    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_barrage_more, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_barrage_more)
        TextView tvBarrageMore;
        @BindView(R.id.fl_root_view)
        FrameLayout flRootView;
        @BindView(R.id.ll_load_more)
        LinearLayout llLoadMore;
        @BindView(R.id.ll_loading)
        LinearLayout llLoading;
        @BindView(R.id.iv_more_arrow)
        ImageView ivMoreArrow;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnBarrageMoreClickListener listener) {
        this.listener = listener;
    }

    /**
     * Can be set through the constructor or setListener; it is read at tap time, so replacing it
     * also affects rows that are already bound.
     */
    public OnBarrageMoreClickListener listener;

    public interface OnBarrageMoreClickListener {
        void onReplyClick(int state, int replyCount, int viewCount, int level, int position);
    }

}
