/*
 * Adapter for the activity cards in the horizontal gallery. It maps each ActivityCard to a rounded
 * thumbnail and a title. Clicks on a card are logged to the event trackers and then passed on to
 * an ArticleClickListener with the card's data id. Each holder built with a view is kept in
 * holders, so refreshHolders can apply theme colours and the image filter again without a rebind.
 * bindTheme runs at the end of every bind and on every refresh, so both paths look the same.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotActivities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.HandleSwipeBackAdapter;

import java.util.ArrayList;
import java.util.List;

import app.model.AdapterEventListener;

import app.model2.ActivityCard;
import app.model2.EventTracker;

import app.util.Analytics;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import app.imageload.RoundedCornerTransform;

import com.bumptech.glide.RequestBuilder;

public class HotActivityGalleryAdapter extends HandleSwipeBackAdapter<HotActivityGalleryAdapter.ViewHolder> {

    public Context context;
    /**
     * The list supplied by the caller, used as is; getItemCount and onBindViewHolder read it
     * directly.
     */
    public List<ActivityCard> items;
    /**
     * The shown code only adds to this list, in onCreateViewHolder, so it also holds holders that
     * are off screen or recycled.
     */
    public List<ViewHolder> holders;
    public LayoutInflater inflater;
    public ArticleClickListener itemClickListener;
    public AdapterEventListener keywordListener;

    public HotActivityGalleryAdapter(Context context, List<ActivityCard> topicArticles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = topicArticles;
        this.holders = new ArrayList<>();
    }

    public interface ArticleClickListener {
        void onArticleClick(int articleId);
    }

    public interface KeywordClickListener {
        void onKeywordClick(String keyword);
    }

    /**
     * Inflates one card with attachToRoot false; the RecyclerView attaches it later.
     */
    @Override
    public View createItemView(ViewGroup parent) {
        return inflater.inflate(R.layout.discovery_hot_activity_item, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ActivityCard model = null;
        if (items != null && items.size() > position) {
            model = items.get(position);
        }
        final int articleId = model.getDataId();
        final int topicId = model.getActivityId();
        final String url = model.getHref();
        // With no images at all, the image view is cleared. With a first image that has no
        // URL, the cached rounded placeholder is shown.
        if (model.getImages() != null && model.getImages().size() > 0){
            ImageAttach imageAttach = model.getImages().get(0);
            if (imageAttach != null && !CommonUtils.isEmpty(imageAttach.getUrl())) {
                // The thumbnail is requested at the view's layout-param width. The URL comes from
                // ImageUrls.thumbnailWidthUrl and is drawn with 6dp rounded corners.
                int imageViewHeight = holder.image.getLayoutParams().width;
                String smallImageUrl = imageAttach.getUrl();
                String thumbUrl = ImageUrls.thumbnailWidthUrl(smallImageUrl, imageViewHeight);
                ((RequestBuilder) Glide.with(context).load(thumbUrl)
                        .transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6))))
                        .into(holder.image);
            } else {
                holder.image.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
        } else {
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        }
        // The concatenation turns the title into a String; a null title shows as the text "null".
        holder.title.setText("" + model.getTitle());
        // The click handler is attached only if a listener was set before this bind;
        // DiscoveryHotActivities sets one before setAdapter.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, topicId 12 and href "x" give "/activies,12,x".
                    String routeUrl = "/activies" + "," + topicId + "," + url;
                    if(context != null){
                        // Uses the position captured at bind time, so the first card logs
                        // "event_440_1".
                        EventTracker.logEvent(context, "event_440_" + (position + 1));
                        app.util.EventTracker.trackDiscoveryClick(4);
                        Analytics.reportEvent("1151", routeUrl);
                    }
                    itemClickListener.onArticleClick(articleId);
                }
            });
        }

        bindTheme(holder);
    }

    @Override
    public HotActivityGalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // container is read after the base call. When it is null, a bare holder around parent is
        // returned with background, image and title left null, and it is not added to holders.
        super.onCreateViewHolder(parent, viewType);
        View view = container;
        if(view!=null){
            HotActivityGalleryAdapter.ViewHolder viewHolder = new ViewHolder(view);
            viewHolder.background = view.findViewById(R.id.rl_discovery_hot_activity_bg);
            viewHolder.image = view.findViewById(R.id.iv_HotActivityImage);
            viewHolder.title = view.findViewById(R.id.tv_HotActivityTitle);
            // This 16dp right padding is what separates neighbouring cards in the gallery.
            viewHolder.background.setPadding(0,0,CommonUtils.dpToPx(16),0);
            holders.add(viewHolder);
            return viewHolder;
        }
        else {
            return new HotActivityGalleryAdapter.ViewHolder(parent);
        }
    }


    /**
     * Re-themes every kept holder without rebinding any data; null entries are skipped.
     */
    public void refreshHolders() {
        if (holders != null) {
            for (ViewHolder holder : holders) {
                if (holder != null) {
                    bindTheme(holder);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public void setKeywordListener(AdapterEventListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    /**
     * Sets the image filter, the rounded image background and the title colour from the current
     * ThemeManager state.
     */
    public void bindTheme(ViewHolder holder) {
        ThemeManager.applyImageFilter(holder.image);
        holder.image
                .setBackgroundDrawable(ThemeManager.createRoundDrawable4());
        holder.title.setTextColor(ThemeManager.textBlack);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout background;
        public ImageView image;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //item点击
    public void setItemClickListener(ArticleClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
