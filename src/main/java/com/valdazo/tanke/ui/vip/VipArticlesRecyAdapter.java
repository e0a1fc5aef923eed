/*
 * Binds a list of RecommendArticle items to ArticleRecommendSmallPic holders in a RecyclerView.
 * Every holder created is also kept in articleViews, so releaseViews can apply the theme to all of
 * them at once. Tapping a row logs an event, then opens DetailActivity with the article's id and
 * source plus fixed type and scene values. The list is held by reference, so getItemCount follows
 * any change made to it by its owner.
 */
package com.valdazo.tanke.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbezo.tanke.bean.RecommendArticle;
import com.valdazo.tanke.ui.classify.items.ArticleRecommendSmallPic;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.CommonUtils;

import app.model2.EventTracker;

public class VipArticlesRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<RecommendArticle> articles;
    /**
     * A holder is appended each time one is created and is never removed. Its size therefore
     * counts holders created, not items.
     */
    public List<ArticleRecommendSmallPic> articleViews = new ArrayList();
    public Context context;

    public VipArticlesRecyAdapter(Context context, List<RecommendArticle> articles) {
        this.context = context;
        this.articles = articles;
    }

    private void openArticle(RecommendArticle article) {
        EventTracker.logEventWithParams("VIPClick", new HashMap<String, String>() {
            {
                put("FunctionName", "VIP短篇点击次数");
            }
        });
        Intent intent = new Intent(this.context, DetailActivity.class);
        intent.putExtra("articleId", article.articleId);
        intent.putExtra("articleType", 1);
        intent.putExtra("appSceneType", 228);
        intent.putExtra("rcmdSource", article.getRcmdSource());
        this.context.startActivity(intent);
    }

    @NonNull
    @Override
    public ArticleRecommendSmallPic onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ArticleRecommendSmallPic recommendSmallPic = new ArticleRecommendSmallPic(this.context, ArticleRecommendSmallPic.inflateView(this.context, viewGroup));
        this.articleViews.add(recommendSmallPic);
        return recommendSmallPic;
    }

    /**
     * Calls applyTheme on each holder created so far. A null or empty list does nothing.
     */
    public void releaseViews() {
        List<ArticleRecommendSmallPic> list = this.articleViews;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < this.articleViews.size(); i++) {
                this.articleViews.get(i).applyTheme();
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.articles.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A position past the end of the list, a null article, or a holder of another type leaves
        // the holder unbound.
        if (position < this.articles.size()) {
            final RecommendArticle article = this.articles.get(position);
            if (article != null) {
                if (viewHolder instanceof ArticleRecommendSmallPic) {
                    ArticleRecommendSmallPic holder = (ArticleRecommendSmallPic) viewHolder;
                    // Margins and text sizes are set again on every bind because holders are
                    // recycled across positions.
                    holder.setDividerMargins(false, CommonUtils.dpToPx(16.0f), CommonUtils.dpToPx(16.0f));
                    holder.setTextSizes(16, 13);
                    holder.bind(article);
                    // The listener captures this position's article. Rebinding the holder to
                    // another position replaces the listener.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VipArticlesRecyAdapter.this.openArticle(article);
                        }
                    });
                }
            }
        }
    }
}
