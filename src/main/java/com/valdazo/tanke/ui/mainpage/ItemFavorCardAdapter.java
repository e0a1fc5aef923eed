/*
 * Binds a list of ChannelItem entries into rounded tag chips in a RecyclerView. Tapping a chip
 * flips its selected flag, restyles it, and reports the position and item to the
 * OnChannelClickListener given to the constructor. The list passed in is kept as the same
 * reference, so the caller's later edits show after a notify call.
 */
package com.valdazo.tanke.ui.mainpage;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;
import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;

import java.util.List;

public class ItemFavorCardAdapter extends RecyclerView.Adapter<ItemFavorCardAdapter.TagViewHolder> {

    public List<ChannelItem> channelItems;
    public Context context;
    public OnChannelClickListener listener;
    public ItemFavorCardAdapter(Context context, List<ChannelItem> channelItems, OnChannelClickListener listener) {
        this.context = context;
        this.channelItems = channelItems;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TagViewHolder holder, int position) {
        // Reads the holder's adapter position instead of the position argument; the click listener
        // below captures this value.
        int pos = holder.getAdapterPosition();
        ChannelItem item = channelItems.get(pos);
        if (item == null) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first two chips get a 16dp left margin and the last two a 16dp right margin; all
        // others get 6dp. With five items, positions 0 and 1 get 16dp on the left, and 3 and 4 get
        // 16dp on the right.
        layoutParams.leftMargin = CommonUtils.dpToPx(pos < 2?16:6);
        layoutParams.rightMargin = CommonUtils.dpToPx(pos >= channelItems.size() - 2?16:6);
        holder.itemView.setLayoutParams(layoutParams);

        holder.tagView.setText(item.getCategoryName());
        applySelectedStyle(holder, item);

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The selection is stored on the ChannelItem itself, so it survives rebinding and
                // is already updated when the listener runs.
                if (item.isSelected()) {
                    item.setSelected(false);
                }else {
                    item.setSelected(true);
                }
                applySelectedStyle(holder, item);
                if (listener != null) {
                    listener.onChannelClick(pos, item);
                }
            }
        });
    }

    /**
     * Selected chips use fixed colours; unselected chips take the theme's image background and
     * secondary text colour. Both use 13dp corners.
     */
    public final void applySelectedStyle(@NonNull TagViewHolder holder, ChannelItem item) {
        boolean isSelected = item.isSelected;

        if (isSelected) {
            holder.itemView.setBackground(
                    ThemeManager.createSolidStrokeDrawable(Color.parseColor("#1A0EC2A7"), 0,0, CommonUtils.dpToPx(13))
            );
            holder.tagView.setTextColor(Color.parseColor("#0EC2A7"));
        } else {
            holder.itemView.setBackground(
                    ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0,0, CommonUtils.dpToPx(13))
            );
            holder.tagView.setTextColor(ContentTextHelper.getSecondaryTextColor());
        }
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favor_card_content, viewGroup, false);
        return new TagViewHolder(view);
    }

    public static class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView tagView;

        public TagViewHolder(View itemView) {
            super(itemView);

            tagView = itemView.findViewById(R.id.tv_favor_tag);
            // Starts with the unselected background; onBindViewHolder replaces it through
            // applySelectedStyle.
            itemView.setBackground(
                    ThemeManager.createSolidStrokeDrawable(ContentTextHelper.getImageBgColor(), 0,0, CommonUtils.dpToPx(13))
            );
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return channelItems == null? 0: channelItems.size();
    }


    public interface OnChannelClickListener{
        void onChannelClick(int pos, ChannelItem itemId);
    }
}
