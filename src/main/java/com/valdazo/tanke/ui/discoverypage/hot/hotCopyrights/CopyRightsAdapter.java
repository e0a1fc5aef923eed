/*
 * Adapter for a list of Activity2 items, each shown as an image and a title inflated from
 * discory_copyright_item. onBindViewHolder loads the first picture as a width-sized thumbnail with
 * 6dp rounded corners through Glide, or sets a cached drawable, and wires a click that logs two
 * analytics events before passing the item's href to the keyword click listener. Each holder
 * created is kept in holders, so refreshAllHolders can restyle all of them for a theme change
 * without rebinding data.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotCopyrights;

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
import com.valdazo.tanke.ui.discoverypage.hot.hotActivities.HotActivityGalleryAdapter;
import com.valdazo.tanke.ui.saowen.classify.classifyresult.HandleSwipeBackAdapter;

import app.model.AdapterEventListener;

import java.util.ArrayList;
import java.util.List;

import app.imageload.RoundedCornerTransform;
import app.model2.Activity2;
import app.util.CommonUtils;
import app.util.EventTracker;
import app.util.ImageUrls;
import app.util.ThemeManager;

public class CopyRightsAdapter extends HandleSwipeBackAdapter<CopyRightsAdapter.ViewHolder> {

    public List<Activity2> items;
    public Context context;
    public LayoutInflater inflater;
    public AdapterEventListener galleryHelper;
    public HotActivityGalleryAdapter.KeywordClickListener itemClickListener;
    public HotActivityGalleryAdapter.ArticleClickListener secondaryListener;
    /**
     * Every holder made by onCreateViewHolder, never removed here, so a theme refresh reaches rows
     * on screen and in the recycle pool alike.
     */
    public List<ViewHolder> holders;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout backgroundLayout;
        public ImageView imageView;
        public TextView titleView;

        /**
         * The view fields stay null here; onCreateViewHolder fills them in.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CopyRightsAdapter(Context context, List<Activity2> items) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        holders = new ArrayList<>();
    }

    @Override
    public View createItemView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        return inflater.inflate(R.layout.discory_copyright_item, parent, false);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Falls back to a new empty Activity2 when items is null or position is past its end, so
        // binding still goes ahead.
        Activity2 item = new Activity2();
        if (items != null && items.size() > position) {
            item = items.get(position);
        }

        final String href = item.getHref();

        // With no pictures the image view shows the rounded placeholder drawable.
        if (item.getPictures() != null && item.getPictures().size() > 0) {
            ImageAttach image = item.getPictures().get(0);
            if (image != null && !CommonUtils.isEmpty(image.getUrl())) {

                // The thumbnail URL is sized from the image view's layout width in pixels as set
                // by the inflated layout.
                int width = holder.imageView.getLayoutParams().width;
                String thumbnailUrl = ImageUrls.thumbnailWidthUrl(image.getUrl(), width);
                Glide.with(context).load(thumbnailUrl).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6))).into(holder.imageView);

            } else {
                holder.imageView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
            }
        } else {
            holder.imageView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        }

        holder.titleView.setText(item.getTitle());

        // With no listener set, no click handler is attached on this bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (context != null) {
                        // The event name uses a 1-based position, e.g. the third row logs
                        // event_441_3.
                        app.model2.EventTracker.logEvent(context, "event_441_" + (position + 1));
                        EventTracker.trackDiscoveryClick(2);
                    }

                    itemClickListener.onKeywordClick(href);
                }
            });
        }

        // Applied on every bind, so a recycled view matches the current theme.
        applyHolderTheme(holder);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view the base class leaves in container is used; when it is null, a bare holder over
        // parent is returned with its view fields left null.
        super.onCreateViewHolder(parent, viewType);
        if (container != null) {
            ViewHolder holder = new ViewHolder(container);
            holder.backgroundLayout = (RelativeLayout) container.findViewById(R.id.rl_copyright_hot_activity_bg);
            holder.imageView = (ImageView) container.findViewById(R.id.iv_copyright_image);
            holder.titleView = (TextView) container.findViewById(R.id.tv_hot_activity_title);
            // Recorded so refreshAllHolders can reach this holder later.
            holders.add(holder);
            return holder;
        }
        return new ViewHolder(parent);
    }

    public void refreshAllHolders() {

        if (holders == null) {
            return;
        }

        for (CopyRightsAdapter.ViewHolder holder : holders) {
            if (holder != null) {
                applyHolderTheme(holder);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /**
     * Reads the current ThemeManager values on each call, whether from a bind or from
     * refreshAllHolders.
     */
    public void applyHolderTheme(ViewHolder holder) {
        ThemeManager.applyImageFilter(holder.imageView);
        holder.imageView.setBackgroundDrawable(ThemeManager.createRoundDrawable4());
        holder.titleView.setTextColor(ThemeManager.textBlack);
    }

    public void setItemClickListener(HotActivityGalleryAdapter.KeywordClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
