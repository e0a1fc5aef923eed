/*
 * Builds a footer-style row from a MessageItem. The item's name becomes the row text, and on a tap
 * the item's score is forwarded as the index argument of ItemClickListener. The empty-row binder
 * uses the same interface and always sends 0, so a receiver gets either that value or a footer's
 * score.
 */
package com.valdazo.tanke.ui.detailpage1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;

import app.util.ContentTextHelper;
import app.util.DebouncedClickListener;

import comment.MessageItem;

import me.drakeet.multitype.ItemViewBinder;

public class MiddleFooterItemViewBinder extends ItemViewBinder<MessageItem, MiddleFooterItemViewBinder.ItemViewHolder> {

    public Context context;

    public ItemClickListener clickListener;

    public MiddleFooterItemViewBinder(Context context, ItemClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull MessageItem item) {
        holder.tvMore.setText(item.getName());
        holder.itemView.setBackgroundColor(ContentTextHelper.getInputBgColor());
        // The click handler captures this bind's item, so a recycled holder reports the score of
        // the item it currently shows. The listener may be null, and then the tap is ignored.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item.getScore());
                }
            }
        });
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_middle_footer_layout, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_middle_more)
        TextView tvMore;

        @BindView(R.id.iv_middle_more_arrow)
        ImageView ivMore;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {

        /**
         * index carries whatever integer the caller chooses; the footer passes a score, not a list
         * position.
         */
        void onItemClick(int index);

    }

}
