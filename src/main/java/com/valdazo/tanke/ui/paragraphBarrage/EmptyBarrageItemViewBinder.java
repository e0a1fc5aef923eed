package com.valdazo.tanke.ui.paragraphBarrage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.util.ContentTextHelper;

import comment.MessageItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds the placeholder row shown in place of barrage items.
 */
public class EmptyBarrageItemViewBinder extends ItemViewBinder<MessageItem, EmptyBarrageItemViewBinder.ItemViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull MessageItem item) {
        String title = item.getName();
        // An empty name shows the layout's default tip text.
        if (!TextUtils.isEmpty(title)) {
            holder.tvEmptyTips.setText(title);
        } else {
            holder.tvEmptyTips.setText(holder.defaultTips);
        }
        // Colours are reapplied on every bind so a reused holder picks up current values.
        holder.llRootView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        holder.tvEmptyTips.setTextColor(ContentTextHelper.getBorderColor());
    }

    @Override
    public long getItemId(@NonNull MessageItem messageItem) {
        // Returns the item's hashCode widened to long, so items with equal hash codes give equal
        // values.
        return messageItem.hashCode();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_empty_barrage, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;
        @BindView(R.id.tv_empty_tips)
        TextView tvEmptyTips;
        private final CharSequence defaultTips;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultTips = tvEmptyTips.getText();
        }
    }
}
