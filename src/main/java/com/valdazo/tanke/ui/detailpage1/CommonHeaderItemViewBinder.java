/*
 * Shows MessageItem entries as guide header rows in a multitype RecyclerView list.
 * onCreateViewHolder inflates the row layout, and the holder binds its title and divider through
 * Butter Knife. onBindViewHolder then fills in the item's name, shows or hides the divider, and
 * applies colours from ContentTextHelper.
 */
package com.valdazo.tanke.ui.detailpage1;

import app.util.ContentTextHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;


import comment.MessageItem;

import me.drakeet.multitype.ItemViewBinder;

public class CommonHeaderItemViewBinder extends ItemViewBinder<MessageItem, CommonHeaderItemViewBinder.ItemViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull CommonHeaderItemViewBinder.ItemViewHolder viewHolder, @NonNull MessageItem item) {
        // Pinned items hide the divider and take up no space for it. All other items show it.
        viewHolder.guideDivider.setVisibility(item.isPinned() ? View.GONE : View.VISIBLE);
        viewHolder.tvGuideTitle.setText(item.getName());
        // The colours are read again on every bind, so a reused holder gets the values current at
        // bind time.
        viewHolder.itemView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        viewHolder.tvGuideTitle.setTextColor(ContentTextHelper.getHintColor());
        viewHolder.guideDivider.setBackgroundColor(ContentTextHelper.getNightSurfaceColor());
    }

    @NonNull
    @Override
    public CommonHeaderItemViewBinder.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View root = inflater.inflate(R.layout.item_common_guide_layout, parent, false);
        return new CommonHeaderItemViewBinder.ItemViewHolder(root);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_guide_title)
        TextView tvGuideTitle;
        @BindView(R.id.view_guide_divider)
        View guideDivider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills tvGuideTitle and guideDivider. Binding needs both ids in the row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
