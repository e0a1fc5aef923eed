/*
 * Renders RecommendArticle items in a MultiType list as item_dialog_root rows, each holding an
 * ItemDialogCard. onCreateViewHolder inflates the row, and the holder's constructor fills
 * dialogCard through ButterKnife. onBindViewHolder passes the article to the card and forwards
 * taps on the whole row to the ArticleClickListener given at construction.
 */
package com.valdazo.tanke.ui.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;

import me.drakeet.multitype.ItemViewBinder;

import app.series.ArticleClickListener;

public class DialogItemViewBinder extends ItemViewBinder<RecommendArticle, DialogItemViewBinder.ItemViewHolder> {

    public ArticleClickListener listener;

    public DialogItemViewBinder(ArticleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dialog_root, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull final RecommendArticle article) {
        // A new click listener is set on every bind, so a recycled row reports the article it
        // currently shows. A null listener makes taps do nothing.
        holder.dialogCard.setArticle(article);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onArticleClick(article);
                }
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-private so the binding class in this package can assign it.
         */
        @BindView(R.id.dialog_card)
        ItemDialogCard dialogCard;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
