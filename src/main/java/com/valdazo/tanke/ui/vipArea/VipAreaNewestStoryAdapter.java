/*
 * Supplies an endlessly scrolling strip of newest stories: setArticles stores the list,
 * getItemCount reports Integer.MAX_VALUE whenever the list is non-empty, and onBindViewHolder
 * wraps each position back into the list. Tapping an item logs a click event and opens the detail
 * screen for that article.
 */
package com.valdazo.tanke.ui.vipArea;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.VipAreaClassicArticleModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import java.util.HashMap;
import java.util.List;

import app.util.ThemeManager;

import app.model2.EventTracker;

public class VipAreaNewestStoryAdapter extends RecyclerView.Adapter<VipAreaNewestStoryAdapter.BarrageViewHolder> {

    public Context context;
    public List<VipAreaClassicArticleModel> articles;

    public VipAreaNewestStoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull BarrageViewHolder holder, int position) {
        // Positions wrap with modulo, so with 3 articles position 7 shows article 1; an empty list
        // never reaches here because the count is 0 then.
        VipAreaClassicArticleModel article = articles.get(position % articles.size());

        if (article != null) {
            holder.titleView.setText(article.getTitle());
            Glide.with(context).load(article.getHead()).into(holder.iconView);
            // A new listener is set on every bind because holders are recycled across articles; it
            // captures the article for this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.logEventWithParams("VIPhomeclick", new HashMap<String, String>() {{
                        put("FunctionName", "\u6700\u65b0\u6545\u4e8b");
                    }});

                    // The article type and scene type are the same fixed values for every item in
                    // this strip.
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("articleId", article.getArticleId());
                    intent.putExtra("articleType", 1);
                    intent.putExtra("appSceneType", 228);
                    intent.putExtra("fromPage", "VIP\u4e13\u533a-\u6700\u65b0\u6545\u4e8b");
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public BarrageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BarrageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_area_barrage_content, parent, false));
    }

    /**
     * Replaces the list by reference and redraws; passing null or an empty list drops the count to
     * 0.
     */
    public void setArticles(List<VipAreaClassicArticleModel> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // 有数据时无限循环滚动
        return articles == null || articles.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public static class BarrageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;

        public BarrageViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_barrage_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_barrage_icon);
            // The background is picked from the night-theme flag once, when the holder is created.
            itemView.setBackgroundResource(ThemeManager.isNightTheme ? R.drawable.shape_vip_barrage_content_bg_night :
                    R.drawable.shape_vip_barrage_content_bg);
        }
    }
}
