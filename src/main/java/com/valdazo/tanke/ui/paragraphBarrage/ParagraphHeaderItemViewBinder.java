/*
 * Renders a MessageItem as a header row showing its name as the original paragraph text.
 * onCreateViewHolder inflates the header layout and ButterKnife fills the holder's views;
 * onBindViewHolder sets the text, card background and placeholder text colour from
 * ContentTextHelper, and limits the line count by the layoutMode given at construction.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import app.util.ContentTextHelper;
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


import comment.MessageItem;

import me.drakeet.multitype.ItemViewBinder;

public class ParagraphHeaderItemViewBinder extends ItemViewBinder<MessageItem, ParagraphHeaderItemViewBinder.ItemViewHolder> {
    public int layoutMode;

    public ParagraphHeaderItemViewBinder(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public long getItemId(@NonNull MessageItem item) {
        // Ids follow the item's hash code, so items with equal hashes share an id.
        return item.hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull MessageItem item) {
        holder.tvOriginParagraph.setText(item.getName());
        // Colours are read from ContentTextHelper on every bind rather than once at creation, so
        // each reused holder is set again.
        holder.llHeaderView.setBackgroundColor(ContentTextHelper.getCardBgColor());
        holder.tvOriginParagraph.setTextColor(ContentTextHelper.getPlaceholderColor());
        // layoutMode 1 allows four lines; any other value, for example 0, allows two.
        holder.tvOriginParagraph.setMaxLines(layoutMode == 1 ? 4 : 2);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_parapraph_header, parent, false);
        return new ItemViewHolder(root);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_origin_paragraph)
        TextView tvOriginParagraph;
        @BindView(R.id.ll_header_view)
        LinearLayout llHeaderView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
