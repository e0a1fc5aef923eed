/*
 * Provides a multitype ItemViewBinder for CommentUser items whose rows inflate item_root_comment
 * without attaching it to the parent, leaving attachment to RecyclerView. The holder binds its
 * comment card through ButterKnife when it is built. onBindViewHolder leaves the holder untouched,
 * so each row shows the layout as inflated, and the constructor only stores the context, barrage
 * type and card listener.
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
import com.valdazo.tanke.widget.ItemCommentCard;

import comment.CommentUser;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 单条文章评论
 */
@Deprecated
public class SubBarrageItemViewBinder extends ItemViewBinder<CommentUser, SubBarrageItemViewBinder.ItemViewHolder> {
    public ItemCommentCard.ActionListener cardListener;
    public Context context;
    public int barrageType;

    public SubBarrageItemViewBinder(Context context, int barrageType, ItemCommentCard.ActionListener actionListener) {
        this.cardListener = actionListener;
        this.context = context;
        this.barrageType = barrageType;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull CommentUser item) {
    }

    @Override
    @NonNull
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_root_comment, parent,
                false);
        return new ItemViewHolder(itemView);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_card)
        ItemCommentCard commentCard;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor means each holder looks up its card once, not on every
            // bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
