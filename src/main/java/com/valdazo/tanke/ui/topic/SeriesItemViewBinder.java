/*
 * Renders RecommendArticle items in a MultiType list. Each row inflates item_series_root and hands
 * the article to an ItemSeriesCard. Taps anywhere on the row go to the listener given at
 * construction.
 */
package com.valdazo.tanke.ui.topic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.series.ArticleClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;

import me.drakeet.multitype.ItemViewBinder;

public class SeriesItemViewBinder extends ItemViewBinder<RecommendArticle, SeriesItemViewBinder.ItemViewHolder> {

    public ArticleClickListener listener;

    public SeriesItemViewBinder(ArticleClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SeriesItemViewBinder.ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_series_root, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull RecommendArticle article) {
        holder.seriesCard.setArticle(article);

        // A new listener is set on every bind, so a recycled row reports the article it shows now
        // rather than an earlier one. With a null listener, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArticleClick(article);
                }
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.series_card)
        ItemSeriesCard seriesCard;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding in the constructor fills seriesCard once per holder, before onBindViewHolder
            // reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
