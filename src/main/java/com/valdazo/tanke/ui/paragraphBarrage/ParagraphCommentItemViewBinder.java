/*
 * Renders ParagraphCommentModel rows for a multitype list: onCreateViewHolder inflates the root
 * comment layout and the holder lets ButterKnife fill its card field, then onBindViewHolder hands
 * the card the tag, display mode, listener and the item with its adapter position. The fields are
 * set once by a constructor and shared by every row this binder binds.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ParagraphCommentModel;
import com.valdazo.tanke.widget.ItemCommentCard;

import me.drakeet.multitype.ItemViewBinder;

public class ParagraphCommentItemViewBinder extends ItemViewBinder<ParagraphCommentModel, ParagraphCommentItemViewBinder.ItemViewHolder> {
    public Context context;
    public ItemCommentCard.ActionListener listener;
    public int displayMode;
    public String tag;

    public ParagraphCommentItemViewBinder(Context context, int displayMode, ItemCommentCard.ActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.displayMode = displayMode;
    }

    /**
     * The three-argument constructor leaves tag null; this one supplies the source tag passed to
     * every card.
     */
    public ParagraphCommentItemViewBinder(Context context, String tag, int displayMode, ItemCommentCard.ActionListener listener) {
        this.listener = listener;
        this.context = context;
        this.displayMode = displayMode;
        this.tag = tag;
    }

    @Override
    public long getItemId(@NonNull ParagraphCommentModel item) {
        // Ids come from the model's hash code, so two items with equal hashes share an id.
        return item.hashCode();
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull ParagraphCommentModel item) {
        // Each setter returns the card for chaining; bind runs last so the card already has its
        // source, padding mode and listener when it draws the item.
        holder.commentCard.setSource(tag)
                .setContentPaddingTop(displayMode)
                .setListener(listener)
                .bind(item, holder.getAdapterPosition());

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_root_comment, parent, false);
        return new ItemViewHolder(root);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_card)
        ItemCommentCard commentCard;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
