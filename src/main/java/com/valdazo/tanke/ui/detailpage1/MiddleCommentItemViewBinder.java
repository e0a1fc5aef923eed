/*
 * Supplies a multitype list with rows that show a ParagraphCommentModel in an ItemCommentCard.
 * onCreateViewHolder inflates the root-comment layout, and the holder fills its card field through
 * ButterKnife. onBindViewHolder then sets up the card with the style value and listener given to
 * the constructor, and hands it the item and its adapter position.
 */
package com.valdazo.tanke.ui.detailpage1;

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

public class MiddleCommentItemViewBinder extends ItemViewBinder<ParagraphCommentModel, MiddleCommentItemViewBinder.ItemViewHolder> {

    public Context context;
    public int cardStyle;
    public ItemCommentCard.ActionListener cardListener;

    public MiddleCommentItemViewBinder(Context context, int commentStyle, ItemCommentCard.ActionListener cardListener) {
        this.cardListener = cardListener;
        this.context = context;
        this.cardStyle = commentStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull ParagraphCommentModel item) {
        // The card setters return the card, so the calls chain. Every setting is applied again on
        // each bind because a recycled holder may be reused for any row, and the position is read
        // from the holder at bind time.
        holder.commentCard
                .setContentPaddingTop(cardStyle)
                .setListener(cardListener)
                .setHideOperation(true)
                .bind(item, holder.getAdapterPosition());
        holder.commentCard.applyTheme();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View view = inflater.inflate(R.layout.item_root_comment, parent, false);
        return new ItemViewHolder(view);

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_card)
        ItemCommentCard commentCard;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
